/*
 * Measuring records the total width of the trailing children in menuWidth, and layout shifts every
 * child left by offset, so offset alone decides how much of that menu shows. setOffset keeps
 * offset within 0..menuWidth and requests a new layout, and open, close and the touch code all go
 * through it. Touch handling is split: onInterceptTouchEvent records where a gesture starts and
 * takes it over only once it becomes a horizontal drag, then onTouchEvent follows the finger and
 * snaps the row open or shut when the finger lifts.
 */
package com.brirenia.control.customview.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and whose other children are buttons (delete...) laid
 * out to its right: dragging the row left reveals them, and it settles open past half their width,
 * closed otherwise. OnSwipeItemTouchListener, added to the list, closes an open row when another row
 * is touched.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Sum of the measured widths of the visible children after child 0, rebuilt on each measure
     * pass; it is the largest value offset can take.
     */
    public int menuWidth;
    /**
     * How many pixels the row is pushed left, kept within 0..menuWidth; any value above 0 counts
     * as open.
     */
    public int offset;
    public float downX;
    public float downY;
    /**
     * Offset at touch-down, so a drag on an open row carries on from where the row already is.
     */
    public int downOffset;
    /**
     * Set once a move passes the slop horizontally; while true, onInterceptTouchEvent returns true
     * and the gesture goes to this view.
     */
    public boolean dragging;
    public final int touchSlop;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density-scaled distance a finger must travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is always as wide as the spec's size, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset here so the menu widths of earlier passes are not added again.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content is child 0 by index and gets exactly the row width, so the menu starts
            // just past the right edge; if child 0 is GONE, no child gets this width and height
            // stays 0.
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Menu children size themselves from their own layout width, so a fixed size is
                // used as is and wrap content gives the natural width; they get the content's
                // height exactly, so each fills the row.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(height, height > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED));
                // For example, buttons 80 and 120 px wide give menuWidth 200.
                menuWidth += child.getMeasuredWidth();
            }
        }
        // resolveSize fits the content height to the parent's spec: an exact spec wins and an
        // at-most spec caps it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side starting at -offset; with offset 200 on a 1080 px row, the
        // content spans -200..880 and a 200 px menu fills 880..1080.
        int left = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        close(); // a row put (back) into its list is bound anew: it comes closed
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void setOffset(int value) {
        // Clamp: with menuWidth 200, 250 becomes 200 and -30 becomes 0. Before the first measure
        // menuWidth is 0, so open() then leaves the row closed.
        offset = Math.max(0, Math.min(menuWidth, value));
        requestLayout();
    }

    public void open() {
        setOffset(menuWidth);
    }

    public void close() {
        setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Saved at every down, so the drag in onTouchEvent moves relative to where the row
                // was.
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The drag must beat both the slop and the vertical distance; taps and vertical
                // scrolls stay with the children and the list.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the parent list from taking the rest of this gesture as a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true sends the children a cancel and the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; returning true keeps the gesture coming
                // here.
                downX = ev.getX();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // A finger moving left makes the difference positive and opens the row: downOffset
                // 0, downX 300, x 220 gives offset 80.
                setOffset(downOffset + (int) (downX - ev.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snap at half the menu: with menuWidth 200, offset 101 opens and offset 100
                // closes.
                if (offset > menuWidth / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Added to a list of swipe rows: touching a row closes any other row left open. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Runs on each down, before the rows get it; the row under the finger is left alone so
            // it can be dragged or its buttons pressed.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    // Only direct children of the list that are SwipeItemLayout are checked.
                    if (child != touched && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                        ((SwipeItemLayout) child).close();
                    }
                }
            }
            // The listener only watches; returning false never takes the gesture from the list.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
