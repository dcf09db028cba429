/*
 * Hosts a time picker inside a bottom-anchored dialog, with its allowed range set by type and its
 * visible columns by isDay and isHour. init inflates the layout and wires the confirm and cancel
 * icons. It then builds the picker into the layout's RelativeLayout before the content view is
 * set. Confirm asks the picker to return its data, which the builder's time-select callback
 * forwards to onSelectListener, and then dismisses.
 */
package com.lannovia.familymember.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lannovia.familymember.R;
import com.lannovia.familymember.utils.ViewUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectDialog extends Dialog {

    private Context context;
    /**
     * isDay toggles the day column. isHour toggles the hour and minute columns together.
     */
    private boolean isDay;
    private boolean isHour;
    /**
     * Chooses the range rule in initTimePickerView. For any value other than 1, 2 or 3, start, end
     * and default all stay at the current moment.
     */
    private int type;
    private TimePickerView pvCustomTime;
    private OnSelectListener onSelectListener;

    public TimeSelectDialog(Context context, boolean isDay, boolean isHour, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.isDay = isDay;
        this.isHour = isHour;
        this.type = type;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_custom_time, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.relative);  /*时间选择器*/
        view.findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date arrives through the callback given to the builder, which calls
                // onSelectListener, so the listener must be set before confirm is tapped.
                pvCustomTime.returnData();
                dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The picker is attached to relativeLayout through setDecorView, so it is built before
        // setContentView.
        initTimePickerView(relativeLayout);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewUtil.getScreenWidth(context);
        setCanceledOnTouchOutside(true);
        setContentView(view, params);
    }

    private void initTimePickerView(RelativeLayout relativeLayout) {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // All three calendars start at the current moment, and set(y, m, d) leaves the time-of-day
        // fields unchanged.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 in the set calls below means
        // February.
        switch (type) {
            case 1:  //范围为59年前至17年前，默认选中17年前的今天
                startDate.set(startDate.get(Calendar.YEAR) - 59, 1, 1);
                // The end and the default are both today's date seventeen years back, so the
                // initial selection sits at the upper bound of the range.
                endDate.set(endDate.get(Calendar.YEAR) - 17, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
                selectedDate.set(selectedDate.get(Calendar.YEAR) - 17, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                break;
            case 2: //开始时间从1970年起
                // Only the start moves. The end and default stay at today.
                startDate.set(1970, 1, 1);
                break;
            case 3: //结束时间到2070年
                // Only the end moves. The start stays at today, so earlier dates fall outside the
                // range.
                endDate.set(2070, 1, 1);
                break;
        }

        // The type flags map to year, month, day, hour, minute and second, so year and month are
        // always shown and seconds never are.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                onSelectListener.onTimeSelect(date);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                .setTextColorOut(context.getResources().getColor(R.color.color_8e8e8e))
                .setContentTextSize(19)
                .setType(new boolean[]{true, true, isDay, isHour, isHour, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.white))
                .isDialog(false) //是否显示为对话框样式
                .setOutSideCancelable(false) //点击外部是否dismiss
                .setDecorView(relativeLayout) //非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
        // The back key doesn't cancel the embedded picker. The dialog is closed by its icons or,
        // via setCanceledOnTouchOutside, by an outside touch.
        pvCustomTime.setKeyBackCancelable(false);
        // Shown right away so the picker is already inside relativeLayout when the dialog opens.
        pvCustomTime.show();

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onTimeSelect(Date date);
    }
}
