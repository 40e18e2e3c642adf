/*
 * Draws one segment of a multi-segment health ring: a background arc, a progress arc scaled by the
 * segment's value out of 100, and round dots at the segment's start, end and progress point. A
 * single shared instance holds the colours, stroke width and arc rectangle. drawProgressRing picks
 * the colours and value by firstLevel (0, 1 or 2).
 */
package app.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.brirenia.common.bean.CalendarHealthCircleBean;

import app.device6.TimeFormatter;
import app.util.AppUtils;

/**
 * Title: 健康环渲染器
 */
public class HealthCircleRenderer {
    // 进度条厚度
    public int strokeWidth = TimeFormatter.dpToPx(6.0F);
    public int width;
    public int height;
    public int bgColorFirst;             // 背景色1
    public int progressColorFirst;       // 进度色1
    public int bgColorSecond;            // 背景色2
    public int progressColorSecond;      // 进度色2
    public int bgColorThird;             // 背景色3
    public int progressColorThird;       // 进度色3
    public int gap;
    public Bitmap bitmap;
    public Paint paint = new Paint(); // 画笔
    public static HealthCircleRenderer instance;
    // 圆弧的外接矩形
    public RectF arcBounds;

    /**
     * Created lazily on first call and then shared. Its fields, including arcBounds, must be set
     * before drawing, since drawProgressRing writes into arcBounds without creating it.
     */
    public static HealthCircleRenderer getInstance() {
        if (instance == null) {
            instance = new HealthCircleRenderer();
        }
        return instance;
    }

    // 绘制进度条
    public void drawProgressRing(Canvas canvas,
                                 int startAngle,
                                 int sweepAngle,
                                 float radius,
                                 int circleRadius,
                                 int firstLevel,
                                 CalendarHealthCircleBean circle,
                                 float left,
                                 float top) {
        // 健康指数
        int currValue = 0;
        // A supportHeartRate of 2 allows three segments and 1 allows two; other values, or a level
        // outside that range, leave the value at 0.
        if (circle.supportHeartRate == 2) {
            if (firstLevel == 0) {
                currValue = circle.currentFirst;
            } else if (firstLevel == 1) {
                currValue = circle.currentSecond;
            } else if (firstLevel == 2) {
                currValue = circle.currentThird;
            }
        } else if (circle.supportHeartRate == 1) {
            if (firstLevel == 0) {
                currValue = circle.currentFirst;
            } else if (firstLevel == 1) {
                currValue = circle.currentSecond;
            }
        }
        // 设置画笔颜色和圆弧样式
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // 设置背景圆弧的外接矩形
        arcBounds.set(left, top, radius * 2 + left, radius * 2 + top);

        int unfinishBg = 0;
        if (firstLevel == 0) {
            unfinishBg = bgColorFirst;
        } else if (firstLevel == 1) {
            unfinishBg = bgColorSecond;
        } else if (firstLevel == 2) {
            unfinishBg = bgColorThird;
        }
        paint.setColor(unfinishBg);
        // 绘制背景圆弧
        canvas.drawArc(arcBounds,
                startAngle,
                sweepAngle,
                false,
                paint);

        // 计算需要绘制的完成进度
        int progress = 0;
        if (firstLevel == 0) {
            progress = progressColorFirst;
        } else if (firstLevel == 1) {
            progress = progressColorSecond;
        } else if (firstLevel == 2) {
            progress = progressColorThird;
        }

        // 设置完成进度的颜色
        paint.setColor(progress);

        // 进度值按 100 为满值换算为角度
        float cent = 10000f;
        // Equals sweepAngle * currValue / 100. For example, a 100-degree segment at value 45 draws
        // a 45-degree progress arc, and a value of 0 skips the arc.
        float x = sweepAngle * 100 * currValue / cent;
        // 绘制完成进度的圆弧
        if (x > 0) {
            canvas.drawArc(arcBounds,
                    startAngle,
                    x,
                    false,
                    paint);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // The start dot takes the progress colour once any progress exists.
        if (currValue == 0) {
            paint.setColor(unfinishBg);
        } else {
            paint.setColor(progress);
        }
        int off = 0;
        // Dot positions use their own angle measured from the top of the circle, since y is
        // centerY - cos(angle) * radius, and off shifts that angle. With supportHeartRate 2 and
        // sweep 100, level 1 puts its start dot at 100 + 18 + 30 = 148 degrees.
        if (circle.supportHeartRate == 2) {
            off = 18;
            off = off + 30 * firstLevel;
        } else if (circle.supportHeartRate == 1) {
            off = -71;
            off = off + 32 * firstLevel;
        }
        // Converts degrees to radians; the segment's start sits at sweepAngle * firstLevel plus
        // the offset.
        double angle = (sweepAngle * firstLevel + off) * Math.PI / 180;
        double centerX = left + radius;
        double centerY = top + radius;
        // 起始点
        float x1 = (float) AppUtils.sinScaleOffset(angle, radius, centerX);
        float y1 = (float) (centerY - Math.cos(angle) * radius);
        // 绘制起始点圆
        canvas.drawCircle(x1, y1, circleRadius, paint);
        paint.setStrokeWidth(strokeWidth);

        // 结束点
        if (currValue != 100) {
            paint.setColor(unfinishBg);
            angle = (sweepAngle * (firstLevel + 1) + off) * Math.PI / 180;
            float x2 = (float) AppUtils.sinScaleOffset(angle, radius, centerX);
            float y2 = (float) (centerY - Math.cos(angle) * radius);
            // 绘制结束点圆
            canvas.drawCircle(x2, y2, circleRadius, paint);
        }

        if (currValue != 0) {
            paint.setColor(progress);
        } else {
            paint.setColor(unfinishBg);
        }
        // 中间点
        angle = (sweepAngle * (((1f * currValue) * 100 / cent) + (float) firstLevel) + off) * Math.PI / 180;
        float x3 = (float) AppUtils.sinScaleOffset(angle, radius, centerX);
        float y3 = (float) (centerY - Math.cos(angle) * radius);
        // 绘制中间点圆
        canvas.drawCircle(x3, y3, circleRadius, paint);


    }
}
