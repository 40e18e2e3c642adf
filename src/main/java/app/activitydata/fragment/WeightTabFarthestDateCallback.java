/*
 * Works out the earliest date the data screens may reach and stores it in MMKV under
 * minumum_check_data_date, which HourlyActivityDayFragment reads as its minimum date.
 */
package app.activitydata.fragment;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Date;

import device.callback.ResultCallback;
import app.log.AppLogger;
import app.device6.DateUtils2;
import org.joda.time.DateTime;

public class WeightTabFarthestDateCallback implements ResultCallback {
    public WeightTabFarthestDateCallback(WeightFragment weightFragment) {
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;
        AppLogger.logTagInfo("getFarthestItemDate", " result " + result, false);
        Date lastYear = DateTime.now().minusYears(1).toDate();
        if (!TextUtils.isEmpty(result)) {
            // The result must be epoch milliseconds as text; a non-numeric string throws
            // NumberFormatException.
            long milli = Long.parseLong(result);
            Date farthestDate = DateUtils2.startOfDay(new Date(milli));
            Date lastYearStart = DateUtils2.startOfDay(lastYear);
            // A farthest record inside the last year, such as three months old, stores one year
            // ago instead. Only an older record keeps its own timestamp, so the minimum is never
            // later than a year back.
            if (farthestDate.after(lastYearStart) || farthestDate.equals(lastYearStart)) {
                MMKV.defaultMMKV().putLong("minumum_check_data_date", lastYear.getTime());
                return;
            }
            // Writes only when the stored value differs.
            if (MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L) != milli) {
                MMKV.defaultMMKV().putLong("minumum_check_data_date", milli);
            }
        } else {
            // With no record date, the minimum is exactly one year ago.
            MMKV.defaultMMKV().putLong("minumum_check_data_date", lastYear.getTime());
        }
    }
}
