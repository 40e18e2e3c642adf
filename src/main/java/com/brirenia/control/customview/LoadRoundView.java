/*
 * Draws a spinner of lineCount rounded strokes spaced evenly round the centre of a square view,
 * each stroke taking one step of a colour ramp between endColor and startColor. The constructor
 * reads the colours and count from the ChrysanthemumView attributes and builds the colour table
 * once. onMeasure fixes the square size and derives stroke length and width from it, then onDraw
 * rotates the canvas one step between strokes. colorOffset picks which colour the first stroke
 * takes.
 */
package com.brirenia.control.customview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brirenia.common.ui.R;

public class LoadRoundView extends View {

    public int startColor = Color.parseColor("#FFFFFF");
    public int endColor = Color.parseColor("#787878");
    /**
     * Must be above zero, since onMeasure divides the width by it.
     */
    public int lineCount = 12;

    public Paint paint;

    public int viewWidth;
    public int viewHeight;

    public int lineLength;
    public int lineWidth;
    public int[] colors;
    public int colorOffset;

    public ValueAnimator animator;

    public LoadRoundView(Context context) {
        this(context, null);
    }

    public LoadRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChrysanthemumView);
        startColor = array.getColor(R.styleable.ChrysanthemumView_startColor, startColor);
        endColor = array.getColor(R.styleable.ChrysanthemumView_endColor, endColor);
        lineCount = array.getInt(R.styleable.ChrysanthemumView_lineCount, lineCount);
        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        ArgbEvaluator evaluator = new ArgbEvaluator();
        colors = new int[lineCount];
        // Fractions run from 1 down to 1/lineCount. With 12 lines, colors[0] is exactly endColor
        // and colors[11] is one twelfth of the way from startColor; startColor itself never
        // appears, because fraction 0 is never used.
        for (int i = lineCount; i > 0; i--) {
            colors[lineCount - i] = (int) evaluator.evaluate((float) i / lineCount, startColor, endColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = viewWidth / 2;
        int saveCount = canvas.save();
        // The first rotation happens before any stroke, so stroke 0 is drawn one step clockwise
        // from the top, and restoreToCount undoes the loop's final rotation. Using center for both
        // x and y relies on onMeasure making the view square.
        canvas.rotate(360f / lineCount, center, center);
        for (int i = 0; i < lineCount; i++) {
            // 按偏移量取每条线的颜色
            int position = (colorOffset + i) % lineCount;
            paint.setColor(colors[position]);
            // Each stroke starts half a stroke width below the top edge so its round cap stays
            // inside the view: a 150 px view with 12 lines gives width 12 and a stroke from y 6 to
            // 31.
            canvas.drawLine(center, lineWidth >> 1, center, (lineWidth >> 1) + lineLength, paint);
            canvas.rotate(360f / lineCount, center, center);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 50 dp is the size used when the parent gives no bound; measureDimension otherwise takes
        // the parent's size for both AT_MOST and EXACTLY.
        viewWidth = measureDimension((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getContext().getResources().getDisplayMetrics()), widthMeasureSpec);
        viewHeight = measureDimension((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getContext().getResources().getDisplayMetrics()), heightMeasureSpec);
        // Both sides become the smaller of the two, so the square assumption in onDraw holds.
        // Integer division truncates: 100 px with 12 lines gives strokes 8 px wide and 16 px long.
        viewWidth = Math.min(viewWidth, viewHeight);
        viewHeight = Math.min(viewWidth, viewHeight);
        lineLength = viewWidth / 6;
        lineWidth = viewWidth / lineCount;
        paint.setStrokeWidth(lineWidth);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public final int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.AT_MOST || specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }
}
