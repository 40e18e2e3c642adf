/*
 * Advances a LeftRightPlusMinusView's date one step forward when its right button is clicked, and
 * the view's dateStyle sets the step: 0 a day, 1 a week, 2 a month, 3 a year. If the shown period
 * already reaches currentDate, it swaps the right button to its disabled image and stops.
 * Otherwise it writes the new inputDate, relabels textView, calls updateButtons and then notifies
 * dateCallback with direction 1.
 */
package app.ui.widget;

import android.view.View;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import app.device6.DateUtils2;
import org.joda.time.DateTime;

public class DateNextListener implements View.OnClickListener {
    public final LeftRightPlusMinusView pickerView;

    public DateNextListener(LeftRightPlusMinusView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        // With no date there is nothing to step from, so the click is dropped without touching the
        // buttons or the callback.
        if (pickerView.inputDate == null) {
            return;
        }
        switch (pickerView.dateStyle) {
            case 0:
                if (pickerView.inputDate.getTime() >= pickerView.currentDate.getTime()) {
                    pickerView.rightButton.setImageResource(R.mipmap.btn_next_dis);
                    return;
                }
                pickerView.inputDate = DateUtils2.addDays(pickerView.inputDate, 1);
                pickerView.textView.setText(DateUtils2.formatDate(pickerView.inputDate));
                break;
            case 1:
                // The check uses the result of DateUtils2.endOfWeek rather than inputDate itself,
                // so stepping stops once the shown week reaches currentDate.
                if (DateUtils2.endOfWeek(pickerView.inputDate).getTime() >= pickerView.currentDate.getTime()) {
                    pickerView.rightButton.setImageResource(R.mipmap.btn_next_dis);
                    return;
                }
                pickerView.inputDate = DateUtils2.addDays(pickerView.inputDate, 7);
                pickerView.textView.setText(DateUtils2.formatDate(DateUtils2.startOfWeek(pickerView.inputDate)) + " - "
                        + DateUtils2.formatDate(DateUtils2.endOfWeek(pickerView.inputDate)));
                break;
            case 2:
                if (DateUtils2.endOfMonth(pickerView.inputDate).getTime() >= pickerView.currentDate.getTime()) {
                    pickerView.rightButton.setImageResource(R.mipmap.btn_next_dis);
                    return;
                }
                pickerView.inputDate = DateUtils2.addMonths(pickerView.inputDate, 1);
                pickerView.textView.setText(DateUtils2.formatMonth(pickerView.inputDate, false));
                break;
            case 3:
                if (DateUtils2.toDayKey(pickerView.inputDate) >= DateUtils2.toDayKey(pickerView.currentDate)) {
                    pickerView.rightButton.setImageResource(R.mipmap.btn_next_dis);
                    return;
                }
                // Joda plusYears keeps the month and day, and turns 29 February into 28 February
                // when the target year is not a leap year.
                pickerView.inputDate = new DateTime(pickerView.inputDate)
                        .plusYears(1)
                        .toDate();
                pickerView.textView.setText(DateUtils2.formatYear(pickerView.inputDate));
                break;
        }

        // This point is also reached for any dateStyle outside 0 to 3, and then the callback
        // receives the unchanged date.
        pickerView.updateButtons();
        if (pickerView.dateCallback != null) {
            pickerView.dateCallback.onDateChanged(pickerView.inputDate, 1);
        }
    }
}
