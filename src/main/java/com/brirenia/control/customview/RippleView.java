/*
 * Draws rings on each frame while started: onDraw computes each ring's phase from the time since
 * the start and posts the next frame, and setIsStart(false) ends the loop because onDraw then
 * returns before posting.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The search animation of the pairing screens: rings that grow from the centre and fade out while
 * setIsStart(true) holds.
 */
public class RippleView extends View {
    public static final int RING_COUNT = 3;
    public static final long PERIOD_MS = 2400;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean started;
    public long startTime;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF32D74B);
    }

    public void setIsStart(boolean start) {
        if (start && !started) {
            // The clock is set only on a false-to-true change, so repeated setIsStart(true) calls
            // do not restart the rings.
            startTime = System.currentTimeMillis();
        }
        started = start;
        invalidate();
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest ring reaches the nearer pair of edges.
        float max = Math.min(cx, cy);
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RING_COUNT; i++) {
            // Each ring is a third of a period behind the previous one.
            float phase = ((elapsed + i * PERIOD_MS / RING_COUNT) % PERIOD_MS) / (float) PERIOD_MS;
            // phase runs 0 to 1 over PERIOD_MS; the radius grows with it while alpha falls from
            // 127 to 0. At elapsed 1000 ms the three rings are at phases 0.42, 0.75 and 0.08, so
            // radii of 0.42, 0.75 and 0.08 of max and alphas 74, 31 and 116.
            paint.setAlpha((int) (255 * (1 - phase) * 0.5f));
            canvas.drawCircle(cx, cy, max * phase, paint);
        }
        postInvalidateOnAnimation();
    }
}
