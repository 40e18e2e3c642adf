/*
 * Starts the logo video once it is prepared, sets it to loop and does not keep the screen on while
 * it plays.
 */
package app.settings.camera;

import android.media.MediaPlayer;

import com.brirenia.letsfit.settings.LogoActivity;

public class LogoPreparedListener implements MediaPlayer.OnPreparedListener {
    public LogoPreparedListener(LogoActivity activity) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setScreenOnWhilePlaying(false);
        mp.setLooping(true);
    }
}
