/*
 * Date stepper made of a left button, a centre label and a right button that move a shared
 * selectedDate back or forward by one day, week, month or year, with the step size fixed by the
 * date_style XML attribute. Both click handlers refuse to step past minDate or maxDate, rewrite
 * the label in the same format setInputDate uses, and then report the direction to the
 * DateChangeListener. setInputDate has to run first, because clicks do nothing while selectedDate
 * is null.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.letsfit.activitydata.R;

import app.device6.DateUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

public class LeftRightPlusMinusView extends RelativeLayout {

    public ImageView leftButton;
    public ImageView rightButton;
    public TextView dateText;
    // 0: day, 1: week, 2: month, 3: year
    public final int dateStyle;
    public DateChangeListener dateCallback;
    /**
     * Read and written by both click handlers and by setInputDate; it stays null until
     * setInputDate is called.
     */
    public Date selectedDate;
    /**
     * Lower bound for stepping back; null means there is no lower bound. Only the left button
     * checks it.
     */
    public Date minDate;
    /**
     * Upper bound, set at construction to DateUtils2.getDayEnd of the current time; only the right
     * button checks it, and this class has no setter for it.
     */
    public Date maxDate = DateUtils2.getDayEnd(new Date());

    public LeftRightPlusMinusView(Context context) {
        this(context, null);
    }

    public LeftRightPlusMinusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightPlusMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeftRightPlusMinusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.left_right_plus_minus_layout, this);

        leftButton = rootView.findViewById(R.id.iv_left_right_minus_left);
        dateText = rootView.findViewById(R.id.tv_left_right_minus_middle);
        rightButton = rootView.findViewById(R.id.iv_left_right_minus_right);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setInputDate has run there is nothing to step from, and the listener is
                // not called either.
                if (null == selectedDate) {
                    return;
                }

                // dateStyle is assigned only at the end of the constructor, but it is read here at
                // click time, so the handlers see the parsed value.
                switch (dateStyle) {
                    case 0:
                        // 早于mimDate, 不允许减
                        if (null != minDate && selectedDate.getTime() <= minDate.getTime()) {
                            return;
                        }
                        selectedDate = DateUtils2.addDays(selectedDate, -1);
                        dateText.setText(DateUtils2.formatDay(selectedDate));
                        break;
                    case 1:
                        // Week mode refuses once the selected week's start is at or before
                        // minDate, so a minDate anywhere inside the current week blocks the step.
                        if (null != minDate) {
                            Date weekStart = DateUtils2.getWeekStart(selectedDate);
                            if (weekStart.getTime() <= minDate.getTime()) {
                                return;
                            }
                        }
                        selectedDate = DateUtils2.addDays(selectedDate, -7);
                        dateText.setText(DateUtils2.formatDay(DateUtils2.getWeekStart(selectedDate)) + " - " + DateUtils2.formatDay(DateUtils2.getWeekEnd(selectedDate)));
                        break;
                    case 2:
                        // 减少month
                        if (null != minDate) {
                            // The step is refused when midnight of the selected month's first day,
                            // in the default time zone, is at or before minDate, that is, when
                            // minDate lies inside the selected month.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedDate);
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH);
                            GregorianCalendar monthStart = new GregorianCalendar(year, month, 1);
                            if (monthStart.getTime().getTime() <= minDate.getTime()) {
                                return;
                            }
                        }
                        selectedDate = DateUtils2.addMonths(selectedDate, -1);
                        dateText.setText(DateUtils2.formatMonth(selectedDate, false));
                        break;
                    case 3:
                        // Only year numbers are compared, so a minDate in the same year as
                        // selectedDate blocks the step whatever the months are.
                        if (null != minDate) {
                            int currYear = DateUtils2.getYearIndex(selectedDate);
                            int mimDateYear = DateUtils2.getYearIndex(minDate);
                            if(currYear <= mimDateYear){
                                return;
                            }
                        }

                        // Joda-Time's minusYears keeps the month and day and clamps to a valid
                        // day, so a leap-day date moves to the last day of February.
                        DateTime cTime = new DateTime(selectedDate);
                        selectedDate = cTime.minusYears(1).toDate();
                        dateText.setText(DateUtils2.formatYear(selectedDate));
                }

                // This is reached only after a step has been made, because every refusal returns
                // earlier; for a dateStyle outside 0 to 3 no case matches, so the listener is
                // called with the unchanged date.
                if (null != dateCallback) {
                    dateCallback.onDateChanged(selectedDate, -1);
                }
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == selectedDate) {
                    return;
                }
                switch (dateStyle) {
                    case 0:
                        // Day mode compares the end of the selected day against maxDate.
                        if (DateUtils2.getDayEnd(selectedDate).getTime() >= maxDate.getTime()) {
                            return;
                        }
                        selectedDate = DateUtils2.addDays(selectedDate, 1);
                        dateText.setText(DateUtils2.formatDay(selectedDate));
                        break;
                    case 1:
                        if (DateUtils2.getWeekEnd(selectedDate).getTime() >= maxDate.getTime()) {
                            return;
                        }
                        selectedDate = DateUtils2.addDays(selectedDate, 7);
                        dateText.setText(DateUtils2.formatDay(DateUtils2.getWeekStart(selectedDate)) + " - " + DateUtils2.formatDay(DateUtils2.getWeekEnd(selectedDate)));
                        break;
                    case 2:
                        // The first instant of the next month is compared with maxDate, so with
                        // the default maxDate the view cannot move into a month that has not begun
                        // yet.
                        if (DateUtils2.getMonthStart(DateUtils2.addMonths(selectedDate, 1)).getTime() > maxDate.getTime()) {
                            return;
                        }
                        selectedDate = DateUtils2.addMonths(selectedDate, 1);
                        dateText.setText(DateUtils2.formatMonth(selectedDate, false));
                        break;
                    case 3:
                        // As on the left, years are compared by number only, so with the default
                        // maxDate the current year can be reached but not passed.
                        int currYear = DateUtils2.getYearIndex(selectedDate);
                        int maxDateYear = DateUtils2.getYearIndex(maxDate);
                        if(currYear >= maxDateYear){
                            return;
                        }
                        DateTime cTime = new DateTime(selectedDate);
                        selectedDate = cTime.plusYears(1).toDate();
                        dateText.setText(DateUtils2.formatYear(selectedDate));
                }
                if (null != dateCallback) {
                    dateCallback.onDateChanged(selectedDate, 1);
                }
            }
        });
        // date_style defaults to 0, day mode, when the attribute is absent; recycle returns the
        // TypedArray for reuse, so it must not be read afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRightPlusMinusLayout);
        dateStyle = typedArray.getInt(R.styleable.LeftRightPlusMinusLayout_date_style, 0);

        typedArray.recycle();
    }

    public interface DateChangeListener {
        // type: -1 when stepping back, 1 when stepping forward
        void onDateChanged(Date date, int type);
    }

    public void setDateCallback(DateChangeListener dateCallback) {
        this.dateCallback = dateCallback;
    }

    /**
     * Sets the date and its label without checking minDate or maxDate and without calling the
     * listener.
     */
    public void setInputDate(Date date) {
        this.selectedDate = date;
        switch (dateStyle) {
            case 0:
                dateText.setText(DateUtils2.formatDay(date));
                break;
            case 1:
                dateText.setText(DateUtils2.formatDay(DateUtils2.getWeekStart(date)) + " - " + DateUtils2.formatDay(DateUtils2.getWeekEnd(date)));
                break;
            case 2:
                dateText.setText(DateUtils2.formatMonth(date, false));
                break;
            case 3:
                dateText.setText(DateUtils2.formatYear(date));
                break;
        }
    }

    /**
     * The bound is only stored; a selectedDate that already lies before it is not moved.
     */
    public void setMinDate(Date date) {
        this.minDate = date;
    }

}
