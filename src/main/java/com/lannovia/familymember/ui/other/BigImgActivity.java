/*
 * Full-screen picture viewer. initView loads the "url" extra into the iv_big image of the layout
 * from initLayout through ImageManager, and a tap on the picture finishes the activity.
 */
package com.lannovia.familymember.ui.other;

import android.view.View;
import android.widget.ImageView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.utils.imageload.ImageManager;

/**
 * One picture (extra "url") on the whole screen; a tap closes it.
 */
public class BigImgActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_big_img;
    }

    @Override
    public void initView() {
        ImageView image = findViewById(R.id.iv_big);
        ImageManager.loadUrlImage(image, getIntent().getStringExtra("url"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to prepare here; the picture is already requested in initView.
     */
    @Override
    public void initPresenter() {
    }
}
