/*
 * Runs when the live-chat library finishes starting up. On success it turns off OS language sync,
 * sets the chat language from the app locale and the brand name, and marks AppConfig as
 * initialized. It then installs the badge and event listeners and rebuilds the floating launcher
 * on the current activity with a new LauncherConfig. On failure it only logs.
 */
package app.livechat;

import android.app.Activity;
import android.content.SharedPreferences;

import app.device6.LanguageManager;
import app.log.AppLogger;
import app.chat.ChatConfig;
import app.launcher2.InitCompleteListener;
import app.launcher2.LauncherConfig;
import app.launcher.ChatLauncherManager;
import app.chat.transcript.AppConfig;
import app.util.AppUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Locale;

/**
 * 在线客服初始化结果回调
 */
public class LiveChatInitializer implements InitCompleteListener {

    public final ChatManager chatManager;

    public LiveChatInitializer(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void initialize() {
        //初始化完成后的回调
        AppLogger.logInfo("Mobilisten在线客服初始化完成", false);

        int mode = AppConfig.state;

        //关闭与系统同步
        SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
        editor.putBoolean("SYNC_WITH_OS", false);
        // apply() writes the preference asynchronously, so the call does not block.
        editor.apply();

        //语言跟随App，设置品牌名
        Locale locale = LanguageManager.getLocale();
        String language = ChatConfig.settings.language;
        // The language comes from the app's LanguageManager locale, not the system one, matching
        // the sync turned off above.
        ChatConfig.settings.language = locale.getLanguage();
        ChatConfig.settings.brand = "Pulsewell";

        AppConfig.showLauncher = false;
        AppUtils.putBooleanPref(AppConfig.sessionPrefs, "showLaucher", true);

        //标记初始化完成
        AppConfig.initialized = true;

        //监听未读信息
        ChatConfig.notificationListener = new BadgeListener(chatManager);

        LauncherConfig launcherConfig = new LauncherConfig(3);
        ChatLauncherManager launcherManager = ChatConfig.sdkInstance;
        launcherManager.launcherConfig = launcherConfig;
        Activity currentActivity = launcherManager.currentActivity;
        // The launcher is rebuilt only when an activity is current and the manager says it should
        // show there. Removing it and adding it again makes that activity pick up the new
        // launcherConfig.
        if (currentActivity != null && launcherManager.shouldShowLauncher(currentActivity)) {
            //用新的配置重新添加悬浮入口
            launcherManager.removeLauncher(launcherManager.currentActivity);
            launcherManager.addLauncher(launcherManager.currentActivity);
        }

        ChatLauncherManager observedManager = ChatConfig.sdkInstance;
        // ProcessLifecycleOwner reports the whole app moving between foreground and background,
        // and ChatProcessObserver receives those changes for the chat manager.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ChatProcessObserver(observedManager));

        //监听客服事件
        ChatConfig.salesIQListener = new SalesIQEventListener(chatManager);
    }

    @Override
    public void onInitFailed() {
        // AppConfig.initialized is left unchanged and no listeners are installed.
        AppLogger.logInfo("Mobilisten在线客服初始化异常", false);
    }
}
