/*
 * Lists the user's work-experience records and lets the user open, add or delete one. Each time
 * the screen resumes it reloads the list through ResumeListPresenter, so returning from
 * ResumeAuthActivity shows any newly added record. Tapping a row opens ResumeAuthActivity in
 * detail mode with that record's id. A delete goes through a confirmation dialog and
 * SimplePresenter, and the row is removed locally only after the server reports success. The
 * position being deleted is held in a field between the request and its reply.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.ResumeListPresenter;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;
import com.lannovia.familymember.ui.mine.personal.adapter.WorkAdapter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

public class ResumeListActivity extends BaseActivity implements ISimpleListView<WorkExperienceBean>,
        ISimpleView {

    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    private WorkAdapter workAdapter;
    private List<WorkExperienceBean> workList;
    private ResumeListPresenter resumeListPresenter;
    private SimplePresenter simplePresenter;
    /**
     * Row index of the pending delete, saved when the user confirms and read by reqSuccess.
     */
    private int delPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_attestation_list;
    }

    @Override
    public void initView() {
        showTitleView("履历认证");
        tvWork.setVisibility(View.VISIBLE);
        btnAdd.setText("添加工作经历+");
        // Converts 15 dp to pixels for equal left and right padding on the list.
        int padding = (int) ViewUtil.dip2px(this, 15);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        workList = new ArrayList<>();
        workAdapter = new WorkAdapter(workList);
        workAdapter.setVisibilityTag(true);
        recyclerView.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkExperienceBean>() {
            @Override
            public void onItemClick(View view, int position, WorkExperienceBean data) {
                startActivity(new Intent(ResumeListActivity.this, ResumeAuthActivity.class)
                        .putExtra("isDetail", true)
                        .putExtra("id", data.getId()));
            }
        });
        workAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteClick(final int position) {
                BaseDialog.showTwoBtnDialog(ResumeListActivity.this, R.mipmap.icon_ask,
                        "确认删除该记录？", "删除后不可恢复", "再想想", "确认", new BaseDialog.TwoBtnClickListener() {
                            // The first button sends no request.
                            @Override
                            public void onBtnOneClick() {
                            }

                            @Override
                            public void onBtnTwoClick() {
                                delPosition = position;
                                showLoadingDialog();
                                // 3 is passed to deleteCertification as the certification kind;
                                // the id comes from the record at the tapped position.
                                simplePresenter.deleteCertification(3, workList.get(position).getId());
                            }
                        });
            }
        });
    }

    @Override
    public void initPresenter() {
        resumeListPresenter = new ResumeListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers both the first display and the return from adding or
        // viewing a record.
        showLoadingDialog();
        resumeListPresenter.resumeList();
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        startActivity(new Intent(this, ResumeAuthActivity.class));
    }

    @Override
    public void getDataSuccess(List<WorkExperienceBean> dataList) {
        dismissDialog();
        // The list is cleared and refilled in place rather than reassigned, so the instance handed
        // to WorkAdapter in initView is the one that changes.
        workList.clear();
        workList.addAll(dataList);
        workAdapter.notifyDataSetChanged();
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        ToastUtil.show("删除成功");
        // Removes the row at the index saved when the delete was confirmed; for example, deleting
        // the third row removes index 2. In this class simplePresenter is used only for deletes,
        // so this callback always follows a delete.
        workList.remove(delPosition);
        workAdapter.notifyDataSetChanged();
    }


    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both presenters ends their link to this activity once it is destroyed.
        resumeListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
