/*
 * Lets the user view and save an emergency contact's name and phone number. initPresenter shows a
 * loading dialog and asks ContactInfoPresenter for the stored contact, and getDetailSuccess fills
 * both fields with it. The title-bar save action checks the input and passes it to
 * SimplePresenter.saveContact. On success, reqSuccess shows a toast and leaves the screen. Both
 * error callbacks only close the dialog.
 */
package com.lannovia.familymember.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.ContactBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.ContactInfoPresenter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.NameEditText;

public class ContactActivity extends BaseActivity implements ISimpleView, IDetailView<ContactBean> {
    @BindView(R.id.edit_name)
    NameEditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    private ContactInfoPresenter contactInfoPresenter;
    private SimplePresenter simplePresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        showTitleView("紧急联系人");
        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed first, so input made only of spaces counts as empty and fails
                // the checks below.
                String name = editName.getText().toString().trim();
                String phone = editPhone.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.show("请填写联系人姓名");
                    return;
                }
                if (phone.isEmpty()) {
                    ToastUtil.show("请填写联系人手机号");
                    return;
                }
                // Only the character count is checked, not whether the characters are digits. For
                // example, "1380013800" (10 characters) is rejected, while any 11-character string
                // passes.
                if (phone.length() != 11) {
                    ToastUtil.show("手机号码格式错误");
                    return;
                }
                // The save handler relies on simplePresenter, which is assigned only in
                // initPresenter.
                showLoadingDialog();
                simplePresenter.saveContact(name, phone);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Both presenters get this activity as their view. Results come back through
        // getDetailSuccess/getDetailError for the fetch and reqSuccess/reqError for the save.
        contactInfoPresenter = new ContactInfoPresenter(this);
        simplePresenter = new SimplePresenter(this);
        showLoadingDialog();
        contactInfoPresenter.contactInfo();
    }


    @Override
    public void getDetailSuccess(ContactBean data) {
        dismissDialog();
        editName.setText(data.getEmergency_contact_name());
        editPhone.setText(data.getEmergency_contact_phone());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    /**
     * Closes the screen through onBackPressed once the save succeeds, so the user returns to the
     * previous page.
     */
    @Override
    public void reqSuccess(String msg) {
        ToastUtil.show("保存成功");
        onBackPressed();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }
}
