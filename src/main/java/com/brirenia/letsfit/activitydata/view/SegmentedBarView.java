/*
 * Draws the bar in onDraw from the segments list, scaling every bound by the last segment's
 * maxValue, so the list must end with the largest bound. setProgress, setShowDescriptionText and
 * setShowTag only store values, so call refresh after them to redraw. setSegments redraws by
 * itself.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.sleep.ui.SleepSegment;

/**
 * Bar of the sleep quality rows: coloured segments over a 0..max value range (each with its bound
 * label below), and a marker at the progress value when the tag is shown.
 */
public class SegmentedBarView extends View {
    public List<SleepSegment> segments = new ArrayList<>();
    public float progress;
    public boolean showDescriptionText;
    public boolean showTag;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSegments(List<SleepSegment> segmentList) {
        segments = segmentList == null ? new ArrayList<>() : segmentList;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setShowDescriptionText(boolean show) {
        showDescriptionText = show;
    }

    public void setShowTag(boolean show) {
        showTag = show;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four text heights fit the bar and its labels: at a 30 px text size the view asks for 120
        // px.
        int height = (int) (paint.getTextSize() * 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (segments.isEmpty()) {
            return;
        }
        float max = segments.get(segments.size() - 1).maxValue;
        if (max <= 0) {
            return;
        }
        // The bar runs from 1.2 to 2.2 text heights (36 to 66 px at 30 px text). The labels sit
        // 1.5 text heights below it.
        float barTop = paint.getTextSize() * 1.2f;
        float barBottom = barTop + paint.getTextSize();
        for (SleepSegment segment : segments) {
            // Example: with a width of 300 and a max of 12, a segment from 6 to 9 spans 150 to 225
            // px.
            float left = getWidth() * segment.minValue / max;
            float right = getWidth() * segment.maxValue / max;
            paint.setColor(segment.color);
            canvas.drawRect(left, barTop, right, barBottom, paint);
            if (showDescriptionText && segment.descriptionText != null && !segment.descriptionText.isEmpty()) {
                paint.setColor(0xffaaaaaa);
                // Because the text alignment is centred, each label is centred on its segment's
                // lower bound.
                canvas.drawText(segment.descriptionText, left, barBottom + paint.getTextSize() * 1.5f, paint);
            }
        }
        if (showTag) {
            // The marker is 4 px wide and runs from the top of the view down to the bar's bottom.
            // A progress beyond max lands past the right edge.
            float x = getWidth() * progress / max;
            paint.setColor(0xffffffff);
            canvas.drawRect(x - 2, 0, x + 2, barBottom, paint);
        }
    }
}
