/*
 * Lists the user's education certifications and reloads them from EducationListPresenter each time
 * the screen resumes. Tapping an item opens EducationAuthActivity in detail mode, and the add
 * action opens it as an empty form. Deleting asks for confirmation, remembers the row's position
 * and removes that row once SimplePresenter reports success.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.EducationListPresenter;
import com.lannovia.familymember.ui.mine.authentication.adapter.EducationAdapter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育认证
 */

public class EducationListActivity extends BaseActivity implements ISimpleListView<EducationBean>, ISimpleView {

    RecyclerView recyclerView;
    TextView btnAdd;

    private List<EducationBean> educationBeanList;
    private EducationAdapter educationAdapter;
    private EducationListPresenter educationListPresenter;
    private SimplePresenter simplePresenter;
    /**
     * Position of the row being deleted; reqSuccess reads it because the callback carries no
     * position.
     */
    private int delPosition;

    @Override
    public void initView() {
        showTitleView("教育认证");
        btnAdd.setText("添加教育经历+");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        educationBeanList = new ArrayList<>();
        educationAdapter = new EducationAdapter(educationBeanList);
        recyclerView.setAdapter(educationAdapter);
        educationAdapter.setOnItemListener(new EducationAdapter.OnItemListener() {
            @Override
            public void onItemClick(EducationBean educationBean) {
                // Detail mode plus the record id makes EducationAuthActivity load this record
                // read-only.
                startActivity(new Intent(EducationListActivity.this, EducationAuthActivity.class)
                        .putExtra("isDetail", true)
                        .putExtra("id", educationBean.getId()));
            }

            @Override
            public void onDeleteClick(final int position) {
                BaseDialog.showTwoBtnDialog(EducationListActivity.this, R.mipmap.icon_ask,
                        "确认删除该记录？", "删除后不可恢复", "再想想", "确认",
                        new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {

                            }

                            @Override
                            public void onBtnTwoClick() {
                                // Stored before the request so that reqSuccess knows which row to
                                // remove.
                                delPosition = position;
                                showLoadingDialog();
                                simplePresenter.deleteCertification(5, educationBeanList.get(position).getId());
                            }
                        });
            }
        });
    }

    @Override
    public void initPresenter() {
        educationListPresenter = new EducationListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_attestation_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        educationListPresenter.educationList();
    }

    public void onViewClicked() {
        // No extras are passed, so isDetail defaults to false and the submit form opens.
        startActivity(new Intent(this, EducationAuthActivity.class));
    }

    @Override
    public void getDataSuccess(List<EducationBean> list) {
        dismissDialog();
        // Clearing first replaces the rows instead of appending, while keeping the list instance
        // the adapter holds.
        educationBeanList.clear();
        educationBeanList.addAll(list);
        educationAdapter.notifyDataSetChanged();
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        ToastUtil.show("删除成功");
        // Removes the row locally instead of reloading; for example, deleting position 1 of 3
        // leaves 2 rows, with the former third now at position 1.
        educationBeanList.remove(delPosition);
        educationAdapter.notifyDataSetChanged();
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
        // Detaches this activity from both presenters when it is destroyed.
        educationListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
