/*
 * Week row cell renderer that, for days whose first scheme holds a CalendarHealthCircleBean, draws
 * progress rings through the HealthCircleRenderer from getInstance, plus the day number and a
 * rounded selection background. onPreviewHook sets the ring radius and configures the renderer's
 * stroke, direction bitmap size and colours. onDrawScheme reads those fields back, so the hook has
 * to run before schemes are drawn. supportHeartRate decides between three rings, two rings or a
 * plain full circle.
 */
package com.brirenia.letsfit.activitydata.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.haibin.calendarview.WeekView;
import com.brirenia.common.bean.CalendarHealthCircleBean;
import com.brirenia.common.ui.R;

import com.haibin.calendarview.Calendar;
import app.device6.TimeFormatter;
import app.ui.widget.HealthCircleRenderer;
import app.bootstrap.AppFlavor;
import app.common.CommonUtil;

import java.util.List;

public class MonthStyleWeekView extends WeekView {


    /**
     * 中间弧距离边缘的距离
     */
    public int arcOffset;
    /**
     * This runs as a field initializer after super(context), so getContext is available; 0dp
     * always comes out as 0, so the selection background spans the full cell width.
     */
    public int inset = dpToPx(getContext(), 0);


    public MonthStyleWeekView(Context context) {
        super(context);
    }

    public static int dpToPx(Context context, float dp) {
        // Truncates after adding 0.5; 16dp at density 2.5 gives 40.5, which becomes 40.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public void onPreviewHook() {
        //圆图效果 arcOffset
        arcOffset = (mItemWidth - this.dpToPx(getContext(), 20f)) / 2;
        //设置画笔
        HealthCircleRenderer renderer = HealthCircleRenderer.getInstance();
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float fontScale = density / metrics.scaledDensity;
        // density / scaledDensity drops below 1 as the system font scale grows, and the 6dp stroke
        // is scaled by that ratio; ratios of 1.1 or more are treated as 1. Example: a ratio of 0.8
        // gives a stroke of 0.8 × 6dp.
        float strokeScale = fontScale >= 1.1 ? 1.0F : fontScale;
        renderer.strokeWidth = (int) (TimeFormatter.dp2px(6.0F) * strokeScale);
        Resources resources = context.getResources();
        int direction = R.mipmap.direction;
        TypedValue value = new TypedValue();
        resources.getValue(direction, value, true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Targeting the resource's own density means no density scaling is applied on decode; the
        // drawn size is 3/14 of the bitmap, so 140 px becomes 30.
        options.inTargetDensity = value.density;
        renderer.bitmap = BitmapFactory.decodeResource(resources, direction, options);
        renderer.height = (int) (renderer.bitmap.getHeight() * 3 / 14.0F);
        renderer.width = (int) (renderer.bitmap.getWidth() * 3 / 14.0F);
        new RectF(0.0F, 0.0F, renderer.width, renderer.height);
        renderer.paint.setAntiAlias(true);
        renderer.paint.setFilterBitmap(true);
        renderer.arcBounds = new RectF();
        if (AppFlavor.isLetsfit()) {
            renderer.bgColorFirst = context.getResources().getColor(R.color.arc_bg_color1);
            renderer.bgColorSecond = context.getResources().getColor(R.color.arc_bg_color2);
            renderer.progressColorFirst = context.getResources().getColor(R.color.arc_progress_color1);
            renderer.progressColorSecond = context.getResources().getColor(R.color.arc_progress_color2);
        } else {
            renderer.bgColorFirst = context.getResources().getColor(R.color.arc_bg_color1_new);
            renderer.bgColorSecond = context.getResources().getColor(R.color.arc_bg_color2_new);
            renderer.progressColorFirst = context.getResources().getColor(R.color.arc_progress_color1_new);
            renderer.progressColorSecond = context.getResources().getColor(R.color.arc_progress_color2_new);
        }
        renderer.gap = renderer.strokeWidth / 2;
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        if (getContext() == null) {
            return;
        }
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Days without schemes, or whose first scheme holds anything other than a
        // CalendarHealthCircleBean, draw no ring.
        if (CommonUtil.isEmptyList(schemes)) {
            return;
        }
        Calendar.Scheme scheme = schemes.get(0);
        if (!(scheme.getObj() instanceof CalendarHealthCircleBean)) {
            return;
        }

        CalendarHealthCircleBean healthCircleBean = (CalendarHealthCircleBean) scheme.getObj();

        // In the fallback branch cx and cy are the top-left of the ring's square box. cx = x +
        // mItemWidth/2 - arcOffset centres it, and cy sits arcOffset above a point 16dp plus half
        // a text line up from the row bottom. Example: height 300, 16dp = 48, text height 40 and
        // arcOffset 45 give a cy of 187.
        float cx = (x * 2 + mItemWidth) / 2f - arcOffset;
        float cy = mItemHeight - dpToPx(getContext(), 16f) - (mCurMonthTextPaint.getFontMetrics().bottom - mCurMonthTextPaint.getFontMetrics().top) / 2f - arcOffset;

        // 心率监测开关 打开
        HealthCircleRenderer.getInstance().progressColorThird = getResources()
                .getColor(healthCircleBean.heartRateOnOff ? com.brirenia.letsfit.activitydata.R.color.arc_progress_color3 : com.brirenia.letsfit.activitydata.R.color.color_777777);
        // The third-ring colours are set on the shared renderer before every draw: the progress
        // and background colours when heartRateOnOff is true, grey shades otherwise.
        HealthCircleRenderer.getInstance().bgColorThird = getResources()
                .getColor(healthCircleBean.heartRateOnOff ? com.brirenia.letsfit.activitydata.R.color.arc_bg_color3 : com.brirenia.letsfit.activitydata.R.color.color_242424);

        if (healthCircleBean.supportHeartRate == 2) {

            // supportHeartRate 2 draws rings 0, 1 and 2, each with 90 as the second argument and
            // with first arguments 120 apart (-72, 48, 168).
            HealthCircleRenderer.getInstance().drawProgressRing(canvas, -72, 90, arcOffset, HealthCircleRenderer.getInstance().gap, 0, healthCircleBean, cx, cy);

            HealthCircleRenderer.getInstance().drawProgressRing(canvas, 48, 90, arcOffset, HealthCircleRenderer.getInstance().gap, 1, healthCircleBean, cx, cy);

            HealthCircleRenderer.getInstance().drawProgressRing(canvas, 168, 90, arcOffset, HealthCircleRenderer.getInstance().gap, 2, healthCircleBean, cx, cy);

        } else if (healthCircleBean.supportHeartRate == 1) {
            //只支持2阶
            HealthCircleRenderer.getInstance().drawProgressRing(canvas, -161, 148, arcOffset, HealthCircleRenderer.getInstance().gap, 0, healthCircleBean, cx, cy);

            // With supportHeartRate 1, this call and the one above draw indices 0 and 1 with 148
            // and first arguments 180 apart (-161 and 19).
            HealthCircleRenderer.getInstance().drawProgressRing(canvas, 19, 148, arcOffset, HealthCircleRenderer.getInstance().gap, 1, healthCircleBean, cx, cy);
        } else {
            //画背景
            HealthCircleRenderer renderer = HealthCircleRenderer.getInstance();
            // Any other supportHeartRate draws a full 360-degree stroked circle of radius
            // arcOffset in bgColorSecond; style and width are set here because the renderer's
            // paint is shared.
            float radius = arcOffset;
            renderer.paint.setStyle(Paint.Style.STROKE);
            renderer.paint.setStrokeWidth(renderer.strokeWidth);
            float diameter = radius * 2.0F;
            renderer.arcBounds.set(cx, cy, diameter + cx, diameter + cy);
            renderer.paint.setColor(renderer.bgColorSecond);
            canvas.drawArc(renderer.arcBounds, 0.0F, 360.0F, false, renderer.paint);
        }

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //绘制背景
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff1c1c1e);
        RectF rectF = new RectF();
        rectF.set(x + inset, 0, x + mItemWidth - inset, mItemHeight);
        canvas.drawRoundRect(rectF, (float) dpToPx(this.getContext(), 8f), (float) dpToPx(this.getContext(), 8f), mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        //绘制文字
        mTextBaseLine = mItemHeight - dpToPx(getContext(), 16f) - mCurMonthTextPaint.getFontMetrics().bottom;
        int cx = x + mItemWidth / 2;
        mSelectTextPaint.setColor(Color.parseColor("#32D74B"));
        if (isSelected) {
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSelectTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mCurMonthTextPaint);
            }

        } else if (calendar.isCurrentMonth()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? mSelectTextPaint : mCurMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSchemeTextPaint);
        }
    }
}
