/*
 * Drives a two-page screen, a discovery list and a courtship list, in a ViewPager under a
 * ZTabLayout, plus a right-side drawer that edits a filter scheme. Tapping the menu icon asks
 * MenuScreenDetailPresenter for the detail of menuId, and getDetailSuccess fills the range bars
 * and tag flows and then opens the drawer. Drawer edits write into the plain int and String
 * fields. Saving sends those fields through SimplePresenter.courtshipSave, and reqSuccess packs
 * them into a ParamBean for the courtship page. Sort buttons, search, EventBus messages and
 * results from picker activities also route data to the two child fragments.
 */
package com.lannovia.familymember.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.MenuScreenDetailBean;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.model.bean.other.MessageEvent;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.find.MenuScreenDetailPresenter;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.MyDrawerLayout;
import com.lannovia.familymember.widget.RangeSeekBar;
import com.lannovia.familymember.widget.mlayout.ChannelBean;
import com.lannovia.familymember.widget.mlayout.FragmentAdapter;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：发现
 */
public class FindFragment extends BaseFragment implements IDetailView<MenuScreenDetailBean>, ISimpleView {

    /**
     * The BindView fields are filled by ButterKnife binding and stay null until that binding has
     * run.
     */
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tabLayout)
    ZTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Sort toggles for time and heat; each click flips a direction flag and pushes both flags to
     * the current page.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;

    /**
     * The drawer holds the filter menu; it is only opened from code, in getDetailSuccess.
     */
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    @BindView(R.id.menu)
    RelativeLayout menu;
    @BindView(R.id.iv_into)
    ImageView ivInto;
    /**
     * Unlimited and the chosen industry act as a mutually exclusive pair; their listeners keep at
     * most one of them highlighted.
     */
    @BindView(R.id.check_unlimited)
    CheckBox checkUnlimited;
    @BindView(R.id.check_industry)
    CheckBox checkIndustry;
    /**
     * Single-select tag flows built by initFlow; a checked tag writes its id and name into the
     * matching fields through setData.
     */
    @BindView(R.id.flow_address)
    FlowLayout flowAddress;
    @BindView(R.id.flow_education)
    FlowLayout flowEducation;


    /**
     * Each range has a start label, an end label and a RangeSeekBar; user drags and setSection
     * both keep the labels and int fields in step.
     */
    @BindView(R.id.tv_age_start)
    TextView tvAgeStart;
    @BindView(R.id.tv_age_end)
    TextView tvAgeEnd;
    @BindView(R.id.rs_age)
    RangeSeekBar seekBarAge;

    @BindView(R.id.tv_income_start)
    TextView tvIncomeStart;
    @BindView(R.id.tv_income_end)
    TextView tvIncomeEnd;
    @BindView(R.id.rs_income)
    RangeSeekBar seekBarIncome;

    @BindView(R.id.tv_height_start)
    TextView tvHeightStart;
    @BindView(R.id.tv_height_end)
    TextView tvHeightEnd;
    @BindView(R.id.rs_height)
    RangeSeekBar seekBarHeight;

    @BindView(R.id.tv_weight_start)
    TextView tvWeightStart;
    @BindView(R.id.tv_weight_end)
    TextView tvWeightEnd;
    @BindView(R.id.rs_weight)
    RangeSeekBar seekBarWeight;

    @BindView(R.id.flow_body)
    FlowLayout flowBody;
    @BindView(R.id.flow_marriage)
    FlowLayout flowMarriage;
    /**
     * Multi-select tag flow built by initOtherFlow; its first child is the "none" tag with id 0.
     */
    @BindView(R.id.flow_other)
    FlowLayout flowOther;
    @BindView(R.id.icon_choose)
    ImageView iconChoose;
    @BindView(R.id.icon_see)
    ImageView iconSee;
    @BindView(R.id.line)
    View line;

    /**
     * Pattern "0" rounds slider floats to whole-number strings, e.g. 24.6f gives "25", which
     * Integer.parseInt then turns back into an int.
     */
    private DecimalFormat df = new DecimalFormat("0");
    /**
     * The range bounds are written by slider listeners and setSection, and read by the save
     * request and by reqSuccess.
     */
    private int age_start, age_end;//年龄
    private int height_start, height_end;//身高
    private int weight_start, weight_end;//体重
    private int income_start, income_end;//收入
    /**
     * Ids come from the selected tags; id 0 is the unlimited choice, and setData stores an empty
     * name for it.
     */
    private int city_id, education_id;//地址 学历
    private String city_name, education_name;
    private int industry_id, body_type_id, marriage_id;//行业 ，身材,婚姻ID
    private String industry_name, body_type_name, marriage_name, other;//行业、身材,婚姻名字、配偶要求
    /**
     * Holds the ids of the checked "other" tags as strings; on save it is joined by
     * StringUtil.listToString into other.
     */
    private List<String> otherList = new ArrayList<>();//配偶要求

    private SimplePresenter simplePresenter;

    private MenuScreenDetailPresenter menuScreenDetailPresenter;
    /**
     * Id of the current filter scheme, with 0 meaning none. It is sent to menuScreenDetail,
     * replaced by the saved id in reqSuccess and by the ScreenListActivity result, and compared
     * against EventBus messages.
     */
    private int menuId;

    /**
     * The filter last applied to page 1, kept when setParam runs before the pager exists. It is
     * also passed to search.
     */
    private ParamBean param;

    //热度、时间排序方向
    private boolean isTimeInverted, isHeatInverted;

    /**
     * Index 0 is findChildFragment and index 1 is courtShipFragment; selectFragment mirrors the
     * pager position and picks which one the sort buttons talk to.
     */
    private List<Fragment> fragments;
    private int selectFragment;
    /**
     * Pixel sizes passed to tabLayout.setTextSize: selected and normal when a page reports onGone,
     * min for both tabs when it reports onVisible.
     */
    private final int selectTextSize = (int) ViewUtil.dip2px(getActivity(), 28f);
    private final int normalTextSize = (int) ViewUtil.dip2px(getActivity(), 20f);
    private final int minTextSize = (int) ViewUtil.dip2px(getActivity(), 15f);
    /**
     * One flag per page remembers its last scroll report, so onPageSelected can restore that
     * page's header state after a swipe.
     */
    private boolean isFindSearchVisible, isCourtShipSearchVisible;//动画true 显示，false隐藏

    private CourtShipFragment courtShipFragment;
    private FindChildFragment findChildFragment;

    private List<ChannelBean> titles;

    @Override
    public View initLayout() {
        // Inflated without a parent; the returned view becomes the fragment's root.
        return View.inflate(getActivity(), R.layout.fragment_find, null);
    }

    @Override
    public void initPresenter() {
        // Registration makes menuId receive MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);

        menuScreenDetailPresenter = new MenuScreenDetailPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    /**
     * Acts only on type 2. Menu id 0 clears menuId and sets is_filter to 1 on the stored param. A
     * matching id clears menuId and reapplies the event's param through setParam; e.g. current
     * menuId 7 and event id 7 lead to setParam(0, event param). Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void menuId(MessageEvent event) {
        if (event.getType() == 2) {
            if (event.getMenuId() == 0) {
                menuId = 0;
                param.setIs_filter(1);
            } else {
                if (event.getMenuId() == menuId) {
                    menuId = 0;
                    param = event.getParamBean();
                    setParam(menuId, param);
                }
            }
        }
    }

    @Override
    public void initView() {
        addTab();
        initViewPager();

        // Locked closed so a swipe cannot open it; once open it is unlocked so the user can swipe
        // it shut, and closing locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Tints the drawer icons with the accent colours.
        iconChoose.setColorFilter(getResources().getColor(R.color.color_ff416c));
        iconSee.setColorFilter(Color.parseColor("#FEC371"));
        ivInto.setColorFilter(getResources().getColor(R.color.color_ff416c));

        // Only drags by the user are handled here; setSection moves the bars from code and writes
        // the fields itself.
        seekBarAge.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    age_start = Integer.parseInt(df.format(leftValue));
                    age_end = Integer.parseInt(df.format(rightValue));
                    tvAgeStart.setText(age_start + "岁");
                    tvAgeEnd.setText(age_end + "岁");
                }
            }
        });
        seekBarIncome.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    income_start = Integer.parseInt(df.format(leftValue));
                    income_end = Integer.parseInt(df.format(rightValue));
                    tvIncomeStart.setText(income_start + "w");
                    tvIncomeEnd.setText(income_end + "w");
                }
            }
        });

        seekBarHeight.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    height_start = Integer.parseInt(df.format(leftValue));
                    height_end = Integer.parseInt(df.format(rightValue));
                    tvHeightStart.setText(height_start + "cm");
                    tvHeightEnd.setText(height_end + "cm");
                }
            }
        });

        seekBarWeight.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    weight_start = Integer.parseInt(df.format(leftValue));
                    weight_end = Integer.parseInt(df.format(rightValue));
                    tvWeightStart.setText(weight_start + "kg");
                    tvWeightEnd.setText(weight_end + "kg");
                }
            }
        });

        // Checking unlimited sets the industry to id 0, unchecks and hides the chosen-industry
        // chip, and highlights unlimited. Unchecking does nothing, so the highlight is only
        // removed by the industry listener.
        checkUnlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    industry_id = 0;
                    industry_name = "不限";
                    checkIndustry.setChecked(false);
                    checkIndustry.setVisibility(View.GONE);
                    setIndustryCheck(checkUnlimited, true);
                }
            }
        });
        // Checking the industry chip unchecks unlimited, whose listener ignores false, then swaps
        // the highlight onto the chip.
        checkIndustry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkUnlimited.setChecked(false);
                    setIndustryCheck(checkIndustry, true);
                    setIndustryCheck(checkUnlimited, false);
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            drawerLayout.closeDrawers();
        }
    }

    //选择行业按钮颜色处理
    private void setIndustryCheck(CheckBox checkBox, boolean flag) {
        // Selected style is bold, accent text and accent outline; unselected is normal, grey text
        // and grey outline.
        checkBox.setTypeface(Typeface.defaultFromStyle(flag ? Typeface.BOLD : Typeface.NORMAL));
        checkBox.setTextColor(getResources().getColor(flag ? R.color.color_ff416c : R.color.color_696969));
        checkBox.setBackgroundResource(flag ? R.drawable.circle16_slide_ff416c : R.drawable.circle16_slide_e0e0e0);
    }

    /**
     * One handler for the drawer buttons and the header controls, chosen by view id.
     */
    @OnClick({R.id.btn_reset, R.id.btn_preserve, R.id.btn_see_plan
            , R.id.btn_select_industry, R.id.btn_choose, R.id.iv_menu, R.id.iv_search, R.id.tv_time, R.id.tv_heat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Age 18–60, income 3–100, height 120–220 and weight 30–130 equal the bounds
                // setSection checks, so all four bars and labels move.
                setSection(18, 60, 3, 100, 120, 220, 30, 130);

                // Checks the first tag and unchecks the rest in each single-select flow; each
                // checked tag pushes its id into the fields through setData.
                resetButton(flowAddress);
                resetButton(flowEducation);
                resetButton(flowBody);
                resetButton(flowMarriage);
                // Flips the first "other" tag, the id-0 tag; its listener clears otherList and
                // unchecks the other tags only when otherList is not empty.
                CheckBox checkBox = (CheckBox) flowOther.getChildAt(0);
                checkBox.setChecked(!checkBox.isChecked());

                // The unlimited listener, and with it the industry reset, runs only if the box was
                // not already checked, because CheckBox reports changes only.
                checkUnlimited.setChecked(true);
                break;

            case R.id.btn_preserve:
                // Shows a loading dialog that reqSuccess or reqError dismisses; the request
                // carries every current filter field.
                other = StringUtil.listToString(otherList);
                showLoadingDialog(getActivity());
                simplePresenter.courtshipSave(1, 0, age_start, age_end, city_id, city_name
                        , education_id, education_name, income_start, income_end
                        , industry_id, industry_name, height_start, height_end
                        , weight_start, weight_end, other, "", body_type_id
                        , body_type_name, marriage_id, marriage_name);

                break;

            case R.id.btn_see_plan://查看方案
                // The chosen scheme comes back under request code 1000 in onActivityResult.
                Intent intent = new Intent(getActivity(), ScreenListActivity.class);
                intent.putExtra("title", "筛选方案");
                startActivityForResult(intent, 1000);
                drawerLayout.closeDrawer(menu);
                break;

            case R.id.btn_select_industry://选择行业
                // The picked industry comes back under request code 1002.
                startActivityForResult(new Intent(getActivity(), ExpectationIndustryActivity.class), 1002);
                break;

            case R.id.btn_choose://所在城市
                // The picked city comes back under request code 1001.
                startActivityForResult(new Intent(getActivity(), ProvinceActivity.class), 1001);
                break;

            case R.id.iv_menu:
                // The filter menu needs a login; otherwise the detail for menuId loads and the
                // reply arrives at getDetailSuccess or getDetailError.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    showLoadingDialog(getActivity());
                    menuScreenDetailPresenter.menuScreenDetail(menuId);
                }
                break;

            case R.id.iv_search:
                // Login is required only on the courtship page. searchType is 1 for page 0 and 2
                // for page 1, and the stored param, which may still be null, goes along.
                if (MyApplication.getInstance().isNotLogin() && selectFragment == 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent searchIntent = new Intent(getActivity(), FindSearchActivity.class);
                    searchIntent.putExtra("searchType", selectFragment == 0 ? 1 : 2);
                    searchIntent.putExtra("param", param);
                    startActivity(searchIntent);
                }
                break;
            case R.id.tv_heat://点击热度
                //设置按钮状态
                setHeatDrawableRight(isHeatInverted);
                // 对按钮状态取反
                isHeatInverted = !isHeatInverted;
                // The icon follows the flag before it flips, and each flag is sent as 1 when true,
                // 2 when false. E.g. the first heat click draws icon_sort_d, sets isHeatInverted
                // to true and sends (1, 2) while time is untouched.
                if (selectFragment == 0) {
                    findChildFragment.setScreenCondition(isHeatInverted ? 1 : 2, isTimeInverted ? 1 : 2);
                } else {
                    courtShipFragment.setScreenCondition(isHeatInverted ? 1 : 2, isTimeInverted ? 1 : 2);
                }
                break;

            case R.id.tv_time://时间
                //设置按钮状态
                setTimeDrawableRight(isTimeInverted);
                // 对按钮状态取反
                isTimeInverted = !isTimeInverted;
                // Same scheme as heat: the icon shows the old state, the time flag flips, and both
                // flags go to the visible page.
                if (selectFragment == 0) {
                    findChildFragment.setScreenCondition(isHeatInverted ? 1 : 2, isTimeInverted ? 1 : 2);
                } else {
                    courtShipFragment.setScreenCondition(isHeatInverted ? 1 : 2, isTimeInverted ? 1 : 2);
                }
                break;

        }
    }

    //设置热度时间式按钮右侧图标
    private void setHeatDrawableRight(boolean isInverted) {
        // true draws icon_sort_z, false draws icon_sort_d.
        Drawable drawableRight = getResources().getDrawable(isInverted ?
                R.mipmap.icon_sort_z : R.mipmap.icon_sort_d);
        tvHeat.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    //设置热度时间式按钮右侧图标
    private void setTimeDrawableRight(boolean isInverted) {
        Drawable drawableRight = getResources().getDrawable(isInverted ?
                R.mipmap.icon_sort_z : R.mipmap.icon_sort_d);
        tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }

    public void setParam(int menuId, final ParamBean param) {
        this.menuId = menuId;
        this.param = param;
        // When the pager and the court fragment exist, this switches to page 1 after 100 ms and
        // hands the param over. Otherwise initViewPager applies this.param once the pages are
        // built.
        if (viewPager != null && courtShipFragment != null) {
            // The runnable uses the param argument captured here, not whatever this.param holds
            // when it runs 100 ms later.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                    courtShipFragment.setData(param);
                }
            }, 100);
        }
    }


    /**
     * Tab order must match the fragments list: "发现" is page 0 and "求偶" is page 1.
     */
    private void addTab() {
        titles = new ArrayList<>();
        ChannelBean channel = new ChannelBean();
        channel.setTabName("发现");
        titles.add(channel);

        channel = new ChannelBean();
        channel.setTabName("求偶");
        titles.add(channel);

        tabLayout.setDataList(titles);
    }

    //初始化ViewPager 和 TabLayout
    private void initViewPager() {
        // The list is created only once; each call appends two newly created child fragments.
        if (fragments == null) {
            fragments = new ArrayList<>();

        }
        findChildFragment = new FindChildFragment();
        // Scroll reports are stored per page and applied to the header at once.
        findChildFragment.setOnScrollListener(new FindChildFragment.OnScrollListener() {
            @Override
            public void onVisible() {
                isFindSearchVisible = true;
                setVisibility(isFindSearchVisible);
            }

            @Override
            public void onGone() {
                isFindSearchVisible = false;
                setVisibility(isFindSearchVisible);
            }
        });
        fragments.add(findChildFragment);


        courtShipFragment = new CourtShipFragment();
        courtShipFragment.setOnScrollListener(new CourtShipFragment.OnScrollListener() {
            @Override
            public void onVisible() {
                isCourtShipSearchVisible = true;
                setVisibility(isCourtShipSearchVisible);
            }

            @Override
            public void onGone() {
                isCourtShipSearchVisible = false;
                setVisibility(isCourtShipSearchVisible);
            }

            @Override
            public void titleBtnVisibility(int visibility) {
                // The courtship page can also show or hide the sort-button container directly.
                linearRight.setVisibility(visibility);
            }
        });
        fragments.add(courtShipFragment);

        //初始化适配器
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        // Links tab clicks and pager swipes so both show the same page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page switch resets both sort flags and the heat icon. The menu icon shows only
                // on page 1, page 0 shows the sort container and page 1 forces the search icon on.
                // Then that page's stored scroll flag is reapplied to the header.
                selectFragment = position;
                isHeatInverted = false;
                isTimeInverted = false;

                tvHeat.setCompoundDrawablesWithIntrinsicBounds(null, null
                        , getResources().getDrawable(R.mipmap.icon_sort_unselect), null);

                ivMenu.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

                switch (position) {
                    case 0:
                        linearRight.setVisibility(View.VISIBLE);
                        setVisibility(isFindSearchVisible);
                        break;
                    case 1:
                        ivSearch.setVisibility(View.VISIBLE);
                        setVisibility(isCourtShipSearchVisible);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applies a param stored by setParam before the pager and courtShipFragment existed.
        if (param != null) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                    courtShipFragment.setData(param);
                }
            }, 100);
        }
    }

    /**
     * true shrinks both tabs to minTextSize and shows the search icon and divider. false restores
     * the selected and normal sizes and hides the divider, but hides the search icon only on page
     * 0, so page 1 keeps it.
     */
    private void setVisibility(boolean isVisibility) {
        if (isVisibility) {
            tabLayout.setTextSize(minTextSize, minTextSize, selectFragment);
            ivSearch.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setTextSize(selectTextSize, normalTextSize, selectFragment);
            if (selectFragment == 0) {
                ivSearch.setVisibility(View.GONE);
            }
            line.setVisibility(View.GONE);
        }
    }

    //初始化流式标签布局
    private void initFlow(final FlowLayout flowLayout, List<NameBean> list) {
        // Each NameBean becomes a CheckBox tag. Its listener is attached before the initial check,
        // so a tag with status 1 already stores its id and name through setData while the flow is
        // being built.
        for (final NameBean nameBean : list) {
            final CheckBox tv = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.flow_menu_label, flowLayout, false);
            tv.setText(nameBean.getName());
            tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    tv.setTypeface(Typeface.defaultFromStyle(b ? Typeface.BOLD : Typeface.NORMAL));
                    tv.setTextColor(getResources().getColor(b ? R.color.color_ff416c : R.color.color_696969));
                    tv.setBackgroundResource(b ? R.drawable.circle16_slide_ff416c : R.drawable.circle16_slide_e0e0e0);

                    if (b) {
                        setData(flowLayout, nameBean.getId(), nameBean.getName());
                    }
                }
            });
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompoundButton toggles itself before this click listener runs, so clearing
                    // all tags and then checking this one leaves the tapped tag checked either
                    // way; a tapped tag cannot be turned off.
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        CheckBox check = (CheckBox) flowLayout.getChildAt(i);
                        check.setChecked(false);
                    }
                    tv.setChecked(true);
                }
            });
            tv.setChecked(nameBean.getStatus() == 1);

            flowLayout.addView(tv);
        }
    }

    /**
     * Picks the target fields by comparing flow identity; flows other than these four are ignored,
     * and id 0 stores an empty name.
     */
    private void setData(FlowLayout flowLayout, int id, String name) {
        if (id == 0) {
            name = "";
        }
        if (flowAddress == flowLayout) {
            city_id = id;
            city_name = name;
        } else if (flowLayout == flowEducation) {
            education_id = id;
            education_name = name;
        } else if (flowLayout == flowBody) {
            body_type_id = id;
            body_type_name = name;
        } else if (flowLayout == flowMarriage) {
            marriage_id = id;
            marriage_name = name;
        }
    }

    //初始化其他流式标签布局
    private void initOtherFlow(List<NameBean> list) {
        // The list is cleared because every checked tag adds its id again while the flow is
        // rebuilt.
        otherList.clear();
        for (final NameBean nameBean : list) {
            final CheckBox tv = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.flow_menu_label, flowOther
                    , false);
            tv.setText(nameBean.getName());
            tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The id-0 tag never enters otherList and returns early. When something is
                    // selected, it empties the list, unchecks every checked tag (their listeners
                    // then remove nothing) and highlights itself; with nothing selected it changes
                    // nothing.
                    if (nameBean.getId() == 0) {
                        if (otherList.size() > 0) {
                            otherList.clear();
                            for (int i = 0; i < flowOther.getChildCount(); i++) {
                                CheckBox checkBox = (CheckBox) flowOther.getChildAt(i);
                                if (checkBox.isChecked()) checkBox.setChecked(false);
                            }

                            tv.setTypeface(Typeface.defaultFromStyle(b ? Typeface.BOLD : Typeface.NORMAL));
                            tv.setTextColor(getResources().getColor(R.color.color_ff416c));
                            tv.setBackgroundResource(R.drawable.circle14_slide_ff416c);
                        }
                        return;
                    }
                    // Ids are stored as strings so remove(Object) drops the matching entry; e.g.
                    // checking 3 and 5 gives ["3","5"], and unchecking 3 leaves ["5"].
                    if (b) {
                        otherList.add(String.valueOf(nameBean.getId()));
                    } else {
                        otherList.remove(String.valueOf(nameBean.getId()));
                    }
                    // Child 0 is treated as the "none" tag: grey while any tag is selected, accent
                    // when otherList is empty.
                    CheckBox checkBox = (CheckBox) flowOther.getChildAt(0);
                    checkBox.setTextColor(getResources().getColor(otherList.size() > 0 ? R.color.color_696969 : R.color.color_ff416c));
                    checkBox.setBackgroundResource(otherList.size() > 0 ? R.drawable.circle14_slide_e0e0e0 :
                            R.drawable.circle14_slide_ff416c);

                    tv.setTypeface(Typeface.defaultFromStyle(b ? Typeface.BOLD : Typeface.NORMAL));
                    tv.setTextColor(b ? getResources().getColor(R.color.color_ff416c) : getResources().getColor(R.color.color_696969));
                    tv.setBackgroundResource(b ? R.drawable.circle16_slide_ff416c : R.drawable.circle16_slide_e0e0e0);
                }
            });
            // Checking here fires the listener above, so preselected tags already sit in otherList
            // after the build.
            if (nameBean.getStatus() == 1) {
                tv.setChecked(true);
            }

            // The id-0 tag starts in accent style whatever its checked state.
            if (nameBean.getId() == 0) {
                tv.setTextColor(getResources().getColor(R.color.color_ff416c));
                tv.setBackgroundResource(R.drawable.circle14_slide_ff416c);
            }
            flowOther.addView(tv);
        }
    }

    /**
     * Checks child 0 and unchecks all others; the check listeners then write the first tag's id
     * through setData.
     */
    private void resetButton(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (i == 0) {
                CheckBox checkBox = (CheckBox) flowLayout.getChildAt(i);
                checkBox.setChecked(true);
            } else {
                CheckBox checkBox = (CheckBox) flowLayout.getChildAt(i);
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * The fields are always written, but a bar and its labels move only when the start is not
     * below and the end not above that bar's limits; e.g. age (16, 40) updates age_start and
     * age_end and leaves the age bar as it was.
     */
    private void setSection(int ga, int ge, int ia, int ie, int ha, int he, int wa, int we) {
        age_start = ga;
        age_end = ge;
        income_start = ia;
        income_end = ie;
        height_start = ha;
        height_end = he;
        weight_start = wa;
        weight_end = we;

        if (ga >= 18 && ge <= 60) {//年龄
            seekBarAge.setValue(ga, ge);
            tvAgeStart.setText(ga + "岁");
            tvAgeEnd.setText(ge + "岁");
        }
        if (ia >= 3 && ie <= 100) {//收入
            seekBarIncome.setValue(ia, ie);
            tvIncomeStart.setText(ia + "w");
            tvIncomeEnd.setText(ie + "w");
        }
        if (ha >= 120 && he <= 220) {//身高
            seekBarHeight.setValue(ha, he);
            tvHeightStart.setText(ha + "cm");
            tvHeightEnd.setText(he + "cm");
        }
        if (wa >= 30 && we <= 130) {//体重
            seekBarWeight.setValue(wa, we);
            tvWeightStart.setText(wa + "kg");
            tvWeightEnd.setText(we + "kg");
        }
    }

    @Override
    public void getDetailSuccess(MenuScreenDetailBean bean) {
        // The flows are emptied before rebuilding because initFlow and initOtherFlow only append
        // tags.
        dismissDialog();
        setSection(bean.getAge_start(), bean.getAge_end(), bean.getIncome_start(),
                bean.getIncome_end(), bean.getHeight_start(), bean.getHeight_end(),
                bean.getWeight_start(), bean.getWeight_end());
        //清空标签
        flowAddress.removeAllViews();
        flowEducation.removeAllViews();
        flowBody.removeAllViews();
        flowMarriage.removeAllViews();
        flowOther.removeAllViews();
        //设置标签
        initFlow(flowAddress, bean.getCity());
        initFlow(flowEducation, bean.getEducation());

        initFlow(flowBody, bean.getBody());
        initFlow(flowMarriage, bean.getMarriage());
        initOtherFlow(bean.getOther());

        // Unchecking both first makes the next setChecked(true) a real state change, so the chosen
        // box's listener runs and sets the industry fields and highlight.
        checkUnlimited.setChecked(false);
        checkIndustry.setChecked(false);
        if (bean.getIndustry() != null) {
            industry_id = bean.getIndustry().getId();
            industry_name = bean.getIndustry().getName();
            checkIndustry.setVisibility(View.VISIBLE);
            checkIndustry.setText(industry_name);
            checkIndustry.setChecked(true);
        } else {//默认不限
            checkUnlimited.setChecked(true);
        }
        // The drawer opens only after all controls hold the loaded scheme.
        drawerLayout.openDrawer(menu);
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String data) {
        dismissDialog();
        // The reply's integer "data" field becomes the new scheme id.
        menuId = JsonUtil.getFieldIntValue(data, "data");
        drawerLayout.closeDrawer(menu);
        // Built from the fields as they are now, stored as param for later searches, and handed to
        // the courtship page.
        ParamBean bean = new ParamBean(1, age_start, age_end, city_id, education_id, income_start, income_end,
                industry_id, height_start, height_end, weight_start, weight_end, body_type_id,
                marriage_id, other);
        param = bean;
        courtShipFragment.setData(bean);
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A returned menuId of 0 calls isSetCourtship on the courtship page; any other id
            // applies the returned ParamBean and keeps it as param.
            case 1000:
                menuId = data.getIntExtra("menuId", 0);
                if (menuId == 0) {
                    courtShipFragment.isSetCourtship();
                } else {
                    ParamBean bean = (ParamBean) data.getSerializableExtra("param");
                    param = bean;
                    courtShipFragment.setData(bean);
                }
                break;

            // Rebuilds the address flow as an unlimited tag with id 0 and the picked city with
            // status 1; building checks the city, so setData stores its id and name.
            case 1001:
                flowAddress.removeAllViews();
                List<NameBean> list = new ArrayList<>();

                NameBean nameBean = new NameBean();
                nameBean.setId(0);
                nameBean.setName("不限");
                list.add(nameBean);

                nameBean = new NameBean();
                nameBean.setId(data.getIntExtra("city_id", 0));
                nameBean.setStatus(1);
                nameBean.setName(data.getStringExtra("city"));
                list.add(nameBean);

                initFlow(flowAddress, list);
                break;


            // Checking the chip fires its listener, which unchecks unlimited, but only if the chip
            // was not already checked.
            case 1002:
                nameBean = (NameBean) data.getSerializableExtra("industry");
                industry_id = nameBean.getId();
                industry_name = nameBean.getName();
                checkIndustry.setText(industry_name);
                checkIndustry.setVisibility(View.VISIBLE);
                checkIndustry.setChecked(true);
                break;
        }
    }
}
