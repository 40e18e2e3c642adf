package app.ui.widget.picker.listener;

import android.view.View;

import java.util.Date;

/** Confirm of a date picker: the date chosen. */
public interface OnDateSelectListener {
    void onDateSelect(Date date, View v);
}
