/*
 * Loads achieved medals for the week returned by DateUtils2.getWeekDays(1), using the starts of
 * its first and seventh days as bounds. The converted list reaches the callback through a
 * MainThreadCallback.
 */
package app.medal.db;

import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.po.medal.HbMedalRecord;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 加载一周的记录
 */
public class WeeklyMedalLoader implements ActionTask {
    public final ResultCallback callback;

    public WeeklyMedalLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        List<DateUtils2.DayLabel> labels = DateUtils2.getWeekDays(1);
        // Indices 0 and 6 require the label list to hold at least seven days; a shorter list
        // throws IndexOutOfBoundsException.
        long firstTime = DateUtils2.getDayStart(new Date(labels.get(0).timestamp)).getTime();
        // The upper bound is the start of the seventh day, not its end, so whether that day's
        // medals are included depends on how the DAO compares bounds.
        long lastTime = DateUtils2.getDayStart(new Date(labels.get(6).timestamp)).getTime();
        final List<HbMedalRecord> records = MedalDao.getInstance().getAchievedMedalsBetween("" + firstTime, "" + lastTime);
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                List<MedalRecord> result = new ArrayList<>();
                if (records != null) {
                    for (HbMedalRecord record : records) {
                        result.add(MedalRecord.convertMedal(record));
                    }
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
