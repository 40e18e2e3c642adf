/*
 * Moves a LeftRightPlusMinusView's date one step back when its left button is clicked, mirroring
 * the forward listener: dateStyle 0 steps a day, 1 a week, 2 a month, 3 a year. The lower bound is
 * minDate, and a null minDate means no bound, so backward steps are then unlimited. At the bound
 * the left button gets its disabled image and nothing else changes. Otherwise inputDate and
 * textView are updated, updateButtons runs, and dateCallback receives direction -1.
 */
package app.ui.widget;

import android.view.View;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import app.device6.DateUtils2;
import org.joda.time.DateTime;

public class DatePrevListener implements View.OnClickListener {
    public final LeftRightPlusMinusView pickerView;

    public DatePrevListener(LeftRightPlusMinusView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        // With no date there is nothing to step back from, so the click is ignored.
        if (pickerView.inputDate == null) {
            return;
        }
        switch (pickerView.dateStyle) {
            case 0:
                if (pickerView.minDate != null && pickerView.inputDate.getTime() <= pickerView.minDate.getTime()) {
                    pickerView.leftButton.setImageResource(R.mipmap.btn_last_dis);
                    return;
                }
                pickerView.inputDate = DateUtils2.addDays(pickerView.inputDate, -1);
                pickerView.textView.setText(DateUtils2.formatDate(pickerView.inputDate));
                break;
            case 1:
                // Week mode tests the result of DateUtils2.startOfWeek, so stepping stops once the
                // shown week reaches minDate.
                if (pickerView.minDate != null && DateUtils2.startOfWeek(pickerView.inputDate).getTime() <= pickerView.minDate.getTime()) {
                    pickerView.leftButton.setImageResource(R.mipmap.btn_last_dis);
                    return;
                }
                pickerView.inputDate = DateUtils2.addDays(pickerView.inputDate, -7);
                // The label shows the whole week, from the start to the end of the week that holds
                // the new inputDate.
                pickerView.textView.setText(DateUtils2.formatDate(DateUtils2.startOfWeek(pickerView.inputDate)) + " - " +
                        DateUtils2.formatDate(DateUtils2.endOfWeek(pickerView.inputDate)));
                break;
            case 2:
                // Month mode likewise tests the result of DateUtils2.startOfMonth against minDate.
                if (pickerView.minDate != null && DateUtils2.startOfMonth(pickerView.inputDate).getTime() <= pickerView.minDate.getTime()) {
                    pickerView.leftButton.setImageResource(R.mipmap.btn_last_dis);
                    return;
                }
                pickerView.inputDate = DateUtils2.addMonths(pickerView.inputDate, -1);
                pickerView.textView.setText(DateUtils2.formatMonth(pickerView.inputDate, false));
                break;
            case 3:
                if (pickerView.minDate != null && DateUtils2.toDayKey(pickerView.inputDate) <= DateUtils2.toDayKey(pickerView.minDate)) {
                    pickerView.leftButton.setImageResource(R.mipmap.btn_last_dis);
                    return;
                }
                // minusYears turns 29 February into 28 February when the target year is not a leap
                // year.
                pickerView.inputDate = new DateTime(pickerView.inputDate)
                        .minusYears(1)
                        .toDate();
                pickerView.textView.setText(DateUtils2.formatYear(pickerView.inputDate));
                break;
        }

        pickerView.updateButtons();
        if (pickerView.dateCallback != null) {
            pickerView.dateCallback.onDateChanged(pickerView.inputDate, -1);
        }
    }
}
