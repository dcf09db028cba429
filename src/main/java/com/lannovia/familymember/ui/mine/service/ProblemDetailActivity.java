/*
 * Shows one question's title and HTML answer, loaded by the id from the intent. It lets the user
 * mark the question resolved or, if it is unresolved, open a group chat with customer service.
 * initPresenter sends the detail request with the id that initView reads, so initView must run
 * first. callBackType records which SimplePresenter request is pending, because both requests
 * report back through the shared reqSuccess.
 */
package com.lannovia.familymember.ui.mine.service;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.ProblemBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.ProblemDetailPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

/**
 * 问题详情
 */
public class ProblemDetailActivity extends BaseActivity implements IDetailView<ProblemBean>, ISimpleView {
    TextView tvProblem;
    WebView webView;

    /**
     * Each of these is 0 when its extra is missing; a groupId of 0 means no chat group exists yet,
     * and a serviceId of 0 means no agent can be reached.
     */
    private int id;
    private int groupId;
    private int serviceId;
    private ProblemDetailPresenter problemDetailPresenter;
    private SimplePresenter simplePresenter;

    /**
     * 1 while createGroup is pending and 2 while solveProblem is pending; the initial 0 matches no
     * case in reqSuccess.
     */
    private int callBackType;

    @Override
    public void initView() {
        showTitleView("问答详情");
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        groupId = intent.getIntExtra("groupId", 0);
        serviceId = intent.getIntExtra("serviceId", 0);
    }

    @Override
    public void initPresenter() {
        problemDetailPresenter = new ProblemDetailPresenter(this);
        simplePresenter = new SimplePresenter(this);

        // getDetailSuccess or getDetailError closes this dialog.
        showLoadingDialog();
        problemDetailPresenter.problemDetail(id);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_resolved:
                callBackType = 2;
                showLoadingDialog();
                simplePresenter.solveProblem(id);
                break;
            case R.id.btn_unresolved:
                // Only the unresolved path asks for login; marking a question resolved does not.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                // Example: groupId 0 and serviceId 7 calls createGroup(7), and reqSuccess then
                // opens the chat; groupId 0 and serviceId 0 only shows a toast; a non-zero groupId
                // opens that chat directly.
                if (groupId == 0) {
                    if (serviceId == 0) {
                        ToastUtil.show("客服不在线哦~");
                        return;
                    }
                    callBackType = 1;
                    showLoadingDialog();
                    simplePresenter.createGroup(serviceId);
                } else {
                    RongCloud.startGroupChat(this, groupId, 4);
                }
                break;
        }
    }

    @Override
    public void getDetailSuccess(ProblemBean problemBean) {
        dismissDialog();
        tvProblem.setText(problemBean.getProblem());
        // The null base URL loads the content wrapped by StringUtil.getHtmlData as plain HTML in
        // UTF-8.
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(problemBean.getContent()), "text/html", "utf-8", null);
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String response) {
        dismissDialog();
        switch (callBackType) {
            case 1:
                // Keeping the returned id makes a later tap on unresolved open this group directly
                // instead of creating another one.
                groupId = JsonUtil.getFieldIntValue(response, "data");
                RongCloud.startGroupChat(this, groupId, 4);
                break;
            case 2:
                ToastUtil.show("感谢您的点评");
                // After a resolve succeeds, the thanks toast shows and the screen closes.
                onBackPressed();
                break;
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        problemDetailPresenter.detachView(this);
        simplePresenter.detachView(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_problem_detail;
    }
}
