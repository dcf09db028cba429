/*
 * Lists provinces, marks the one named in the launching Intent, and opens CityActivity for a
 * province when its row is clicked. Whatever CityActivity returns with RESULT_OK is handed
 * straight back to this activity's caller as its own result, so the caller gets province and city
 * in one Intent. The province list arrives through getDataSuccess from AreaListPresenter and is
 * copied into the list the adapter shares.
 */
package com.lannovia.familymember.ui.area;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.other.AreaListPresenter;
import com.lannovia.familymember.ui.area.adapter.ProvinceAdapter;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity implements ISimpleListView<NameBean> {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recycler_area)
    RecyclerView recyclerArea;

    private AreaListPresenter areaListPresenter;
    private ProvinceAdapter provinceAdapter;
    private List<NameBean> list;
    /**
     * Name from the launching Intent, used only to preselect the matching row once the list loads;
     * it may be null.
     */
    private String province;


    @Override
    public int initLayout() {
        return R.layout.activity_area;
    }

    @Override
    public void initView() {
        showTitleView("定位");

        recyclerArea.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        provinceAdapter = new ProvinceAdapter(this, list);
        recyclerArea.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NameBean>() {
            @Override
            public void onItemClick(View view, int position, NameBean bean) {
                // Marking the row and showing its name here keeps them visible if the user backs
                // out of CityActivity without saving.
                provinceAdapter.setSelectPosition(position);
                tvLocation.setText(bean.getName());
                Intent intent = new Intent(ProvinceActivity.this, CityActivity.class)
                        .putExtra("province_id", bean.getId())
                        .putExtra("province", bean.getName());
                // The request code 1000 is not checked in onActivityResult.
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        province = intent.getStringExtra("province");
        // tvLocation must already be bound here, or setText fails.
        tvLocation.setText(province);

        areaListPresenter = new AreaListPresenter(this);
        showLoadingDialog();
        areaListPresenter.getProvince();
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {
        dismissDialog();
        this.list.clear();
        this.list.addAll(list);
        provinceAdapter.notifyDataSetChanged();
        // Matching is by exact name, and because the loop does not stop, the last match stays
        // selected when names repeat; with province "B" and rows A, B, C, row 1 is highlighted.
        if (province != null) {
            for (int i = 0; i < list.size(); i++) {
                if (province.equals(list.get(i).getName())) {
                    provinceAdapter.setSelectPosition(i);
                }
            }
        }
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city screen leaves this activity open so another province can be picked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The city screen's extras pass through unchanged.
        setResult(RESULT_OK, data);
        onBackPressed();
    }
}
