/*
 * Runs the shutter countdown for the camera screen. Each tick posts to the activity's handler to
 * show the remaining count in noticeText and decrement it. The finish hides the count and shows
 * coverView, then one second later captures and fades the cover out. All state lives on the
 * activity, which supplies countdownTime, isCountdown, noticeText, coverView and handler.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.device6.LoggingCountDownTimer;
import com.brirenia.customcamera.CameraActivity;

public class CameraCountdownTimer extends LoggingCountDownTimer {

    public final CameraActivity activity;

    public CameraCountdownTimer(CameraActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.noticeText.setVisibility(View.GONE);
        // The capture waits 1000 ms on the activity's handler. During that second the cover, made
        // visible just below, stays on screen.
        this.activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isCountdown is cleared and the focus timer cancelled before capture, so the
                // activity no longer treats the countdown as running when the picture is taken.
                CameraCountdownTimer.this.activity.isCountdown = false;
                CameraCountdownTimer.this.activity.cancelFocusTimer();
                CameraCountdownTimer.this.activity.capture(null, null, CameraCountdownTimer.this.activity);

                // Fades the cover's background from opaque black to transparent in 100 ms,
                // linearly and once.
                ObjectAnimator objectAnimator = ObjectAnimator.ofArgb(CameraCountdownTimer.this.activity.coverView, "backgroundColor", Color.BLACK, Color.TRANSPARENT);
                objectAnimator.setDuration(100);
                objectAnimator.setRepeatCount(0);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hiding the cover after the fade keeps the transparent view from staying
                        // on screen above the preview.
                        CameraCountdownTimer.this.activity.coverView.setVisibility(View.GONE);
                    }
                });
                objectAnimator.start();
            }
        }, 1000);

        // This runs right after scheduling the capture, so the cover is shown at once, a full
        // second before the capture.
        this.activity.coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The display and the decrement run on the handler's thread, so noticeText is only touched
        // there.
        this.activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // With countdownTime 3, ticks show "3", "2", "1" and leave it at 0; any later tick
                // does nothing, so "1" stays shown until onFinish hides it.
                if (CameraCountdownTimer.this.activity.countdownTime >= 1) {
                    CameraCountdownTimer.this.activity.noticeText.setVisibility(View.VISIBLE);
                    CameraCountdownTimer.this.activity.noticeText.setText(String.valueOf(CameraCountdownTimer.this.activity.countdownTime));
                    --CameraCountdownTimer.this.activity.countdownTime;
                }
            }
        });
    }
}
