/*
 * Animates by redrawing on each frame while visible, choosing the swollen dot from the time since
 * show() was last called.
 */
package com.brirenia.control.customview.bindview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three dots that swell in turn while the work it stands for runs; show() and hide() toggle it. */
public class DilatingDotsProgressBar extends View {
    public static final int DOTS = 3;
    public static final long PERIOD_MS = 900;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long startTime;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF32D74B);
    }

    public void show() {
        // Resetting the clock makes each show begin with the first dot swollen.
        startTime = System.currentTimeMillis();
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) DOTS;
        // A quarter of the smaller of a slot's width and the view height, so a dot swollen by 1.6
        // is at most 0.8 of that size across and still fits its slot.
        float radius = Math.min(step, getHeight()) / 4f;
        long elapsed = System.currentTimeMillis() - startTime;
        // Splits each 900 ms period into three 300 ms slots: 650 ms into a period gives 650 * 3 /
        // 900 = 2, the third dot.
        int active = (int) ((elapsed % PERIOD_MS) * DOTS / PERIOD_MS);
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, i == active ? radius * 1.6f : radius, paint);
        }
        // Only a visible bar asks for the next frame, so hide ends the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
