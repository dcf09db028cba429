/*
 * Presents two wheels over the same NameBean list as a start/end pair and reports the two chosen
 * indexes, not the items, to the listener. Each wheel's callback nudges the other: moving the
 * start pushes the end one step ahead, and moving the end below the last start index pulls the
 * start back. On confirm the order is validated, and the direction of the check depends on whether
 * the title equals "时间段". A failed check shows a toast and leaves the dialog open.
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

import java.util.List;

public class ChooseRegionDialog extends Dialog {

    private Context context;
    private String title;
    private List<NameBean> list;

    private OnSelectListener onSelectListener;
    /**
     * Last index reported by the start wheel's callback. The end wheel's callback compares against
     * this value rather than reading the start wheel.
     */
    private int selectIndex = 0;


    public ChooseRegionDialog(Context context, String title, List<NameBean> list) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.list = list;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_salary, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivConfirm = view.findViewById(R.id.iv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final WheelView wheelStart = view.findViewById(R.id.wheel_start);
        final WheelView wheelEnd = view.findViewById(R.id.wheel_end);
        tvTitle.setText(title);

        wheelStart.setAdapter(new WheelAdapter(list));
        wheelStart.setCyclic(false);
        wheelStart.setDividerColor(Color.WHITE);
        wheelStart.setCurrentItem(0);
        wheelStart.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
                // Moving the start to index 3 places the end wheel at index 4, one item after the
                // start.
                wheelEnd.setCurrentItem(index + 1);
            }
        });

        wheelEnd.setAdapter(new WheelAdapter(list));
        wheelEnd.setCyclic(false);
        wheelEnd.setDividerColor(Color.WHITE);
        wheelEnd.setCurrentItem(0);
        wheelEnd.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // With selectIndex 4 and the end scrolled to 2, the start wheel is set to index 1,
                // one step below the end.
                if (index < selectIndex) wheelStart.setCurrentItem(index - 1);
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the title "时间段", confirming is refused when the end index exceeds the start
                // index. For any other title it is refused when the start exceeds the end. Equal
                // indexes pass in both cases.
                if (title.equals("时间段")) {
                    if (wheelEnd.getCurrentItem() > wheelStart.getCurrentItem()) {
                        ToastUtil.show("初始值必须小于结束值");
                        return;
                    }
                } else {
                    if (wheelStart.getCurrentItem() > wheelEnd.getCurrentItem()) {
                        ToastUtil.show("初始值必须小于结束值");
                        return;
                    }
                }

                // Positions are read from the wheels themselves rather than from selectIndex, so
                // moves made by the callbacks are reflected in what is sent.
                onSelectListener.onSelect(wheelStart.getCurrentItem(), wheelEnd.getCurrentItem());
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


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int startIndex, int endIndex);
    }
}
