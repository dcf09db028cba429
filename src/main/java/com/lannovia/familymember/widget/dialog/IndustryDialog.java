/*
 * A bottom dialog for choosing a two-level industry. The first wheel shows the caller's startList,
 * and the second shows endList, which PublicInfoPresenter loads for the selected first-level id.
 * The constructor requests the children of the first item. The first response, or an error, which
 * is treated as an empty list, builds the view once. Every later response refills endList in place
 * and moves the second wheel back to its top. Scrolling the first wheel asks for new children.
 * Confirm passes the two selected beans to the listener, or shows a toast when either list is
 * empty.
 */
package com.lannovia.familymember.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.widget.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryDialog extends Dialog implements ISimpleListView<NameBean> {

    private Context context;
    private PublicInfoPresenter presenter;
    private List<NameBean> startList;
    private List<NameBean> endList;
    /**
     * Guards init so the view is built once, on the first response, and never rebuilt by later
     * loads.
     */
    private boolean isFirstLoad = true;
    private WheelView wheelStart;
    private WheelView wheelEnd;
    private OnSelectListener onSelectListener;

    public IndustryDialog(Context context, List<NameBean> startList) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.startList = startList;
        this.endList = new ArrayList<>();
        presenter = new PublicInfoPresenter(this);
        // The view is built when this first request answers (on failure with an empty second
        // level). With an empty startList no request is made, so init() never runs.
        if (this.startList.size() > 0) {
            presenter.industryNext(this.startList.get(0).getId());
        }
    }

    private void init() {
        Window window = getWindow();
        // The window is anchored to the bottom of the screen and uses the popup animation for
        // showing and hiding.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_industry, null);
        final ImageView ivClose = view.findViewById(R.id.iv_close);
        final ImageView ivConfirm = view.findViewById(R.id.iv_confirm);
        wheelStart = view.findViewById(R.id.wheel_start);
        wheelEnd = view.findViewById(R.id.wheel_end);
        wheelStart.setAdapter(new WheelAdapter(startList));
        wheelStart.setCyclic(false);
        wheelStart.setDividerColor(Color.WHITE);
        wheelStart.setCurrentItem(0);
        wheelStart.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each settled scroll sends a new request, and its answer replaces the second
                // wheel's items through getDataSuccess.
                presenter.industryNext(startList.get(index).getId());
            }
        });
        wheelEnd.setAdapter(new WheelAdapter(endList));
        wheelEnd.setCyclic(false);
        wheelEnd.setDividerColor(Color.WHITE);
        wheelEnd.setCurrentItem(0);

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a first-level item whose load failed leaves endList empty, so
                // confirming shows the toast and the dialog stays open.
                if (startList.size() == 0 || endList.size() == 0) {
                    ToastUtil.show("请选择二级行业");
                } else {
                    if (null != onSelectListener) {
                        // The wheels' current indexes select the beans. Because the second wheel
                        // is reset after each load, its index stays inside the new list.
                        onSelectListener.onSelectClick(startList.get(wheelStart.getCurrentItem()), endList.get(wheelEnd.getCurrentItem()));
                    }
                    dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Only the width is set, to the screen width, so the sheet spans the full screen
        // horizontally.
        layoutParams.width = ViewUtil.getScreenWidth(context);
        setCanceledOnTouchOutside(true);
        setContentView(view, layoutParams);
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {
        endList.clear();
        endList.addAll(list);
        if (isFirstLoad) {
            isFirstLoad = false;
            init();
        }
        // Returns the second wheel to its first item. For example, if item 5 was selected and the
        // new list has 3 items, the old index would fall outside the list.
        wheelEnd.setCurrentItem(0);
    }

    @Override
    public void getDataError() {
        // A failed load counts as an empty second level, so the first response still builds the
        // view and confirm then shows the toast.
        getDataSuccess(new ArrayList<NameBean>());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelectClick(NameBean start, NameBean end);
    }

}
