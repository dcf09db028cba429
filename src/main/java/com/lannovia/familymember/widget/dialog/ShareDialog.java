/*
 * A bottom sheet that shares to the WEIXIN or WEIXIN_CIRCLE platform through the Umeng share
 * library. It shares either a web link described by a ShareBean or, when the bean is null, a
 * bitmap given through setBitmap. Each button builds the media, starts a ShareAction with
 * umShareListener as the result callback, then dismisses the sheet. The context must be an
 * Activity, because the install checks and every share cast it. shareBoardlistener handles
 * share-board clicks: an entry without a platform may copy the bean's URL, and platform entries
 * are checked for an installed client.
 */
package com.lannovia.familymember.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.other.ShareBean;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Function: 第三方分享
 */
public class ShareDialog extends Dialog {

    /**
     * Used only when shareBean is null. In that case setBitmap must be called before a share
     * button is tapped.
     */
    private Bitmap bitmap;
    private UMShareAPI umShareAPI;
    private Context context;
    private ShareBean shareBean;

    /**
     * Reacts to share-board entries. Custom entries arrive with a null SHARE_MEDIA, and platform
     * entries arrive with their enum value.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                // Only the custom keyword share_fuzhi is handled. It copies the share URL to the
                // clipboard and confirms with a toast.
                if (snsPlatform.mKeyword.equals("share_fuzhi")) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(shareBean.getUrl());
                    ToastUtil.show("已复制到剪切板");
                }
            } else {
                switch (share_media) {
                    case WEIXIN:
                        // A missing client is reported by toast for WEIXIN, WEIXIN_CIRCLE, QQ and
                        // QZONE; SINA returns without a toast.
                        if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                            ToastUtil.show("分享失败,您还未安装微信");
                        }
                        break;
                    case WEIXIN_CIRCLE:
                        if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            ToastUtil.show("分享失败,您还未安装微信");
                            return;
                        }
                        break;
                    case SINA:
                        if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                            return;
                        }
                        break;
                    case QQ:
                        if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                            ToastUtil.show("分享失败,您还未安装QQ");
                            return;
                        }
                        break;
                    case QZONE:
                        if (!umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                            ToastUtil.show("分享失败,您还未安装QQ");
                            return;
                        }
                        break;
                }
            }
        }
    };

    /**
     * Reports the outcome of a started share. A result closes the sheet and shows a success toast;
     * errors and cancellation only show a toast, and an error's message is logged when present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            dismiss();
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败,请检查网络");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("您取消了分享");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Passing a null shareBean switches the buttons to image sharing.
     */
    public ShareDialog(Context context, ShareBean shareBean) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.shareBean = shareBean;
        umShareAPI = UMShareAPI.get(context);
        init();
    }

    private void init() {
        Window window = getWindow();
        // The sheet is anchored to the bottom with an enter animation style. Its width is set to
        // the full screen below.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomEnterAnim);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        LinearLayout btnWechat = view.findViewById(R.id.btn_wechat);
        LinearLayout btnCircle = view.findViewById(R.id.btn_circle);
        ImageView btnClose = view.findViewById(R.id.btn_close);

        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareBean == null) {
                    // Image mode wraps the stored bitmap, so it needs setBitmap to have been
                    // called.
                    shareImage(new UMImage(context, bitmap), SHARE_MEDIA.WEIXIN);
                } else {
                    // For a link share, the URL, title, thumbnail picture and description all come
                    // from the bean.
                    UMWeb umWeb = new UMWeb(shareBean.getUrl());
                    umWeb.setTitle(shareBean.getShare_title());
                    umWeb.setThumb(new UMImage(context, shareBean.getShare_picture()));
                    umWeb.setDescription(shareBean.getShare_describe());
                    share(umWeb, SHARE_MEDIA.WEIXIN);
                }
                // The sheet closes as soon as the share is launched. The outcome arrives later
                // through umShareListener.
                dismiss();
            }
        });
        btnCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareBean == null) {
                    shareImage(new UMImage(context, bitmap), SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    UMWeb umWeb = new UMWeb(shareBean.getUrl());
                    // For WEIXIN_CIRCLE, the bean's description is used as the title and no
                    // separate description is set.
                    umWeb.setTitle(shareBean.getShare_describe());
                    umWeb.setThumb(new UMImage(context, shareBean.getShare_picture()));
                    share(umWeb, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Full screen width, and a tap outside closes the sheet.
        params.width = ViewUtil.getScreenWidth(context);
        setCanceledOnTouchOutside(true);
        setContentView(view, params);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * share and shareImage differ only in the media passed to withMedia. Both attach the same
     * result callback and board callback.
     */
    private void share(UMWeb umWeb, SHARE_MEDIA platform) {
        new ShareAction((Activity) context).setPlatform(platform)
                .withMedia(umWeb)
                .setCallback(umShareListener).setShareboardclickCallback(shareBoardlistener).share();
    }

    private void shareImage(UMImage image, SHARE_MEDIA platform) {
        new ShareAction((Activity) context).setPlatform(platform)
                .withMedia(image)
                .setCallback(umShareListener).setShareboardclickCallback(shareBoardlistener).share();
    }
}
