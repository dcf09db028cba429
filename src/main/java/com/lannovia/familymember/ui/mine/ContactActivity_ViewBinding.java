/*
 * Binds ContactActivity's two input fields to views found by id, and sets them back to null on
 * unbind. One binder instance serves one target, and unbinding it a second time throws.
 */
package com.lannovia.familymember.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.NameEditText;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // With no source view given, binding searches the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", NameEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // Nulling target first means a second unbind call hits the check above and throws, instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
  }
}
