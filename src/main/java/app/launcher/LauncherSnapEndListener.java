package app.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.chat.transcript.AppConfig;

/**
 * Saves where the launcher came to rest once its snap animation ends, so the next screen places it
 * there.
 */
public class LauncherSnapEndListener extends AnimatorListenerAdapter {
    public final ChatLauncherManager manager;

    public LauncherSnapEndListener(ChatLauncherManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppConfig.saveLauncherPosition(new int[] { manager.launcherLayoutParams.x, manager.launcherLayoutParams.y });
    }
}
