/*
 * Builds and shows the app's modal dialogs from static methods, each of which inflates its own
 * layout into a new Dialog styled MyDialog, wires its views and hands the user's input to one of
 * the nested listener interfaces. Each method first returns early if the Context is a finishing
 * Activity. It then sets up the window, either with a transparent background or pinned to the
 * bottom with an enter animation, and derives the content width from the screen width. No state is
 * shared between calls; each dialog's state lives in final locals captured by its anonymous
 * listeners. showReportDialog and showExplainDialog chain: confirming a report opens the explain
 * dialog, whose back button re-shows the same report dialog.
 */
package com.lannovia.familymember.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.activty.StarBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.ui.other.ReportAdapter;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.widget.PayPsdInputView;
import com.lannovia.familymember.widget.RatingBarView;
import com.zhy.view.flowlayout.FlowLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义dialog集合
 */

public class BaseDialog {

    /**
     * 单个按钮提示
     *
     * @param resId   标题图片资源
     * @param title   标题
     * @param content 提示内容
     * @param btnName 按钮名称
     */
    public static void showOneBtnDialog(final Context context, int resId,
                                        String title, String content, String btnName,
                                        final OneClickListener oneClickListener) {
        // Returns before building anything when the Context is an Activity that is finishing,
        // because adding a dialog window to a finishing Activity can fail with a
        // BadTokenException. A Context that is not an Activity skips this check entirely.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A fresh Dialog is built on every call, so repeated calls stack separate dialogs instead
        // of reusing one.
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        // The title feature has to be removed before setContentView further down, since window
        // features cannot be requested once content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears the default window background so only the inflated layout's own drawing shows
        // around the content.
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Inflated with a null root, so the layout root's own layout params are dropped; the width
        // comes from dialogLp when the view is set as content.
        View view = inflater.inflate(R.layout.dialog_base, null);
        ImageView ivTitle = view.findViewById(R.id.iv_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // A null or empty content hides the message row entirely instead of leaving a blank gap;
        // title, image and button still show.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }
        // dialog_base carries two buttons; hiding tv_cancel leaves only tv_confirm, which is what
        // makes this the one-button variant.
        tvCancel.setVisibility(View.GONE);
        ivTitle.setImageResource(resId);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(btnName);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog on screen. A null
                // oneClickListener is not caught at creation and only fails on the click.
                oneClickListener.onBtnClick();
                mDialog.dismiss();
            }
        });
        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        // Width is three quarters of the screen, multiplying before dividing so integer rounding
        // happens once: 1080 px gives 1080 * 3 / 4 = 810, and 1081 gives 3243 / 4 = 810.
        dialogLp.width = ViewUtil.getScreenWidth(context) * 3 / 4;
        // Together with the key listener below, this leaves the button as the only way to close
        // this dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so pressing back neither cancels nor
                // dismisses; every other key is passed on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        // The method returns nothing, so after this point the dialog is reachable only through its
        // own button.
        mDialog.show();
    }

    /**
     * 两个按钮提示
     *
     * @param resId               标题图片资源
     * @param title               标题
     * @param content             提示内容
     * @param btnNameOne          按钮1名称
     * @param btnNameTwo          按钮2名称
     * @param twoBtnClickListener
     */
    public static void showTwoBtnDialog(final Context context, int resId,
                                        String title, String content, String btnNameOne,
                                        String btnNameTwo, final TwoBtnClickListener twoBtnClickListener) {
        // Same finishing-Activity guard as the one-button dialog: nothing is created when the
        // Activity is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_base, null);
        ImageView ivTitle = view.findViewById(R.id.iv_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // Unlike the one-button variant, tv_cancel stays visible here and becomes the first
        // button.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }
        ivTitle.setImageResource(resId);
        tvTitle.setText(title);
        tvContent.setText(content);
        // btnNameOne labels tv_cancel and btnNameTwo labels tv_confirm; the listener methods
        // follow the same pairing below.
        tvCancel.setText(btnNameOne);
        tvConfirm.setText(btnNameTwo);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button calls its own listener method and then dismisses, so whichever
                // button is tapped both reports the choice and closes the dialog.
                twoBtnClickListener.onBtnOneClick();
                mDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoBtnClickListener.onBtnTwoClick();
                mDialog.dismiss();
            }
        });
        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        // The content gets the full screen width here, not the three quarters used by the
        // one-button dialog.
        dialogLp.width = ViewUtil.getScreenWidth(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is swallowed here too, so the user has to pick one of the two buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        mDialog.show();
    }

    /**
     * 设为封面
     *
     * @param context              上下文
     * @param imageUrl             缩略图url
     * @param isCover              是否为封面
     * @param hideOption           是否是选择模式 隐藏操作按钮
     * @param threeBtnClickListener 三个按钮事件  1:返回  2:封面 3:删除
     */
    public static void showSetCoverDialog(final Context context,
                                          final String imageUrl, final boolean isCover,
                                          final boolean hideOption, final ThreeBtnClickListener
                                                  threeBtnClickListener) {
        // Same guard as the other dialogs; nothing is built for a finishing Activity.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_cover_set, null);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        TextView tvBack = view.findViewById(R.id.tv_back);
        TextView tvSet = view.findViewById(R.id.tv_set);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);

        // In selection mode the set button is removed from the layout with GONE, but the delete
        // icon is only made INVISIBLE, so it keeps its space and the other views do not shift.
        if (hideOption) {
            tvSet.setVisibility(View.GONE);
            ivDelete.setVisibility(View.INVISIBLE);
        }
        // When the image is already the cover, the same button is relabelled as remove cover; it
        // still calls onBtnTwoClick, so the listener needs its own isCover value to tell the two
        // meanings apart.
        if (isCover) {
            tvSet.setText("取消封面");
        }
        // The thumbnail is loaded from imageUrl into iv_cover through ImageManager.
        ImageManager.loadUrlImage(ivCover, imageUrl);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back, set and delete map to onBtnOneClick, onBtnTwoClick and onBtnThreeClick in
                // that order, each followed by dismiss.
                threeBtnClickListener.onBtnOneClick();
                mDialog.dismiss();
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threeBtnClickListener.onBtnTwoClick();
                mDialog.dismiss();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threeBtnClickListener.onBtnThreeClick();
                mDialog.dismiss();
            }
        });
        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context);
        // No key listener is installed here, so unlike the button dialogs above, the back key can
        // still cancel this one, and it does so without any callback.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 选取图片的提示框，拍照或相册
     */
    public static void showChangePhoteDialog(final Context context, boolean hideOption, final TwoBtnClickListener callback) {
        // Same finishing-Activity guard as the other dialogs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the centred dialogs, this bottom-anchored one sets no transparent background, so
        // the window background stays as the MyDialog style defines it.
        Window window = mDialog.getWindow(); // 得到对话框的窗口．
        window.setGravity(Gravity.BOTTOM); // 设置对话框显示的位置
        window.setWindowAnimations(R.style.bottomEnterAnim); // 添加动画
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_changephoto, null);
        TextView tvTakePhoto = view
                .findViewById(R.id.dialog_paizhao);
        TextView tvAlbum = view.findViewById(R.id.dialog_xiangce);
        TextView tvCancel = view.findViewById(R.id.dialog_cancel);
        View line = view.findViewById(R.id.line);
        // hideOption removes the album entry and its divider line together, leaving only
        // take-photo and cancel; false shows both.
        tvAlbum.setVisibility(hideOption ? View.GONE : View.VISIBLE);
        line.setVisibility(hideOption ? View.GONE : View.VISIBLE);

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Take-photo reports as onBtnOneClick and album as onBtnTwoClick, each before the
                // dialog closes.
                callback.onBtnOneClick();
                mDialog.dismiss();
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBtnTwoClick();
                mDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the TwoBtnClickListener gets no call, so cancelling is
                // not reported to the listener.
                mDialog.dismiss();
            }
        });
        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 评分
     *
     * @param context        上下文
     * @param onEvaluateListener 评价监听
     */
    public static Dialog showEvaluateDialog(final Context context, final List<StarBean> starList,
                                            final OnEvaluaListener onEvaluateListener) {
        // Returns null instead of a dialog when the Activity is finishing, so any caller holding
        // the result has to check for null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_evaluate, null);
        final RatingBarView ratingBar = view
                .findViewById(R.id.ratingBar);
        final TextView tvTag = view.findViewById(R.id.tv_tag);
        final EditText editContent = view.findViewById(R.id.edit_content);
        final TextView tvNumber = view.findViewById(R.id.tv_number);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnSubmit = view.findViewById(R.id.btn_submit);

        // One star is shown per entry in starList, and the bar starts fully filled. starList must
        // not be empty: with size 0 the next line's get(size - 1) becomes get(-1) and throws.
        ratingBar.setStarCount(starList.size());
        ratingBar.setStar(starList.size(), false);
        // The first label is the last entry's title, which matches the fully filled bar set just
        // above.
        tvTag.setText(starList.get(starList.size() - 1).getStar_title());
        ratingBar.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object tag, int ratingCount) {
                // Ratings count from 1 and list indices from 0, so a rating of 3 on a five-entry
                // list shows the title of starList.get(2).
                tvTag.setText(starList.get(ratingCount - 1).getStar_title());
            }
        });

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 120, for example 37/120; this code only displays
                // the count and does not itself stop input at 120.
                tvNumber.setText(editContent.getText().length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows a toast instead of being submitted.
                String content = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入文字评价");
                    return;
                }
                // Submitting does not dismiss here. The EditText is passed along and the Dialog is
                // returned, so clearing the field or closing the dialog is left to the caller. The
                // first argument is one less than what RatingBarView.getStarCount() returns.
                onEvaluateListener.onSubmit(ratingBar.getStarCount() - 1, content, editContent);
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
        // The dialog is returned already showing, which gives the caller a handle to dismiss it
        // after a submit.
        return mDialog;
    }

    /**
     * 验证门牌号
     * @param context
     * @param onInputListener
     */
    public static void showHouseNumberDialog(final Context context, final OnInputListener onInputListener) {
        // Same finishing-Activity guard; nothing is built when the Activity is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow(); // 得到对话框的窗口．
        window.setGravity(Gravity.BOTTOM); // 设置对话框显示的位置
        window.setWindowAnimations(R.style.bottomEnterAnim); // 添加动画
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_house_number, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        PayPsdInputView inputView = view.findViewById(R.id.inputView);

        // Each change reports how many characters have been typed so far. Only when that count
        // reaches 6 is the full code handed to onInput and the dialog closed, so a partial code
        // never reaches the listener.
        inputView.setTextChangedListener(new PayPsdInputView.onTextChangedListener() {
            @Override
            public void onTextChanged(int number, String psdContent) {
                if (number == 6) {
                    onInputListener.onInput(psdContent);
                    mDialog.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses without calling onInput, so an abandoned entry is not
                // reported.
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 举报
     *
     * @param context      上下文
     * @param onEvaluateListener 举报监听
     */
    public static Dialog showReportDialog(final Context context, List<NameBean> nameList,
                                          final OnEvaluateListener onEvaluateListener) {
        // Returns null when the Activity is finishing, so callers must check the result before
        // showing it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_report, null);

        RecyclerView recyclerReport = view.findViewById(R.id.recycler_report);
        TextView btnSure = view.findViewById(R.id.btn_sure);

        // The report reasons are listed vertically, with ReportAdapter over nameList.
        recyclerReport.setLayoutManager(new LinearLayoutManager(context));
        final ReportAdapter reportAdapter = new ReportAdapter(nameList);
        recyclerReport.setAdapter(reportAdapter);

        reportAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NameBean>() {
            @Override
            public void onItemClick(View v, int position, NameBean item) {
                // Taps only move the selection inside the adapter; nothing is reported until the
                // confirm button reads it back with getSelectPosition.
                reportAdapter.setSelectPosition(position);
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as a final local before the explain dialog opens, so the index passed
                // on at submit is the one selected at this tap.
                final int position = reportAdapter.getSelectPosition();

                // Confirming opens the explain dialog first and then dismisses this one. Its back
                // button calls show() on this same instance, so the list comes back with its
                // adapter and selection intact, while its submit passes the saved position and the
                // text to onEvaluateListener.
                BaseDialog.showExplainDialog(context, new OnExplainListener() {
                    @Override
                    public void onBackClick() {
                        mDialog.show();
                    }

                    @Override
                    public void onSubmitClick(String content) {
                        onEvaluateListener.onSubmit(position, content);
                    }
                });
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context) * 3 / 4;
        // This is the only dialog in the class that closes on a tap outside it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view, dialogLp);
        // The dialog is returned without show(), so it only appears once the caller shows it.
        return mDialog;
    }

    /**
     * 告诉我们发生了什么
     *
     * @param context
     */
    public static void showExplainDialog(final Context context, final OnExplainListener onExplainListener) {
        // Same finishing-Activity guard; nothing is created or shown when the Activity is
        // finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_explain, null);

        final EditText editExplain = view.findViewById(R.id.edit_explain);
        final TextView tvNumber = view.findViewById(R.id.tv_number);
        TextView btnBack = view.findViewById(R.id.btn_back);
        TextView btnSubmit = view.findViewById(R.id.btn_submit);

        editExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // editExplain.length() is the same character count as the text's length, shown
                // over 120.
                tvNumber.setText(editExplain.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports onBackClick before dismissing; in the report flow that callback
                // re-shows the report dialog.
                onExplainListener.onBackClick();
                mDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be non-empty; otherwise a toast asks for a description and
                // the dialog stays open for more input.
                String content = editExplain.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请详细描述你所遇到的情况");
                    return;
                }
                onExplainListener.onSubmitClick(content);
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context) * 3 / 4;
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 紧急联系人
     *
     * @param context
     * @param onContactListener
     */
    public static void showUrgentContactDialog(final Context context, final OnContactListener onContactListener) {
        // Same finishing-Activity guard as the other dialogs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_urgent_contact, null);

        final EditText editPhone = view.findViewById(R.id.edit_phone);
        final EditText editName = view.findViewById(R.id.edit_name);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnAdd = view.findViewById(R.id.btn_add);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editPhone.getText().toString().trim();
                String name = editName.getText().toString().trim();

                // The checks run in order: if either field is empty after trimming, one toast is
                // shown; only then is the phone's length checked. A 10-character phone entry, for
                // example, gets the format toast and the dialog stays open.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                    ToastUtil.show("请填写信息");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show("手机号码格式错误");
                    return;
                }
                // Only input that passes both checks reaches the listener, and the dialog then
                // closes.
                onContactListener.onContactClick(phone, name);
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context) * 3 / 4;
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 预约评估
     *
     * @param context
     * @param nameList
     * @param onEvaluateListener
     */
    public static void showAppointmentEvaluateDialog(final Context context, final List<NameBean> nameList,
                                                     final OnEvaluateListener onEvaluateListener) {
        // Same finishing-Activity guard; this bottom-anchored dialog also keeps the style's window
        // background.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow(); // 得到对话框的窗口．
        window.setGravity(Gravity.BOTTOM); // 设置对话框显示的位置
        window.setWindowAnimations(R.style.bottomEnterAnim); // 添加动画
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_appointment_evaluate, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        FlowLayout layout = view.findViewById(R.id.flow_label);
        final EditText editNumber = view.findViewById(R.id.edit_number);
        TextView btnSubmit = view.findViewById(R.id.btn_submit);

        // Holds the checked tag ids as strings in the order they were checked; it lives only as
        // long as this dialog.
        final List<String> tagIdList = new ArrayList<>();
        // The flow layout is cleared before one CheckBox per NameBean is inflated into it.
        layout.removeAllViews();
        for (final NameBean nameBean : nameList) {
            // Inflated with the flow layout as parent but attachToRoot false, so it gets the
            // parent's layout params and is attached by addView further down.
            final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.
                    flow_other_label, layout, false);
            checkBox.setText(nameBean.getName());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // At most three ids are collected. A fourth check shows a toast and is
                        // undone, so its id is not added.
                        if (tagIdList.size() == 3) {
                            ToastUtil.show("最多可选三个");
                            // Unchecking here calls this listener again with isChecked false:
                            // remove finds no such id and does nothing, and the unselected colours
                            // are applied. With ids 1, 2 and 5 checked, checking 7 leaves the list
                            // as 1, 2, 5.
                            buttonView.setChecked(false);
                            return;
                        }
                        tagIdList.add(String.valueOf(nameBean.getId()));
                    } else {
                        // remove(Object) drops the first string equal to this id; ids are compared
                        // by value after String.valueOf.
                        tagIdList.remove(String.valueOf(nameBean.getId()));
                    }
                    // Text colour and background both follow the new checked state, so a box
                    // undone by the limit above ends up in the unselected look.
                    checkBox.setTextColor(context.getResources().getColor(
                            isChecked ? R.color.color_ff416c : R.color.color_696969));
                    checkBox.setBackgroundResource(isChecked ? R.drawable.circle14_slide_ff416c :
                            R.drawable.circle14_slide_e0e0e0);
                }
            });
            layout.addView(checkBox);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = editNumber.getText().toString().trim();
                // The checks run in order: an empty score or no tag gives the fill-in toast, then
                // a score above 100 and a score of 0 each get their own toast. So 150, 0 and 000
                // are all rejected, while 85 with tags 3 and 8 calls onSubmit(85,
                // StringUtil.listToString of "3" and "8").
                if (TextUtils.isEmpty(number) || tagIdList.size() == 0) {
                    ToastUtil.show("请填写完整");
                    return;
                } else if (new BigInteger(number).compareTo(BigInteger.valueOf(100)) > 0) {
                    ToastUtil.show("不能大于100分");
                    return;
                } else if (Integer.parseInt(number) == 0) {
                    ToastUtil.show("不能等于0分");
                    return;
                }
                // The score is parsed again for the callback and the ids are joined by
                // StringUtil.listToString; the dialog closes only after this submit.
                onEvaluateListener.onSubmit(Integer.parseInt(number), StringUtil.listToString(tagIdList));
                mDialog.dismiss();
            }
        });


        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 查看示例
     *
     * @param context
     * @param title
     * @param imageOneRes
     * @param imageTwoRes
     */
    public static void showSeeExampleDialog(final Context context, String title, int imageOneRes, int imageTwoRes) {
        // Same finishing-Activity guard as the other dialogs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_see_example, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivOne = view.findViewById(R.id.iv_one);
        ImageView ivTwo = view.findViewById(R.id.iv_two);
        ImageView btnClose = view.findViewById(R.id.btn_close);

        // A second resource of 0 marks a one-image example, so the second ImageView is hidden and
        // only the first shows.
        if (imageTwoRes == 0) {
            ivTwo.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        ivOne.setImageResource(imageOneRes);
        ivTwo.setImageResource(imageTwoRes);

        // The close button is the only way out: outside taps are off, and back follows the
        // dialog's default handling.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context) * 3 / 4;
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 教育背景示例
     *
     * @param context
     */
    public static void showEducationExampleDialog(final Context context) {
        // Same finishing-Activity guard as the other dialogs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // The example content comes entirely from the layout; only its close button is wired here.
        View view = inflater.inflate(R.layout.dialog_education_example, null);


        ImageView btnClose = view.findViewById(R.id.btn_close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
        dialogLp.width = ViewUtil.getScreenWidth(context) * 3 / 4;
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view, dialogLp);
        mDialog.show();
    }

    /**
     * 三个按钮回调
     */
    public interface ThreeBtnClickListener {

        /**
         * Called by the back button in showSetCoverDialog.
         */
        void onBtnOneClick();

        /**
         * Called by the set button in showSetCoverDialog; the same method serves both the set and
         * the remove-cover label.
         */
        void onBtnTwoClick();

        /**
         * Called by the delete icon in showSetCoverDialog, which cannot be tapped while it is
         * invisible in selection mode.
         */
        void onBtnThreeClick();
    }

    /**
     * 两个按钮回调
     */
    public interface TwoBtnClickListener {

        /**
         * In showTwoBtnDialog this is the tv_cancel button; in showChangePhoteDialog it is
         * take-photo.
         */
        void onBtnOneClick();

        /**
         * In showTwoBtnDialog this is tv_confirm; in showChangePhoteDialog it is the album entry,
         * which cannot be tapped when hideOption removes it.
         */
        void onBtnTwoClick();
    }

    /**
     * 单个按钮回调
     */
    public interface OneClickListener {

        /**
         * Fired by the single button, just before the dialog dismisses.
         */
        void onBtnClick();
    }

    /**
     * 评分监听
     */
    public interface OnEvaluaListener {
        /**
         * From showEvaluateDialog, rateCount is getStarCount() minus one, content is trimmed and
         * non-empty, and editText is the dialog's own input field.
         */
        void onSubmit(int rateCount, String content, EditText editText);
    }

    /**
     * 评价监听
     */
    public interface OnEvaluateListener {
        /**
         * Shared by two dialogs: showReportDialog passes the selected adapter position and the
         * explanation, while showAppointmentEvaluateDialog passes the parsed score and the joined
         * tag ids.
         */
        void onSubmit(int position, String content);
    }

    /**
     * 门牌号验证
     */
    public interface OnInputListener {
        /**
         * Receives the code once six characters have been entered.
         */
        void onInput(String code);
    }

    /**
     * 告诉我们发生了什么
     */
    public interface OnExplainListener {
        /**
         * Called by the back button before the explain dialog dismisses.
         */
        void onBackClick();

        /**
         * Receives trimmed, non-empty text; empty input never gets this far.
         */
        void onSubmitClick(String content);
    }

    /**
     * 紧急联系人
     */
    public interface OnContactListener {
        /**
         * Receives trimmed values, with a non-empty name and a phone exactly 11 characters long.
         */
        void onContactClick(String phone, String name);
    }
}
