/*
 * Displays CustomizeInfo messages in the conversation as centered items with no portrait, showing
 * only the message text. newView inflates the item layout and stores a holder for its text view as
 * the view's tag. bindView reads that tag back to fill in the text, so every view passed to
 * bindView must have been created by newView. No content summary is given, and clicks and long
 * clicks do nothing.
 */
package com.lannovia.familymember.rong.customize;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovia.familymember.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 自定义消息Provider
 */
@ProviderTag(messageContent = CustomizeInfo.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeProvider extends IContainerItemProvider.MessageProvider<CustomizeInfo> {

    /**
     * Holds the context from the most recent newView call; nothing else in this class reads it.
     */
    private Context context;

    @Override
    public View newView(final Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize, viewGroup, false);
        CustomizeHolder holder = new CustomizeHolder();
        holder.tvMessage = view.findViewById(R.id.tv_message);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, CustomizeInfo customizeInfo, UIMessage uiMessage) {
        // The cast works only because newView set a CustomizeHolder as the tag.
        CustomizeHolder holder = (CustomizeHolder) view.getTag();
        holder.tvMessage.setText(customizeInfo.getMessage());
    }

    @Override
    public Spannable getContentSummary(CustomizeInfo customizeInfo) {
        // Returning null means this message type shows no summary text.
        return null;
    }


    @Override
    public void onItemClick(View view, int i, CustomizeInfo customizeInfo, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeInfo customizeInfo, UIMessage uiMessage) {

    }

    class CustomizeHolder {
        TextView tvMessage;
    }
}
