/*
 * Reacts to any broadcast by matching the image viewer's system bars to its static toolbar: a
 * visible toolbar puts the window into sticky immersive fullscreen with the navigation bar hidden,
 * and a hidden toolbar clears every flag so the bars show again.
 */
package app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ViewChatImagesActivity;

public class ChatImagesUiReceiver extends BroadcastReceiver {
	public final ViewChatImagesActivity activity;
	public ChatImagesUiReceiver(ViewChatImagesActivity activity) {
		this.activity = activity;
	}
	
	public void onReceive(Context context, Intent intent) {
		if (ViewChatImagesActivity.toolbar.getVisibility() != View.VISIBLE) {
			this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
		}	
		else {
			this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
