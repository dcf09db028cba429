/*
 * Renders the HTML from the "rule" extra into tv_content with the RichText library. The title
 * comes from the integer "type" extra: 3 and 4 give fixed captions, while any other value, or a
 * missing extra that defaults to 0, gives an empty title.
 */
package com.lannovia.familymember.ui.other;

import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * A rule page: the HTML of extra "rule" under the title of extra "type" (3 points rules, 4 integrity
 * score rules).
 */
public class RichTextActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_rich_text;
    }

    @Override
    public void initView() {
        switch (getIntent().getIntExtra("type", 0)) {
            case 3:
                showTitleView("积分规则");
                break;
            case 4:
                showTitleView("信用分规则");
                break;
            default:
                showTitleView("");
                break;
        }
        // bind(this) ties the rendering to this activity, so that RichText.clear in onDestroy can
        // release it.
        RichText.from(getIntent().getStringExtra("rule")).bind(this).into((TextView) findViewById(R.id.tv_content));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onDestroy() {
        // Releases what RichText bound to this activity before the superclass tears the activity
        // down.
        RichText.clear(this);
        super.onDestroy();
    }
}
