/*
 * Two-level industry picker: the first list loads top-level industries once, and choosing one
 * fetches its sub-industries into the second list. Both fetches share getDataSuccess, which uses
 * isFirst to tell the single top-level result apart from every later sub-industry result. The save
 * button returns the selected sub-industry as the "industry" extra with RESULT_OK.
 */
package com.lannovia.familymember.ui.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.ui.find.adapter.IndustryAdapter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ExpectationIndustryActivity extends BaseActivity implements ISimpleListView<NameBean> {
    @BindView(R.id.recycler_start)
    RecyclerView recyclerStart;
    @BindView(R.id.recycler_end)
    RecyclerView recyclerEnd;

    private List<NameBean> startList;
    private List<NameBean> endList;
    private IndustryAdapter startAdapter;
    private IndustryAdapter endAdapter;

    /**
     * True until the first successful result, which is the top-level list from getPublicInfo(2);
     * every result after that is treated as sub-industries.
     */
    private boolean isFirst = true;

    private PublicInfoPresenter publicInfoPresenter;

    @Override
    public void initView() {
        showTitleView("期望TA的行业");
        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one sub-industry; the item returned is whichever position
                // the second adapter reports as selected.
                if (endList.size() == 0) {
                    ToastUtil.show("请选择二级行业");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("industry", endList.get(endAdapter.getSelPosition()));
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        });

        // 一级行业
        recyclerStart.setLayoutManager(new LinearLayoutManager(this));
        startList = new ArrayList<>();
        startAdapter = new IndustryAdapter(startList, false);
        recyclerStart.setAdapter(startAdapter);
        startAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NameBean>() {
            @Override
            public void onItemClick(View v, int position, NameBean item) {
                // Marks the tapped top-level row; the second list is replaced once its
                // sub-industries arrive.
                startAdapter.setChecked(position);
                publicInfoPresenter.industryNext(item.getId());
            }
        });

        // 二级行业
        recyclerEnd.setLayoutManager(new LinearLayoutManager(this));
        endList = new ArrayList<>();
        endAdapter = new IndustryAdapter(endList, true);
        recyclerEnd.setAdapter(endAdapter);
        endAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NameBean>() {
            @Override
            public void onItemClick(View v, int position, NameBean item) {
                endAdapter.setChecked(position);
            }
        });
    }

    @Override
    public void initPresenter() {
        publicInfoPresenter = new PublicInfoPresenter(this);

        // The loading dialog is closed only by the first result or by an error, so it covers just
        // the top-level fetch.
        showLoadingDialog();
        //获取一级行业
        publicInfoPresenter.getPublicInfo(2);
    }

    @Override
    public void getDataSuccess(List<NameBean> beanList) {
        if (isFirst) {
            dismissDialog();
            isFirst = false;
            startList.addAll(beanList);
            startAdapter.notifyDataSetChanged();

            // Preloads the first top-level industry's children so the second list starts filled;
            // an empty top-level list skips this.
            if (beanList.size() > 0) {
                //获取二级行业
                publicInfoPresenter.industryNext(beanList.get(0).getId());
            }
        } else {
            endList.clear();
            endList.addAll(beanList);
            // Passes 0 to setChecked, the same call a tap makes with its position, so a new
            // sub-list starts from its first entry.
            endAdapter.setChecked(0);
        }
    }

    @Override
    public void getDataError() {
        dismissDialog();
        // A failed fetch empties the second list, so a later save stops at the toast instead of
        // returning a stale sub-industry.
        endList.clear();
        endAdapter.notifyDataSetChanged();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_industry;
    }

}
