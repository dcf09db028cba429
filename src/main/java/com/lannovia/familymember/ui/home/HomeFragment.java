/*
 * Drives the home screen: a pull-to-refresh recommendation list whose scrolling header holds a
 * banner, a five-column icon grid and a horizontal friend strip, plus a city label and a gender
 * filter. Presenters are created in initPresenter and views are wired in initView. Every onResume
 * and every pull-to-refresh sets pages back to 1 and requests both the header and the first
 * recommendation page, each filtered by the shared Constant.GENDER. Results come back through the
 * view callbacks: getDetailSuccess fills the header lists, the list callbacks replace, append or
 * clear rows, and reqSuccess or reqError finish like and follow requests. Location is started from
 * initView behind a permission request and writes the shared Constant address fields, which the
 * province picker also reads and replaces.
 */
package com.lannovia.familymember.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.bean.home.HomeHeaderBean;
import com.lannovia.familymember.model.bean.home.HomeIconBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.home.HomeHeaderPresenter;
import com.lannovia.familymember.presenter.home.RecommendListPresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.ui.home.adapter.IconAdapter;
import com.lannovia.familymember.ui.home.adapter.MakeFriendsAdapter;
import com.lannovia.familymember.ui.home.adapter.RecommendAdapter;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.ui.other.HtmlActivity;
import com.lannovia.familymember.utils.GlideImageLoader;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.baidumap.LocationService;
import com.lannovia.familymember.utils.permission.XPermissionUtils;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.GenderPopup;
import com.lannovia.familymember.widget.dialog.MorePopup;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements three view interfaces, so this one fragment receives the header detail, the paged
 * list and the like/follow request results from four presenters.
 */
public class HomeFragment extends BaseFragment implements IDetailView<HomeHeaderBean>, IListView<FriendshipBean>, ISimpleView {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.recycler_home)
    XRecyclerView recyclerHome;
    /**
     * These header views live in the separately inflated header layout, so initView finds them by
     * hand instead of through the binding.
     */
    private View line;
    Banner banner;
    LinearLayout linearIcon;
    RecyclerView recyclerIcon, recyclerMakeFriends;
    private HomeHeaderPresenter homeHeaderPresenter;
    /**
     * bannerList and urlList are parallel: index i of each comes from the same banner entry, so a
     * banner click position indexes urlList directly.
     */
    private List<String> bannerList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    private List<HomeIconBean> iconList;
    private IconAdapter iconAdapter;
    private List<FriendshipBean> makeFriendsList;
    private MakeFriendsAdapter makeFriendsAdapter;
    private MorePopup morePopup;
    /**
     * Index of the row most recently tapped for like, follow or more.
     */
    private int position;
    private GenderPopup genderPopup;
    private RecommendListPresenter recommendListPresenter;
    private List<FriendshipBean> recommendList;
    private RecommendAdapter recommendAdapter;
    /**
     * pages is the 1-based page last requested, limit is the page size, and resource_type is the
     * value sent with every like request.
     */
    private int pages = 1, limit = 10,resource_type=1;
    private SimplePresenter simplePresenter;
    private FollowPresenter followPresenter;
    /**
     * Records which action fired last: 1 and 2 are like and follow from the friend strip, 3 and 4
     * are like and follow from the recommendation list.
     */
    private int type;
    private LocationService locationService;
    /**
     * The banner is built only on the first successful header load; later header loads leave it as
     * it is.
     */
    private boolean isFirstLoad = true;

    @Override
    public View initLayout() {
        return View.inflate(getActivity(), R.layout.fragment_home, null);
    }

    @Override
    public void initPresenter() {
        homeHeaderPresenter = new HomeHeaderPresenter(this);
        recommendListPresenter = new RecommendListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        followPresenter = new FollowPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each header and list result callback dismisses this dialog; appended pages and the
        // no-more signal do not.
        showLoadingDialog(getActivity());
        // Resets the page so the request is for the first page again, even after load-more has
        // moved it forward.
        pages = 1;
        homeHeaderPresenter.homeHeader(Constant.GENDER);
        loadData(pages);
    }

    @Override
    public void initView() {
        // Location is requested before the list is set up; the permission result and the location
        // fix may arrive later, and both write to tvAddress.
        openLocation();
        // The adapter keeps this list instance, so every later update mutates it in place and then
        // notifies; the field is never reassigned.
        recommendList = new ArrayList<>();
        recyclerHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new RecommendAdapter(getActivity(), recommendList);
        recyclerHome.setAdapter(recommendAdapter);
        // Inflated with no parent, then its children are looked up before initIcon and
        // initMakeFriends, which need recyclerIcon and recyclerMakeFriends to be set.
        View header = View.inflate(getActivity(), R.layout.header_home, null);
        banner = header.findViewById(R.id.banner);
        linearIcon = header.findViewById(R.id.linear_icon);
        recyclerIcon = header.findViewById(R.id.recycler_icon);
        recyclerMakeFriends = header.findViewById(R.id.recycler_make_friends);
        line = header.findViewById(R.id.line);
        initIcon();
        initMakeFriends();
        recyclerHome.addHeaderView(header);
        recyclerHome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Same requests as onResume, but without the loading dialog, because the list
                // shows its own refresh indicator.
                pages = 1;
                homeHeaderPresenter.homeHeader(Constant.GENDER);
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; loadingError moves it back if the
                // request fails.
                pages++;
                loadData(pages);
            }
        });
        recommendAdapter.setOnMoreListener(new RecommendAdapter.OnMoreListener() {
            @Override
            public void onLikeClick(int position) {
                HomeFragment.this.position = position;
                type = 3;
                showLoadingDialog(getActivity());
                simplePresenter.like(recommendList.get(position).getId(),resource_type);
            }

            @Override
            public void onFollowClick(int position) {
                HomeFragment.this.position = position;
                type = 4;
                showLoadingDialog(getActivity());
                // Toggles the follow state: a row with is_follow 1 sends action 2, and any other
                // value sends 1.
                followPresenter.follow(recommendList.get(position).getIs_follow() == 1 ? 2 : 1, recommendList.get(position).getId());
            }

            @Override
            public void onShareClick(FriendshipBean friendshipBean) {
               new ShareDialog(getActivity(),friendshipBean.getShare()).show();
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean bean) {
                // Gates run in order: not logged in opens login, an unfilled profile creates the
                // profile dialog, and unverified identity offers the auth screen; each one stops
                // the tap.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(getActivity());
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    // The first button only closes the dialog; the second opens real-name
                    // verification.
                    BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnOneClick() {
                        }

                        @Override
                        public void onBtnTwoClick() {
                            startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                        }
                    });
                    return;
                }
                // Opens the tapped user's profile with resource_type 1 and that user's id.
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("resource_type",1).putExtra("user_id", bean.getId()));
            }
        });
    }

    /**
     * The parameter shadows the field; callers pass the field, so the page sent always matches
     * pages.
     */
    private void loadData(int pages) {
        recommendListPresenter.homeRecommendList(Constant.GENDER, pages, limit);
    }

    /**
     * Called once, after bannerList and urlList are filled; slides change every 5000 ms.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner with an empty target URL does nothing when tapped.
                if (urlList.get(position).isEmpty()) {
                    return;
                }
                startActivity(new Intent(getActivity(), HtmlActivity.class).putExtra("url", urlList.get(position)));
            }
        });
        banner.start();
    }

    private void initIcon() {
        iconList = new ArrayList<>();
        // Five icons per row.
        recyclerIcon.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        iconAdapter = new IconAdapter(iconList);
        recyclerIcon.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HomeIconBean>() {
            @Override
            public void onItemClick(View view, int position, HomeIconBean bean) {
                // Icons need only a login, not a filled profile or verified identity like the
                // friend rows do.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Type 1 shows an alert with a single dismiss button; any other type opens the
                // icon's URL in HtmlActivity, using the icon name as the title.
                if (bean.getType() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("敬请期待");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    startActivity(new Intent(getActivity(), HtmlActivity.class)
                            .putExtra("title", bean.getName())
                            .putExtra("url", bean.getUrl()));
                }
            }
        });
    }

    private void initMakeFriends() {
        makeFriendsList = new ArrayList<>();
        // Horizontal, not reversed, so the friend strip scrolls sideways inside the header.
        recyclerMakeFriends.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        makeFriendsAdapter = new MakeFriendsAdapter(makeFriendsList);
        recyclerMakeFriends.setAdapter(makeFriendsAdapter);
        makeFriendsAdapter.setOnMoreListener(new MakeFriendsAdapter.OnMoreListener() {
            @Override
            public void onMoreClick(int position, TextView view) {
                HomeFragment.this.position = position;
                FriendshipBean friendshipBean = makeFriendsList.get(position);
                // One popup is created lazily and reused for every row.
                if (morePopup == null) {
                    morePopup = new MorePopup(getActivity());
                }
                // The listener is replaced on each tap so its actions use the friendshipBean of
                // the row just tapped, not an earlier one.
                morePopup.setOnMoreListener(new MorePopup.OnMoreListener() {
                    @Override
                    public void onLikeClick() {
                        type = 1;
                        showLoadingDialog(getActivity());
                        simplePresenter.like(friendshipBean.getId(),resource_type);
                    }

                    @Override
                    public void onFollowClick() {
                        type = 2;
                        showLoadingDialog(getActivity());
                        followPresenter.follow(friendshipBean.getIs_follow() == 1 ? 2 : 1, friendshipBean.getId());
                    }

                    @Override
                    public void onShareClick() {
                        new ShareDialog(getActivity(),friendshipBean.getShare()).show();
                    }
                });
                // A tap while the popup is already open does nothing; otherwise the popup gets
                // this row's like and follow flags and drops below the tapped view, shifted 10 px
                // left.
                if (!morePopup.isShowing()) {
                    morePopup.setData(friendshipBean.getIs_like(), friendshipBean.getIs_follow());
                    morePopup.showAsDropDown(view, -10, 0);
                }
            }
        });
        // Same login, profile and identity gates as a recommendation row, in the same order.
        makeFriendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean bean) {
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(getActivity());
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnOneClick() {
                        }

                        @Override
                        public void onBtnTwoClick() {
                            startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                        }
                    });
                    return;
                }

                startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("resource_type",1).putExtra("user_id", bean.getId()));
            }
        });
    }

    /**
     * Built on the first menu tap.
     */
    private void initGenderPopup() {
        genderPopup = new GenderPopup(getActivity());
        genderPopup.setOnItemClickListener(new GenderPopup.OnSelectListener() {
            @Override
            public void onSelectSex(String gender) {
                // Only a changed gender rewrites the shared Constant.GENDER and calls refresh(),
                // which runs onRefresh and reloads the header and page 1 with the new filter;
                // picking the current gender again sends nothing.
                if (!Constant.GENDER.equals(gender)) {
                    Constant.GENDER = gender;
                    recyclerHome.refresh();
                }
            }
        });
    }

    @OnClick({R.id.tv_address, R.id.iv_menu, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Request code 100; the current province is passed so the picker can start from
                // it. The result is read in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ProvinceActivity.class).putExtra("province", Constant.ADDRESS_PROVINCE), 100);
                break;
            case R.id.iv_menu:
                if (genderPopup == null) {
                    initGenderPopup();
                }
                if (!genderPopup.isShowing()) {
                    // The dp offsets are converted to pixels, and the popup is aligned to the
                    // right edge of ivMenu.
                    genderPopup.showAsDropDown(ivMenu, (int) ViewUtil.dip2px(getActivity(), -16), (int) ViewUtil.dip2px(getActivity(), -11), Gravity.RIGHT);
                }
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                break;
        }
    }

    /**
     * 开始定位
     */
    private void openLocation() {
        // Request code 1 for coarse location. On grant, the service is built, the listener is
        // registered and the default options are set before start().
        XPermissionUtils.requestPermissions(getActivity(), 1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                locationService = new LocationService(getActivity());
                locationService.registerListener(new MyLocationListener());
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                locationService.start();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // Only a permanent denial shows the failure toast and dialog; an ordinary denial
                // leaves the label unchanged.
                if (alwaysDenied) {
                    ToastUtil.show("定位失败");
                    showGetLocationError();
                }
            }
        });
    }

    /**
     * 百度地图监听
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String province = location.getProvince();       //省信息
            String city = location.getCity();               //城市信息
            String district = location.getDistrict();       //区县信息
            // Both province and city must be non-empty; if either is missing, the fix counts as a
            // failure.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                // Drops a trailing 市 from the city, so 杭州市 becomes 杭州; other names are kept as
                // they are.
                if (city.substring(city.length() - 1, city.length()).equals("市")) {
                    Constant.ADDRESS_CITY = city.substring(0, city.length() - 1);
                } else {
                    Constant.ADDRESS_CITY = city;
                }
                // 市、省的截取
                String Province = province.substring(province.length() - 1, province.length());
                // Drops a trailing 市 or 省 from the province, so 浙江省 becomes 浙江 and 北京市 becomes 北京;
                // any other ending is kept whole.
                if (Province.equals("市") || Province.equals("省")) {
                    Constant.ADDRESS_PROVINCE = province.substring(0, province.length() - 1);
                }else {
                    Constant.ADDRESS_PROVINCE = province;
                }
                // Only the city is shown and saved to preferences under "address"/"city"; the
                // province stays in memory in Constant.
                tvAddress.setText(Constant.ADDRESS_CITY);
                SpUtil.putString("address","city",Constant.ADDRESS_CITY);
            } else {
                ToastUtil.show("定位失败");
                showGetLocationError();
            }
        }
    }

    /**
     * 显示定位失败
     */
    private void showGetLocationError() {
        // The second button opens the same province picker with request code 100, so a manual
        // choice replaces the failed fix.
        BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_no, "定位失败", "请重新设置",
                "取消", "去设置", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {
                    }

                    @Override
                    public void onBtnTwoClick() {
                        startActivityForResult(new Intent(getActivity(), ProvinceActivity.class).putExtra("province", Constant.ADDRESS_PROVINCE), 100);
                    }
                });
    }

    @Override
    public void getDetailSuccess(HomeHeaderBean bean) {
        dismissDialog();
        // The flag is cleared before the lists are filled, so later successes skip the banner
        // block even if the banner list came back empty.
        if (isFirstLoad){
            isFirstLoad = false;
            bannerList.clear();
            urlList.clear();
            // Fills the two parallel lists in the same order, one entry each per banner.
            for (HomeHeaderBean.BannerBean banner : bean.getBanner()) {
                bannerList.add(banner.getPicture_url());
                urlList.add(banner.getTarget_url());
            }
            initBanner();
        }
        // Hides the whole icon section when the server sends no icons; otherwise the adapter's
        // list is replaced in place.
        if (bean.getFunctions_icon().getData().size() > 0) {
            linearIcon.setVisibility(View.VISIBLE);
            iconList.clear();
            iconList.addAll(bean.getFunctions_icon().getData());
            // is_more 1 appends an extra "更多" entry after the server icons. It has no page of its
            // own, so it is type 1 (not open yet).
            if (bean.getFunctions_icon().getIs_more() == 1) {
                HomeIconBean iconBean = new HomeIconBean();
                iconBean.setName("更多");
                iconBean.setType(1);
                iconBean.setPicture("http://images.example/images/2019/07/16/156327349460215070.png");
                iconList.add(iconBean);
            }
            iconAdapter.notifyDataSetChanged();
        } else {
            linearIcon.setVisibility(View.GONE);
        }
        // The friend strip is replaced on every header load, including refreshes triggered by like
        // or follow.
        makeFriendsList.clear();
        makeFriendsList.addAll(bean.getData_friendship());
        makeFriendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void refreshData(List<FriendshipBean> list) {
        // Replaces every row with the first page and ends the pull-to-refresh indicator.
        dismissDialog();
        recommendList.clear();
        recommendList.addAll(list);
        recommendAdapter.notifyDataSetChanged();
        recyclerHome.refreshComplete();
    }

    @Override
    public void upLoadData(List<FriendshipBean> list) {
        // Appends the next page to the rows already shown and ends only the load-more indicator.
        recommendList.addAll(list);
        recommendAdapter.notifyDataSetChanged();
        recyclerHome.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // for example, a failure loading page 3 sets pages back to 2, and the next scroll asks for
        // 3. Page 1 is never lowered.
        if (pages > 1) {
            pages--;
        }
        // Both indicators are ended because either a refresh or a load-more may be pending.
        recyclerHome.refreshComplete();
        recyclerHome.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // An empty result clears the rows already shown instead of keeping the old ones.
        recommendList.clear();
        recommendAdapter.notifyDataSetChanged();
        recyclerHome.refreshComplete();
        recyclerHome.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        // Stops further load-more requests until the list is reset.
        recyclerHome.setNoMore(true);
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        // After a like or follow succeeds, the list refreshes, so the header and page 1 are
        // fetched again with the server's current flags.
        recyclerHome.refresh();
    }

    @Override
    public void reqError() {
        dismissDialog();
        // A like or follow box ticked itself on the tap; a failed request puts it back.
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; any RESULT_OK result sets the province and
        // city from its extras and shows the city.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Constant.ADDRESS_PROVINCE = data.getStringExtra("province");
                Constant.ADDRESS_CITY = data.getStringExtra("city");
                tvAddress.setText(Constant.ADDRESS_CITY);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The service exists only if location permission was granted, so it is stopped only when
        // it was created.
        if (locationService != null) {
            locationService.stop();
        }
        super.onDestroy();
    }

}
