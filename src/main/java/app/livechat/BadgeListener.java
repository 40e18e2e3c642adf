/*
 * Receives unread-count changes from the chat library, logs each count and posts a
 * ZohoBadgeChangeEvent with no data on the default EventBus.
 */
package app.livechat;

import app.log.AppLogger;
import com.zoho.livechat.android.NotificationListener;
import org.greenrobot.eventbus.EventBus;

/**
 * 监听在线客服未读消息数变化
 */
public class BadgeListener implements NotificationListener {

    public BadgeListener(ChatManager chatManager) {
    }

    @Override
    public void onBadgeChange(int count) {
        AppLogger.logInfo("MobilistenonBadgeChange:" + count, false);
        //发送在线客服未读信息数变化事件
        EventBus.getDefault().post(new ZohoBadgeChangeEvent());
    }
}
