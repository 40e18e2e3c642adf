/*
 * Drives many TickListeners from one Android CountDownTimer, sending each the callbacks in list
 * order.
 */
package app.dialog;

import android.os.CountDownTimer;

import java.util.ArrayList;

import app.listener2.TickListener;

public class MultiCountDownTimer extends CountDownTimer {
    /**
     * Listeners can be added to or removed from this list at any time, but not from inside a
     * callback, since the for-each loop would then throw.
     */
    public ArrayList<TickListener> listeners = new ArrayList<>();

    public MultiCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        for (final TickListener listener : listeners) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (final TickListener listener : listeners) {
            // Integer division truncates, so 2999 ms left is reported as 2 seconds.
            listener.onTick((int) (millisUntilFinished / 1000));
        }
    }
}
