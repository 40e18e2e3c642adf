package app.chat.transcript;

import app.chat.ChatConfig;
import app.util.AppUtils;

/**
 * Carries a fixed badge count to the notification listener when run.
 */
public final class BadgeUpdater implements Runnable {
	public final int badgeCount;

	public BadgeUpdater(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	/** Hands the chats' new unread total to the notification listener on the main thread, when the app has set one. */
	public static void postUnreadCount() {
		if (ChatConfig.notificationListener != null) {
			ChatConfig.sdkInstance.handler.post(new BadgeUpdater(AppUtils.getUnreadCount()));
		}
	}

	@Override
	public void run() {
		ChatConfig.notificationListener.onBadgeChange(badgeCount);
	}
}
