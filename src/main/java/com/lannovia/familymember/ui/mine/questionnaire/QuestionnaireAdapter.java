/*
 * Renders each question as a numbered row with a RadioGroup built from its options, and writes the
 * user's choice back into the option beans. Rows are recycled, so each bind detaches the old
 * listener, rebuilds the buttons from the bean and attaches a listener bound to the current bean.
 * The beans' check flags carry the selection between binds and are what the submit step reads
 * back.
 */
package com.lannovia.familymember.ui.mine.questionnaire;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.QuestionnaireBean;
import com.lannovia.familymember.utils.ViewUtil;

import java.util.List;

public class QuestionnaireAdapter extends BaseRecyclerAdapter<QuestionnaireBean> {

    public QuestionnaireAdapter(List<QuestionnaireBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionnaireViewHolder myHolder = (QuestionnaireViewHolder) holder;
        final QuestionnaireBean bean = mDatas.get(position);
        // Zero-pads single digits: position 0 shows "01·", position 8 shows "09·", and position 9
        // shows "10·".
        if (position < 9) {
            myHolder.tvNumber.setText("0" + (position + 1) + "·");
        } else {
            myHolder.tvNumber.setText((position + 1) + "·");
        }
        myHolder.tvTitle.setText(bean.getContent());

        /*
         * 移除监听器
         * */
        myHolder.radioGroup.setOnCheckedChangeListener(null);
        // A recycled holder still holds the previous question's buttons, so they are dropped
        // before this question's options are added.
        myHolder.radioGroup.removeAllViews();
        /*
         * 选项加载
         * */
        List<QuestionnaireBean.OptionsBean> options = bean.getOptions();
        // No listener is attached while the buttons are added, so a button created already checked
        // selects itself in the group without writing into any bean. With the recycled holder's
        // old listener still attached, the previous row's bean would have been changed.
        for (QuestionnaireBean.OptionsBean optionsBean : options) {
            myHolder.radioGroup.addView(createButton(optionsBean));
        }

        /*
         * 监听器
         * */
        myHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                /*
                 * 标记被选中
                 * */
                List<QuestionnaireBean.OptionsBean> options = bean.getOptions();
                for (QuestionnaireBean.OptionsBean option : options) {
                    /*
                    * 先置为没有勾选
                    * */
                    option.setCheck(false);
                    // Button ids are option ids (see createButton), so the group's checked id maps
                    // directly to an option; an id matching no option leaves the whole question
                    // unchecked.
                    if (option.getOption_id() == checkedId) {
                        option.setCheck(true);
                    }
                }
            }
        });
    }

    /**
     * 创建RadioButton
     */
    private RadioButton createButton(QuestionnaireBean.OptionsBean bean) {
        RadioButton button = new RadioButton(MyApplication.getContext());
        // The option id doubles as the view id, which is what lets the listener find the chosen
        // option from checkedId.
        button.setId(bean.getOption_id());
        button.setBackgroundColor(Color.TRANSPARENT);
        // The default radio circle is removed; the left compound drawable below shows the checked
        // state instead.
        button.setButtonDrawable(null);
        button.setPadding(0, ViewUtil.dip2px2(5), 0, ViewUtil.dip2px2(5));
        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_questionnaire, 0, 0, 0);
        button.setCompoundDrawablePadding(ViewUtil.dip2px2(5));
        button.setTextSize(16);
        button.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_333333));
        button.setText(bean.getOption());

        // Restores a pick made earlier once the row is rebound after scrolling.
        if (bean.isCheck()) {
            button.setChecked(true);
        }
        return button;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionnaire,
                parent, false);
        return new QuestionnaireViewHolder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class.
     */
    class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.radioGroup)
        RadioGroup radioGroup;

        public QuestionnaireViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
