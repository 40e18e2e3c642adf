/*
 * Runs each second for AudioPlayer: while playing it adds 1000 ms to the clip's position,
 * otherwise it resets the position to 0 and stops playback. It then tells the clip's listener on
 * the main handler, flagging completion when no player is left, and clears currentId in that case.
 */
package app.chat.transcript;

import android.media.MediaPlayer;

import java.util.TimerTask;

public final class ProgressTask extends TimerTask {

	@Override
	public void run() {
		MediaPlayer playerThread = AudioPlayer.player;
		if (playerThread != null && playerThread.isPlaying()) {
			PositionTracker.setPosition(AudioPlayer.currentId, PositionTracker.getPosition(AudioPlayer.currentId) + 1000);
		} else {
			PositionTracker.setPosition(AudioPlayer.currentId, 0);
			AudioPlayer.stopPlayback();
		}
		AudioPlayer.handler.post(new Runnable() {

			@Override
			public void run() {
				PositionTracker.ProgressListener listener = PositionTracker.listeners.get(AudioPlayer.currentId);
				if (listener != null) {
					listener.onProgress(PositionTracker.getPosition(AudioPlayer.currentId), AudioPlayer.player == null);
				}
				if (AudioPlayer.player == null)
					AudioPlayer.currentId = null;
			}
		});
	}
}
