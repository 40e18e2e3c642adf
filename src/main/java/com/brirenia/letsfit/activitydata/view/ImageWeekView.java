/*
 * Single-row week version of the mood calendar cell: it draws the day number, a rounded background
 * for the selected day and a good, calm or bad icon taken from the first scheme's
 * CalendarHealthCircleBean. Vertical positions are measured from the row top, so only x changes
 * between cells. The bitmaps and their sizes are loaded once in the constructor.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.WeekView;
import com.brirenia.common.bean.CalendarHealthCircleBean;
import com.brirenia.letsfit.activitydata.R;

import com.haibin.calendarview.Calendar;

import java.util.List;

/**
 * 心情
 */
public class ImageWeekView extends WeekView {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public int padding;//间隔

    public Bitmap moodGoodBitmap, moodCalmBitmap, moodBadBitmap;
    public int moodGoodWidth, moodCalmWidth, moodBadWidth, moodGoodHeight, moodCalmHeight, moodBadHeight;

    public ImageWeekView(Context context) {
        super(context);
        setFirstShow(true);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        //等同与 getResources().getDisplayMetrics().density
        float density = getContext().getResources().getDisplayMetrics().density;
        // 4dp in pixels, rounded to the nearest pixel.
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
    public void onPreviewHook() {
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes != null && schemes.size() > 0) {
            // The first scheme's object must be a CalendarHealthCircleBean; a currentFirst value
            // outside 0 to 2 leaves the cell without an icon.
            CalendarHealthCircleBean healthCircleBean = (CalendarHealthCircleBean) schemes.get(0).getObj();
            if (healthCircleBean.currentFirst == 0) {//good
                // The icon is centred horizontally, and its bottom edge sits exactly padding
                // pixels above the row bottom; for example, row height 150, icon 30 and padding 12
                // give a top of 108.
                canvas.drawBitmap(moodGoodBitmap, x + mItemWidth / 2 - moodGoodWidth / 2, mItemHeight - moodGoodHeight - padding, paint);
            } else if (healthCircleBean.currentFirst == 1) {//calm
                canvas.drawBitmap(moodCalmBitmap, x + mItemWidth / 2 - moodCalmWidth / 2, mItemHeight - moodCalmHeight - padding, paint);
            } else if (healthCircleBean.currentFirst == 2) {//bad
                canvas.drawBitmap(moodBadBitmap, x + mItemWidth / 2 - moodBadWidth / 2, mItemHeight - moodBadHeight - padding, paint);
            }

        }

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //绘制背景
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The fill colour is set on every draw, replacing whatever colour mSelectedPaint held
        // before.
        mSelectedPaint.setColor(0xff2f2f33);

        RectF rectF = new RectF();
        // The top is inset by padding, while the bottom reaches 10 px past mItemHeight - padding.
        rectF.set(x + padding, padding, x + mItemWidth - padding, mItemHeight - padding + 10);
        canvas.drawRoundRect(rectF, (float) 10, (float) 10, mSelectedPaint);

        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        //绘制文字
        final float mTextBaseLine = this.mTextBaseLine / 2.0f + 10;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mCurDayTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mCurMonthTextPaint);
            }
        } else if (calendar.isCurrentMonth()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine, mSchemeTextPaint);
        }
    }
}
