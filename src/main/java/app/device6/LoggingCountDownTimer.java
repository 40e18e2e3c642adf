package app.device6;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

/**
 * <p>
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * </p>
 * <p>
 * Example of showing a 30 second countdown in a text field:
 *
 * <pre class="prettyprint">
 * new LoggingCountDownTimer(30000, 1000) {
 *
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText(&quot;seconds remaining: &quot; + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *         mTextField.setText(&quot;done!&quot;);
 *     }
 * }.start();
 * </pre>
 * <p>
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 * </p>
 */
public abstract class LoggingCountDownTimer {

    public final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    public final long countDownInterval;

    public long stopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    public boolean cancelled = false;

    private static final String TAG = "CountDownTimer-26";

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public LoggingCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Start the countdown.
     */
    public synchronized final LoggingCountDownTimer start() {
        // Restarting clears an earlier cancel.
        cancelled = false;
        // A zero or negative duration finishes at once, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }

        Log.i(TAG, "start → mMillisInFuture = " + millisInFuture + ", seconds = " + (millisInFuture / 1000));

        // elapsedRealtime keeps counting through deep sleep, so the deadline holds across sleep.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;

        Log.i(TAG, "start → mStopTimeInFuture = " + stopTimeInFuture);

        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Locks on the timer, so cancel state and ticks do not interleave.
            synchronized (LoggingCountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                Log.i(TAG, "handleMessage → elapsedRealtime = " + SystemClock.elapsedRealtime());
                Log.i(TAG, "handleMessage → millisLeft = " + millisLeft + ", seconds = " + (millisLeft / 1000));

                if (millisLeft <= 0) {

                    Log.i(TAG, "onFinish → millisLeft = " + millisLeft);

                    onFinish();
                } else {

                    long lastTickStart = SystemClock.elapsedRealtime();

                    Log.i(TAG, "before onTick → lastTickStart = " + lastTickStart);
                    Log.i(TAG, "before onTick → millisLeft = " + millisLeft + ", seconds = " + (millisLeft / 1000));

                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay1, delay2;

                    Log.i(TAG, "after onTick → lastTickDuration = " + lastTickDuration);
                    Log.i(TAG, "after onTick → elapsedRealtime = " + SystemClock.elapsedRealtime());

                    // The last tick sleeps only the remainder. For example, 400 ms left minus a 50
                    // ms tick gives a 350 ms delay.
                    if (millisLeft < countDownInterval) {
                        Log.i(TAG, "millisLeft < mCountdownInterval!");

                        // just delay until done
                        delay1 = millisLeft - lastTickDuration;

                        Log.i(TAG, "after onTick → delay1 = " + delay1);

                        // never schedule a negative delay
                        delay2 = delay1 < 0 ? 0 : delay1;

                        Log.i(TAG, "after onTick → delay2 = " + delay2);
                    } else {

                        delay1 = countDownInterval - lastTickDuration;

                        Log.i(TAG, "after onTick → delay1 = " + delay1);

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay1 < 0) delay1 += countDownInterval;

                        delay2 = delay1;

                        Log.i(TAG, "after onTick → delay2 = " + delay2);
                    }

                    Log.i(TAG, "before send msg → elapsedRealtime = " + SystemClock.elapsedRealtime());

                    sendMessageDelayed(obtainMessage(1), delay2);
                }
            }
        }
    };
}
