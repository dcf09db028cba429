/*
 * Loads a questionnaire for the gender passed in the launching intent, lets the user pick an
 * option per question, and submits the picks. initView creates the shared list and hands it to the
 * adapter; getDataSuccess later refills that same list, so it relies on initView having run first.
 * The adapter records each pick in the option's check flag. The title's right-hand text reads
 * those flags back into content and sends them as JSON through SimplePresenter, whose reqSuccess
 * thanks the user and closes the screen, while either error callback only dismisses the loading
 * dialog.
 */
package com.lannovia.familymember.ui.mine.questionnaire;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.OptionBean;
import com.lannovia.familymember.model.bean.mine.QuestionnaireBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.QuestionnairePresenter;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：调查问卷
 */
public class QuestionnaireActivity extends BaseActivity implements
        ISimpleListView<QuestionnaireBean>, ISimpleView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Same instance the adapter reads from; it is only cleared and refilled, never reassigned, so
     * notifyDataSetChanged sees new rows.
     */
    private List<QuestionnaireBean> list;
    /**
     * Rebuilt on each submit tap, one OptionBean of question id and option id per checked option.
     */
    private List<OptionBean> content = new ArrayList<>();
    private QuestionnaireAdapter adapter;
    private QuestionnairePresenter questionnairePresenter;
    private SimplePresenter simplePresenter;

    @Override
    public int initLayout() {
        return R.layout.base_recyclerview;
    }

    @Override
    public void initView() {
        showTitleView("调查问卷");
        setTitleRightText("提交");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a second tap after a failed or refused submit does not count
                // earlier picks twice.
                content.clear();
                for (QuestionnaireBean bean : list) {
                    List<QuestionnaireBean.OptionsBean> options = bean.getOptions();
                    // The adapter's listener clears every flag of a question before setting the
                    // one matching the checked button, so a question contributes at most one entry
                    // here.
                    for (QuestionnaireBean.OptionsBean option : options) {
                        if (option.isCheck()) {
                            content.add(new OptionBean(bean.getId(), option.getOption_id()));
                        }
                    }
                }

                /*
                 * 大小一致说明全部勾选了
                 * */
                if (list.isEmpty() || content.size() != list.size()) {
                    // Example: with 5 questions and 4 answered, content has 4 entries against 5,
                    // so the user is told to answer everything; an empty list also stops here, so
                    // nothing is sent before questions have loaded.
                    ToastUtil.show("请全部勾选");
                    return;
                }

                showLoadingDialog();
                // The dialog shown above is dismissed by reqSuccess or reqError, whichever the
                // presenter calls back.
                simplePresenter.questionnaireSubmit(JsonUtil.listToJson(content));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new QuestionnaireAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // Passed to the presenter as read, so it is null when the intent carries no such extra.
        String gender = getIntent().getStringExtra("gender");
        questionnairePresenter = new QuestionnairePresenter(this);
        simplePresenter = new SimplePresenter(this);

        // Dismissed by getDataSuccess or getDataError.
        showLoadingDialog();
        questionnairePresenter.questionnaire(gender);
    }

    @Override
    public void getDataSuccess(List<QuestionnaireBean> data) {
        dismissDialog();

        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        ToastUtil.show("谢谢您的参与！");
        // Leaves the screen only after the server has accepted the answers.
        onBackPressed();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }
}
