/*
 * A countdown confirmation that calls onPoliceClick on its own after five seconds unless the user
 * acts first. The constructor shows the dialog and queues the first tick of a Handler. The Handler
 * then ticks once per second, decrementing time and updating the label. Confirm, cancel, back and
 * the final tick each remove pending tick messages before reporting to OnPoliceListener, which
 * stops the countdown. setOnPoliceListener must be called right after construction, before the
 * first tick or any button tap.
 */
package com.lannovia.familymember.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.utils.ViewUtil;

public class PoliceDialog extends Dialog {

    private Context context;
    private TextView tvCountdown;
    private OnPoliceListener onPoliceListener;

    /**
     * Seconds remaining. Ticks take it from 5 down through 4, 3, 2 and 1 to 0, so the alarm fires
     * about five seconds after construction.
     */
    private int time = 5;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            tvCountdown.setText(String.valueOf(time));
            // At zero, the alarm is reported and no further tick is scheduled. Any other value
            // queues the next tick one second later.
            if (time == 0) {
                handler.removeMessages(0);
                onPoliceListener.onPoliceClick();
                dismiss();
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };


    public PoliceDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        init();
        // The first tick is queued only after init has built and shown the dialog, so tvCountdown
        // is assigned before handleMessage uses it.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_police, null);

        tvCountdown = view.findViewById(R.id.tv_countdown);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(0);
                onPoliceListener.onCancelClick();
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(0);
                onPoliceListener.onPoliceClick();
                dismiss();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = (int) (ViewUtil.getScreenWidth(context) * 0.75);
        setCanceledOnTouchOutside(false);
        // Back counts as cancel, so the countdown cannot raise the alarm afterwards.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.removeMessages(0);
                onPoliceListener.onCancelClick();
            }
        });
        setContentView(view, params);
        show();
    }

    public void setOnPoliceListener(OnPoliceListener onPoliceListener) {
        this.onPoliceListener = onPoliceListener;
    }

    public interface OnPoliceListener {
        void onCancelClick();

        void onPoliceClick();
    }
}
