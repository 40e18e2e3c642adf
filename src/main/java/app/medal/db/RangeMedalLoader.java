/*
 * Fetches achieved medals between two millisecond times given at construction, passing both bounds
 * to the DAO as decimal strings. The converted MedalRecord list reaches the callback through a
 * MainThreadCallback subscribed on the action source.
 */
package app.medal.db;

import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.po.medal.HbMedalRecord;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载一个时间范围的记录
 */
public class RangeMedalLoader implements ActionTask {
    public final long startTime;
    public final long endTime;
    public final ResultCallback callback;

    public RangeMedalLoader(long startTime, long endTime, ResultCallback callback) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }


    @Override
    public void doAction(ActionSource source) {
        // String concatenation turns each long into its decimal digits, e.g. 86400000L becomes
        // "86400000", since the DAO takes string bounds.
        final List<HbMedalRecord> records = MedalDao.getInstance().getAchievedMedalsBetween("" + startTime, "" + endTime);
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
