/*
 * Shows one date period between previous and next arrows and greys out each arrow at the edge of
 * the allowed range. The constructor inflates the layout, hands each arrow a listener built with
 * this view, and reads dateStyle once from XML. setInputDate then writes the period text for that
 * style and calls updateButtons. updateButtons compares the period with minDate for the left arrow
 * and with the start of today for the right arrow.
 */
package com.brirenia.control.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.common.ui.R;

import app.device6.DateUtils2;
import app.ui.widget.DatePrevListener;
import app.ui.widget.DateNextListener;

import java.util.Date;

/**
 * Shows the selected date period between a previous and a next button.
 */
public class LeftRightPlusMinusView extends RelativeLayout {
    /**
     * Start of the day when the view was built. It moves only through resetToToday, and it caps
     * the next button.
     */
    public Date currentDate = DateUtils2.startOfDay(new Date());
    public Date inputDate;
    /**
     * Read once from the date_style attribute, defaulting to 0. It picks both the text format and
     * the comparisons in updateButtons.
     */
    public final int dateStyle;
    public Date minDate;

    public ImageView leftButton;
    public TextView textView;
    public ImageView rightButton;

    public DateChangeCallback dateCallback;

    public LeftRightPlusMinusView(Context context) {
        this(context, null);
    }

    public LeftRightPlusMinusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightPlusMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below search those children.
        View root = LayoutInflater.from(context).inflate(R.layout.left_right_plus_minus_layout, this);
        leftButton = root.findViewById(R.id.iv_left_right_minus_left);
        textView = root.findViewById(R.id.tv_left_right_minus_middle);
        rightButton = root.findViewById(R.id.iv_left_right_minus_right);

        leftButton.setOnClickListener(new DatePrevListener(this));
        rightButton.setOnClickListener(new DateNextListener(this));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRightPlusMinusLayout);
        dateStyle = typedArray.getInt(R.styleable.LeftRightPlusMinusLayout_date_style, 0);
        // Releases the TypedArray after the only attribute read.
        typedArray.recycle();
    }

    /**
     * Does nothing to either button while inputDate is null. An unknown style shows both buttons
     * enabled.
     */
    public final void updateButtons() {
        if (inputDate != null && leftButton != null) {
            switch (dateStyle) {
                case 0:
                    // Style 0 compares exact times, so the previous button is disabled once
                    // inputDate is at or before minDate.
                    if (minDate != null && inputDate.getTime() <= minDate.getTime()) {
                        leftButton.setImageResource(R.mipmap.btn_last_dis);
                    } else {
                        leftButton.setImageResource(R.mipmap.btn_last);
                    }
                    break;
                case 1:
                    // Compares the start of the week or month holding inputDate, so the button
                    // greys out once that period reaches back to minDate.
                    if (minDate != null
                        && DateUtils2.startOfWeek(inputDate).getTime() <= minDate.getTime() ) {
                        leftButton.setImageResource(R.mipmap.btn_last_dis);
                    } else {
                        leftButton.setImageResource(R.mipmap.btn_last);
                    }
                    break;
                case 2:
                    if (minDate != null
                        && DateUtils2.startOfMonth(inputDate).getTime() <= minDate.getTime() ) {
                        leftButton.setImageResource(R.mipmap.btn_last_dis);
                    } else {
                        leftButton.setImageResource(R.mipmap.btn_last);
                    }
                    break;
                case 3:
                    // Style 3 compares DateUtils2.dayIndex values of inputDate and minDate instead
                    // of raw times.
                    if (minDate != null
                        && DateUtils2.dayIndex(inputDate) <= DateUtils2.dayIndex(minDate)) {
                        leftButton.setImageResource(R.mipmap.btn_last_dis);
                    } else {
                        leftButton.setImageResource(R.mipmap.btn_last);
                    }
                    break;
                default:
                    leftButton.setImageResource(R.mipmap.btn_last);
                    break;
            }
        }
        if (inputDate != null && rightButton != null) {
            switch (dateStyle) {
                case 0:
                    // Because currentDate is the start of today, any inputDate from that moment on
                    // disables the next button.
                    if (inputDate.getTime() >= currentDate.getTime()) {
                        rightButton.setImageResource(R.mipmap.btn_next_dis);
                    } else {
                        rightButton.setImageResource(R.mipmap.btn_next);
                    }
                    break;
                case 1:
                    // A week whose end falls on or after the start of today is the last one
                    // reachable, so its next button is disabled.
                    if (DateUtils2.endOfWeek(inputDate).getTime() >= currentDate.getTime()) {
                        rightButton.setImageResource(R.mipmap.btn_next_dis);
                    } else {
                        rightButton.setImageResource(R.mipmap.btn_next);
                    }
                    break;
                case 2:
                    if (DateUtils2.endOfMonth(inputDate).getTime() >= currentDate.getTime()) {
                        rightButton.setImageResource(R.mipmap.btn_next_dis);
                    } else {
                        rightButton.setImageResource(R.mipmap.btn_next);
                    }
                    break;
                case 3:
                    if (DateUtils2.dayIndex(inputDate) >= DateUtils2.dayIndex(currentDate)) {
                        rightButton.setImageResource(R.mipmap.btn_next_dis);
                    } else {
                        rightButton.setImageResource(R.mipmap.btn_next);
                    }
                    break;
                default:
                    rightButton.setImageResource(R.mipmap.btn_next);
                    break;
            }
        }
    }


    /**
     * Without this call, a view that outlives the day it was built on keeps the next button capped
     * at the old day. It does not refresh the buttons itself.
     */
    public void resetToToday() {
        currentDate = DateUtils2.startOfDay(new Date());
    }

    public String getText() {
        return textView != null ? textView.getText().toString() : "";
    }

    public void setDateCallback(DateChangeCallback dateCallback) {
        this.dateCallback = dateCallback;
    }

    public void setInputDate(Date date) {
        this.inputDate = date;
        // An unknown style leaves the text unchanged but still refreshes the buttons.
        switch (dateStyle) {
            case 0:
                textView.setText(DateUtils2.formatDay(date));
                break;
            case 1:
                textView.setText(DateUtils2.formatDay(DateUtils2.startOfWeek(date)) + " - " +
                    DateUtils2.formatDay(DateUtils2.endOfWeek(date)));
                break;
            case 2:
                textView.setText(DateUtils2.formatMonth(date, false));
                break;
            case 3:
                textView.setText(DateUtils2.formatYearMonth(date));
                break;
        }
        updateButtons();
    }

    /**
     * Does not refresh the buttons; the new bound applies from the next setInputDate call.
     */
    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public interface DateChangeCallback {
        void onDateChanged(Date newDate, int dateStyle);
    }
}
