/*
 * Month grid cell renderer for the haibin CalendarView that draws the day number, a rounded
 * background for the selected day and a mood icon for days that carry a scheme. The three mood
 * bitmaps are decoded once in the constructor and their sizes cached, so drawing only has to
 * position them. The icon is picked from currentFirst of the CalendarHealthCircleBean in the day's
 * first scheme.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.MonthView;
import com.brirenia.common.bean.CalendarHealthCircleBean;
import com.brirenia.letsfit.activitydata.R;

import com.haibin.calendarview.Calendar;

import java.util.List;

/**
 * <pre>
 *     desc   : using mood for scheme view
 * </pre>
 */
public class ImageMonthView extends MonthView {


    public Paint paint;
    public int padding;//间隔
    public Bitmap moodGoodBitmap, moodCalmBitmap, moodBadBitmap;
    public int moodGoodWidth, moodCalmWidth, moodBadWidth, moodGoodHeight, moodCalmHeight, moodBadHeight;


    public ImageMonthView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);

        paint.setFakeBoldText(true);

        //dp to px
        float density = getContext().getResources().getDisplayMetrics().density;
        // 4dp in pixels, truncated after adding 0.5; density 2.75 gives 11.5, stored as 11.
        padding = (int) (4 * density + 0.5f);

        moodGoodBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_mood_good);
        moodCalmBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_mood_calm);
        moodBadBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_mood_bad);

        moodGoodWidth = moodGoodBitmap.getWidth();
        moodGoodHeight = moodGoodBitmap.getHeight();
        moodCalmWidth = moodCalmBitmap.getWidth();
        moodCalmHeight = moodCalmBitmap.getHeight();
        moodBadWidth = moodBadBitmap.getWidth();
        moodBadHeight = moodBadBitmap.getHeight();

    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes != null && schemes.size() > 0) {
            // Only the first scheme is read, and its object must be a CalendarHealthCircleBean for
            // this cast; currentFirst values other than 0, 1 and 2 draw no icon.
            CalendarHealthCircleBean healthCircleBean = (CalendarHealthCircleBean) schemes.get(0).getObj();
            if (healthCircleBean.currentFirst == 0) {//good
                // Icons are centred across the cell using integer halves. The top sits at y +
                // mItemHeight - h + 10 - padding, so the bottom lands padding - 10 px above the
                // cell bottom. Example: cell height 150, icon 30, padding 12 and y 0 give a top of
                // 118 and a bottom of 148.
                canvas.drawBitmap(moodGoodBitmap, x + mItemWidth / 2 - moodGoodWidth / 2, y + mItemHeight - (moodGoodHeight - 10) - padding, paint);
            } else if (healthCircleBean.currentFirst == 1) {//calm
                canvas.drawBitmap(moodCalmBitmap, x + mItemWidth / 2 - moodCalmWidth / 2, y + mItemHeight - (moodCalmHeight - 10) - padding, paint);
            } else if (healthCircleBean.currentFirst == 2) {//bad
                canvas.drawBitmap(moodBadBitmap, x + mItemWidth / 2 - moodBadWidth / 2, y + mItemHeight - (moodBadHeight - 10) - padding, paint);
            }

        }

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //绘制背景
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        RectF rectF = new RectF();
        // Inset by padding on the left and right; the top is pushed down a further 20 px, and the
        // bottom reaches 30 px past mItemHeight - padding. The corners are 10 px.
        rectF.set(x + padding, y + padding + 20, x + mItemWidth - padding, y + mItemHeight - padding + 30);
        canvas.drawRoundRect(rectF, (float) 10, (float) 10, mSelectedPaint);

        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //绘制文字
        int cx = x + mItemWidth / 2;
        // The text is raised by a sixth of the cell height from the framework's baseline. Today
        // uses the current-day paint, other current-month days the month paint, and days outside
        // the month the scheme paint unless selected.
        int cy = y - mItemHeight / 6;
        if (isSelected) {
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, mCurDayTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, mCurMonthTextPaint);
            }
        } else if (calendar.isCurrentMonth()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, mSchemeTextPaint);
        }
    }


}
