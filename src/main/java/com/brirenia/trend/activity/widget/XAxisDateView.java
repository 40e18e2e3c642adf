/*
 * Draws a date axis under a trend chart: a divider across the top, then one slot per day, seven
 * days per TrendItem, starting at the report's start time. Only Sundays get a label, the day of
 * the month, and a Sunday that is the 1st also gets the month number on a second row. setData
 * stores the report, clears the cached start date and invalidates the view, so the next onDraw
 * reads the start again from the new report.
 */
package com.brirenia.trend.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brirenia.common.ui.R;
import com.brirenia.datamining.trend.bean.TrendMainBean;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.trend.model.TrendItem;
import app.trend.model.TrendReport;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自定义XAxis,用于绘制日期
 */
public class XAxisDateView extends View {

    public Paint paint;
    public Context context;
    /**
     * The 2dp stroke for the top divider is applied again on every draw.
     */
    public int strokeWidth = TimeFormatter.dpToPx(2);
    public TrendReport data;
    public DateTime startDate;

    public XAxisDateView(Context context) {
        this(context, null);
    }


    public XAxisDateView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        this.context = context;
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.divider_color));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = this.getMeasuredWidth();
        // 绘制顶部线段
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(context.getColor(R.color.divider_color));
        // The divider is drawn even when no data has been set.
        canvas.drawLine(0f, 0f, w, 0f, paint);
        if (data == null) {
            return;
        }

        TrendMainBean trendBean = data.mainBean;
        List<TrendItem> items = data.itemList;

        if (data != null && trendBean != null && CommonUtil.isNotEmptyList(items)) {
            paint.setTextSize(TimeFormatter.dpToPx(10));
            paint.setColor(context.getColor(R.color.color_666666));
            // Each item counts as one week. For example, 4 items give 28 day slots, and a 560px
            // view gives 20px per slot.
            int dayCount = items.size() * 7;
            // startDate is taken from the mainBean and cached until setData supplies a new report.
            if (startDate == null) {
                // startTime is parsed as epoch milliseconds, so a non-numeric value throws
                // NumberFormatException during drawing.
                startDate = new DateTime(Long.parseLong(trendBean.startTime));
            }
            // 周月轴
            int step = dayCount;
            float perWidth = w / step;
            for (int index = 0; index < step; index++) {
                float startX = perWidth * index;
                Date pos = startDate.plusDays(index).toDate();
                if (DateUtils2.getDayOfWeek(pos) == Calendar.SUNDAY) {
                    String text = String.valueOf(DateUtils2.getDayOfMonth(pos));
                    float textWidth = paint.measureText(text);
                    // Labels are centred on the slot's left edge, then clamped so the first and
                    // last labels stay inside the view.
                    float x = startX - textWidth / 2;
                    if (x < 0) {
                        x = 0;
                    } else if (x > w - textWidth) {
                        x = w - textWidth;
                    }
                    canvas.drawText(text, x, TimeFormatter.dpToPx(16), paint);
                    // Months that do not begin on a Sunday get no month label.
                    if (DateUtils2.getDayOfMonth(pos) == 1) {
                        String month = String.valueOf(DateUtils2.getMonth(pos));
                        float monthWidth = paint.measureText(month);
                        float monthX = startX - monthWidth / 2;
                        if (monthX < 0) {
                            monthX = 0;
                        } else if (monthX > w - monthWidth) {
                            monthX = w - monthWidth;
                        }
                        canvas.drawText(month, monthX, TimeFormatter.dpToPx(28), paint);
                    }
                }
            }
        }
    }

    /**
     * 设置数据源
     *
     * @param reportData 数据源
     */
    public void setData(TrendReport reportData) {
        this.data = reportData;
        // Clearing the cached start date makes onDraw read it again from the new mainBean.
        this.startDate = null;
        invalidate();
    }


}
