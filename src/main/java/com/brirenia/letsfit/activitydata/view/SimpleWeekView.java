/*
 * Draws one week row for the haibin CalendarView: a filled circle behind the selected day and the
 * day number in a paint picked by selection, today and current-month state. onPreviewHook sizes
 * the circle before drawing, and scheme marks draw nothing.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

public class SimpleWeekView extends WeekView {

    /**
     * 选中圆点半径
     */
    public int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        //选中圆半径
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // Only x is passed in, so the circle is centred at half the item height.
        int cy = mItemHeight / 2;

        //当前日期选中背景色
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, circleRadius, mCurDayTextPaint);
        }else{
            canvas.drawCircle(cx, cy, circleRadius, mSelectedPaint);
        }

        return false;
    }

    /**
     * Left empty, so days with a scheme get no extra mark.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        //选中
        if (isSelected) {
            // A selected today uses the select paint; other selected days use the same paint as an
            // unselected day of the current month.
            if(calendar.isCurrentDay()){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            }else{
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurMonthTextPaint);
            }
        } else {
            // Days failing calendar.isCurrentMonth() are drawn with paint j; today's number uses l even when not
            // selected.
            if (calendar.isCurrentMonth()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
            }
        }
    }
}
