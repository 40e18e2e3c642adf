/*
 * Loads a bundled beep sound into one MediaPlayer and keeps it for reuse. updatePlayer builds the
 * player through buildMediaPlayer, but only while playBeep is set and no player exists. The
 * completion listener rewinds the player after each play. The error listener either finishes the
 * activity or drops the player and rebuilds it. close releases the player, and the mediaPlayer
 * field shared by these paths is read and replaced inside synchronized methods.
 */
package scan.capture;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.brirenia.zxinglibrary.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * Manages beeps and vibrations for {@link CaptureActivity}.
 */
public final class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {
	
	public static final String TAG = BeepManager.class.getSimpleName();

	public final Activity activity;

//	文件播放
	public MediaPlayer mediaPlayer;
	public boolean playBeep;
	public boolean vibrate;

	public BeepManager(Activity activity) {
		this.activity = activity;
		this.mediaPlayer = null;
		updatePlayer();//这里是为了创建mediaPlayer对象
	}

	/**
	 * Returns a prepared player, or null if the sound cannot be read or prepared; in that case the
	 * half-built player is released first.
	 */
	public final MediaPlayer buildMediaPlayer(Context context) {

		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);

		try {
			// The raw resource sits inside the package file, so the player gets the descriptor
			// plus the sound's start offset and length within it.
			AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
			} finally {
				// Runs in finally, so the descriptor is closed whether setDataSource succeeds or
				// throws.
				file.close();
			}
			// Scales both channels to 10% of the music stream volume.
			mediaPlayer.setVolume(0.10F, 0.10F);
			mediaPlayer.prepare();
			return mediaPlayer;
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			mediaPlayer.release();
			return null;
		}
	}
	@Override
	public synchronized void close() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	
	public synchronized void updatePlayer() {
		// Skips the build when a player already exists, so no second player is created.
		if (playBeep && mediaPlayer == null) {
			// play on the music stream
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = buildMediaPlayer(activity);
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// When the beep has finished playing, rewind to queue up another one.
		mp.seekTo(0);
	}

	@Override
	public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			// the media server died, so finish
			activity.finish();
		} else {
			// possibly media player error, so release and recreate
			mp.release();
			// Clearing the field is what lets updatePlayer build a replacement, since it returns
			// early while a player exists.
			mediaPlayer = null;
			updatePlayer();
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}

}
