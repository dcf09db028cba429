/*
 * Shows the cities of one province, lets the user highlight one, and returns the chosen province
 * and city to the caller as a RESULT_OK Intent when the title's right-hand action is tapped.
 * initPresenter reads the province from the launching Intent and asks AreaListPresenter for its
 * cities. getDataSuccess refills the list that the adapter reads. A row click stores the city id
 * and name in fields that the save action later copies into the result, so the save action depends
 * on an earlier click.
 */
package com.lannovia.familymember.ui.area;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.other.AreaListPresenter;
import com.lannovia.familymember.ui.area.adapter.CityAdapter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements ISimpleListView<NameBean> {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recycler_area)
    RecyclerView recyclerArea;

    private AreaListPresenter areaListPresenter;
    private CityAdapter cityAdapter;
    private List<NameBean> list;
    private int province_id;
    private String province;
    /**
     * Zero and the empty string mean no city has been picked yet, and the save action checks for
     * both.
     */
    private int city_id = 0;
    private String city = "";

    @Override
    public int initLayout() {
        return R.layout.activity_area;
    }

    @Override
    public void initView() {
        showTitleView("定位");
        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to return a result until a row has been clicked; a row whose id is 0
                // still passes if its name is non-empty.
                if (city_id == 0 && TextUtils.isEmpty(city)) {
                    ToastUtil.show("请选择地区");
                    return;
                }
                Intent intent = new Intent();
                // The province values come unchanged from the launching Intent, so a caller that
                // omitted them gets 0 and null back.
                intent.putExtra("province_id", province_id);
                intent.putExtra("province", province);
                intent.putExtra("city_id", city_id);
                intent.putExtra("city", city);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });

        recyclerArea.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list object, so getDataSuccess must clear and refill it in
        // place rather than replace it.
        list = new ArrayList<>();
        cityAdapter = new CityAdapter(this, list);
        recyclerArea.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NameBean>() {
            @Override
            public void onItemClick(View view, int position, NameBean bean) {
                // Setting the highlight and storing the id and name in one handler keeps the
                // visible selection and the returned values in step.
                cityAdapter.setSelectPosition(position);
                city_id = bean.getId();
                city = bean.getName();
                tvLocation.setText(city);
            }
        });
    }

    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        // Defaults to 0 when the caller passed no id, and that 0 is sent to getCity as it is.
        province_id = intent.getIntExtra("province_id", 0);
        province = intent.getStringExtra("province");

        areaListPresenter = new AreaListPresenter(this);
        showLoadingDialog();
        areaListPresenter.getCity(province_id);
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {
        dismissDialog();
        // Replacing the contents in place keeps the adapter's reference valid; the notify call
        // then redraws every row.
        this.list.clear();
        this.list.addAll(list);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataError() {
        // Only hides the loading dialog; the list keeps whatever it held before.
        dismissDialog();
    }

}
