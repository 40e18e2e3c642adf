/*
 * Reacts to any broadcast by syncing the bot card image viewer's system bars with its toolbar: a
 * visible toolbar hides the navigation and status bars in sticky immersive mode, and a hidden
 * toolbar clears all flags so the bars reappear.
 */
package app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ViewBotCardImageActivity;

public class SystemUiReceiver extends BroadcastReceiver {
	public final ViewBotCardImageActivity activity;
	public SystemUiReceiver(ViewBotCardImageActivity activity) {
		this.activity = activity;
	}
	
	public void onReceive(Context context, Intent intent) {
		if (this.activity.toolbar.getVisibility() != View.VISIBLE) {
			this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
		}	
		else {
			this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
