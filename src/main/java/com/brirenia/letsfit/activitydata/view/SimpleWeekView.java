package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

/**
 * Week row that draws a circle behind every day and the day number on top.
 */
public class SimpleWeekView extends WeekView {

    /**
     * 选中圆点半径
     */
    public int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    public void h() {
        //选中圆半径
        circleRadius = Math.min(q, p) / 5 * 2;
    }

    @Override
    public boolean k(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + q / 2;
        int cy = p / 2;

        //当前日期选中背景色
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, circleRadius, l);
        }else{
            // Every day that is not today also gets a circle, drawn with i_3 in place of l.
            canvas.drawCircle(cx, cy, circleRadius, i_3);
        }

        return false;
    }

    @Override
    public void j(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    public void l(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = r;
        int cx = x + q / 2;
        //选中
        if (isSelected) {
            if(calendar.isCurrentDay()){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
            }else{
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, Calendar);
            }
        } else {
            // Days failing Calendar(calendar) are drawn with paint j; today's number uses l even when not
            // selected.
            if (Calendar(calendar)) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : Calendar);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, j);
            }
        }
    }
}
