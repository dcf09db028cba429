/*
 * Shows a member's profile page, either the viewer's own or another user's, and runs the actions
 * offered on it. Each onResume asks personalDataPresenter for the profile. getDetailSuccess then
 * fills the header, sets the follow, like, invite and chat state, and builds the five-tab pager
 * once. Taps go through onViewClicked, which sets callBackType before sending a follow, like,
 * report, group, contact or upload request; reqSuccess reads callBackType to decide what the
 * shared success reply means. Photos are picked through the gallery library and videos through the
 * system picker. Both are uploaded with OSSUtil, the resulting list is sent to simplePresenter,
 * and the album or video tab is then refreshed.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.PersonalDataBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.bean.other.ShareBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.presenter.mine.PersonalDataPresenter;
import com.lannovia.familymember.presenter.news.ReportListPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.ui.news.appointment.InviteAppointmentActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.utils.imageload.PhotoSelectLoader;
import com.lannovia.familymember.utils.permission.DialogUtil;
import com.lannovia.familymember.utils.permission.XPermissionUtils;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.IReportListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.MaterialPopup;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.lannovia.familymember.widget.mlayout.ChannelBean;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.lannovia.familymember.widget.viewpager.HeaderFragmentAdapter;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three view callbacks: IDetailView for the profile, ISimpleView whose reqSuccess and
 * reqError answer the simple requests including follow (case 1), and IReportListView for the list
 * of report reasons.
 */
public class PersonalInfoActivity extends BaseActivity implements IDetailView<PersonalDataBean>,
        ISimpleView, IReportListView<NameBean> {

    HeaderViewPager scrollableLayout;
    ZTabLayout tabPersonal;
    ViewPager vpPersonal;

    ImageView ivHeader;
    TextView tvName;
    ImageView ivSex;
    TextView tvIdentification;
    TextView tvNotCertified;
    TextView tvId;
    TextView tvCity;
    View lineOne;
    TextView tvAge;
    View lineTwo;
    TextView tvWork;
    View lineThree;
    TextView tvCreditScore;
    View lineDotted;
    TextView tvInfo;
    /**
     * Whether the viewer follows this user: loaded from is_follow, flipped on each successful
     * follow request, and used to pick both the request type and the button style.
     */
    private boolean isFollow;
    /**
     * Like state last confirmed by a reply; reqSuccess flips it, and reqError writes it back into
     * checkLike.
     */
    private boolean isLike;
    TextView btnFollow;
    CheckBox checkLike;
    TextView btnInviteAppointment;
    LinearLayout linearFunction;
    /**
     * True when dating_invitation_status is 0; while false the invite button is greyed and its tap
     * does nothing.
     */
    private boolean isInvite;
    /**
     * True when is_emergency_contact is 0; an invite tap then asks for an urgent contact first,
     * and a successful contact request clears it.
     */
    private boolean isAddContact;
    /**
     * Share payload from the last profile load, handed to ShareDialog when that dialog is built.
     */
    private ShareBean shareBean;
    /**
     * Chat group with this user; 0 means none yet, so the chat tap creates one before opening it.
     */
    private int groupId;
    RelativeLayout relativeBottom;
    ImageView ivEdit;

    ImageView ivLabel;
    TextView tvRealName;
    TextView tvEducation;
    TextView tvBox;
    TextView tvHouse;
    TextView tvCurriculumVitae;
    TextView tvCar;

    // 顶部标签数据实体
    private List<ChannelBean> titles;
    // Fragment集合
    private List<HeaderViewPagerFragment> fragments;

    private PersonalDataPresenter personalDataPresenter;
    private SimplePresenter simplePresenter;
    private FollowPresenter followPresenter;
    private ReportListPresenter reportListPresenter;
    private ShareDialog shareDialog;
    private Dialog reportDialog;

    /**
     * Drop-down menu behind the edit icon, offering edit, mood, photo and video actions through
     * its four callbacks.
     */
    private MaterialPopup popupWindow;

    /* 图库相关 */
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Paths picked in the gallery, replaced on every successful pick.
     */
    private List<String> path;
    /**
     * Kept so an upload success can refresh the album tab; null until initViewPager runs.
     */
    private AlbumFragment albumFragment;

    // 回调类型（1.关注2.点赞3.举报4.建群5.发出邀约6图库上传7视频上传）
    private int callBackType;
    /**
     * 1 for another user's profile; any other value is handled as the viewer's own. Passed to the
     * profile request and to every tab fragment.
     */
    private int resource_type;
    /**
     * Profile owner's id from the intent, 0 if absent; the target of every request sent here.
     */
    private int user_id;
    // 视频时长限制
    private int second;

    /**
     * Guards initViewPager, which appends to fragments, so the reload in each onResume does not
     * add a second set of pages.
     */
    private boolean isFirstLoading = true;

    @Override
    public int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        // resource_type 是否是自己 1否 0本人
        resource_type = getIntent().getIntExtra("resource_type", 0);
        // A missing extra gives 0 for both, so the page opens as the viewer's own profile with
        // user id 0.
        user_id = getIntent().getIntExtra("user_id", 0);
        // Other users' pages get the function row and bottom bar; only the own page gets the edit
        // icon that opens the popup.
        if (resource_type == 1) {
            linearFunction.setVisibility(View.VISIBLE);
            relativeBottom.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
        }
        addTab();

        popupWindow = new MaterialPopup(this);
        popupWindow.setOnItemClickListener(new MaterialPopup.ItemClick() {
            // 编辑资料
            @Override
            public void onEditClick() {
                startActivity(new Intent(PersonalInfoActivity.this, EditDataActivity.class));
            }

            // 发布心情
            @Override
            public void onReleaseClick() {
                startActivity(new Intent(PersonalInfoActivity.this, ReleaseMoodActivity.class));
            }

            // 上传照片
            @Override
            public void onUploadPhoto() {
                // Photos need both storage and camera because the gallery config shows a camera
                // entry; the gallery is configured and opened only after both are granted.
                XPermissionUtils.requestPermissions(mContext, 16,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                initGallery();
                                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open
                                        (PersonalInfoActivity.this);
                            }

                            // A plain denial does nothing; only a denial marked always shows
                            // DialogUtil's permission dialog.
                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean always) {
                                if (always) { // true，用户拒绝了权限申请并且不再询问（按住不再询问）
                                    DialogUtil.showPermissionManagerDialog(mContext, "存储");
                                }
                            }
                        });
            }

            // 上传视频
            @Override
            public void onUploadVideo() {
                // Video picking asks for storage only; the chosen clip comes back through
                // onActivityResult, started with request code 100.
                XPermissionUtils.requestPermissions(PersonalInfoActivity.this, 8,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video
                                        .Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean always) {
                                if (always) { // true , 用户点击拒绝并且不再询问（长按不再询问）
                                    DialogUtil.showPermissionManagerDialog(PersonalInfoActivity.this, "相机");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Reloads the profile each time the screen returns, for example after EditDataActivity, so the
     * header shows fresh data; personalDataPresenter must already exist from initPresenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        personalDataPresenter.personalInfo(resource_type, user_id);
    }

    @Override
    public void initPresenter() {
        personalDataPresenter = new PersonalDataPresenter(this);
        simplePresenter = new SimplePresenter(this);
        followPresenter = new FollowPresenter(this);
        reportListPresenter = new ReportListPresenter(this);
    }

    /**
     * 初始化图库
     */
    private void initGallery() {
        // Builds a new path list, callback and config on every granted photo request; the callback
        // is created first because the builder reads it.
        path = new ArrayList<>();
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> pathList) {
                // Clearing first keeps only the latest pick, since the same list is reused across
                // callbacks.
                path.clear();
                path.addAll(pathList);
                showLoadingDialog();
                // Uploads the local files as Constant.IMAGE; the uploaded list is sent as one JSON
                // array string, and a failed upload only closes the loading dialog.
                new OSSUtil(path, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
                    @Override
                    public void onUploadComplete(List<String> imgList) {
                        // Set just before the request so reqSuccess treats its reply as a photo
                        // upload and refreshes the album.
                        callBackType = 6;
                        simplePresenter.uploadPicture(new Gson().toJson(imgList));
                    }

                    @Override
                    public void onUploadError() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
        // Multi-select of up to 9 images, no cropping, camera entry shown; the FileProvider
        // authority string must match the provider declared for the app.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PhotoSelectLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.lannovia.familymember.FileProvider")
                .pathList(new ArrayList<>())
                .multiSelect(true)
                .multiSelect(true, 1)
                .maxSize(9)
                .crop(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(true)
                .filePath("/Gallery/Pictures")
                .build();
    }

    /**
     * 添加标签名称
     */
    private void addTab() {
        // Tab order must line up by position with the fragments added in initViewPager: 资料, 心情,
        // 相册, 视频, 其他.
        titles = new ArrayList<>();
        ChannelBean channelBean = new ChannelBean();
        channelBean.setTabName("资料");
        titles.add(channelBean);
        channelBean = new ChannelBean();
        channelBean.setTabName("心情");
        titles.add(channelBean);
        channelBean = new ChannelBean();
        channelBean.setTabName("相册");
        titles.add(channelBean);
        channelBean = new ChannelBean();
        channelBean.setTabName("视频");
        titles.add(channelBean);
        channelBean = new ChannelBean();
        channelBean.setTabName("其他");
        titles.add(channelBean);
        tabPersonal.setDataList(titles);
    }

    /**
     * 初始化Fragment
     */
    private void initViewPager() {
        // fragments is created once and never cleared, so a second call would append five more
        // pages; isFirstLoading prevents that.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(PersonalDataFragment.getInstance(resource_type, user_id));
        fragments.add(MoodFragment.getInstance(resource_type, user_id));
        // The album and video fragments are also held in fields so the upload replies can call
        // setRefresh on them.
        albumFragment = AlbumFragment.getInstance(resource_type, user_id);
        fragments.add(albumFragment);
        videoFragment = VideoFragment.getInstance(resource_type, user_id);
        fragments.add(videoFragment);
        fragments.add(PersonalOtherFragment.getInstance(resource_type, user_id));

        HeaderFragmentAdapter adapter = new HeaderFragmentAdapter(getSupportFragmentManager(), fragments);
        vpPersonal.setAdapter(adapter);
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // rebuild them.
        vpPersonal.setOffscreenPageLimit(fragments.size());
        tabPersonal.setupWithViewPager(vpPersonal);
        // HeaderViewPager scrolls the header together with one page's content; it starts with the
        // first page, and onPageSelected switches it to the shown page.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        // 切换页面时更新当前滚动容器
        vpPersonal.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Dispatches taps by view id; each request sets callBackType first and shows the loading
     * dialog, which reqSuccess or reqError closes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                onBackPressed();
                break;
            case R.id.btn_follow:
                // 关注
                callBackType = 1;
                showLoadingDialog();
                // Sends 2 when already following and 1 otherwise, e.g. isFollow true gives
                // follow(2, user_id); the flag flips only in reqSuccess.
                followPresenter.follow(isFollow ? 2 : 1, user_id);
                break;
            case R.id.btn_share:
                // 转发
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, shareBean);
                }
                shareDialog.show();
                break;
            case R.id.check_like:
                // 点赞
                callBackType = 2;
                showLoadingDialog();
                // Like and unlike use the same call; reqSuccess works out the new count from
                // isLike.
                simplePresenter.like(user_id, 1);
                break;
            case R.id.btn_report:
                // 投诉
                if (reportDialog == null) {
                    showLoadingDialog();
                    reportListPresenter.reportList();
                } else {
                    reportDialog.show();
                }
                break;
            case R.id.btn_invite_appointment:
                // 发出邀约
                if (isInvite) {
                    // 添加到紧急联系人
                    if (isAddContact) {
                        // While isAddContact is set, the entered phone and name are submitted
                        // first, and reqSuccess case 5 then opens InviteAppointmentActivity.
                        BaseDialog.showUrgentContactDialog(this, new BaseDialog.OnContactListener() {
                            @Override
                            public void onContactClick(String phone, String name) {
                                callBackType = 5;
                                showLoadingDialog();
                                simplePresenter.addUrgentContact(phone, name);
                            }
                        });
                    } else {
                        startActivity(new Intent(this, InviteAppointmentActivity.class)
                                .putExtra("user_id", user_id));
                    }
                }
                break;
            case R.id.btn_connect:
                // 聊天
                if (groupId == 0) {
                    callBackType = 4;
                    showLoadingDialog();
                    simplePresenter.createGroup(user_id);
                } else {
                    RongCloud.startGroupChat(this, groupId, 1);
                }
                break;
            case R.id.iv_edit:
                // Skipped while already open, so a second tap does not show the popup again.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(ivEdit, -22, 0, 5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the followed style with 已关注 when isFollow is set, otherwise the 关注 + style; called
     * after each load and each follow toggle.
     */
    private void setFollowText() {
        if (isFollow) {
            btnFollow.setTextColor(getResources().getColor(R.color.color_696969));
            btnFollow.setBackgroundResource(R.drawable.circle16_f3f3f3);
            btnFollow.setText("已关注");
        } else {
            btnFollow.setTextColor(getResources().getColor(R.color.color_ff416c));
            btnFollow.setBackgroundResource(R.drawable.circle16_slide_ff416c);
            btnFollow.setText("关注 +");
        }
    }

    /**
     * Runs on every profile load. For another user's page, a logged-out or shielded account shows
     * a dialog and returns early, so nothing below runs, including the first initViewPager call.
     */
    @Override
    public void getDetailSuccess(PersonalDataBean dataInfo) {
        dismissDialog();
        if (resource_type == 1) {
            // 已注销
            if (dataInfo.getIs_logout() == 1) {
                BaseDialog.showOneBtnDialog(this, R.mipmap.icon_mark, "该用户已注销", "", "我知道了",
                        new BaseDialog.OneClickListener() {
                            @Override
                            public void onBtnClick() {
                                onBackPressed();
                            }
                        });
                return;
            }
            // 被屏蔽
            if (dataInfo.getIs_shield_user() == 1) {
                BaseDialog.showOneBtnDialog(this, R.mipmap.icon_mark, "已被屏蔽", "", "我知道了",
                        new BaseDialog.OneClickListener() {
                            @Override
                            public void onBtnClick() {
                                onBackPressed();
                            }
                        });
                return;
            }
            groupId = dataInfo.getGroup_id();
            shareBean = dataInfo.getShare();
            // Dropped so the share dialog is rebuilt from the new shareBean on the next share tap.
            shareDialog = null;
            isFollow = dataInfo.getIs_follow() == 1;
            setFollowText();
            isLike = dataInfo.getIs_like() == 1;
            checkLike.setChecked(isLike);
            // The like count is kept only in checkLike's text; reqSuccess case 2 parses it back
            // from there.
            checkLike.setText(String.valueOf(dataInfo.getLike_total()));
            // 是否能发起邀约 0为可以
            isInvite = dataInfo.getDating_invitation_status() == 0;
            // Only the style changes; the tap itself is ignored through isInvite.
            if (!isInvite) {
                btnInviteAppointment.setTextColor(getResources().getColor(R.color.color_adadad));
                btnInviteAppointment.setBackgroundResource(R.drawable.circle19_f2f2f2);
            }
            isAddContact = dataInfo.getIs_emergency_contact() == 0;
        }
        // Upper limit for picked videos, compared against whole seconds in onActivityResult.
        second = dataInfo.getVideo_minute();
        tvName.setText(dataInfo.getNickname());
        // Any other gender value leaves the sex icon unchanged.
        switch (dataInfo.getGender()) {
            case "male":
                ivSex.setImageResource(R.mipmap.sex_m);
                break;
            case "female":
                ivSex.setImageResource(R.mipmap.sex_w);
                break;
        }
        ImageManager.loadRoundImage(ivHeader, dataInfo.getAvatar(), 22);
        tvIdentification.setVisibility(dataInfo.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);
        tvNotCertified.setVisibility(dataInfo.getIs_user_authentication() == 1 ? View.GONE : View.VISIBLE);
        tvId.setText("用户ID：" + dataInfo.getUser_number());
        // This check, like the age, job and score checks below, only makes views visible and never
        // hides them on a later load.
        if (!TextUtils.isEmpty(dataInfo.getCity_name())) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(dataInfo.getCity_name());
        }
        if (dataInfo.getAge() != 0) {
            lineOne.setVisibility(View.VISIBLE);
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(dataInfo.getAge() + "岁");
        }
        if (dataInfo.getIs_user_vocational_certification() != 0) {
            lineTwo.setVisibility(View.VISIBLE);
            tvWork.setVisibility(View.VISIBLE);
        }
        if (dataInfo.getIntegrity_total() != 0) {
            lineThree.setVisibility(View.VISIBLE);
            tvCreditScore.setVisibility(View.VISIBLE);
            tvCreditScore.setText("诚信分" + dataInfo.getIntegrity_total());
        }
        // An empty introduction hides the text and its divider; setText still runs with the empty
        // value.
        if (TextUtils.isEmpty(dataInfo.getSelf_introduction())) {
            lineDotted.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        }
        tvInfo.setText(dataInfo.getSelf_introduction());

        // 标签及各项认证显示
        ivLabel.setVisibility(dataInfo.getFamily_member_status() == 1 ? View.VISIBLE : View.INVISIBLE);
        tvRealName.setVisibility(dataInfo.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);
        tvEducation.setVisibility(dataInfo.getIs_user_education_certification() == 1 ? View.VISIBLE : View.GONE);
        tvBox.setVisibility(dataInfo.getIs_user_vocational_certification() == 1 ? View.VISIBLE : View.GONE);
        tvHouse.setVisibility(dataInfo.getIs_user_estate_certification() == 1 ? View.VISIBLE : View.GONE);
        tvCurriculumVitae.setVisibility(dataInfo.getIs_user_resume_certification() == 1 ? View.VISIBLE : View.GONE);
        tvCar.setVisibility(dataInfo.getIs_user_vehicle_certification() == 1 ? View.VISIBLE : View.GONE);

        // The pager is built only after the first successful load, using resource_type and
        // user_id.
        if (isFirstLoading) {
            isFirstLoading = false;
            initViewPager();
        }
    }

    /**
     * On failure only the loading dialog closes; the header keeps whatever it showed before.
     */
    @Override
    public void getDetailError() {
        dismissDialog();
    }

    /**
     * Shared success reply for the simple requests; callBackType, set when the request was sent,
     * picks the action, so with overlapping requests only the last type set is seen.
     */
    @Override
    public void reqSuccess(String message) {
        dismissDialog();
        switch (callBackType) {
            case 1:
                isFollow = !isFollow;
                setFollowText();
                break;
            case 2:
                int likeCount;
                // Adjusts from the displayed count, e.g. text 12 with isLike true gives 11 and
                // with isLike false gives 13; a non-numeric text makes parseInt throw.
                if (isLike) {
                    likeCount = Integer.parseInt(checkLike.getText().toString()) - 1;
                } else {
                    likeCount = Integer.parseInt(checkLike.getText().toString()) + 1;
                }
                isLike = !isLike;
                checkLike.setText(String.valueOf(likeCount));
                break;
            case 3:
                ToastUtil.show("举报成功");
                break;
            case 4:
                // The new group id is read as the int field data of the raw reply and kept, so the
                // next chat tap skips creation.
                groupId = JsonUtil.getFieldIntValue(message, "data");
                RongCloud.startGroupChat(this, groupId, 1);
                break;
            case 5:
                // 发出邀约
                isAddContact = false;
                // With isAddContact cleared, later invite taps go straight to the invite screen.
                startActivity(new Intent(this, InviteAppointmentActivity.class).putExtra("user_id", user_id));
                break;
            case 6:
                ToastUtil.show("上传成功");
                // The fragment is null until initViewPager runs, so no refresh happens before the
                // first profile load.
                if (albumFragment != null) {
                    albumFragment.setRefresh();
                }
                break;
            case 7:
                ToastUtil.show("上传成功");
                if (videoFragment != null) {
                    videoFragment.setRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the loading dialog for any failed request; isFollow, isLike and callBackType are left
     * unchanged.
     */
    @Override
    public void reqError() {
        dismissDialog();
        // The like box ticked itself on the tap; a failed like puts it back.
        checkLike.setChecked(isLike);
    }

    /**
     * Caches the built dialog in reportDialog so the reasons are fetched only once; onSubmit maps
     * the chosen position to that reason's id.
     */
    @Override
    public void getReportSuccess(List<NameBean> dataList) {
        dismissDialog();
        reportDialog = BaseDialog.showReportDialog(this, dataList, new BaseDialog.OnEvaluateListener() {
            @Override
            public void onSubmit(int position, String content) {
                callBackType = 3;
                showLoadingDialog();
                simplePresenter.reportSubmit(user_id, dataList.get(position).getId(), content);
            }
        });
        reportDialog.show();
    }

    /**
     * reportDialog stays null, so the next report tap fetches the list again.
     */
    @Override
    public void getReportError() {
        dismissDialog();
    }

    /**
     * 获取本地视频时长
     */
    private int getLocalVideoDuration(String videoPath) {
        // Returns 0 whenever the file or its duration can't be read, and 0 passes the length check
        // against any non-negative limit.
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // Released in finally so the retriever is freed on both the success and the
                // failure path.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Milliseconds to whole seconds, truncated: 60999 ms gives 60.
        return (duration / 1000);
    }

    /**
     * Like albumFragment, kept for refreshing after an upload; null until initViewPager runs.
     */
    private VideoFragment videoFragment;

    /**
     * Only the video picker is started with startActivityForResult here, and every RESULT_OK
     * result is handled as a picked clip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Resolves the picked content Uri to a file path by querying its data column; both the
        // duration check and the upload use that path.
        Uri uri = data.getData();

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        String videoPath = cursor.getString(cursor.getColumnIndex(proj[0]));

        int duration = getLocalVideoDuration(videoPath);
        cursor.close();
        // E.g. with second 60, a 65000 ms clip gives 65 > 60, so the toast shows and nothing is
        // uploaded.
        if (duration > second) {
            ToastUtil.show("视频不能超过" + second + "秒");
            return;
        }
        showLoadingDialog();
        // Uploads as Constant.VIDEO; callBackType 7 makes reqSuccess refresh the video tab once
        // uploadVideo succeeds.
        new OSSUtil(videoPath, Constant.VIDEO, this).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(List<String> imgList) {
                callBackType = 7;
                simplePresenter.uploadVideo(JsonUtil.listToJson(imgList));
            }

            @Override
            public void onUploadError() {
                dismissDialog();
            }
        });
    }

    /**
     * Detaches the activity from each of the four presenters built in initPresenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        personalDataPresenter.detachView(this);
        simplePresenter.detachView(this);
        followPresenter.detachView(this);
        reportListPresenter.detachView(this);
    }
}
