// Stand-in for RongCloud IMKit's RongExtension: the chat input bar (text input, send button, and the
// plugin panel of the registered extension modules).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * This input bar has only a text field, a send button and a plugin panel, without the emoji board
 * and voice input that the kit's own bar offers.
 */
public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final EditText input;
    private final LinearLayout pluginPanel;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private IExtensionClickListener listener;

    public RongExtension(Context context, Fragment fragment, Conversation.ConversationType type, String targetId) {
        super(context);
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSendToggleClick(v, input.getText().toString());
            }
        });
        bar.addView(send);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pluginPanel.setVisibility(pluginPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        bar.addView(plus);
        addView(bar);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setVisibility(GONE);
        addView(pluginPanel);
        for (IExtensionModule module : new ArrayList<>(RongExtensionManager.getInstance().getExtensionModules())) {
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) plugins.addAll(list);
        }
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int position = i;
            TextView item = new TextView(context);
            item.setText(plugin.obtainTitle(context));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
            item.setTag(plugin);
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(RongExtension.this.fragment, RongExtension.this);
                    if (listener != null) listener.onPluginClicked(plugin, position);
                }
            });
            pluginPanel.addView(item);
        }
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    public EditText getInputEditText() {
        return input;
    }

    public List<IPluginModule> getPluginModules() {
        return plugins;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Starts a plugin's screen; the answer comes back to that plugin through onActivityPluginResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // A requestCode above 255 is cut to its low eight bits here, where the kit's RongExtension
        // throws IllegalArgumentException instead; the plugin's position plus one fills the higher
        // bits, so plugin 0 with code 3 sends 259.
        fragment.startActivityForResult(intent, ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff));
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < plugins.size()) plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
