// Stand-in for RongCloud IMKit's IExtensionClickListener: what the chat input bar reports.
package io.rong.imkit;

import android.view.View;

import io.rong.imkit.plugin.IPluginModule;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginClicked(IPluginModule pluginModule, int position);
}
