package app.chat.transcript;

import app.chat.ChatConfig;

/**
 * Carries a fixed badge count to the notification listener when run.
 */
public final class BadgeUpdater implements Runnable {
	public final int badgeCount;

	public BadgeUpdater(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	@Override
	public void run() {
		ChatConfig.notificationListener.onBadgeChange(badgeCount);
	}
}
