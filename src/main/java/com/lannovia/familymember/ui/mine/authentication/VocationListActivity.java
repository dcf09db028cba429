/*
 * Lists the user's vocational certificates and lets the user open, add or delete one. The list
 * reloads on every onResume, so a record added in VocationAuthActivity appears on return.
 * getDataSuccess refills vocationBeanList in place, the list passed to the adapter. A delete asks
 * for confirmation, stores the row in delPosition, and removes that row from the list only when
 * reqSuccess reports success.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.VocationBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.VocationListPresenter;
import com.lannovia.familymember.ui.mine.authentication.adapter.VocationAdapter;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class VocationListActivity extends BaseActivity
        implements ISimpleListView<VocationBean>, ISimpleView {
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VocationListPresenter vocationListPresenter;
    private SimplePresenter simplePresenter;

    /**
     * Passed to the adapter and only cleared and refilled, never replaced.
     */
    private List<VocationBean> vocationBeanList;
    private VocationAdapter vocationAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_attestation_list;
    }

    @Override
    public void initView() {
        showTitleView("职业认证");
        btnAdd.setText("添加其他职称+");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vocationBeanList = new ArrayList<>();
        vocationAdapter = new VocationAdapter(vocationBeanList);
        recyclerView.setAdapter(vocationAdapter);

        // Tapping a row opens VocationAuthActivity read-only for that record's id.
        vocationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VocationBean>() {
            @Override
            public void onItemClick(View view, int position, VocationBean data) {
                startActivity(new Intent(VocationListActivity.this, VocationAuthActivity.class)
                        .putExtra("isDetail", true)
                        .putExtra("id", data.getId()));
            }
        });

        vocationAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteClick(final int position) {
                BaseDialog.showTwoBtnDialog(VocationListActivity.this, R.mipmap.icon_ask,
                        "确认删除该记录？", "删除后不可恢复", "再想想", "确认",
                        new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {

                            }

                            @Override
                            public void onBtnTwoClick() {
                                // Row to remove once reqSuccess reports the deletion.
                                delPosition = position;
                                showLoadingDialog();
                                // Deletes by the record id of the confirmed row; the first
                                // argument is passed as it stands.
                                simplePresenter.deleteCertification(1, vocationBeanList.get(position).getId());
                            }
                        });
            }
        });
    }

    /**
     * Set before each delete request and read in reqSuccess, so it must still point at the same
     * row when the response arrives.
     */
    private int delPosition;

    @Override
    public void initPresenter() {
        vocationListPresenter = new VocationListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list picks up records added in another
        // screen.
        showLoadingDialog();
        vocationListPresenter.vocationList();
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // With no extras, VocationAuthActivity opens as an empty form for a new submission.
        startActivity(new Intent(this, VocationAuthActivity.class));
    }

    @Override
    public void getDataSuccess(List<VocationBean> list) {
        dismissDialog();
        // Clearing before adding keeps repeated loads from duplicating rows.
        vocationBeanList.clear();
        vocationBeanList.addAll(list);
        vocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        ToastUtil.show("删除成功");
        vocationBeanList.remove(delPosition);
        vocationAdapter.notifyDataSetChanged();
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
        // Detaches this view from both presenters after the base teardown.
        vocationListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
