/*
 * Chooses which plugin buttons appear in the chat extension panel, based on an integer type fixed
 * at construction. The image plugin always comes first, and the type then decides what follows it.
 * The conversation type passed to getPluginModules is not used, so every conversation gets the
 * same panel for a given type.
 */
package com.lannovia.familymember.rong;

import com.lannovia.familymember.rong.plugin.InvitePlugin;
import com.lannovia.familymember.rong.plugin.MyImagePlugin;
import com.lannovia.familymember.rong.plugin.MyVideoPlugin;
import com.lannovia.familymember.rong.plugin.RecordPlugin;
import com.lannovia.familymember.rong.plugin.ReportPlugin;
import com.lannovia.familymember.rong.plugin.ServicePlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能扩展栏
 */
public class MyExtensionModule extends DefaultExtensionModule {

    /**
     * Set once in the constructor and read on each getPluginModules call to pick the plugin set.
     */
    private int type;

    /**
     * @param type 1 图片、视频通话、邀请约会、客服介入、举报；2 图片、聊天记录；5 图片、视频通话、客服介入、举报；其他只展示图片
     */
    public MyExtensionModule(int type) {
        this.type = type;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Each call builds a new list of new plugin instances. For example, type 5 gives image,
        // video call, service and report, in that order.
        List<IPluginModule> list = new ArrayList<>();
        list.add(new MyImagePlugin());
        switch (type) {
            case 1:
                list.add(new MyVideoPlugin());
                list.add(new InvitePlugin());
                list.add(new ServicePlugin());
                list.add(new ReportPlugin());
                break;
            case 2:
                list.add(new RecordPlugin());
                break;
            // Types 3 and 4 add nothing, so they act like any unlisted value and show only the
            // image plugin.
            case 3:

                break;
            case 4:

                break;
            case 5:
                list.add(new MyVideoPlugin());
                list.add(new ServicePlugin());
                list.add(new ReportPlugin());
                break;
        }
        return list;
    }
}
