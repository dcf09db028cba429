/*
 * Collects a feedback category, free text and up to nine local photos, then submits them through
 * SimplePresenter. The chosen photo paths live in pathList, which the grid adapter shares and
 * renders; an "addImage" entry at the end stands for the add tile and is removed before the
 * gallery opens and before any upload. On submit, real photos are first uploaded through OSSUtil
 * and the returned image list is sent as JSON with the text; with no photos, the text goes with an
 * empty image string. The presenter answers through reqSuccess or reqError, which close the
 * loading dialog.
 */
package com.lannovia.familymember.ui.mine.feedback;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.PhotoSelectLoader;
import com.lannovia.familymember.utils.permission.DialogUtil;
import com.lannovia.familymember.utils.permission.XPermissionUtils;
import com.lannovia.familymember.view.ISimpleView;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity implements ISimpleView {

    /**
     * These view fields are package-visible because FeedBackActivity_ViewBinding assigns them
     * directly.
     */
    RadioGroup radioGroup;
    EditText editContent;
    ImageView btnAdd;
    RadioButton radioBug;
    RecyclerView recyclerImage;

    private IHandlerCallBack iHandlerCallBack;
    private GalleryConfig galleryConfig;

    /**
     * Holds local photo paths in display order, with the "addImage" sentinel appended while fewer
     * than nine photos are chosen.
     */
    private List<String> pathList;
    /**
     * The adapter holds this same list instance, so every change to pathList needs a
     * notifyDataSetChanged call to show.
     */
    private ImageAdapter imageAdapter;
    private SimplePresenter simplePresenter;

    /**
     * Feedback category passed to the presenter: 1 for bug, 2 for opinion; it becomes 1 at start
     * because radioBug is checked at the end of initView.
     */
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        showTitleView("意见反馈");
        setTitleRightText("提交");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final so the upload callback can still send the same text after the
                // upload finishes.
                final String content = editContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请填写意见");
                    return;
                }

                // 提交反馈的图片list默认有一张自定义的图片地址，所以size>1
                if (pathList.size() > 1) {
                    // remove with a String argument removes by value, so the sentinel is not
                    // handed to the uploader as a file path.
                    if (pathList.contains("addImage")) {
                        pathList.remove("addImage");
                    }
                    showLoadingDialog();
                    OSSUtil oss = new OSSUtil(pathList, Constant.IMAGE);
                    oss.setUploadListener(new OSSUtil.UploadListener() {
                        @Override
                        public void onUploadError() {
                            // On upload failure the dialog is closed and no feedback is sent; the
                            // sentinel is put back so a later submit still sees the images.
                            dismissDialog();
                            if (pathList.size() < 9 && !pathList.contains("addImage")) {
                                pathList.add("addImage");
                            }
                        }

                        @Override
                        public void onUploadComplete(List<String> imageList) {
                            // The loading dialog shown before the upload stays open until
                            // reqSuccess or reqError closes it.
                            simplePresenter.feedBack(type, content, JsonUtil.listToJson(imageList));
                        }
                    });
                } else {
                    // For example, after every photo is deleted pathList is just ["addImage"],
                    // size 1, so only the text is sent and nothing is uploaded.
                    simplePresenter.feedBack(type, content, "");
                }
            }
        });
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        // Created after the submit listener is set, which is fine because that listener reads
        // pathList only when clicked.
        pathList = new ArrayList<>();
        imageAdapter = new ImageAdapter(pathList);
        recyclerImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String s) {
                // Only the add tile opens the gallery; tapping a photo does nothing.
                if (s.equals("addImage")) {
                    initGallery();
                }
            }
        });
        imageAdapter.setOnDeleteListener(new ImageAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // The int overload removes by index, using the position captured when the row was
                // last bound.
                pathList.remove(position);
                // Brings back the add tile that a full set omits, e.g. nine photos with no
                // sentinel become eight photos plus the add tile.
                if (!pathList.contains("addImage")) {
                    pathList.add("addImage");
                }
                imageAdapter.notifyDataSetChanged();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any other id leaves type unchanged.
                switch (id) {
                    case R.id.radio_bug:
                        type = 1;
                        break;
                    case R.id.radio_opinion:
                        type = 2;
                        break;
                }
                // Resets every child to the unchecked style before highlighting the checked one,
                // so exactly one button looks selected; each child is cast to RadioButton.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton button = (RadioButton) radioGroup.getChildAt(i);
                    setButtonColor(button, R.color.color_696969, R.drawable.circle16_slide_e0e0e0);
                }
                RadioButton checkedButton = radioGroup.findViewById(id);
                setButtonColor(checkedButton, R.color.color_ff416c, R.drawable.circle16_slide_ff416c);
            }
        });
        // Fires the listener above once, so type and the highlight are set before the user touches
        // anything.
        radioBug.setChecked(true);
    }

    private void setButtonColor(RadioButton button, int color, int drawableId) {
        button.setTextColor(getResources().getColor(color));
        button.setBackgroundResource(drawableId);
    }


    /**
     * Click handler for btnAdd, wired in FeedBackActivity_ViewBinding; the picker opens only after
     * storage and camera access are granted, and 16 is the request code passed to
     * XPermissionUtils.
     */
    public void onViewClicked() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        XPermissionUtils.requestPermissions(mContext, 16, permissions, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initGallery();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // Only a permanent denial leads to the permission management dialog; a one-time
                // denial is silently ignored.
                if (alwaysDenied) {
                    DialogUtil.showPermissionManagerDialog(mContext, "存储");
                }
            }
        });
    }

    /**
     * Opens GalleryPick with the current real paths preselected and rebuilds pathList from what
     * the user picks.
     */
    private void initGallery() {
        // The sentinel is removed so the picker does not receive it as a selected path.
        if (pathList.contains("addImage")) {
            pathList.remove("addImage");
        }

        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The first successful pick swaps the large add button for the image grid.
                btnAdd.setVisibility(View.GONE);
                recyclerImage.setVisibility(View.VISIBLE);
                // The picker returns the whole selection, so the list is replaced rather than
                // appended to.
                pathList.clear();
                for (String path : photoList) {
                    pathList.add(path);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                // Picking three photos gives three entries plus the add tile; picking nine leaves
                // no add tile, matching the limit of nine set in the config.
                if (pathList.size() < 9) {
                    pathList.add("addImage");
                }
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        };

        // pathList is passed in so the picker shows the current selection; selection is capped at
        // nine, cropping is off and a camera entry is offered.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PhotoSelectLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.lannovia.familymember.FileProvider")
                .pathList(pathList)
                .multiSelect(true)
                .multiSelect(true, 9)
                .maxSize(9)
                .crop(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(true)
                .filePath("/Gallery/Pictures")
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);


    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
    }


    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        ToastUtil.show("感谢您的宝贵意见");
        onBackPressed();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }
}
