/*
 * Runs the self-timer for the newer camera screen. Ticks post the remaining number to the preview
 * and lower it. The finish hides the number, shows the flash overlay and calls capture, and one
 * second later the overlay is hidden, the counting flag cleared and the preview restarted.
 */
package app.settings.camera;

import android.view.View;

import com.brirenia.letsfit.settings.HbCameraNewActivity;

import app.device6.LoggingCountDownTimer;

public class CameraNewCountdown extends LoggingCountDownTimer {
    public final HbCameraNewActivity activity;

    public CameraNewCountdown(HbCameraNewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countdownText.setVisibility(View.GONE);

        // Hide the flash overlay one second after the capture
        activity.previewView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.flashView.setVisibility(View.GONE);
                // The counting flag stays true until this delayed step, a second after the capture
                // call.
                activity.isCountingDown = false;
                activity.cameraHelper.restartPreview();
            }
        }, 1000L);

        activity.flashView.setVisibility(View.VISIBLE);

        HbCameraNewActivity.capture(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.previewView.post(new Runnable() {
            @Override
            public void run() {
                // Only counts of 1 or more are shown and decremented, so a start of 3 shows 3, 2,
                // 1 and any extra tick is ignored.
                if (activity.countdownNumber >= 1) {
                    activity.countdownText.setVisibility(View.VISIBLE);
                    activity.countdownText.setText(String.valueOf(activity.countdownNumber));
                    activity.countdownNumber--;
                }
            }
        });
    }
}
