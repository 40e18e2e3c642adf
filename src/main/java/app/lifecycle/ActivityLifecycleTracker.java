/*
 * Feeds Android activity lifecycle events into the chat SDK's push-session and screen tracking. On
 * resume it either passes the activity to PushManager or starts the push session, then reports a
 * screen name for host activities. On pause with the screen off it clears AppConfig.active and
 * stops the session. On destroy it drops the activity from name tables on ChatConfig.sdkInstance.
 * All of this state is static and shared with the rest of the SDK.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;

import app.chat.ChatConfig;
import app.chat.ChatType;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.lifecycle.push.PushManager;
import app.lifecycle.push.PushSessionManager;

import java.util.Hashtable;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // All five checks must pass to track the activity; any failed check, for example no
        // network, falls back to starting the push session.
        if (AppConfig.errorFlag && PushManager.isEnabled() && ChatUtils.isChatAvailable() && ChatUtils.isSessionValid() && ChatUtils.isNetworkAvailable()) {
            PushManager.trackActivity(activity);
        } else {
            PushSessionManager.start();
        }

        String pageName = AppUtils.getPageName(activity);
        // Only activities outside the SDK's own base class that have no page name from AppUtils
        // are reported, under their class simple name such as MainActivity.
        if (!(activity instanceof SalesIQBaseActivity) && pageName == null) {
            try {
                PushManager.trackScreen(activity.getClass().getSimpleName());
            } catch (Exception e) {
                boolean ignored = AppConfig.errorFlag;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // A pause while the screen stays interactive, such as moving between activities,
            // leaves the active flag and the push session untouched.
            if (!powerManager.isInteractive()) {
                AppConfig.active = false;
                try {
                    PushSessionManager.stop();
                } catch (Exception e) {
                    boolean ignored = AppConfig.errorFlag;
                }
            }
        } catch (Exception e) {
            boolean ignored = AppConfig.errorFlag;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            ChatConfig.sdkInstance.activityNames.remove(activity.getClass().getCanonicalName());

            try {
                Hashtable<String, Boolean> chatActivities = ChatConfig.sdkInstance.chatActivityCache.get(ChatType.CHAT);
                if (chatActivities != null) {
                    Activity currentActivity = ChatConfig.sdkInstance.currentActivity;
                    // The destroyed activity's entry is removed only when the current activity's
                    // class is itself a key in the CHAT cache.
                    if (currentActivity != null && chatActivities.containsKey(currentActivity.getClass().getCanonicalName())) {
                        chatActivities.remove(activity.getClass().getCanonicalName());
                    }
                }
            } catch (Exception e) {
                boolean ignored = AppConfig.errorFlag;
            }
        }
    }
}
