/*
 * When the logo video fails, hides the video view and shows the static logo image in its place.
 */
package app.settings.camera;

import android.media.MediaPlayer;
import android.view.View;

import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;

public class LogoErrorListener  implements MediaPlayer.OnErrorListener {
    public final LogoActivity activity;

    public LogoErrorListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.videoView.setVisibility(View.GONE);
        activity.findViewById(R.id.logo_img).setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, so the player does not go on to call its
        // completion listener.
        return true;
    }
}
