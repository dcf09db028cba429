/*
 * Routes keyboard messages to the owning keyboard's show, hide and editor-change listeners,
 * returning true for the three known codes.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1 implements Handler.Callback
{
  final UPSaftyKeyboard keyboard;

  UPSaftyKeyboard$1(UPSaftyKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }

  // what: 0 = shown, 1 = hidden, 2 = editor changed (value in arg1)
  @Override
  public final boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      // Returning false lets the Handler fall back to its own handleMessage.
      return false;
    case 0:
      if (this.keyboard.showListener != null)
        this.keyboard.showListener.onShow();
      return true;
    case 1:
      if (this.keyboard.hideListener != null)
        this.keyboard.hideListener.onHide();
      // Runs after the hide listener, and runs whether or not one is set.
      UPSaftyKeyboard.handleHidden(this.keyboard);
      return true;
    case 2:
    }
    // Case 2 falls out of the switch to here; editorState is stored only when a listener exists.
    if (this.keyboard.editorChangeListener != null)
    {
      this.keyboard.editorState = message.arg1;
      this.keyboard.editorChangeListener.onEditorChanged(this.keyboard.editorState);
    }
    return true;
  }
}
