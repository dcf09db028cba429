/*
 * Shows the user's property certification records in a RecyclerView, with a count of records whose
 * certification status is 1. The list is reloaded through EstateListPresenter on every onResume,
 * so coming back from EstateAuthActivity refreshes it. Tapping a row opens EstateAuthActivity in
 * detail mode, and the add button opens it in submit mode. A delete passes through a confirm
 * dialog, SimplePresenter.deleteCertification and reqSuccess, with delPosition carrying the row
 * index from the request to the reply.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.EstateBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.EstateListPresenter;
import com.lannovia.familymember.ui.mine.authentication.adapter.EstateAdapter;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示我的房产列表
 */
public class EstateListActivity extends BaseActivity implements
        ISimpleListView<EstateBean>,
        ISimpleView {

    LinearLayout linearEstate;
    TextView tvNumber;
    TextView btnAdd;
    RecyclerView recyclerEstate;

    private EstateListPresenter estateListPresenter;
    private SimplePresenter simplePresenter;

    private List<EstateBean> estateBeanList;
    private EstateAdapter estateAdapter;
    /**
     * Holds the row of the most recent delete request; a second delete sent before the first reply
     * overwrites it.
     */
    private int delPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_attestation_list;
    }

    @Override
    public void initView() {
        showTitleView("房产认证");
        linearEstate.setVisibility(View.VISIBLE);
        btnAdd.setText("添加房产信息+");

        recyclerEstate.setLayoutManager(new LinearLayoutManager(this));
        estateBeanList = new ArrayList<>();
        // The adapter is given estateBeanList. Later updates change that list in place and then
        // notify the adapter.
        estateAdapter = new EstateAdapter(estateBeanList);
        recyclerEstate.setAdapter(estateAdapter);

        estateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EstateBean>() {
            @Override
            public void onItemClick(View view, int position, EstateBean data) {
                startActivity(new Intent(EstateListActivity.this, EstateAuthActivity.class)
                        .putExtra("isDetail", true).putExtra("id", data.getId()));
            }
        });

        estateAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteClick(final int position) {
                BaseDialog.showTwoBtnDialog(EstateListActivity.this, R.mipmap.icon_ask,
                        "确认删除该记录？", "删除后不可恢复", "再想想", "确认",
                        new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {
                            }

                            @Override
                            public void onBtnTwoClick() {
                                delPosition = position;
                                showLoadingDialog();
                                // The request carries the record's id, while the row index stays
                                // in delPosition so the row can be removed after success.
                                simplePresenter.deleteCertification(4, estateBeanList.get(position).getId());
                            }
                        });
            }
        });
    }

    @Override
    public void initPresenter() {
        estateListPresenter = new EstateListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        estateListPresenter.estateList();
    }

    public void onViewClicked() {
        startActivity(new Intent(this, EstateAuthActivity.class));
    }

    @Override
    public void getDataSuccess(List<EstateBean> list) {
        dismissDialog();

        // Counts records with certification status 1; statuses 1, 0, 1 give a label of 2.
        int auinum = 0;
        for (EstateBean bean : list) {
            if (bean.getCertification_status() == 1) auinum++;
        }
        tvNumber.setText(String.valueOf(auinum));
        estateBeanList.clear();
        estateBeanList.addAll(list);
        estateAdapter.notifyDataSetChanged();
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        ToastUtil.show("删除成功");
        // Removes the row recorded in delPosition locally instead of reloading the whole list.
        estateBeanList.remove(delPosition);
        estateAdapter.notifyDataSetChanged();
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
        estateListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
