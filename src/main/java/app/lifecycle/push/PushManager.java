package app.lifecycle.push;

import android.app.Activity;

import app.chat.transcript.ChatUtils;

/**
 * The chat's visitor tracking: the screen the visitor is on while the chat's session is up.
 */
public class PushManager {
    public static String currentScreen;

    public static boolean isEnabled() {
        return ChatUtils.isChatReady();
    }

    public static void trackActivity(Activity activity) {
        trackScreen(activity.getClass().getSimpleName());
    }

    public static void trackScreen(String screen) {
        currentScreen = screen;
    }
}
