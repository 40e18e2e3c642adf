/*
 * Stand-in for com.yalantis.ucrop.view.OverlayView (the app's build of the uCrop image cropper, not
 * served): the frame over the image being cropped, with the dial's time and date texts drawn as the
 * watch face will show them.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.Serializable;

/**
 * Unlike the public uCrop OverlayView, which dims the image outside a crop rectangle sized to the
 * target aspect ratio and can draw a crop grid, this stub only strokes a frame around the whole
 * view and draws the configured texts.
 */
public class OverlayView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverlayViewConfigBean config = new OverlayViewConfigBean();

    /** The texts drawn over the crop frame and where. */
    public static class OverlayViewConfigBean implements Serializable {
        public String dateText;
        public String timeText;
        public String weekText;
        public int textColor = Color.WHITE;
        public int textPosition;
        public int textVerticalPosition;
        public boolean isShowDateText = true;
        public boolean isTimeTopOfDate = true;
        public int dateTextSize;
        public int timeTextSize;
        public int dateTimePadding;
        public boolean isIW1LiteP;
        public boolean isXJDevice;
    }

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setConfig(OverlayViewConfigBean config) {
        this.config = config == null ? new OverlayViewConfigBean() : config;
        invalidate();
    }

    public OverlayViewConfigBean getConfig() {
        return config;
    }

    /** Shows a new time text (the clock moves on while the crop screen is open). */
    public void setTimeText(String timeText) {
        config.timeText = timeText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setColor(config.textColor);
        float x = config.textPosition == 0 ? getWidth() / 2f : config.textPosition == 1 ? getWidth() / 4f : getWidth() * 3 / 4f;
        float y = getHeight() / 2f + config.textVerticalPosition;
        float timeSize = (config.timeTextSize > 0 ? config.timeTextSize : 24) * density;
        float dateSize = (config.dateTextSize > 0 ? config.dateTextSize : 12) * density;
        float gap = config.dateTimePadding * density;
        String date = config.dateText;
        if (config.isShowDateText && date != null) {
            textPaint.setTextSize(dateSize);
            float dateY = config.isTimeTopOfDate ? y + gap + dateSize : y - timeSize - gap;
            canvas.drawText(date, x, dateY, textPaint);
        }
        if (config.timeText != null) {
            textPaint.setTextSize(timeSize);
            canvas.drawText(config.timeText, x, y, textPaint);
        }
    }
}
