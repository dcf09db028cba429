/*
 * Handles JPush broadcasts. Registration IDs and received notifications are only logged, custom
 * messages are ignored, and an opened notification is routed by a numeric type read from its JSON
 * extra. Routing happens only while AppManager reports the app as running.
 */
package com.lannovia.familymember.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lannovia.familymember.global.AppManager;
import com.lannovia.familymember.model.bean.other.MessageEvent;
import com.lannovia.familymember.ui.activity.ActivityDetailsActivity;
import com.lannovia.familymember.ui.mine.authentication.MyAuthenticationActivity;
import com.lannovia.familymember.ui.mine.member.FamilyMemberActivity;
import com.lannovia.familymember.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.i(TAG, "[PushReceiver] 接收Registration ID : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义消息不做处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "[PushReceiver] 用户接受到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.i(TAG, "[PushReceiver] 用户点击打开了通知");
            openNotification(context, bundle);
        }
    }

    private void openNotification(Context context, Bundle bundle) {
        // type selects the branch. For example, an extra of {"type":1,"id":7} opens
        // ActivityDetailsActivity with id 7, and type 2 posts MessageEvent(3, "2").
        String data = bundle.getString("cn.jpush.android.EXTRA");
        try {
            int type = JsonUtil.getFieldIntValue(data, "type");
            Log.d("openNotification", type + "");
            // When the app is not running, or the type is outside 1 to 5, tapping the notification
            // does nothing here.
            if (AppManager.getAppManager().isAppRunning(context)) {
                switch (type) {
                    //活动信息新消息
                    case 1:
                        int id = JsonUtil.getFieldIntValue(data, "id");
                        Intent notify = new Intent(context, ActivityDetailsActivity.class);
                        notify.putExtra("id", id);
                        // NEW_TASK is needed because startActivity is called from a receiver
                        // context rather than an Activity.
                        notify.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(notify);
                        break;
                    case 2:
                    case 3:
                        // Both types share one event whose first argument is 3 and whose text is
                        // the type, so subscribers tell them apart by that text.
                        EventBus.getDefault().post(new MessageEvent(3, String.valueOf(type)));
                        break;
                    //成员新消息
                    case 4:
                        Intent member = new Intent(context, FamilyMemberActivity.class);
                        member.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(member);
                        break;
                    //认证新消息
                    case 5:
                        Intent auth = new Intent(context, MyAuthenticationActivity.class);
                        auth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(auth);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from starting a screen ends here, so the tap is logged
            // and dropped without leaving the receiver.
            Log.e(TAG, "Unexpected: extras is not a valid json", e);
        }
    }
}
