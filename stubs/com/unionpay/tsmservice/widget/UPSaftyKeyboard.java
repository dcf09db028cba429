// Stand-in for the UnionPay SDK's safety keyboard, which no registry serves: the fields and the static
// method that its Handler.Callback (UPSaftyKeyboard$1) uses. It declares no anonymous class, whose
// compiled name would clash with UPSaftyKeyboard$1.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {
    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorListener {
        void onEditorChanged(int state);
    }

    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorListener editorChangeListener;
    int editorState;
    boolean showing = true;

    static void handleHidden(UPSaftyKeyboard keyboard) {
        keyboard.showing = false;
    }
}
