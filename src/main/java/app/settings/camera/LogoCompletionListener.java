/*
 * Completion listener for the logo video that does nothing when playback ends and keeps no
 * activity reference.
 */
package app.settings.camera;

import android.media.MediaPlayer;

import com.brirenia.letsfit.settings.LogoActivity;

public class LogoCompletionListener implements MediaPlayer.OnCompletionListener {
    public LogoCompletionListener(LogoActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
