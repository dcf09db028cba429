/*
 * Shows a bottom-anchored dialog with a title and a single wheel over the given NameBean list. A
 * selection callback records the index the wheel reports. On confirm, the item at that index goes
 * to the registered listener and the dialog closes. All views are built in the constructor, so the
 * title and list must be ready at construction. The listener only has to be set before the confirm
 * icon is tapped.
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
import com.lannovia.familymember.utils.ViewUtil;

import java.util.List;

public class ChooseDialog extends Dialog {

    private Context context;
    private String title;
    private List<NameBean> list;
    /**
     * Mirrors the index last reported by the wheel's selection callback. It starts at 0 to match
     * setCurrentItem(0), so confirming without scrolling returns the first item.
     */
    private int selectPosition = 0;

    private OnSelectListener onSelectListener;

    public ChooseDialog(Context context, String title, List<NameBean> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivConfirm = view.findViewById(R.id.iv_confirm);
        WheelView wheel = view.findViewById(R.id.wheel);

        tvTitle.setText(title);
        wheel.setAdapter(new WheelAdapter(list));
        wheel.setCyclic(false);
        wheel.setDividerColor(Color.WHITE);
        wheel.setCurrentItem(0);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectPosition = index;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from the list passed to the constructor; scrolling to index 2 of a
                // five-item list delivers list.get(2).
                onSelectListener.onSelect(list.get(selectPosition));
                dismiss();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The content width is set to the screen width, so the dialog spans the full width at the
        // bottom of the screen.
        params.width = ViewUtil.getScreenWidth(context);

        setCanceledOnTouchOutside(true);
        setContentView(view, params);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(NameBean select);
    }
}
