package app.ui.widget.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Confirm of a picker: a wheel picker reports the index chosen in each of its (up to three) columns,
 * a date picker (TimePickerView) the date chosen. A listener overrides the form of its picker.
 */
public interface OnTimeSelectListener {
    default void onTimeSelect(int options1, int options2, int options3, View v) {
    }

    default void onTimeSelect(Date date, View v) {
    }
}
