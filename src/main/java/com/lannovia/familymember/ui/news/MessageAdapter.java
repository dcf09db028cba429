package com.lannovia.familymember.ui.news;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The message list of the chat screen (MyConversationFragment.onResolveAdapter).
 */
public class MessageAdapter extends MessageListAdapter {

    public MessageAdapter(Context context) {
        super(context);
    }
}
