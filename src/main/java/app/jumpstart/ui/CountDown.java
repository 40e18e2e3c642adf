/*
 * Drives the countdown in CountDownDialog. Each tick shows and speaks the remaining whole seconds.
 * The finish shows and speaks the go text, then hands control to the dialog's callback one second
 * later.
 */
package app.jumpstart.ui;

import android.view.View;

import com.brirenia.letsfit.settings.R;

import app.device6.LoggingCountDownTimer;

public class CountDown extends LoggingCountDownTimer {
    public final CountDownDialog dialog;

    public CountDown(CountDownDialog countDownDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = countDownDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.dialog.handler.post(new Runnable() {
            public void run() {
                CountDown.this.dialog.countText.setVisibility(View.VISIBLE);
                CountDown.this.dialog.goText.setVisibility(View.GONE);
                // Rounds the remaining time up to whole seconds: 2990 ms left gives 2 + 1 = 3, and
                // 950 ms gives 0 + 1 = 1. Only 1, 2 and 3 are spoken; any other value is just
                // shown.
                long temp = (millisUntilFinished / 1000) + 1;
                if (temp == 1L) {
                    JumpVoicePlayer.speak(CountDown.this.dialog.getContext().getString(R.string.number_1));
                } else if (temp == 2L) {
                    JumpVoicePlayer.speak(CountDown.this.dialog.getContext().getString(R.string.number_2));
                } else if (temp == 3L) {
                    JumpVoicePlayer.speak(CountDown.this.dialog.getContext().getString(R.string.number_3));
                }
                CountDown.this.dialog.countText.setText(String.valueOf(temp));
            }
        });
    }

    @Override
    public void onFinish() {
        this.dialog.goText.setVisibility(View.VISIBLE);
        JumpVoicePlayer.speak(this.dialog.getContext().getString(R.string.go));
        this.dialog.countText.setVisibility(View.GONE);
        this.dialog.handler.postDelayed(new Runnable() {
            public void run() {
                // dismiss clears the callback, so a dialog closed during the one-second delay gets
                // no result.
                if (CountDown.this.dialog.callback != null) {
                    CountDown.this.dialog.callback.onResult(true);
                }
            }
        }, 1000L);
    }
}
