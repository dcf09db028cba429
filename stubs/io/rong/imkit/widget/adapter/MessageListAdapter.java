// Stand-in for RongCloud IMKit's MessageListAdapter: the rows of the chat's message list (registered
// templates draw their own content; text and images are drawn by the kit).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIMessage> data = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void setMessages(List<Message> messages) {
        data.clear();
        for (Message m : messages) data.add(UIMessage.obtain(m));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage ui = data.get(position);
        Message m = ui.getMessage();
        MessageContent content = m.getContent();
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean center = tag != null && tag.centerInHorizontal();
        row.setGravity(center ? Gravity.CENTER_HORIZONTAL
                : m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        if (tag == null || tag.showPortrait()) {
            UserInfo user = RongIM.getInstance().getUserInfo(m.getSenderUserId());
            TextView name = new TextView(mContext);
            name.setText(user != null ? user.getName() : m.getSenderUserId());
            row.addView(name);
        }
        View body;
        if (provider != null) {
            body = provider.newView(mContext, row);
            provider.bindView(body, position, content, ui);
        } else {
            TextView text = new TextView(mContext);
            text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent()
                    : content instanceof ImageMessage ? "[图片]" : "");
            body = text;
        }
        row.addView(body);
        return row;
    }
}
