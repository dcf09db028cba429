/*
 * A MyDialog-styled dialog showing the loading layout; a tap outside does not close it.
 */
package com.lannovia.familymember.widget.dialog;

import android.content.Context;
import android.app.Dialog;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;

/**
 * 加载中对话框：the loading image, not dismissed by a tap outside.
 */
public class LoadingDialog extends Dialog {
    @BindView(R.id.iv_loadingview)
    ImageView ivLoadingview;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.view_loading_dialog);
        // This must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }
}
