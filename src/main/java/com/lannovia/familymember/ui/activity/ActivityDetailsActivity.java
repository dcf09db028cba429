/*
 * Shows one activity's details, identified by the "id" intent extra, and asks the presenter for
 * fresh data on every resume. getDetailSuccess fills the share data, banner, status tag, speaker
 * block and bottom bar. initView prepares the banner, the first tab entry and the title bar that
 * fades with scrolling. The second tab and the two-page ViewPager are built once, on the first
 * successful load, because that tab's label needs the evaluation count. A sign-up click checks
 * login, then real-name authentication, then the unpaid-order flag from the last load.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.activty.ActivityDetailsBean;
import com.lannovia.familymember.model.bean.other.ShareBean;
import com.lannovia.familymember.presenter.activity.ActivityDetailsPresenter;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;
import com.lannovia.familymember.utils.GlideImageLoader;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.lannovia.familymember.widget.mlayout.ChannelBean;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.lannovia.familymember.widget.viewpager.HeaderFragmentAdapter;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情Activity
 */
public class ActivityDetailsActivity extends BaseActivity implements IDetailView<ActivityDetailsBean> {

    // 视图由 ActivityDetailsActivity_ViewBinding 绑定
    RelativeLayout titleLayout;
    ImageView backImg;
    ImageView ivShare;
    LinearLayout linearHeader;
    HeaderViewPager scrollableLayout;
    Banner banner;
    TextView tvTitle;
    TextView tvAddress;
    TextView tvStartTime;
    TextView tvCanSignUp;
    TextView tvAlreadySignUp;
    TextView tvStatus;
    CircleImageView ivHeader;
    TextView tvName;
    TextView tvInfo;
    TextView tvSeeAll;
    RelativeLayout relativeSpeaker;
    ZTabLayout tabActivityDetails;
    ViewPager vpActivityDetails;
    TextView tvPrice;
    TextView tvSignUp;
    TextView tvBottomStatus;
    LinearLayout linearPrice;
    RelativeLayout relativeBottom;
    TextView tvFree;

    /**
     * Activity id from the intent; it is 0 when the extra is absent, and is sent both to the
     * presenter and to SignUpInfoActivity.
     */
    private int id;
    private ActivityDetailsPresenter activityDetailsPresenter;
    private List<ChannelBean> titles;
    private List<HeaderViewPagerFragment> fragments;
    /**
     * Refilled on each successful load; if share is tapped before the first load, the dialog gets
     * a bean whose fields were never set.
     */
    private ShareBean shareBean = new ShareBean();
    /**
     * Only a type 1 load sets this; for types 2 and 3 it keeps its earlier value, but those cases
     * hide the sign-up button through setBottomBtn.
     */
    private boolean isPay;

    @Override
    public int initLayout() {
        return R.layout.activity_activity_details;
    }

    @Override
    public void initView() {
        initBanner();
        addTab();
        changeTitleUIWithScroll();
    }

    @Override
    public void initPresenter() {
        id = getIntent().getIntExtra("id", 0);
        activityDetailsPresenter = new ActivityDetailsPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the registration and payment state after returning
        // from the login, authentication or sign-up screens; both presenter callbacks dismiss this
        // dialog.
        showLoadingDialog();
        activityDetailsPresenter.getActivityDetails(id);
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        // Banner pages advance every 5000 ms.
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // The banner starts without images; banner.update in getDetailSuccess supplies them.
        banner.start();
    }

    /**
     * 添加Tab
     */
    private void addTab() {
        // Holds only the introduction tab here; the evaluation tab is appended on the first
        // successful load and then handed to the tab layout.
        titles = new ArrayList<>();
        ChannelBean channelBean = new ChannelBean();
        channelBean.setTabName("活动介绍");
        titles.add(channelBean);
    }

    /**
     * ViewPager适配
     */
    private void initViewPager(String introduction, int activityId) {
        // Only called once, guarded by isFirstLoad, so the list ends with exactly two pages: index
        // 0 introduction and index 1 evaluation, matching the tab order in titles.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        HeaderViewPagerFragment introduceFragment = IntroduceFragment.getInstance(introduction);
        fragments.add(introduceFragment);
        HeaderViewPagerFragment evaluateFragment = EvaluateFragment.getInstance(activityId);
        fragments.add(evaluateFragment);

        HeaderFragmentAdapter adapter = new HeaderFragmentAdapter(getSupportFragmentManager(), fragments);
        vpActivityDetails.setAdapter(adapter);
        tabActivityDetails.setupWithViewPager(vpActivityDetails);

        // 设置当前可滑动的Fragment
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));

        // Each selected page becomes the header pager's scroll container, so collapsing the header
        // follows the visible fragment's content.
        vpActivityDetails.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Guards the one-time tab and pager setup; without it every resume would append another tab
     * and two more fragments.
     */
    private boolean isFirstLoad = true;

    /**
     * 标题栏改变
     */
    private void changeTitleUIWithScroll() {
        // White icons match the transparent title bar shown when the content is scrolled to the
        // top.
        backImg.setColorFilter(getResources().getColor(R.color.white));
        ivShare.setColorFilter(getResources().getColor(R.color.white));
        // Waits for layout so the title and header heights are measured; the listener removes
        // itself on its first call, so this setup runs once.
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                final int height = titleLayout.getHeight();
                final int bannerHeight = linearHeader.getMeasuredHeight();
                // The header pager stops collapsing at the title bar's height, leaving the tab
                // strip visible below it.
                scrollableLayout.setTopOffset(height);
                scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {

                    @Override
                    public void onScroll(int currentY, int maxY) {
                        // Three bands. At or near the top the bar is transparent; within the
                        // header's scroll range it fades in; past that range it is solid white
                        // with dark icons.
                        if (currentY <= 1) {
                            // 透明
                            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            backImg.setColorFilter(getResources().getColor(R.color.white));
                            ivShare.setColorFilter(getResources().getColor(R.color.white));
                        } else if (currentY > 1 && currentY <= bannerHeight - height) {
                            // 滑动中
                            float scale = (float) currentY / (bannerHeight - height);
                            // Example: title 150 px and header 600 px give a range of 450;
                            // currentY 225 gives scale 0.5 and alpha 127.5, cast to 127, so the
                            // bar is half-opaque white and the icons half-opaque black.
                            float alpha = (255 * scale);
                            titleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            backImg.setColorFilter(Color.argb((int) alpha, 0, 0, 0));
                            ivShare.setColorFilter(Color.argb((int) alpha, 0, 0, 0));
                        } else if (currentY > bannerHeight - height) {
                            // 悬停
                            titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            backImg.setColorFilter(getResources().getColor(R.color.color_333333));
                            ivShare.setColorFilter(getResources().getColor(R.color.color_333333));
                        }
                    }
                });
            }
        });
    }

    /**
     * The binding class routes clicks on back, share, see-all and sign-up here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                onBackPressed();
                break;
            case R.id.iv_share:
                new ShareDialog(this, shareBean).show();
                break;
            case R.id.tv_see_all:
                // The speaker text counts as collapsed when its last visible line is ellipsized;
                // tapping expands it by raising the max height to the screen height, otherwise it
                // returns to one line.
                if (tvInfo.getLayout().getEllipsisCount(tvInfo.getLineCount() - 1) > 0) {
                    tvSeeAll.setText("收起");
                    tvInfo.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                } else {
                    tvSeeAll.setText("查看全部");
                    tvInfo.setMaxLines(1);
                }
                break;
            case R.id.tv_sign_up:
                // Checks run in order: a user who is not logged in goes to login, an
                // unauthenticated user gets the authentication prompt, and only then is the
                // unpaid-order flag consulted.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(this, R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以报名活动哦", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnOneClick() {

                        }

                        @Override
                        public void onBtnTwoClick() {
                            startActivity(new Intent(ActivityDetailsActivity.this, RealNameAuthActivity.class));
                        }
                    });
                    return;
                }
                // When the last load reported a pending payment, confirming opens the order list
                // instead of starting another sign-up.
                if (isPay) {
                    BaseDialog.showTwoBtnDialog(this, R.mipmap.icon_ask, "您还有未支付的订单", "", "取消", "确定", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnOneClick() {

                        }

                        @Override
                        public void onBtnTwoClick() {
                            startActivity(new Intent(ActivityDetailsActivity.this, SignUpListActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, SignUpInfoActivity.class).putExtra("id", id));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDetailSuccess(ActivityDetailsBean data) {
        dismissDialog();

        // Share fields are copied on every load so the share dialog always uses the latest
        // response.
        shareBean.setUrl(data.getShare_url());
        shareBean.setShare_picture(data.getShare_picture());
        shareBean.setShare_title(data.getShare_title());
        shareBean.setShare_describe(data.getShare_describe());

        banner.update(data.getPicture());
        tvTitle.setText(data.getTitle());
        tvAddress.setText(data.getAddress());
        tvStartTime.setText(data.getStart_time());

        // Type 1 is the only case that keeps the price and sign-up button; types 2 and 3 replace
        // them with a status text. Any other type leaves the status tag and bottom bar unchanged.
        switch (data.getType()) {
            case 1:
                setStatus(R.color.color_ff416c, R.drawable.circle1_fff2f5, "报名中");
                // A price of 0 hides the price row, shows the free label and uses the other button
                // text; for example, price 0 gives "去报名" and price 30 gives "立即报名".
                linearPrice.setVisibility(data.getPrice() == 0 ? View.GONE : View.VISIBLE);
                tvFree.setVisibility(data.getPrice() == 0 ? View.VISIBLE : View.GONE);
                tvSignUp.setText(data.getPrice() == 0 ? "去报名" : "立即报名");
                tvPrice.setText(String.valueOf(data.getPrice()));
                isPay = false;
                // is_registered 1 replaces the button with a status text; 2 marks an unpaid order,
                // so the button reads pending payment and a click goes to the warning dialog.
                if (data.getIs_registered() == 1) {
                    setBottomBtn("已报名");
                    tvFree.setVisibility(View.GONE);
                } else if (data.getIs_registered() == 2) {
                    isPay = true;
                    tvSignUp.setText("待支付");
                }
                break;
            case 2:
                setStatus(R.color.color_8e8e8e, R.drawable.circle1_eaeaea, "已结束");
                tvAlreadySignUp.setTextColor(getResources().getColor(R.color.color_8e8e8e));
                tvFree.setVisibility(View.GONE);
                setBottomBtn("活动已结束");
                break;
            case 3:
                setStatus(R.color.color_8e8e8e, R.drawable.circle1_eaeaea, "人已满");
                tvFree.setVisibility(View.GONE);
                setBottomBtn("活动人已满");
                break;
            default:
                break;
        }

        // Shown as the signed-up count followed by "/" and the capacity, e.g. "12" and "/50".
        tvAlreadySignUp.setText(String.valueOf(data.getAlready_sign_up()));
        tvCanSignUp.setText("/" + data.getCan_sign_up());
        // The speaker block appears only when is_speaker is 2.
        if (data.getIs_speaker() == 2) {
            relativeSpeaker.setVisibility(View.VISIBLE);
            ImageManager.loadUrlImage(ivHeader, data.getSpeaker_avatar());
            tvName.setText(data.getSpeaker_name());
            tvInfo.setText(data.getSpeaker_describe());
            // Posting defers the check until the new text is laid out, so the ellipsis count
            // reflects it; see-all is shown only when the text is truncated.
            tvInfo.post(new Runnable() {
                @Override
                public void run() {
                    int ellipsisCount = tvInfo.getLayout().getEllipsisCount(tvInfo.getLineCount() - 1);
                    tvSeeAll.setVisibility(ellipsisCount > 0 ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            relativeSpeaker.setVisibility(View.GONE);
        }

        if (isFirstLoad) {
            isFirstLoad = false;
            ChannelBean evaluateBean = new ChannelBean();
            evaluateBean.setTabName("评价（" + data.getEvaluation_count() + "）");
            titles.add(evaluateBean);
            tabActivityDetails.setDataList(titles);
            initViewPager(data.getIntroduction(), data.getId());
        }
    }

    /**
     * 底部栏按钮状态
     */
    private void setBottomBtn(String status) {
        // Hides the price row and the sign-up button and shows the given text in their place.
        linearPrice.setVisibility(View.GONE);
        tvSignUp.setVisibility(View.GONE);
        tvBottomStatus.setVisibility(View.VISIBLE);
        tvBottomStatus.setText(status);
    }

    /**
     * 活动状态标签
     */
    private void setStatus(int textColor, int background, String status) {
        // Both arguments are resource ids: a color for the text and a drawable for the background.
        tvStatus.setTextColor(getResources().getColor(textColor));
        tvStatus.setBackgroundResource(background);
        tvStatus.setText(status);
    }

    @Override
    public void getDetailError() {
        // On error only the loading dialog is dismissed; views keep whatever the previous load
        // set.
        dismissDialog();
    }

}
