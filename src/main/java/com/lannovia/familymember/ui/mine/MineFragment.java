/*
 * The "mine" tab. It shows the user's profile header and follower counts, a four-column grid of
 * feature entries, and rows that open other screens. onResume uses the token held by MyApplication
 * to choose between the logged-out and logged-in layouts. For a logged-in user it requests user
 * info, and getDetailSuccess stores the result in userInfo and fills the header. Most click
 * targets first send users who are not logged in to LoginActivity, and some also require identity
 * authentication or completed profile info. onActivityResult handles QR scan results (request
 * 1000) and screen-list results (request 2000).
 */
package com.lannovia.familymember.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.model.bean.mine.MineFunctionBean;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.presenter.mine.UserInfoPresenter;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.find.ScreenListActivity;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.about.AboutUsActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.fans.FansListActivity;
import com.lannovia.familymember.ui.mine.feedback.FeedBackActivity;
import com.lannovia.familymember.ui.mine.follow.FollowListActivity;
import com.lannovia.familymember.ui.mine.invite.ShareInviteActivity;
import com.lannovia.familymember.ui.mine.member.FamilyMemberActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.ui.mine.questionnaire.QuestionnaireActivity;
import com.lannovia.familymember.ui.mine.service.ServiceHomeActivity;
import com.lannovia.familymember.ui.mine.set.SetActivity;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.utils.permission.DialogUtil;
import com.lannovia.familymember.utils.permission.XPermissionUtils;
import com.lannovia.familymember.utils.zxing.CaptureActivity;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.ShadowContainer;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements IDetailView<UserInfo> {
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.tv_not_certified)
    TextView tvNotCertified;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R.id.relative_user)
    RelativeLayout relativeUser;
    @BindView(R.id.recycler_function)
    RecyclerView recyclerFunction;
    @BindView(R.id.relative_fans)
    RelativeLayout relativeFans;
    @BindView(R.id.shadow)
    ShadowContainer shadow;
    @BindView(R.id.relative_share)
    RelativeLayout relativeShare;
    @BindView(R.id.relative_service)
    RelativeLayout relativeService;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.relative_login)
    RelativeLayout relativeLogin;

    /**
     * Created in initPresenter and called on every onResume while a token is present.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * Stays null until the first getDetailSuccess. The fans, follow and questionnaire clicks
     * return silently while it is null.
     */
    private UserInfo userInfo;

    private FunctionAdapter functionAdapter;
    /**
     * The order of this list sets the order of the grid cells.
     */
    private List<MineFunctionBean> functionList;


    @Override
    public View initLayout() {
        return View.inflate(getActivity(), R.layout.fragment_mine, null);
    }

    @Override
    public void initView() {

        functionList = new ArrayList<>();
        functionList.add(MineFunctionBean.AUTHENTICATION);
        functionList.add(MineFunctionBean.SIGN_UP);
        functionList.add(MineFunctionBean.WALLET);
        functionList.add(MineFunctionBean.INTEGRAL);
        functionList.add(MineFunctionBean.CARD_BAG);
        functionList.add(MineFunctionBean.CREDIT_SCORE);
        functionList.add(MineFunctionBean.FAMILY_MEMBERS);
        functionList.add(MineFunctionBean.COUPLE_INFO);
        // Four columns, so the eight entries above fill two rows.
        recyclerFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        functionAdapter = new FunctionAdapter(functionList);
        recyclerFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MineFunctionBean>() {
            @Override
            public void onItemClick(View view, int pos, MineFunctionBean mineFunctionBean) {
                // The login check runs before the entry's own target is looked at, so every grid
                // entry requires login.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // A null activity class marks an entry with no screen yet. Such entries fall
                // through to the "敬请期待" dialog below.
                Class activity = mineFunctionBean.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(getActivity(), activity);
                    // The screen list is opened for result with code 2000. Its returned filter is
                    // handled in onActivityResult and passed on to MainActivity.
                    if (activity.equals(ScreenListActivity.class)) {
                        intent.putExtra("title", "我的求偶信息");
                        startActivityForResult(intent, 2000);
                    } else if (activity.equals(FamilyMemberActivity.class)) {
                        // Family members opens only for authenticated users. Otherwise a
                        // two-button dialog offers to go to RealNameAuthActivity.
                        if (!MyApplication.getInstance().isAuth()) {
                            BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃",
                                    "去认证", new BaseDialog.TwoBtnClickListener() {
                                        @Override
                                        public void onBtnTwoClick() {
                                            startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                                        }

                                        // The first button ("放弃") does nothing more in this
                                        // handler.
                                        @Override
                                        public void onBtnOneClick() {
                                        }
                                    });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } else {
                    // Shown for entries without an activity. The single confirm button only
                    // dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("敬请期待");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        userInfoPresenter = new UserInfoPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty token is treated as logged in. This check reruns on every resume, so the
        // layout follows login and logout done on other screens.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            // user_type 1 shows the fans, shadow, share and service blocks, and any other type
            // hides them with GONE. The title row uses INVISIBLE instead, so it keeps its space.
            upDataUI(MyApplication.getInstance().getUserInfo().getUser_type() == 1 ? View.VISIBLE : View.GONE);
            relativeTitle.setVisibility(MyApplication.getInstance().getUserInfo().getUser_type() == 1 ? View.VISIBLE : View.INVISIBLE);
            relativeLogin.setVisibility(View.GONE);
            relativeUser.setVisibility(View.VISIBLE);
            // The loading dialog is closed by whichever of getDetailSuccess or getDetailError is
            // called.
            showLoadingDialog(getActivity());
            userInfoPresenter.getUserInfo();
        } else {
            relativeLogin.setVisibility(View.VISIBLE);
            relativeUser.setVisibility(View.GONE);
            // Counts are reset to "0" because these views otherwise keep the numbers from the last
            // logged-in fetch.
            tvFansNumber.setText("0");
            tvFollowNumber.setText("0");
            ((MainActivity) getActivity()).setNewsIndicator();
        }
    }

    /**
     * type is a View visibility constant, VISIBLE or GONE as passed from onResume, and is applied
     * to all four blocks.
     */
    private void upDataUI(int type) {
        relativeFans.setVisibility(type);
        shadow.setVisibility(type);
        relativeShare.setVisibility(type);
        relativeService.setVisibility(type);
    }

    @Override
    public void getDetailSuccess(UserInfo data) {
        dismissDialog();
        userInfo = data;
        // Stores the watermark in a static shared through Constant, so it is refreshed on every
        // successful fetch.
        Constant.WATERMARK=data.getWatermark();
        ImageManager.loadUrlImage(ivHeader, data.getAvatar());
        tvName.setText(data.getNickname());
        // Only "male", "female" and "" are handled. Any other value leaves the previously set icon
        // in place.
        switch (data.getGender()) {
            case "male":
                ivSex.setImageResource(R.mipmap.sex_m);
                break;
            case "female":
                ivSex.setImageResource(R.mipmap.sex_w);
                break;
            case "":
                // Resource id 0 clears the image.
                ivSex.setImageResource(0);
                break;
        }

        // An authentication flag of 1 shows the certified label. Any other value shows the
        // not-certified label, so exactly one of the two is visible.
        tvIdentification.setVisibility(data.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);
        tvNotCertified.setVisibility(data.getIs_user_authentication() == 1 ? View.GONE : View.VISIBLE);
        tvAddress.setText(data.getCity_name());
        // Age 0 is treated as unknown, and the separator line is hidden with it. For example, an
        // age of 25 is shown as "25岁".
        if (data.getAge() == 0) {
            tvAge.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            tvAge.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvAge.setText(data.getAge() + "岁");
        }

        tvFansNumber.setText(String.valueOf(data.getFans_number()));
        tvFollowNumber.setText(String.valueOf(data.getConcerns_number()));
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    /**
     * ButterKnife routes clicks on all listed ids here. The switch covers each of them, so every
     * listed id has a case.
     */
    @OnClick({R.id.relative_investigation, R.id.iv_sweep, R.id.linear_fans, R.id.linear_follow, R.id.relative_contact,
            R.id.relative_feedback, R.id.relative_customer_service, R.id.relative_set, R.id.tv_personal_info, R.id.relative_login, R.id.relative_about_us, R.id.relative_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sweep:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Asks for the camera permission with request code 2. The scanner opens only from
                // onPermissionGranted, and its result comes back as request 1000.
                XPermissionUtils.requestPermissions(getActivity(), 2, new String[]{
                        Manifest.permission.CAMERA}, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 1000);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean
                            isNeverAskAgain) {
                        // A denial where the user can still be asked again is ignored. Only a
                        // permanent denial shows the dialog pointing to permission management.
                        if (isNeverAskAgain) {
                            DialogUtil.showPermissionManagerDialog(getActivity(), "相机");
                        }
                    }
                });
                break;
            case R.id.relative_investigation:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Users whose info is incomplete get PerfectingInfoDialog instead of the
                // questionnaire, even when userInfo is already loaded.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(getActivity());
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                // The questionnaire receives the gender string from the fetched user info.
                startActivity(new Intent(getActivity(), QuestionnaireActivity.class).putExtra("gender", userInfo.getGender()));
                break;
            case R.id.linear_fans:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                // The fans screen receives the current fans count, and the follow case below
                // passes the concerns count the same way.
                startActivity(new Intent(getActivity(), FansListActivity.class).putExtra("fansNumber", userInfo.getFans_number()));
                break;
            case R.id.linear_follow:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), FollowListActivity.class).putExtra("followNumber", userInfo.getConcerns_number()));
                break;
            case R.id.relative_contact:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), ContactActivity.class));
                break;
            case R.id.relative_feedback:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            // Customer service, the login row and About Us open without a login check.
            case R.id.relative_customer_service:
                startActivity(new Intent(getActivity(), ServiceHomeActivity.class));
                break;
            case R.id.relative_set:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.relative_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_personal_info:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.relative_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.relative_share:
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Sharing an invite needs identity authentication. Otherwise it shows the same
                // two-button dialog as the family-members entry and stops.
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃",
                            "去认证", new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                                }

                                @Override
                                public void onBtnOneClick() {
                                }
                            });
                    return;
                }
                startActivity(new Intent(getActivity(), ShareInviteActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled scans and screen-list exits are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    // The extras are read here, and the posted runnable below reads "result" from
                    // them later.
                    Bundle bundle = data.getExtras();
                    // The posted runnable runs on the main thread once the current callback has
                    // returned.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String result = bundle.getString("result");
                            Log.d("requestCode", result);
                            // Only numeric text is accepted as a user id. Any other QR content
                            // shows "无效的二维码".
                            if (ValidateUtil.isNumeric(result)) {
                                // Before opening another user's page, the scanner path applies the
                                // same profile-completion and authentication gates as the other
                                // entries.
                                if (!MyApplication.getInstance().isFillIn()) {
                                    new PerfectingInfoDialog(getActivity());
                                    return;
                                }
                                if (!MyApplication.getInstance().isAuth()) {
                                    BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃",
                                            "去认证", new BaseDialog.TwoBtnClickListener() {
                                                @Override
                                                public void onBtnTwoClick() {
                                                    startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                                                }

                                                @Override
                                                public void onBtnOneClick() {
                                                }
                                            });
                                    return;
                                }
                                // parseInt accepts only int-range values, so a numeric string
                                // above 2147483647 is reported as an invalid QR code.
                                int userId;
                                try {
                                    userId = Integer.parseInt(result);
                                } catch (NumberFormatException e) {
                                    ToastUtil.show("无效的二维码");
                                    return;
                                }
                                // resource_type 1 and the parsed id open the scanned user's
                                // personal page. For example, a code reading "10086" opens user
                                // 10086.
                                startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                                        .putExtra("resource_type", 1)
                                        .putExtra("user_id", userId));
                            } else {
                                ToastUtil.show("无效的二维码");
                            }
                        }
                    });
                    break;
                }
                case 2000:
                    // The screen list returns a ParamBean filter and a menu id, with menuId
                    // defaulting to 0 when absent. Both are passed on to
                    // MainActivity.setFindBundle.
                    ParamBean paramBean = (ParamBean) data.getSerializableExtra("param");
                    int menuId = data.getIntExtra("menuId", 0);
                    ((MainActivity) getActivity()).setFindBundle(menuId, paramBean);
                    break;
                // Other request codes, including the permission request code 2, are not handled
                // here.
                default:
                    break;
            }
        }
    }
}
