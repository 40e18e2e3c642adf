package app.chat.transcript;

import app.chat.ChatConfig;

/**
 * Shows the chat launcher through the SDK instance when run.
 */
public class SyncTask implements Runnable {

	public SyncTask(SyncThread updater) {
	}

	@Override
	public void run() {
		ChatConfig.sdkInstance.showLauncher();
	}

}
