/*
 * Lets a user submit a property certification or view an existing one, depending on the isDetail
 * intent extra. In submit mode the user picks a location through ProvinceActivity, types an area
 * and uploads a certificate photo, whose upload result is kept in picture. The title-bar button
 * then checks these three inputs before calling SimplePresenter.estateSubmit. In detail mode
 * initPresenter loads the record by id through EstateDetailPresenter, and getDetailSuccess fills
 * the read-only views. Each request shows a loading dialog that the matching success or error
 * callback dismisses.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.EstateBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.EstateDetailPresenter;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.ui.other.BigImgActivity;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.List;

/**
 * 房产认证
 */
public class EstateAuthActivity extends PicSingleSelectActivity implements
        ISimpleView, IDetailView<EstateBean> {

    TextView tvAddress;
    EditText editArea;
    ImageView image;
    TextView tvTag;
    TextView btnSee;

    private SimplePresenter simplePresenter;
    private EstateDetailPresenter estateDetailPresenter;

    /**
     * initPresenter reads isDetail and id, so it sees the intent values only after initView has
     * run.
     */
    private boolean isDetail;
    private int id;
    private String city;
    /**
     * picture holds the first entry returned by the photo upload and is sent on submit; imagePath
     * is the server image URL from getDetailSuccess, opened in the full-size viewer.
     */
    private String picture;
    private String imagePath;

    @Override
    public int initLayout() {
        return R.layout.activity_estate_auto;
    }

    @Override
    public void initView() {
        showTitleView("房产认证");
        Intent intent = getIntent();
        isDetail = intent.getBooleanExtra("isDetail", false);
        // Detail mode hides the upload hint and the example button, and removes the address click
        // handler and icon, so neither the address nor the area can be edited.
        if (isDetail) {
            id = intent.getIntExtra("id", 0);
            tvTag.setVisibility(View.GONE);
            btnSee.setVisibility(View.GONE);
            tvAddress.setTextColor(getResources().getColor(R.color.color_696969));
            tvAddress.setOnClickListener(null);
            tvAddress.setCompoundDrawables(null, null, null, null);
            editArea.setEnabled(false);
        } else {
            setTitleRightText("提交");
            setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
            setTitleRightTextClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strArea = editArea.getText().toString().trim();
                    // The checks run in the order location, area, picture, so only the first
                    // missing input is reported. city stays null until ProvinceActivity returns a
                    // result.
                    if (city == null) {
                        ToastUtil.show("请选择房产所在地");
                    } else if (TextUtils.isEmpty(strArea)) {
                        ToastUtil.show("请输入房子面积");
                    } else if (picture == null) {
                        ToastUtil.show("请上传房产证");
                    } else {
                        showLoadingDialog();
                        // The submitted address is the label text, not city alone;
                        // onActivityResult sets it to province-city, so province A and city B give
                        // "A-B".
                        simplePresenter.estateSubmit(tvAddress.getText().toString(), strArea, picture);
                    }
                }
            });
        }
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
        if (isDetail) {
            estateDetailPresenter = new EstateDetailPresenter(this);
            showLoadingDialog();
            estateDetailPresenter.estateDetail(id);
        }
    }

    @Override
    protected void onPictureSelected(final String picPath, String flag) {
        // The loading dialog stays up until the upload completes or fails. On success, picture and
        // the preview are updated on the UI thread. Only the first returned entry is kept, and the
        // preview shows the local file rather than the uploaded copy.
        showLoadingDialog();
        new OSSUtil(picPath, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(final List<String> success) {
                dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picture = success.get(0);
                        tvTag.setVisibility(View.GONE);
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Request code 1000 is matched in onActivityResult, which reads the chosen
                // province and city.
                startActivityForResult(new Intent(this, ProvinceActivity.class), 1000);
                break;
            case R.id.image:
                // In detail mode, tapping the image opens the full-size viewer on imagePath;
                // otherwise it calls the base class's config(1).
                if (isDetail) {
                    startActivity(new Intent(this, BigImgActivity.class).putExtra("url", imagePath));
                } else {
                    config(1);
                }
                break;
            case R.id.btn_see:
                BaseDialog.showSeeExampleDialog(this, "房产证", R.mipmap.example_estate, 0);
                break;
        }
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "提交成功", "工作人员将在3个工作日内进行审核", "确 定", new BaseDialog.OneClickListener() {
            @Override
            public void onBtnClick() {
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MyAuthenticationActivity in the
                // task and closes the activities above it, and finish closes this screen as well.
                startActivity(new Intent(EstateAuthActivity.this, MyAuthenticationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void getDetailSuccess(EstateBean bean) {
        dismissDialog();
        imagePath = bean.getEstate_picture();

        tvAddress.setText(bean.getEstate_city());
        editArea.setText(String.valueOf(bean.getEstate_area()));
        ImageManager.loadUrlImage(image, bean.getEstate_picture());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves city and the address label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1000) {
            String province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            tvAddress.setTextColor(getResources().getColor(R.color.color_696969));
            tvAddress.setText(province + "-" + city);
        }
    }
}
