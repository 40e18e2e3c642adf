/*
 * A CountDownTimer that relays each tick and the finish to its registered listeners, passing the
 * ChatInfo on finish.
 */
package app.launcher2;

import android.os.CountDownTimer;

import app.chat.ChatInfo;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;

public class LoaderTimer extends CountDownTimer {
	public ArrayList<LoaderTimerListener<ChatInfo>> listeners = new ArrayList<LoaderTimerListener<ChatInfo>>();
	public ChatInfo chatInfo;	

	public LoaderTimer(long millisInFuture, long countDownInterval, ChatInfo chatInfo) {
		super(millisInFuture, countDownInterval);
		this.chatInfo = chatInfo;
	}
	
	@Override
	public void onFinish() {
		for (LoaderTimerListener<ChatInfo> l:LoaderTimer.this.listeners) {
			l.onFinish(chatInfo);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		for (LoaderTimerListener<ChatInfo> l:LoaderTimer.this.listeners) {
			// Remaining time is truncated to whole seconds: 4,900 ms reports 4 and 999 ms reports
			// 0.
			l.onTick((int)(millisUntilFinished / 1000));
		}
	}
}
