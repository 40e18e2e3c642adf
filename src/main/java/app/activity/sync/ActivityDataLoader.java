/*
 * Builds one ActivityAllDateBean for a single day in a background action, fills only the sections
 * whose codes appear in types, and hands the bean to the callback on the main thread. Each section
 * comes from DailyActivityRepository.buildActivityInfo, with the same date as both ends of the
 * range.
 */
package app.activity.sync;

import com.hb.devices.bo.query.ActivityAllDateBean;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;

import java.util.List;

public class ActivityDataLoader implements ActionTask {

    public final DailyActivityRepository manager;
    /**
     * Raw list checked with contains against boxed Integer codes 1 to 5; any other value is
     * ignored.
     */
    public final List types;
    public final String date;
    public final ResultCallback callback;

    public ActivityDataLoader(DailyActivityRepository manager, List types, String date, ResultCallback callback) {

        this.manager = manager;
        this.types = types;
        this.date = date;
        this.callback = callback;
    }

    public void doAction(ActionSource source) {
        final ActivityAllDateBean bean = new ActivityAllDateBean();
        // Codes map to fields as 1 execTimeBean, 2 standUpBean, 3 stepBean, 4 caloriesBean and 5
        // distanceBean; sections that were not requested stay unset.
        if (types.contains(1)) {
            bean.execTimeBean = manager.buildActivityInfo(true, 1, date, date);
        }
        if (types.contains(2)) {
            bean.standUpBean = manager.buildActivityInfo(true, 2, date, date);
        }
        if (types.contains(3)) {
            bean.stepBean = manager.buildActivityInfo(true, 3, date, date);
        }
        if (types.contains(4)) {
            bean.caloriesBean = manager.buildActivityInfo(true, 4, date, date);
        }
        if (types.contains(5)) {
            bean.distanceBean = manager.buildActivityInfo(true, 5, date, date);
        }

        if (callback != null) {
            source.subscribe(new MainThreadCallback() {
                public void runMainThread() {
                    callback.onResult(bean);
                }
            });

        }
    }
}
