/*
 * Receives live-chat library events and logs the name of each handler. Only support opening does
 * more: it records an analytics event and starts a ChatStarter for the current chat session.
 */
package app.livechat;

import app.device.dial.AppHelper;
import app.log.AppLogger;
import app.chat.transcript.ChatUtils;
import com.zoho.livechat.android.listeners.SalesIQListener;
import com.zoho.livechat.android.listeners.TriggerInfo;

/**
 * 监听在线客服事件
 */
public class SalesIQEventListener implements SalesIQListener {

    public final ChatManager chatManager;

    public SalesIQEventListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void handleOperatorsOnline() {
        AppLogger.logInfo("MobilistensetListener:handleOperatorsOnline", false);
    }

    @Override
    public void handleOperatorsOffline() {
        AppLogger.logInfo("MobilistensetListener:handleOperatorsOffline", false);
    }

    @Override
    public void handleSupportOpen() {
        AppLogger.logInfo("MobilistensetListener:handleSupportOpen", false);

        AppHelper.logAnalyticsEventString("APP设置帮助", "类型", "在线客服");

        // A ChatStarter is started on every support open, built from the session ChatUtils returns
        // at that moment.
        new ChatStarter(ChatUtils.getSession()).start();
    }

    @Override
    public void handleSupportClose() {
        AppLogger.logInfo("MobilistensetListener:handleSupportClose", false);
    }

    @Override
    public void handleTrigger(String event, TriggerInfo triggerInfo) {
        // Only the handler name is logged; event and triggerInfo are not recorded.
        AppLogger.logInfo("MobilistensetListener:handleTrigger", false);
    }

    @Override
    public void handleIPBlock() {
        AppLogger.logInfo("MobilistensetListener:handleIPBlock", false);
    }
}
