/*
 * Loads every achieved medal record from MedalDao when the task runs. It then subscribes a
 * MainThreadCallback on the given source, which converts each stored record to a MedalRecord and
 * hands the list to the callback.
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
 * 加载所有的记录
 */
public class AllMedalLoader implements ActionTask {
    public final ResultCallback callback;

    public AllMedalLoader(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        final List<HbMedalRecord> records = MedalDao.getInstance().getAchievedMedals();
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                List<MedalRecord> result = new ArrayList<>();
                // A null query result still yields a list, so a set callback receives an empty
                // list rather than null.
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
