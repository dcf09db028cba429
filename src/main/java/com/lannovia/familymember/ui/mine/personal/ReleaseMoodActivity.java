/*
 * Lets the user write a mood text and publish it. The title-bar button checks the trimmed text,
 * shows a loading dialog and calls SimplePresenter.releaseMood. reqSuccess then either puts the
 * returned text back into the editor, or confirms and closes the screen.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleView;

/**
 * 发布心情
 */
public class ReleaseMoodActivity extends BaseActivity implements ISimpleView {

    EditText editContent;

    private SimplePresenter simplePresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_release_mood;
    }

    @Override
    public void initView() {
        showTitleView("发布心情");
        setTitleRightText("发布");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it is rejected with a
                // toast.
                String content = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入发布内容");
                    return;
                }
                showLoadingDialog();
                simplePresenter.releaseMood(content);
            }
        });
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        // A status of 403 in the JSON keeps the screen open and replaces the text with the
        // response's data field, with the cursor at the end. Any other status is treated as
        // published.
        if (JsonUtil.getFieldIntValue(result, "status") == 403) {
            editContent.setText(JsonUtil.getFieldStringValue(result, "data"));
            editContent.setSelection(editContent.getText().length());
        } else {
            ToastUtil.show("发布成功");
            onBackPressed();
        }
    }

    @Override
    public void reqError() {
        // The input stays so it can be sent again.
        dismissDialog();
    }
}
