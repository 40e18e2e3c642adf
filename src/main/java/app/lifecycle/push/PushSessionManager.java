package app.lifecycle.push;

import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.livechat.api.LiveChatSession;

/**
 * Runs the chat's live session with the app's screens: a screen that resumes starts it when the
 * chat is set up and the network is there; the screen going off or the app's UI being hidden stops it.
 */
public class PushSessionManager {

    public static void start() {
        if (AppConfig.sessionPrefs != null && ChatUtils.isChatReady() && ChatUtils.isNetworkAvailable()) {
            LiveChatSession.connect();
        }
    }

    public static void stop() {
        LiveChatSession.disconnect();
    }
}
