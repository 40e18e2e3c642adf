/*
 * Turns a held touch into a timed chain of steps on the main thread: a press starts stepTask,
 * which advances the ring one step and reposts itself until the ring is full, then calls the
 * listener. A release, a cancel or a new press goes through reset, which removes the pending step
 * and empties the ring, so a press that ends early never reaches the listener. progress and the
 * pending task are shared by the touch handler and stepTask.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;

/**
 * A button that acts only when it is held: the ring fills while the finger stays down and the
 * listener runs once it is full; lifting the finger earlier cancels.
 */
public class LongPressButton extends RelativeLayout {
    /** How long the button has to be held. */
    public static final long HOLD_MILLIS = 1500L;
    /**
     * Number of steps to fill the ring; each step waits HOLD_MILLIS / STEPS, 1500 / 30 = 50 ms, so
     * the thirtieth step lands about 1.5 s after the press.
     */
    public static final int STEPS = 30;

    public TextView textView;
    public ProgressBar wheel;
    public OnLongPressListener longPressListener;
    public int progress;
    /**
     * Bound to the main looper so stepTask runs on the UI thread and may update the wheel.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            progress++;
            wheel.setProgress(progress);
            if (progress >= STEPS) {
                // Reset comes before the listener, so the ring is empty and no step is pending
                // when the listener runs.
                reset();
                if (longPressListener != null) {
                    longPressListener.onLongPress();
                }
            } else {
                handler.postDelayed(this, HOLD_MILLIS / STEPS);
            }
        }
    };

    public LongPressButton(Context context) {
        this(context, null);
    }

    public LongPressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.button_long_press_view, this, true);
        textView = findViewById(R.id.button_long_press_view_text);
        wheel = findViewById(R.id.button_long_press_view_wheel);
        // The wheel's maximum equals STEPS, so each step of progress maps onto one step of fill.
        wheel.setMax(STEPS);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        this.longPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button reports the touch as unhandled, so no hold can start.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first keeps a second press from leaving two chains of steps or a
                // half-full ring.
                reset();
                handler.postDelayed(stepTask, HOLD_MILLIS / STEPS);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            // Moves are consumed but change nothing: sliding the finger off the button does not
            // cancel the hold.
            default:
                return true;
        }
    }

    public void reset() {
        handler.removeCallbacks(stepTask);
        progress = 0;
        wheel.setProgress(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending step so stepTask does not keep running after the view leaves its
        // window.
        handler.removeCallbacks(stepTask);
    }

    /** Told when the button has been held long enough. */
    public interface OnLongPressListener {
        void onLongPress();
    }
}
