/*
 * Stand-in for com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar (support-chat SDK, not
 * served): a slider over a list of tick values (one thumb, or two in range mode) that reports the
 * selected values to its listener.
 */
package com.zoho.livechat.android.ui.customviews.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    private CharSequence[] tickMarkTextArray = new CharSequence[0];
    private float rangeInterval;
    private int indicatorShowMode;
    private int indicatorBackgroundColor;
    private int progressColor;
    private int progressDefaultColor;
    private int dotColor;
    private int dotColorLight;
    private float progressHeight = 4f;
    private Drawable thumbDrawable;
    private int leftIndex;
    private int rightIndex;
    private OnRangeChangedListener listener;

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, ArrayList<String> values, boolean isFromUser);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        rightIndex = Math.max(0, tickMarkTextArray.length - 1);
        invalidate();
    }

    public void setTickMarkTextArray(CharSequence[] ticks) {
        tickMarkTextArray = ticks == null ? new CharSequence[0] : ticks;
        leftIndex = 0;
        rightIndex = seekBarMode == SEEKBAR_MODE_RANGE ? Math.max(0, tickMarkTextArray.length - 1) : 0;
        invalidate();
    }

    public void setRangeInterval(float rangeInterval) {
        // Stored but not enforced here, so a touch may bring both thumbs onto the same tick; the
        // library keeps its two thumbs at least this interval apart.
        this.rangeInterval = rangeInterval;
    }

    public void setIndicatorShowMode(int mode) {
        indicatorShowMode = mode;
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorBackgroundColor = color;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressDefaultColor(int color) {
        progressDefaultColor = color;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
    }

    public void setDotColorLight(int color) {
        dotColorLight = color;
    }

    public void setProgressHeight(float height) {
        progressHeight = height;
        invalidate();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        invalidate();
    }

    public void setOnRangeChangeListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** The selected tick texts: one value, or the two ends of the range. */
    public ArrayList<String> getValues() {
        ArrayList<String> values = new ArrayList<>();
        if (tickMarkTextArray.length == 0) {
            return values;
        }
        values.add(String.valueOf(tickMarkTextArray[Math.min(leftIndex, tickMarkTextArray.length - 1)]));
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            values.add(String.valueOf(tickMarkTextArray[Math.min(rightIndex, tickMarkTextArray.length - 1)]));
        }
        return values;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tickMarkTextArray.length == 0 || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int index = Math.round(event.getX() / getWidth() * (tickMarkTextArray.length - 1));
        index = Math.max(0, Math.min(tickMarkTextArray.length - 1, index));
        if (seekBarMode == SEEKBAR_MODE_RANGE && Math.abs(index - rightIndex) < Math.abs(index - leftIndex)) {
            rightIndex = Math.max(index, leftIndex);
        } else {
            leftIndex = seekBarMode == SEEKBAR_MODE_RANGE ? Math.min(index, rightIndex) : index;
        }
        if (listener != null) {
            listener.onRangeChanged(this, getValues(), true);
        }
        invalidate();
        return true;
    }

    /**
     * Draws only the track and the selected stretch, so the thumb drawable, dot colours and
     * indicator settings stored above never appear, while the library's bar also draws its thumbs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(progressHeight);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(0, y, getWidth(), y, paint);
        if (tickMarkTextArray.length > 1) {
            float step = getWidth() / (float) (tickMarkTextArray.length - 1);
            float start = seekBarMode == SEEKBAR_MODE_RANGE ? leftIndex * step : 0;
            float end = seekBarMode == SEEKBAR_MODE_RANGE ? rightIndex * step : leftIndex * step;
            paint.setColor(progressColor);
            canvas.drawLine(start, y, end, y, paint);
        }
    }
}
