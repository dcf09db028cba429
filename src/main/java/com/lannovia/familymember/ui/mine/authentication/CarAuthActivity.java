/*
 * Recognizes a vehicle license from two photos. Tapping the front or back image starts a picture
 * pick tagged "front" or "back". The picked file is uploaded through OSSUtil, and
 * VehiclePresenter.vehicleDiscern then sends the uploaded path with that side. A front result
 * keeps the whole VehicleBean, while a back result keeps only its reverse photo. The next-step
 * action needs both, copies the reverse photo into the bean and opens CarDetailActivity with it.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.VehicleBean;
import com.lannovia.familymember.presenter.mine.VehiclePresenter;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;

import java.util.List;

/**
 * 车辆认证：上传行驶证的正页和副页，识别后交给 CarDetailActivity 确认并提交
 */
public class CarAuthActivity extends PicSingleSelectActivity implements IDetailView<VehicleBean> {

    TextView tvName;
    ImageView ivHomepage;
    TextView tvTagHomepage;
    ImageView ivSecond;
    TextView tvTagSecond;

    private VehiclePresenter vehiclePresenter;
    // 当前识别的是哪一页
    private String side;
    private VehicleBean vehicleBean;
    /**
     * Kept apart from vehicleBean and merged into it only at the next step, so the back page can
     * be recognized before or after the front.
     */
    private String reverse_photo;

    @Override
    public int initLayout() {
        return R.layout.activity_car_auth;
    }

    @Override
    public void initView() {
        showTitleView("车辆认证");
        setTitleRightText("下一步");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pages must have been recognized; if either is missing, the flow stops here.
                if (vehicleBean == null || reverse_photo == null) {
                    ToastUtil.show("请先上传行驶证照片");
                    return;
                }
                vehicleBean.setReverse_photo(reverse_photo);
                startActivity(new Intent(CarAuthActivity.this, CarDetailActivity.class).putExtra("vehicle", vehicleBean));
            }
        });
    }

    @Override
    public void initPresenter() {
        vehiclePresenter = new VehiclePresenter(this);
    }

    @Override
    protected void onPictureSelected(String imgPath, String flag) {
        side = flag;
        showLoadingDialog();
        new OSSUtil(imgPath, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(List<String> fileList) {
                // The loading dialog stays open through upload and recognition; getDetailSuccess
                // or getDetailError closes it.
                vehiclePresenter.vehicleDiscern(fileList.get(0), side);
            }

            @Override
            public void onUploadError() {
                dismissDialog();
            }
        });
    }

    /**
     * The two images start a pick tagged with their side, and btn_see opens a dialog with example
     * front and back images.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_homepage:
                config("front", 1);
                break;
            case R.id.iv_second:
                config("back", 1);
                break;
            case R.id.btn_see:
                BaseDialog.showSeeExampleDialog(this, "行驶证", R.mipmap.example_car_front, R.mipmap.example_car_back);
                break;
        }
    }

    @Override
    public void getDetailSuccess(VehicleBean data) {
        dismissDialog();
        // Any side other than "front" is handled as the back page.
        if ("front".equals(side)) {
            vehicleBean = data;
            tvTagHomepage.setVisibility(View.GONE);
            tvName.setText(data.getHolder());
            // The image shows the uploaded URL from the recognized bean, not the local file.
            ImageManager.loadUrlImage(ivHomepage, data.getFront_photo());
        } else {
            reverse_photo = data.getReverse_photo();
            tvTagSecond.setVisibility(View.GONE);
            ImageManager.loadUrlImage(ivSecond, reverse_photo);
        }
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }
}
