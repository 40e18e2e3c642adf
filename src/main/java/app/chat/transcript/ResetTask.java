package app.chat.transcript;

import app.chat.ChatConfig;

/**
 * Removes the chat launcher from the activity ChatConfig records as current.
 */
public class ResetTask implements Runnable {

	public ResetTask(SyncThread updater) {
	}

	@Override
	public void run() {
		ChatConfig.sdkInstance.removeLauncher(ChatConfig.sdkInstance.currentActivity);
	}

}
