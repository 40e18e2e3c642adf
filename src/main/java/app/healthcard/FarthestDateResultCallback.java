/*
 * Stores under "minumum_check_data_date" the earlier of the oldest item time reported here and the
 * moment one year ago. The result is a millisecond timestamp string, and an empty or null result
 * stores the one-year-ago time. Days are compared after truncation, so an item on that same day
 * counts as recent.
 */
package app.healthcard;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Date;

import org.joda.time.DateTime;

import app.device6.DateUtils2;
import app.log.AppLogger;
import device.callback.ResultCallback;

public class FarthestDateResultCallback implements ResultCallback<String> {
    public FarthestDateResultCallback(HealthCardFragment activity){}
    @Override
    public void onResult(String result) {
        AppLogger.logTagInfo("getFarthestItemDate", " result " + result, false);
        Date nearestDate = DateTime.now().minusYears(1).toDate();
        if (!TextUtils.isEmpty(result)) {
            long time = Long.parseLong(result);
            Date date = DateUtils2.truncateToDay(new Date(time));
            Date splitDate = DateUtils2.truncateToDay(nearestDate);
            if (date.after(splitDate) || date.equals(splitDate)) {
                MMKV.defaultMMKV().putLong("minumum_check_data_date", nearestDate.getTime());
            } else {
                // An item 500 days old is stored as its own time, and the write is skipped when
                // that exact value is already saved.
                if(MMKV.defaultMMKV().getLong("minumum_check_data_date", 0) == time)
                {
                    return;
                }
                MMKV.defaultMMKV().putLong("minumum_check_data_date", time);
            }
        }else{
            MMKV.defaultMMKV().putLong("minumum_check_data_date", nearestDate.getTime());
        }
    }
}
