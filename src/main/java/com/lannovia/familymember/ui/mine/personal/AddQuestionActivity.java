/*
 * Lists the questions a user can still add, leaving out every question whose id was passed in
 * through the "idList" extra. The question list loads once, behind a loading dialog, when the
 * presenter is created. Picking a question opens the answer screen for a result. A confirmed
 * answer is handed back unchanged to this screen's caller, and this screen then closes.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.mine.QuestionListPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.AddQuestionAdapter;
import com.lannovia.familymember.view.ISimpleListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddQuestionActivity extends BaseActivity implements ISimpleListView<NameBean> {

    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;

    private AddQuestionAdapter addQuestionAdapter;
    private List<NameBean> nameList;
    private QuestionListPresenter questionListPresenter;
    private ArrayList<String> idList;

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        // The ids arrive as strings, and getDataSuccess compares them with String.valueOf of each
        // question's id. The caller must supply this extra, because contains is called on it.
        idList = getIntent().getStringArrayListExtra("idList");

        showTitleView("添加问题");
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is turned off because the list is loaded only once, in initPresenter.
        recyclerList.setPullRefreshEnabled(false);

        nameList = new ArrayList<>();
        addQuestionAdapter = new AddQuestionAdapter(nameList);
        recyclerList.setAdapter(addQuestionAdapter);
        addQuestionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NameBean>() {
            @Override
            public void onItemClick(View itemView, int position, NameBean model) {
                // The answer screen gets the question's id and text. Any non-OK result is ignored
                // in onActivityResult, and the request code is not checked there.
                startActivityForResult(new Intent(AddQuestionActivity.this, AnswerQuestionActivity.class)
                        .putExtra("problem_id", model.getId())
                        .putExtra("question", model.getProblem()), 1000);
            }
        });
    }

    @Override
    public void initPresenter() {
        questionListPresenter = new QuestionListPresenter(this);
        showLoadingDialog();
        questionListPresenter.addQuestionList();
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {
        dismissDialog();
        // Only offer questions that have not been answered yet
        for (NameBean nameBean : list) {
            // For example, if idList holds "7", the question with id 7 is skipped and the others
            // are added.
            if (!idList.contains(String.valueOf(nameBean.getId()))) {
                nameList.add(nameBean);
            }
        }
        addQuestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user backs out of the answer screen, this screen stays open so another question
        // can be chosen.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The answer screen's data intent is passed straight through to this screen's caller
        // before it closes.
        setResult(RESULT_OK, data);
        onBackPressed();
    }
}
