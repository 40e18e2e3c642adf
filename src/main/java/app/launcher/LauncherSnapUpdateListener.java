/*
 * On each frame of the snap animation, the animator's "x" and "y" values are copied into the
 * manager's shared launcherLayoutParams and applied to the launcher window.
 */
package app.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the launcher window with each frame of its snap animation ("x" and "y" values).
 */
public class LauncherSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChatLauncherManager manager;
    public final View view;

    public LauncherSnapUpdateListener(ChatLauncherManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must supply Integer values named "x" and "y"; a missing name gives null,
        // which fails on unboxing.
        manager.launcherLayoutParams.x = (Integer) animation.getAnimatedValue("x");
        manager.launcherLayoutParams.y = (Integer) animation.getAnimatedValue("y");
        // Any exception here is ignored, so a frame that can't be applied is skipped while the
        // params still hold the new position.
        try {
            manager.windowManager.updateViewLayout(view, manager.launcherLayoutParams);
        } catch (Exception e) {
        }
    }
}
