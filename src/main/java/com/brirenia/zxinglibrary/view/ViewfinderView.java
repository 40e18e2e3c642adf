package com.brirenia.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview of the QR capture screen: the dimmed area around a square scan frame,
 * a moving laser line in the frame, and the points the decoder has found.
 */
public final class ViewfinderView extends View {

    public static final int MASK_COLOR = 0x99000000;
    public static final int FRAME_COLOR = 0xFFFFFFFF;
    public static final int LASER_COLOR = 0xFF00C853;
    public static final int POINT_COLOR = 0xFFFFC107;
    public static final long ANIMATION_DELAY = 40L;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
    /** The camera's preview size (landscape pixels), to place the found points; null until the camera opens. */
    public Point previewSize;
    public int laserOffset;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A centred square of two thirds of the smaller side. */
    public Rect getFramingRect() {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // Only the latest few are drawn.
            if (possibleResultPoints.size() > 20) {
                possibleResultPoints.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        Rect frame = getFramingRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LASER_COLOR);
        laserOffset = (laserOffset + 8) % Math.max(1, frame.height());
        canvas.drawRect(frame.left + 4, frame.top + laserOffset - 2, frame.right - 4, frame.top + laserOffset + 2, paint);

        Point size = previewSize;
        if (size != null && size.x > 0 && size.y > 0) {
            paint.setColor(POINT_COLOR);
            synchronized (possibleResultPoints) {
                for (ResultPoint point : possibleResultPoints) {
                    // The preview is landscape and shown turned a quarter clockwise.
                    float x = (size.y - point.getY()) * width / size.y;
                    float y = point.getX() * height / size.x;
                    canvas.drawCircle(x, y, 6, paint);
                }
            }
        }
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
