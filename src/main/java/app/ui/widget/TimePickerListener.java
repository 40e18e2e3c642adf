/*
 * Turns a picker's selected indexes into hour and minute strings for a DeviceDialogUtils listener.
 * Without extra options the columns are hour and minute. With them, option1 picks the half of the
 * day, option2 the hour and option3 the minute.
 */
package app.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.control.customview.DeviceDialogUtils;

import java.util.List;

import app.common.CommonUtil;
import app.log.AppLogger;
import app.ui.widget.picker.listener.OnTimeSelectListener;

/**
 * Title:时间选择器监听
 */
public class TimePickerListener implements OnTimeSelectListener {
    public final List minutes;
    public final List hours;
    public final List extraOptions;
    public final DeviceDialogUtils.OnOptionsSelectListener listener;
    public final Context context;

    public TimePickerListener(List hours, List minutes, List extraOptions,
                              DeviceDialogUtils.OnOptionsSelectListener listener, Context context) {
        this.minutes = minutes;
        this.hours = hours;
        this.extraOptions = extraOptions;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onTimeSelect(int option1, int option2, int option3, View v) {
        // This log line reads the hour and minute columns according to whether there is an AM/PM column.
        String info = CommonUtil.isEmptyList(extraOptions)
                ? hours.get(option1) + " ," + minutes.get(option2)
                : option1 + " ," + hours.get(option2) + " ," + minutes.get(option3);
        AppLogger.logInfo(info, false);

        if (CommonUtil.isEmptyList(extraOptions)) {
            if (listener != null) {
                listener.onOptionsSelected((String) hours.get(option1), (String) minutes.get(option2));
            }
        } else {
            if (listener != null) {
                // Hour entries must be numeric strings, or parseInt throws NumberFormatException.
                int hourValue = Integer.parseInt((String) hours.get(option2));
                // Index 1 of the first column adds 12 hours.
                if (option1 == 1) {
                    hourValue += 12;
                }
                // In 12-hour display the sums 12 and 24 are remapped: label 12 with index 0
                // becomes 0 and with index 1 becomes 12, while label 3 with index 1 stays 15. In
                // 24-hour mode the sum passes through unchanged.
                if (!DateFormat.is24HourFormat(context)) {
                    if (hourValue == 12) {
                        hourValue = 0; // 午夜12点
                    } else if (hourValue == 24) {
                        hourValue = 12; // 中午12点
                    }
                }
                listener.onOptionsSelected(String.valueOf(hourValue), (String) minutes.get(option3));
            }
        }
    }
}
