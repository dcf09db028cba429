/*
 * A popup that offers like, follow and share actions for the item it is shown for. The constructor
 * inflates the content once and sizes the popup to it. setData must then be called to seed the two
 * checkboxes and attach their listeners. setOnMoreListener must be called before any button is
 * used, because share, like and follow all forward to that listener. Like and follow first dismiss
 * the popup and check the application's login state; follow also checks authentication. When a
 * check fails, the checkbox is reverted and the user is sent to log in or to authenticate.
 */
package com.lannovia.familymember.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;

public class MorePopup extends PopupWindow {

    private CheckBox btnLike;
    private CheckBox btnFollow;
    private Context context;
    /**
     * Receives the share, like and follow actions. Every action callback calls it directly, so it
     * must be set before the popup becomes interactive.
     */
    private OnMoreListener onMoreListener;

    public MorePopup(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_function, null, false);
        // Measuring with unspecified specs gives the layout's natural size. That size becomes the
        // popup's fixed width and height, so the popup wraps its content.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        setWidth(width);
        setHeight(height);

        btnLike = view.findViewById(R.id.btn_like);
        btnFollow = view.findViewById(R.id.btn_follow);
        TextView btnShare = view.findViewById(R.id.btn_share);
        ImageView btnClose = view.findViewById(R.id.btn_close);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreListener.onShareClick();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The background drawable, together with outside-touchable, lets a touch outside the popup
        // close it. Focusable lets the popup take key events such as back.
        setBackgroundDrawable(new ColorDrawable(0x00000));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
    }

    /**
     * A value of 1 means set, and any other value means unset. For example, setData(1, 0) checks
     * like and clears follow. The listeners are detached while the states are assigned, so seeding
     * the boxes does not fire the callbacks below. The method can be called again to refresh the
     * boxes.
     */
    public void setData(int isLike, int isFollow) {
        btnLike.setOnCheckedChangeListener(null);
        btnFollow.setOnCheckedChangeListener(null);

        btnLike.setChecked(isLike == 1);
        btnFollow.setChecked(isFollow == 1);

        btnLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dismiss();
                if (MyApplication.getInstance().isNotLogin()) {
                    // Unchecking with the listener detached reverts the box without re-entering
                    // this callback. Restoring this listener afterwards lets the next tap be
                    // handled.
                    btnLike.setOnCheckedChangeListener(null);
                    btnLike.setChecked(false);
                    btnLike.setOnCheckedChangeListener(this);
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // isChecked is not passed on, so the listener learns only that like was
                    // toggled, not its new state.
                    onMoreListener.onLikeClick();
                }
            }
        });
        btnFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dismiss();
                if (MyApplication.getInstance().isNotLogin()) {
                    btnFollow.setOnCheckedChangeListener(null);
                    btnFollow.setChecked(false);
                    btnFollow.setOnCheckedChangeListener(this);
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else if (!MyApplication.getInstance().isAuth()) {
                    // This is the same revert as in the login case. It then offers a two-button
                    // dialog whose second button opens real-name authentication; the first
                    // button's handler is empty.
                    btnFollow.setOnCheckedChangeListener(null);
                    btnFollow.setChecked(false);
                    btnFollow.setOnCheckedChangeListener(this);
                    BaseDialog.showTwoBtnDialog(context, R.mipmap.icon_mark, "你还没有身份认证", "", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnOneClick() {
                        }

                        @Override
                        public void onBtnTwoClick() {
                            context.startActivity(new Intent(context, RealNameAuthActivity.class));
                        }
                    });
                } else {
                    onMoreListener.onFollowClick();
                }
            }
        });
    }


    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public interface OnMoreListener {

        void onLikeClick();

        void onFollowClick();

        void onShareClick();
    }
}
