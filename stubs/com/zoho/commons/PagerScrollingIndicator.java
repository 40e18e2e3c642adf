/*
 * Stand-in for com.zoho.commons.PagerScrollingIndicator (support-chat SDK, not served): a row of
 * dots for a paged list; the attacher given to attach() drives the current position.
 */
package com.zoho.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagerScrollingIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int currentPosition;
    private float offset;
    private int dotColor = Color.LTGRAY;
    private int selectedDotColor = Color.DKGRAY;
    private PagerAttacher<?> currentAttacher;

    /** Connects an indicator to a pager (a RecyclerView, a ViewPager...). */
    public interface PagerAttacher<T> {
        void attachToPager(PagerScrollingIndicator indicator, T pager);

        void detachFromPager();
    }

    public PagerScrollingIndicator(Context context) {
        this(context, null);
    }

    public PagerScrollingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void attach(T pager, PagerAttacher<T> attacher) {
        detachFromPager();
        attacher.attachToPager(this, pager);
        currentAttacher = attacher;
    }

    public void detachFromPager() {
        if (currentAttacher != null) {
            currentAttacher.detachFromPager();
            currentAttacher = null;
        }
    }

    public void setDotCount(int count) {
        dotCount = count;
        if (currentPosition >= count) {
            currentPosition = Math.max(0, count - 1);
        }
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setCurrentPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, Math.max(0, dotCount - 1)));
        offset = 0f;
        invalidate();
    }

    public void onPageScrolled(int page, float offset) {
        currentPosition = page;
        this.offset = offset;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotCount <= 1) {
            return;
        }
        float radius = getHeight() / 4f;
        float spacing = radius * 3f;
        float start = (getWidth() - spacing * (dotCount - 1)) / 2f;
        int selected = offset > 0.5f ? currentPosition + 1 : currentPosition;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == selected ? selectedDotColor : dotColor);
            canvas.drawCircle(start + i * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
