/*
 * Collects an honor's title, introduction and certificate picture. Tapping the image opens the
 * picture picker from PicSingleSelectActivity. The chosen file is uploaded through OSSUtil; the
 * first returned path is kept in picture while the local file is shown as a preview. The title-bar
 * save action checks the three inputs in order and returns a HonorBean under "honor" with
 * RESULT_OK.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.HonorBean;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

/**
 * 添加荣誉：名称、介绍和证书图片，以 "honor" 返回给 EducationAuthActivity
 */
public class AddHonorActivity extends PicSingleSelectActivity {

    private EditText editTitle;
    private EditText editIntroduction;
    private ImageView image;
    private ImageView iconAdd;
    /**
     * Uploaded path of the certificate. It stays null until an upload succeeds, and while it is
     * null saving is blocked.
     */
    private String picture;

    @Override
    public int initLayout() {
        return R.layout.activity_add_honor;
    }

    @Override
    public void initView() {
        showTitleView("添加荣誉");
        editTitle = findViewById(R.id.edit_title);
        editIntroduction = findViewById(R.id.edit_introduction);
        image = findViewById(R.id.image);
        iconAdd = findViewById(R.id.icon_add);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // config(1) starts a picture selection, and the picked file arrives in
                // onPictureSelected.
                config(1);
            }
        });
        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = editTitle.getText().toString().trim();
                String introduction = editIntroduction.getText().toString().trim();
                // Only the first missing input is reported, checked in the order title,
                // introduction, picture.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.show("请填写荣誉名称");
                } else if (TextUtils.isEmpty(introduction)) {
                    ToastUtil.show("请填写荣誉介绍");
                } else if (picture == null) {
                    ToastUtil.show("请上传荣誉证书");
                } else {
                    HonorBean bean = new HonorBean();
                    bean.setHonor_title(title);
                    bean.setHonor_introduction(introduction);
                    bean.setHonor_certificate_picture(picture);
                    // Putting the bean as an extra requires HonorBean to be Serializable or
                    // Parcelable.
                    setResult(RESULT_OK, new Intent().putExtra("honor", bean));
                    finish();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onPictureSelected(final String picPath, String flag) {
        showLoadingDialog();
        new OSSUtil(picPath, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(final List<String> success) {
                dismissDialog();
                // The view changes are posted with runOnUiThread so they run on the main thread,
                // whatever thread the upload listener calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first path is used, since a single file was uploaded.
                        picture = success.get(0);
                        iconAdd.setVisibility(View.GONE);
                        // The preview loads the local file, not the uploaded URL.
                        ImageManager.loadLocalImage(image, picPath);
                    }
                });
            }

            @Override
            public void onUploadError() {
                dismissDialog();
            }
        });
    }
}
