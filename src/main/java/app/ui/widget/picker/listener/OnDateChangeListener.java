package app.ui.widget.picker.listener;

import java.util.Date;

/** A wheel of a date picker turned: the date it shows now. */
public interface OnDateChangeListener {
    void onDateChanged(Date date);
}
