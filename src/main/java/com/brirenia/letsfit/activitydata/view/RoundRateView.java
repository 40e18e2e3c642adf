/*
 * Draws the ring in onDraw from the list that setList stores. The sum of the rates sets the scale,
 * so each arc's share is its rate over the total, and the values need not add up to 100.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart of the sleep statistics: one arc per rate of the list (percentages, in list order), in
 * the stage colours; an empty list leaves a grey ring.
 */
public class RoundRateView extends View {
    public List<Double> list = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public final int[] colors;

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        colors = new int[]{context.getColor(R.color.color_1A8DFF), context.getColor(R.color.color_32D74B),
                context.getColor(R.color.color_FB6D22)};
    }

    public void setList(List<Double> rates) {
        // The caller's list is kept, not copied, so later changes to it show at the next redraw. A
        // null list becomes an empty one.
        list = rates == null ? new ArrayList<>() : rates;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one eighth of the shorter side, and the rectangle is inset by the same
        // amount, so the ring stays inside the view: a 160 px side gives a 20 px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        arcRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        double total = 0;
        for (Double rate : list) {
            total += rate == null ? 0 : rate;
        }
        if (total <= 0) {
            paint.setColor(0xff333333);
            canvas.drawArc(arcRect, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < list.size(); i++) {
            // Example: rates 50, 30 and 20 give sweeps of 180, 108 and 72 degrees, starting at the
            // top and going clockwise. A null rate gets no sweep.
            float sweep = (float) (360 * (list.get(i) == null ? 0 : list.get(i)) / total);
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(arcRect, start, sweep, false, paint);
            start += sweep;
        }
    }
}
