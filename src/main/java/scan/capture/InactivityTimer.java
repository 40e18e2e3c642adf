/*
 * Finishes an activity after five minutes unless the timer is cancelled or restarted first. Each
 * restart cancels the running background task and starts a new one, which sleeps for the delay and
 * then finishes the activity. When the nested receiver gets a battery-change broadcast, it
 * restarts the timer on battery and cancels it while plugged in. cancelTask and restartTimer are
 * synchronized, so the task field is swapped under one lock.
 */
package scan.capture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.util.Log;

/**
 * Finishes an activity after a period of inactivity.
 */
public final class InactivityTimer {

	public static final String TAG = "d";

	/**
	 * 5 * 60 * 1000 = 300000 ms, five minutes.
	 */
	static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	public final Activity activity;
	public final BroadcastReceiver powerStatusReceiver;
	public boolean charging;
	public AsyncTask<Object,Object,Object> inactivityTask;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		powerStatusReceiver = new PowerStatusReceiver();
		this.charging = false;
		restartTimer();
	}

	public final synchronized void cancelTask() {
		if (inactivityTask != null) {
			// Passing true interrupts the sleeping thread, so its sleep throws
			// InterruptedException and the activity is left running.
			inactivityTask.cancel(true);
			inactivityTask = null;
		}
	}
	
	@SuppressLint("NewApi")
	public synchronized void restartTimer() {
		cancelTask();
		inactivityTask = new InactivityTask();
		inactivityTask.execute();
	}

	public final class PowerStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// 0 indicates that we're on battery
				boolean onBatteryNow = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
				if (onBatteryNow) {
					restartTimer();
				} else {
					cancelTask();
				}
			}
		}
	}

	public final class InactivityTask extends AsyncTask<Object, Object, Object> {
		@Override
		public Object doInBackground(Object... objects) {

			try {
				Thread.sleep(INACTIVITY_DELAY_MS);
				Log.i(TAG, "Finishing activity due to inactivity");
				activity.finish();
			} catch (InterruptedException e) {
				// task was cancelled, keep the activity
			}
			return null;
		}
	}

}
