package app.ui.widget.picker.listener;

import android.view.View;

/** Confirm of a wheel picker: the index chosen in each of its (up to three) columns. */
public interface OnTimeSelectListener {
    void onTimeSelect(int options1, int options2, int options3, View v);
}
