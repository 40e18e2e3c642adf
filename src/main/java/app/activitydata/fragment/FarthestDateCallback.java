/*
 * Takes the oldest record's time as a millisecond string and stores a lower bound in MMKV under
 * "minumum_check_data_date". If there is no record, or the oldest record is not older than the day
 * one year ago, the bound is one year before now. Otherwise the bound is the oldest record's own
 * time.
 */
package app.activitydata.fragment;

import org.joda.time.DateTime;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Date;

import app.device6.DateUtils2;
import app.log.AppLogger;
import device.callback.ResultCallback;

public class FarthestDateCallback implements ResultCallback {

    /**
     * The fragment argument is not stored.
     */
    public FarthestDateCallback(WeightSummaryFragment fragment) {
    }

    @Override
    public void onResult(Object result) {
        String farthestItemDate = (String) result;

        AppLogger.logTagInfo("getFarthestItemDate", " result " + farthestItemDate, false);
        // Despite its name, todayDate is the moment exactly one year before now, including the
        // time of day.
        Date todayDate = DateTime.now().minusYears(1).toDate();
        if (!TextUtils.isEmpty(farthestItemDate)) {
            // Long.parseLong throws NumberFormatException if the text is not a plain number.
            long farthestItemDateLong = Long.parseLong(farthestItemDate);
            Date lastWeighDate = new Date(farthestItemDateLong);

            lastWeighDate = DateUtils2.getDayStart(lastWeighDate);
            Date yearAgoDayStart = DateUtils2.getDayStart(todayDate);
            // Only day starts are compared. For example, a record from three months ago stores the
            // year-ago time, while one from two years ago stores its own timestamp.
            if (lastWeighDate.after(yearAgoDayStart) || lastWeighDate.equals(yearAgoDayStart)) {
                MMKV.defaultMMKV().putLong("minumum_check_data_date", todayDate.getTime());
            } else {
                long min_date = MMKV.defaultMMKV().getLong(
                        "minumum_check_data_date", 0);
                // The key is rewritten only when the stored value differs.
                if (min_date != farthestItemDateLong) {
                    MMKV.defaultMMKV().putLong(
                            "minumum_check_data_date", farthestItemDateLong);
                }
            }
        } else {
            MMKV.defaultMMKV().putLong(
                    "minumum_check_data_date", todayDate.getTime());
        }
    }
}
