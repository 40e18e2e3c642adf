/*
 * Plays one audio clip at a time through a single shared MediaPlayer, keyed by a caller-supplied
 * id. play() runs on a new thread and, holding the class lock, either pauses or seeks the clip
 * already loaded for that id, or releases the old player and prepares a new one asynchronously.
 * While a clip plays, a ProgressTask runs each second to advance its stored position and report it
 * through the main-thread handler.
 */
package app.chat.transcript;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.chat.ChatConfig;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
	public static MediaPlayer player;
	public static Timer progressTimer;
	public static String currentId;

	/**
	 * Bound to the looper of the thread that first loads this class; ProgressTask posts its
	 * listener updates through it.
	 */
	public static Handler handler = new Handler();
	public static TimerTask progressTask = null;

	/**
	 * Ticks start at once and repeat every 1000 ms; this replaces progressTimer without cancelling
	 * it, so callers cancel the old timer first.
	 */
	public static void startProgressTimer() {
		progressTimer = new Timer();
		progressTask = new ProgressTask();
		progressTimer.schedule(progressTask, 0, 1000);
	}

	public static void stopPlayback() {
		if (player != null) {
			if (progressTimer != null) {
				progressTimer.cancel();
				progressTimer = null;
			}
			player.release();
			player = null;
		}
	}

	public static void play(final String id, final Uri uri, final int position) {
		new Thread() {
			@Override
			public void run() {
				synchronized (AudioPlayer.class) {
				if (id.equals(currentId) && player != null) {
					// A position of -1 means pause; any other value seeks there and resumes,
					// restarting the ticks.
					if (position == -1) {
						player.pause();
						if (progressTimer != null) {
							progressTimer.cancel();
							progressTimer = null;
						}
					} else {
						player.seekTo(position);
						player.start();
						if (progressTimer != null) {
							progressTimer.cancel();
							progressTimer = null;
						}
						startProgressTimer();
					}
					return;
				}

				// A new id, or no player yet: the old clip is released before a new player is
				// built.
				stopPlayback();
				try {
					player = new MediaPlayer();
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setDataSource(ChatConfig.sdkInstance.application, uri);
					player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							// Example: play(id, uri, -1) on a new clip starts it at 0.
							mp.seekTo(position == -1 ? 0 : position);
							mp.start();
							// currentId is set only once preparation ends, so the same-id branch
							// and isPlaying see the clip only after that.
							currentId = id;

							startProgressTimer();
						}
					});
					// Preparation is asynchronous. Any setup exception is logged and the player is
					// released, so onPrepared never runs.
					player.prepareAsync();
				} catch (Exception e) {
					Log.e("AudioPlayer", "Playback setup failed", e);
					if (player != null) {
						player.release();
						player = null;
					}
				}
				}
			}
		}.start();
	}

	public static boolean isPlaying(String id) {
		return id.equals(currentId) && player != null && player.isPlaying();
	}
}
