/*
 * Builds a start year/month and end year/month picker spanning the current year and the 50 before
 * it. The end-year wheel has an extra "至今" entry, and the chosen period comes back as two strings.
 * The constructor captures the current year and month, fills both year lists, and sizes the
 * start-month list before init wires the wheels. The year callbacks refill the month lists in
 * place: the current year offers months up to now, and any other year offers twelve. On confirm
 * the one-character suffixes are stripped and each side is formatted as "year.month", or as "至今"
 * for an open end.
 */
package com.lannovia.familymember.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PeriodDialog extends Dialog {

    private Context context;
    private String title;
    /**
     * These four fields only hold intermediate text during a confirm tap and are overwritten on
     * each tap.
     */
    private String startYear;
    private String startMonth;
    private String endYear;
    private String endMonth;

    /**
     * The month lists are handed to the month wheels' adapters in init and are afterwards only
     * cleared and refilled, never reassigned.
     */
    private List<NameBean> yearStartList;
    private List<NameBean> yearEndList;
    private List<NameBean> monthStartList;
    private List<NameBean> monthEndList;

    private final int year;
    private final int month;

    private OnSelectListener onSelectListener;

    public PeriodDialog(Context context, String title) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        yearStartList = new ArrayList<>();
        yearEndList = new ArrayList<>();
        monthStartList = new ArrayList<>();
        monthEndList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get a value from 1 to 12.
        this.month = calendar.get(Calendar.MONTH) + 1;

        // Counts down from 50 to 0 so the list runs oldest first: for a current year Y it holds
        // Y-50 through Y, 51 entries, with Y last.
        for (int i = 50; i >= 0; i--) {
            NameBean bean = new NameBean();
            bean.setName((year - i) + "年");
            yearStartList.add(bean);
            // The same bean goes into both lists. yearEndList later gains the "至今" entry in init,
            // making it one longer than yearStartList.
            yearEndList.add(bean);
        }
        // The start year defaults to the current year, so only months up to the current one are
        // offered at first.
        upDateStartMonth(month);
        init();
    }

    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_period, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivConfirm = view.findViewById(R.id.iv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final WheelView wheelStartYear = view.findViewById(R.id.wheel_start_year);
        final WheelView wheelStartMonth = view.findViewById(R.id.wheel_start_month);
        final WheelView wheelEndYear = view.findViewById(R.id.wheel_end_year);
        final WheelView wheelEndMonth = view.findViewById(R.id.wheel_end_month);

        tvTitle.setText(title);
        // The end-month wheel starts hidden because the end-year wheel defaults to its last entry,
        // "至今".
        wheelEndMonth.setVisibility(View.GONE);
        wheelStartYear.setAdapter(new WheelAdapter(yearStartList));
        wheelStartYear.setCyclic(false);
        wheelStartYear.setDividerColor(Color.WHITE);
        // Selects the last entry, which is the current year.
        wheelStartYear.setCurrentItem(yearStartList.size() - 1);
        wheelStartYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Matches by label text: the current year gets entries 1 to month, and any earlier
                // year gets 1 to 12.
                if (yearStartList.get(index).getName().equals(year + "年")) {
                    upDateStartMonth(month);
                } else {
                    upDateStartMonth(12);
                }
                // In both branches the month wheel is moved to the current month's position.
                wheelStartMonth.setCurrentItem(month - 1);
            }
        });

        wheelStartMonth.setAdapter(new WheelAdapter(monthStartList));
        wheelStartMonth.setCyclic(false);
        wheelStartMonth.setDividerColor(Color.WHITE);
        // month - 1 turns the 1-based month into a wheel index, landing on the last entry of the
        // list filled in the constructor.
        wheelStartMonth.setCurrentItem(month - 1);

        NameBean bean = new NameBean();
        bean.setName("至今");
        // Added only to the end list, after the start-year adapter was built from the other list,
        // so the start wheel never shows it.
        yearEndList.add(bean);
        wheelEndYear.setAdapter(new WheelAdapter(yearEndList));
        wheelEndYear.setCyclic(false);
        wheelEndYear.setDividerColor(Color.WHITE);
        wheelEndYear.setCurrentItem(yearEndList.size() - 1);
        wheelEndYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The last index is "至今", which needs no month, so the month wheel is hidden there
                // and shown for any real year.
                wheelEndMonth.setVisibility(index == yearEndList.size() - 1 ? View.GONE : View.VISIBLE);
                if (yearEndList.get(index).getName().equals(year + "年")) {
                    upDateEndMonth(month);
                } else {
                    upDateEndMonth(12);
                }
                wheelEndMonth.setCurrentItem(month - 1);
            }
        });
        wheelEndMonth.setAdapter(new WheelAdapter(monthEndList));
        wheelEndMonth.setCyclic(false);
        wheelEndMonth.setDividerColor(Color.WHITE);
        wheelEndMonth.setCurrentItem(0);

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startYear = yearStartList.get(wheelStartYear.getCurrentItem()).getName();
                startMonth = monthStartList.get(wheelStartMonth.getCurrentItem()).getName();
                endYear = yearEndList.get(wheelEndYear.getCurrentItem()).getName();

                // Drops the trailing suffix character, so "03月" becomes "03" and a year label
                // keeps only its digits.
                startYear = startYear.substring(0, startYear.length() - 1);
                startMonth = startMonth.substring(0, startMonth.length() - 1);

                if (endYear.equals("至今")) {
                    // The start keeps its zero padding, e.g. "Y.03", because the labels are
                    // trimmed rather than reformatted.
                    onSelectListener.onSelect(startYear + "." + startMonth, "至今");
                } else {
                    // the end month list is only filled once an end year has been chosen
                    endMonth = monthEndList.get(wheelEndMonth.getCurrentItem()).getName();
                    endYear = endYear.substring(0, endYear.length() - 1);
                    endMonth = endMonth.substring(0, endMonth.length() - 1);
                    // Years compare numerically. With equal years the end month must be strictly
                    // greater, so a period that starts and ends in the same month is refused.
                    if (Integer.parseInt(startYear) > Integer.parseInt(endYear)) {
                        ToastUtil.show("结束时间不能小于开始时间");
                        return;
                    } else if (Integer.parseInt(startYear) == Integer.parseInt(endYear)) {
                        if (Integer.parseInt(startMonth) >= Integer.parseInt(endMonth)) {
                            ToastUtil.show("结束时间不能小于开始时间");
                            return;
                        }
                    }
                    onSelectListener.onSelect(startYear + "." + startMonth, endYear + "." + endMonth);
                }
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewUtil.getScreenWidth(context);

        setCanceledOnTouchOutside(true);
        setContentView(view, params);
    }


    /**
     * Rebuilds monthStartList with entries 1 through month, zero-padding single digits. For
     * example, month 3 gives "01月", "02月", "03月", and a month of 0 or less leaves the list empty.
     */
    private void upDateStartMonth(int month) {
        monthStartList.clear();
        for (int i = 1; i <= month; i++) {
            NameBean bean = new NameBean();
            if (i < 10) {
                bean.setName("0" + i + "月");
            } else {
                bean.setName(i + "月");
            }
            monthStartList.add(bean);
        }
    }


    /**
     * Same construction as upDateStartMonth, applied to monthEndList, which only the end-month
     * wheel reads.
     */
    private void upDateEndMonth(int month) {
        monthEndList.clear();
        for (int i = 1; i <= month; i++) {
            NameBean bean = new NameBean();
            if (i < 10) {
                bean.setName("0" + i + "月");
            } else {
                bean.setName(i + "月");
            }
            monthEndList.add(bean);
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String start, String end);
    }
}
