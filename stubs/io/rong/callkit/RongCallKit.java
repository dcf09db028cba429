// Stand-in for RongCloud CallKit: no calls can be placed here; a request is logged and kept as the last one.
package io.rong.callkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class RongCallKit {
    public enum CallMediaType {CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO}

    /** The last call asked for: type, target, media and invited users. */
    public static String lastCall;

    public static void startMultiCall(Context context, Conversation.ConversationType type, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds, String title) {
        lastCall = type + "/" + targetId + "/" + mediaType + "/" + userIds;
        Log.i("RongCallKit", "call " + lastCall + " " + title);
    }
}
