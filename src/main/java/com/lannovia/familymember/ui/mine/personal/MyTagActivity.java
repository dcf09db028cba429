/*
 * Lets the user pick names from a server-supplied list, shown as checkable chips, in one of two
 * modes set by the "type" extra. initView reads the extras and wires the save button.
 * initPresenter then asks TagListPresenter for the tag list (type 0) or for a user's impressions
 * (type 1), and getDataSuccess fills the flow layout with one CheckBox per name. Every chip edits
 * the shared myTag list. Saving either hands that list back to the caller as a result (type 0) or
 * sends it through SimplePresenter and closes on reqSuccess (type 1).
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.TagListPresenter;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/*
 * 我的标签、添加标签
 * type  0：我的标签
 * type  1：添加印象
 * */
public class MyTagActivity extends BaseActivity implements ISimpleListView<NameBean>, ISimpleView {

    @BindView(R.id.flow_my_tag)
    FlowLayout flowMyTag;

    /**
     * type is 0 or 1 from the intent; user_id is only read in type 1 and stays 0 otherwise.
     */
    private int type, user_id;

    private TagListPresenter tagListPresenter;
    private SimplePresenter simplePresenter;
    /**
     * Names currently selected; every chip listener adds to or removes from this one list, so it
     * is exactly what gets saved.
     */
    private ArrayList<String> myTag;

    @Override
    public int initLayout() {
        return R.layout.activity_my_tag;
    }

    @Override
    public void initView() {

        // Any type other than 1 takes the tag-list branch below.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            user_id = getIntent().getIntExtra("user_id", 0);
            myTag = new ArrayList<>();
            showTitleView("添加印象");
        } else {
            // Type 0 starts from the caller's "myTag" list, so those names come up pre-checked
            // once the chips are built.
            myTag = getIntent().getStringArrayListExtra("myTag");
            showTitleView("我的标签");
        }

        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {//选了几个印象
                    // Type 1 needs at least one selection before the request; the loading dialog
                    // shown next is closed in reqSuccess or reqError.
                    if (myTag.size() == 0) {
                        ToastUtil.show("请选择标签");
                        return;
                    }
                    showLoadingDialog();
                    // StringUtil.listToString joins the selected names into the single string the
                    // request takes.
                    simplePresenter.impressionSave(user_id, StringUtil.listToString(myTag));

                } else {
                    // Type 0 saves nothing on the server; the chosen names go back to the caller
                    // under the same "myTag" key it passed in.
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("myTag", myTag);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Reads type and user_id, so it depends on initView having run first; simplePresenter is
        // created only for type 1, the only branch that uses it.
        tagListPresenter = new TagListPresenter(this);
        showLoadingDialog();
        if (type == 1) {
            simplePresenter = new SimplePresenter(this);
            tagListPresenter.impressionList(user_id);
        } else {
            tagListPresenter.addTagList();
        }
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {//所有标签或印象
        dismissDialog();
        for (final NameBean nameBean : list) {
            // Each chip's listener is attached before setChecked below, so a pre-selected name
            // runs the listener and gets the selected colors, while the contains check keeps it
            // from being added twice. Example: myTag ["A"] and list [A, B] give A checked and pink
            // with myTag still ["A"], and B unchecked.
            final CheckBox tv = (CheckBox) LayoutInflater.from(this)
                    .inflate(R.layout.flow_other_label, flowMyTag, false);
            //监听选中状态改变
            tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Chips with the same name share one entry, so unchecking either one
                        // removes it.
                        if (!myTag.contains(nameBean.getName())) {
                            myTag.add(nameBean.getName());
                        }
                    } else {
                        myTag.remove(nameBean.getName());
                    }
                    //设置选中后的颜色
                    tv.setTextColor(isChecked ? getResources().getColor(R.color.color_ff416c) :
                            getResources().getColor(R.color.color_696969));
                    tv.setBackgroundResource(isChecked ? R.drawable.circle14_slide_ff416c :
                            R.drawable.circle14_slide_e0e0e0);
                }
            });
            tv.setText(nameBean.getName());

            if (myTag.contains(nameBean.getName())) {
                tv.setChecked(true);
            }
            flowMyTag.addView(tv);
        }
    }

    @Override
    public void reqSuccess(String message) {
        // Only SimplePresenter's impression save reports here, so a successful save closes the
        // screen.
        dismissDialog();
        onBackPressed();
    }

    @Override
    public void reqError() {
        // On failure the screen stays open with the selection intact, so the user can press save
        // again.
        dismissDialog();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tagListPresenter.detachView(this);
        // simplePresenter stays null in type 0, hence the check.
        if (simplePresenter != null) {
            simplePresenter.detachView(this);
        }
    }
}
