/*
 * Lists the entries of a personal menu as enum constants. Each constant pairs a label, an icon
 * resource and the BaseActivity subclass to open. values() returns the constants in declaration
 * order, so moving a constant changes that order.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.ui.find.ScreenListActivity;
import com.lannovia.familymember.ui.mine.authentication.MyAuthenticationActivity;
import com.lannovia.familymember.ui.mine.bill.BillListActivity;
import com.lannovia.familymember.ui.mine.card.CardPackageListActivity;
import com.lannovia.familymember.ui.mine.integral.MyIntegralActivity;
import com.lannovia.familymember.ui.mine.member.FamilyMemberActivity;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;
import com.lannovia.familymember.ui.mine.score.IntegrityScoreActivity;

public enum MineFunctionBean {

    AUTHENTICATION("我的认证", R.mipmap.function_shield, MyAuthenticationActivity.class),
    SIGN_UP("我的报名", R.mipmap.function_sign, SignUpListActivity.class),

    WALLET("我的账单", R.mipmap.function_money, BillListActivity.class),
    INTEGRAL("我的积分", R.mipmap.function_integral, MyIntegralActivity.class),
    CARD_BAG("我的卡包", R.mipmap.function_card, CardPackageListActivity.class),
    CREDIT_SCORE("诚信分数", R.mipmap.function_credit, IntegrityScoreActivity.class),
    FAMILY_MEMBERS("家成员", R.mipmap.function_home, FamilyMemberActivity.class),
    COUPLE_INFO("求偶信息", R.mipmap.function_ht, ScreenListActivity.class);

    /**
     * Enum constructors run once per constant when the enum class initializes, so every field is
     * set before any constant is used.
     */
    MineFunctionBean(String name, int iconRes, Class<? extends BaseActivity> activity) {
        this.name = name;
        this.iconRes = iconRes;
        this.activity = activity;
    }

    /**
     * Holds the label text itself, not a string resource id.
     */
    private String name;

    private int iconRes;
    /**
     * The bound limits the targets to BaseActivity subclasses.
     */
    private Class<? extends BaseActivity> activity;

    public String getName() {
        return name;
    }

    /**
     * Each constant is one shared instance, so a setter call here changes the value seen
     * everywhere that constant is used for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Class<? extends BaseActivity> getActivity() {
        return activity;
    }

    public void setActivity(Class<? extends BaseActivity> activity) {
        this.activity = activity;
    }
}
