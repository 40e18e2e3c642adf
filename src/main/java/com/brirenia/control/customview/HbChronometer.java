package com.brirenia.control.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatTextView;

import com.hb.devices.bo.measure.CalveNexBean;

import app.devices.measure.MeasureTimerListener;
import app.device.dial.AppHelper;

import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

public class HbChronometer extends AppCompatTextView {

    private static final String TAG = "Chronometer";

    /**
     * Timestamp in SystemClock.elapsedRealtime() milliseconds; updateElapsedText shows the whole
     * seconds elapsed since it.
     */
    public long base;
    public boolean started;
    public boolean running;
    public OnTickListener tickListener;
    public String format;
    public Formatter formatter;
    public Locale locale;
    public StringBuilder formatBuilder;
    /**
     * Reused for each format call so a tick allocates no new argument array.
     */
    public Object[] formatArgs = new Object[1];
    public StringBuilder elapsedBuilder = new StringBuilder(8);

    /**
     * Refreshes the text once per second while running.
     */
    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            // Checked before rescheduling, so once running turns false the self-posting chain ends
            // after at most one pending message.
            if(running) {
                updateElapsedText(SystemClock.elapsedRealtime());
                updateText();
                // Reschedules itself; together with the initial post in updateRunState this gives
                // one tick per second.
                sendMessageDelayed(Message.obtain(this, 2), 1000);
            }
        }
    };

    /**
     * Shows the elapsed measuring time as HH:MM:SS and stores it in the step measurement.
     */
    public void updateText() {
        if(tickListener != null) {
            MeasureTimerListener timerListener = (MeasureTimerListener) tickListener;
            // Elapsed time comes from the listener activity's chronometer base, not from this
            // view's own base. Example: 3725 s gives 01:02:05.
            long elapsedSeconds = (SystemClock.elapsedRealtime() - timerListener.activity.chronometer.getBase()) / 1000L;
            // Narrowed to int; hours are not capped at 99, so 360000 s shows as 100:00:00.
            int totalSeconds = (int) elapsedSeconds;
            int hours = totalSeconds / 3600;
            // Zero-pads single digits so every field is at least two characters wide.
            String hourText = hours > 9 ? hours + "" : "0" + hours;
            int remainder = totalSeconds % 3600;
            int minutes = remainder / 60;
            String minuteText = minutes > 9 ? minutes + "" : "0" + minutes;
            int seconds = remainder % 60;
            setText(hourText + ":" + minuteText + ":" + (seconds > 9 ? seconds + "" : "0" + seconds));
            CalveNexBean measureBean = timerListener.activity.measureBean;
            measureBean.durations = totalSeconds;
            // Sends the measurement every other second
            if (totalSeconds > 0 && elapsedSeconds % 2L == 0L) {
                measureBean.isSendData = true;
                AppHelper.notifyCalveNex(measureBean);
            }
        }
    }

    public boolean formatWarned;

    public HbChronometer(Context context) {
        super(context);
    }

    public HbChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the base to the current time.
     */
    public HbChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only this constructor starts the base at the current time; the other two leave it at 0.
        this.base = SystemClock.elapsedRealtime();
        updateElapsedText(this.base);
    }

    /**
     * Sets the time that the HbChronometer counts up from.
     */
    public void setBase(long base) {
        this.base = base;
        // Text is written twice here; updateElapsedText runs last, so its MM:SS form is what stays
        // shown. On ticks the order is reversed and HH:MM:SS stays.
        updateText();
        updateElapsedText(SystemClock.elapsedRealtime());
    }

    /**
     * Return the base that this HbChronometer is counting from.
     * @return the base that this HbChronometer is counting from.
     */
    public long getBase() {
        return this.base;
    }

    /**
     * Sets the format string used for display.  The HbChronometer will display
     * this string, with the first "%s" replaced by the current timer value in
     * "MM:SS" or "H:MM:SS" form.
     *
     * If the format string is null, or if you never call setFormat(),
     * the HbChronometer will simply display the timer value in "MM:SS" or
     * "H:MM:SS" form.
     *
     * @param format the format string
     */
    public void setFormat(String format) {
        this.format = format;
        // The builder is created once, at twice the first format's length; later formats reuse it
        // and it grows as needed.
        if (format != null && formatBuilder == null) {
            formatBuilder =  new StringBuilder(format.length() * 2);
        }
    }

    /**
     * Returns the current format string as set by setFormat().
     * @return the current format string as set by setFormat()
     */
    public String getFormat() {
        return format;
    }
    /**
     * Sets the listener used when the HbChronometer ticks.
     *
     * @param listener The listener.
     */
    public void setOnChronometerTickListener(
            OnTickListener listener) {
        tickListener = listener;
    }

    /**
     * Gets the listener used when the HbChronometer ticks.
     *
     * @return The listener.
     */
    public OnTickListener getOnChronometerTickListener() {
        return tickListener;
    }

    /**
     * Starts or stops counting up.  This does not affect the base as set from {@link #setBase}, just
     * the view display.
     *
     * Chronometer works by regularly scheduling messages to the handler, even when the
     * HbChronometer is not visible.  To make sure resource leaks do not occur, it is important
     * to stop the HbChronometer when it is no longer visible.
     */
    public void setStarted(boolean started) {
        this.started = started;
        updateRunState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRunState();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRunState();
    }

    public final void updateRunState() {
        // Acts only on a change between requested and actual state, so repeated calls never queue
        // a second tick.
        if (started != running) {
            if (started) {
                // Refreshes immediately so the display is current before the first delayed tick
                // one second later.
                updateElapsedText(SystemClock.elapsedRealtime());
                updateText();

                tickHandler.sendMessageDelayed(Message.obtain(tickHandler, 2), 1000L);
            } else {
                // Drops any pending tick so the handler stops posting.
                tickHandler.removeMessages(2);
            }
            running = started;
        }
    }

    public final synchronized void updateElapsedText(long now) {
        // Integer division truncates, so 1999 ms shows as 1 second.
        long seconds = (now - base) / 1000;
        String text = DateUtils.formatElapsedTime(elapsedBuilder, seconds);

        if (format != null) {
            Locale loc = Locale.getDefault();
            // The formatter is rebuilt when the default locale changes, so digits follow the
            // current locale.
            if (formatter == null || !loc.equals(locale)) {
                locale = loc;
                formatter = new Formatter(formatBuilder, loc);
            }
            formatBuilder.setLength(0);
            formatArgs[0] = text;
            try {
                // On an illegal format, the plain elapsed text is shown instead.
                formatter.format(format, formatArgs);
                text = formatBuilder.toString();
            } catch (IllegalFormatException ex) {
                // Logs only the first bad format to avoid a warning every second.
                if (!formatWarned) {
                    formatWarned = true;
                    Log.w(TAG, "Illegal format string: " + format);
                }
            }
        }
        setText(text);
    }

    /**
     * Listener that drives the text updated on each tick.
     */
    public interface OnTickListener {
    }

    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reports this class name so accessibility services see this view type.
        info.setClassName(HbChronometer.class.getName());
    }

    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(HbChronometer.class.getName());
    }
}
