/*
 * Application subclass that runs first in the process: it publishes itself and a main-thread
 * Handler through statics, loads the saved login, and half a second later initializes push,
 * WeChat, Umeng analytics, Baidu maps and RongIM. The login is kept in the loginBean field and
 * also stored under the key loginInfo as a one-element list, and the token, login and verification
 * checks all read that field. For RongIM it acts as the IDetailView of RongUserPresenter: the
 * user-info provider fires a request and returns null, and getDetailSuccess later pushes the
 * fetched nickname and avatar into RongIM's cache.
 */
package com.lannovia.familymember.global;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.presenter.news.RongUserPresenter;
import com.lannovia.familymember.rong.MyConnectionStatusListener;
import com.lannovia.familymember.rong.MyExtensionModule;
import com.lannovia.familymember.rong.MyReceiveMessageListener;
import com.lannovia.familymember.rong.customize.CustomizeInfo;
import com.lannovia.familymember.rong.customize.CustomizeProvider;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.view.IDetailView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application implements IDetailView<UserInfo> {

    /**
     * context, instance and mainHandler are set in onCreate and stay null until it runs.
     */
    public static Context context;
    private static MyApplication instance;
    private static Handler mainHandler;
    private LoginBean loginBean;
    private RongUserPresenter rongUserPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        // Application.onCreate runs on the main thread, so this Handler posts to the main looper.
        mainHandler = new Handler();
        // Loaded before the delayed block so that initRongIM can read loginBean and pick the
        // extension menu type.
        getLoginParams();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //极光
                JPushInterface.init(context);
                //微信
                PlatformConfig.setWeixin(Constant.WEIXIN_APP_ID, Constant.WEIXIN_APP_SECRET);
                //友盟
                UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                //BaiDu地图
                SDKInitializer.initialize(context);
                //融云
                initRongIM();
            }
        }, 500);
    }

    // 获取实例
    public static MyApplication getInstance() {
        return instance;
    }

    // 得到保存的登录信息
    private void getLoginParams() {
        // Only the first stored entry is used; with an empty list loginBean stays null and the
        // user counts as not logged in.
        List<LoginBean> list = SpUtil.getDataList("loginInfo", LoginBean.class);
        if (list.size() > 0) {
            loginBean = list.get(0);
        }
    }

    public LoginBean getUserInfo() {
        return loginBean;
    }

    public String getToken() {
        return loginBean != null ? loginBean.getToken() : "";
    }

    // 保存登录后的数据
    public void setLoginInfo(LoginBean loginBean) {
        // Stored as a one-element list under loginInfo, matching what getLoginParams reads back;
        // the field is updated after the write.
        List<LoginBean> loginData = new ArrayList<>();
        loginData.add(loginBean);
        SpUtil.setDataList("loginInfo", loginData);
        this.loginBean = loginBean;
    }

    // 是否未登录
    public boolean isNotLogin() {
        // True when no login is loaded or the saved token is empty, because getToken maps a null
        // loginBean to an empty string.
        return TextUtils.isEmpty(getToken());
    }

    /**
     * 未登录或 is_fill_in 为 1 时返回 true
     */
    public boolean isFillIn() {
        return loginBean == null || loginBean.getIs_fill_in() == 1;
    }

    /**
     * 是否实名认证
     *
     * @return false：未认证 true：已认证
     */
    public boolean isAuth() {
        // Dereferences loginBean directly, so call this only when a login is loaded.
        return loginBean.getIs_user_authentication() == 1;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /*****************************************************以下为融云相关**********************************************************/

    /**
     * 初始化融云
     */
    private void initRongIM() {
        // Created before the provider below so that findUserById has a presenter to call.
        rongUserPresenter = new RongUserPresenter(this);
        RongIM.init(context);
        //设置连接监听器
        //连接状态
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        //消息监听器
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        //设置用户信息
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
                return findUserById(userId);
            }
        }, true);
        RongIM.getInstance().setVoiceMessageType(RongIM.VoiceMessageType.HighQuality);

        //融云扩展菜单
        if (loginBean != null)
            setMyExtensionModule(loginBean.getUser_type());
        //自定义消息类型
        RongIM.registerMessageType(CustomizeInfo.class);
        RongIM.registerMessageTemplate(new CustomizeProvider());
    }

    /**
     * 设置融云扩展菜单模块
     */
    public void setMyExtensionModule(int type) {
        // Replaces the first DefaultExtensionModule found with a MyExtensionModule built from
        // type; if the list is null or holds no such module, nothing changes.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule(type));
            }
        }
    }

    private io.rong.imlib.model.UserInfo findUserById(String userId) {
        // The id must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. The request goes through the presenter and this method returns
        // null at once, so RongIM gets the info later through getDetailSuccess.
        rongUserPresenter.getRongUserInfo(Integer.parseInt(userId), "");
        return null;
    }

    @Override
    public void getDetailSuccess(UserInfo info) {
        // Entries without a nickname are skipped; the id is turned into a String to match RongIM's
        // user id, so id 42 refreshes user "42".
        if (info.getNickname() != null) {
            //缓存用户数据
            RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(info.getId()),
                    info.getNickname(), Uri.parse(info.getAvatar())));
        }
    }

    @Override
    public void getDetailError() {

    }
}
