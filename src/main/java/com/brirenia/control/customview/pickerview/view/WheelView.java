/*
 * Maps a WheelAdapter onto a NumberPicker: setAdapter turns the adapter's items into the picker's
 * displayed labels with values 0 to count - 1, so a row index and the picker value are the same
 * number. The picker's value-change listener passes the new value on as the selected row.
 */
package com.brirenia.control.customview.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import app.ui.listener.OnWheelItemSelectedListener;
import app.ui.widget.wheel.WheelAdapter;

/**
 * One wheel of a picker: shows its adapter's rows, and tells its listener the row that turns into the
 * middle. Rows are counted from 0.
 */
public class WheelView extends NumberPicker {
    public WheelAdapter adapter;
    public OnWheelItemSelectedListener onItemSelectedListener;
    public boolean isOptions;
    public float lineSpacingMultiplier = 1.6f;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so the wheel is turned rather
        // than typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // An empty or null adapter still gets one blank label, so the range is 0 to 0 rather than
        // empty.
        String[] labels = new String[Math.max(count, 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = count == 0 ? "" : String.valueOf(adapter.getItem(i));
        }
        // The current row is kept when it still fits and otherwise moved to the last row: value 7
        // with 5 new items becomes 4.
        int current = Math.min(getValue(), labels.length - 1);
        // Labels are cleared before the range changes so the old array is never paired with the
        // new range, then set again once the range fits.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(Math.max(current, 0));
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * Setting the value from code does not call the value-change listener, so onItemSelected hears
     * only rows the user turns to.
     */
    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
