/*
 * Drives the camera self-timer. Each tick shows and lowers the remaining number on the preview's
 * thread, and the finish hides the number, shows the flash overlay and takes the picture. The
 * counting-down flag stays set until the delayed runnable clears it and restarts the preview.
 */
package app.settings.camera;

import android.view.View;

import com.brirenia.letsfit.settings.HbCameraActivity;

import app.device6.LoggingCountDownTimer;

public class CameraCountdown extends LoggingCountDownTimer {
    public final HbCameraActivity activity;

    public CameraCountdown(HbCameraActivity activity, long millisInFuture, long countDownInterval) {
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
                // Cleared only here, a second after the finish, together with hiding the flash and
                // restarting the preview.
                activity.isCountingDown = false;
                activity.cameraHelper.restartPreview();
            }
        }, 1000L);

        activity.flashView.setVisibility(View.VISIBLE);

        HbCameraActivity.capture(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.previewView.post(new Runnable() {
            @Override
            public void run() {
                // The number shows only while it is 1 or more, so later ticks change nothing; a
                // count of 3 shows 3, 2, then 1.
                if (activity.countdownNumber >= 1) {
                    activity.countdownText.setVisibility(View.VISIBLE);
                    activity.countdownText.setText(String.valueOf(activity.countdownNumber));
                    activity.countdownNumber--;
                }
            }
        });
    }
}
