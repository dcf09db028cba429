// Stand-in for RongCloud IMKit's IContainerItemProvider: draws one message kind in the chat list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<C extends MessageContent> implements IContainerItemProvider<C> {
        public abstract void bindView(View view, int position, C content, UIMessage message);

        public abstract Spannable getContentSummary(C content);

        public abstract void onItemClick(View view, int position, C content, UIMessage message);

        public void onItemLongClick(View view, int position, C content, UIMessage message) {
        }
    }
}
