package app.livechat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.ErrorParser;
import app.launcher.ChatLauncherManager;
import app.livechat.api.LiveChatSession;

/**
 * Watches the app coming to the foreground and going to the background. In the foreground the
 * chat connects (or first fetches its app key details, while they are missing); in the background
 * its session stops reconnecting.
 */
public class ChatProcessObserver implements LifecycleObserver {

    public final ChatLauncherManager manager;

    public ChatProcessObserver(ChatLauncherManager manager) {
        this.manager = manager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        if (AppConfig.sessionPrefs == null || !ChatUtils.isNetworkAvailable()) {
            return;
        }
        if (ChatUtils.isChatReady()) {
            LiveChatSession.connect();
        } else {
            new ErrorParser().start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        LiveChatSession.disconnect();
    }
}
