package com.lannovia.familymember.rong;

import com.lannovia.familymember.model.bean.other.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 融云消息接收监听：tells the chat list (ChatFragment, event type 1) which conversation got a message.
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        EventBus.getDefault().post(new MessageEvent(1, message.getTargetId()));
        // false: the SDK still shows its own notification.
        return false;
    }
}
