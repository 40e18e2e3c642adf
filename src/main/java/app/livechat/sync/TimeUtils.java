/*
 * Holds the live chat's shared static state: a cache of views per activity, the sync thread, the
 * current chat and listeners. startSync starts the sync thread once, or resumes it, only when the
 * SDK reports ready, connected and sync enabled. getElapsedTime measures from a start time stored
 * in session preferences. refreshChatList marks pending messages failed and then broadcasts a
 * reload.
 */
package app.livechat.sync;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.VisitorChat;
import app.chat.operation.ChatEventListener;
import app.livechat.api.AddVisitListener;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.database.ChatContract.MessageTable;
import app.chat.model.ChatMessageMeta;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.SyncThread;

import java.util.HashMap;

public class TimeUtils {
    /**
     * Keyed by activity.hashCode(), so an entry stays here until removeCachedView is called with
     * that same activity.
     */
    public static HashMap<Integer, ViewGroup> viewCache = new HashMap<Integer, ViewGroup>();

    public static AddVisitListener dataStore;
    /** The visitor's first attachment, kept until the chat it starts has its id. */
    public static ChatMessageMeta pendingAttachment;
    public static boolean initialized = false;
    public static ChatEventListener session;
    /** While set, the launcher is neither added nor removed. */
    public static boolean isLauncherHidden;
    public static SyncThread syncThread = new SyncThread();
    public static VisitorChat currentChat = new VisitorChat();

    public static void startSync() {
        try {
            if (ChatUtils.isReady() && ChatUtils.isConnected()) {
                if (ChatUtils.isSyncEnabled()) {
                    // start is called only while the thread is not alive; once it is alive,
                    // resumeSync is called instead.
                    if ((!syncThread.isAlive())) {
                        syncThread.start();
                    } else {
                        syncThread.resumeSync();
                    }
                }
            }
        } catch (Exception e) {
            boolean debug = AppConfig.debugEnabled;
        }
    }

    public static Long getElapsedTime() {
        // With no stored "stime" the default "0" makes the result the current epoch milliseconds;
        // with "1000" stored and now at 5000, it returns 4000.
        String stime = AppConfig.sessionPrefs.getString("stime", String.valueOf(0));
        Long time = System.currentTimeMillis();
        return time - Long.valueOf(stime);
    }

    public static ViewGroup getCachedView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return viewCache.get(activity.hashCode());
    }

    public static void removeCachedView(Activity activity) {
        if (activity != null) {
            viewCache.remove(activity.hashCode());
        }
    }

    // Marks messages of the listed types that are not yet delivered as failed, then asks the chat list to reload.
    public static void refreshChatList() {
        try {
            ContentValues cv = new ContentValues();
            cv.put("STATUS", MessageStatus.FAILURE.value());
            // The first bound value goes to STATUS and the other four go to TYPE in order, so
            // matching rows have a status at or below SENT and one of the four listed types.
            ChatConfig.sdkInstance.context.getContentResolver().update(MessageTable.CONTENT_URI, cv, "STATUS<=? and ( TYPE=? or TYPE=? or TYPE=? or TYPE=?)", new String[]{String.valueOf(MessageStatus.SENT.value()), String.valueOf(3), String.valueOf(38), String.valueOf(4), String.valueOf(7)});
            // Sent only in-process, to receivers registered with LocalBroadcastManager for the
            // "receivelivechat" action.
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "refreshchatlist");
            LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
        } catch(Exception e) {
            // If update throws, the reload broadcast is never sent.
            Log.e("HelpChatSdk", e.toString());
        }
    }
}
