/*
 * Lists the user's vehicle records and reloads them from the server each time the screen resumes.
 * The user can open a record in read-only detail, delete one after confirming, or start a new
 * authentication. The list held here is the same object the adapter displays, so it is changed in
 * place and the adapter is then notified. A delete remembers its row in delPosition and removes
 * that row only when the server confirms through reqSuccess.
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
import com.lannovia.familymember.model.bean.mine.VehicleBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.CarListPresenter;
import com.lannovia.familymember.ui.mine.authentication.adapter.CarAdapter;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity implements ISimpleListView<VehicleBean>, ISimpleView {

    RecyclerView recyclerView;
    TextView btnAdd;

    /**
     * Shared with carAdapter, so clearing and refilling it is what keeps the adapter showing
     * current data; assigning a new list would leave the adapter on the old one.
     */
    private List<VehicleBean> vehicleBeanList;
    private CarAdapter carAdapter;
    private CarListPresenter carListPresenter;
    private SimplePresenter simplePresenter;
    /**
     * Row index of the pending delete, read back in reqSuccess.
     */
    private int delPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_attestation_list;
    }

    @Override
    public void initView() {
        showTitleView("车辆认证");
        btnAdd.setText("添加其它车辆+");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vehicleBeanList = new ArrayList<>();
        carAdapter = new CarAdapter(vehicleBeanList);
        recyclerView.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VehicleBean>() {
            @Override
            public void onItemClick(View v, int position, VehicleBean data) {
                // Detail mode needs only the record id, because CarDetailActivity fetches the rest
                // itself.
                startActivity(new Intent(CarListActivity.this, CarDetailActivity.class)
                        .putExtra("isDetail", true)
                        .putExtra("id", data.getId()));
            }
        });
        carAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteClick(final int postion) {
                BaseDialog.showTwoBtnDialog(CarListActivity.this, R.mipmap.icon_ask, "确认删除该记录？", "删除后不可恢复", "再想想", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {

                    }

                    @Override
                    public void onBtnTwoClick() {
                        delPosition = postion;
                        showLoadingDialog();
                        // The row is removed locally only after the server replies, so a failed
                        // request leaves the list unchanged.
                        simplePresenter.deleteCertification(2, vehicleBeanList.get(postion).getId());
                    }
                });
            }
        });
    }

    @Override
    public void initPresenter() {
        carListPresenter = new CarListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Runs on every resume, so coming back from adding or viewing a vehicle refreshes the
        // list; getDataSuccess or getDataError then closes the dialog.
        carListPresenter.vehicleList();
    }

    public void onViewClicked() {
        startActivity(new Intent(this, CarAuthActivity.class));
    }

    @Override
    public void getDataSuccess(List<VehicleBean> data) {
        dismissDialog();
        // Clearing before adding replaces the contents, so repeated loads don't duplicate rows.
        vehicleBeanList.clear();
        vehicleBeanList.addAll(data);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        ToastUtil.show("删除成功");
        // Removing by index assumes the list has not been reloaded since the delete was confirmed.
        vehicleBeanList.remove(delPosition);
        carAdapter.notifyDataSetChanged();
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
        // Both presenters were created with this activity as their view, so both are detached
        // here.
        carListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
