/*
 * Carries one activity query's arguments into a background backfill. doAction passes the
 * repository's database and date range to fillMissingData, along with a FillCallback that reads
 * these same fields to rerun the query after a successful download.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import com.hb.devices.bo.DailyActivityInfoBean;
import device.callback.ResultCallback;

public class FillMissingTask implements ActionTask {
    public final DailyActivityRepository repository;
    public final String startTime;
    public final String endTime;
    public final boolean sameDay;
    public final int type;
    public final ResultCallback<DailyActivityInfoBean> callback;

    public FillMissingTask(DailyActivityRepository repository, String startTime, String endTime, boolean sameDay, int type, ResultCallback<DailyActivityInfoBean> callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sameDay = sameDay;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // 判断是否需要补缺
        DailyActivityRepository.fillMissingData(repository.getDeviceDb(), startTime
                , endTime, new FillCallback(this));
    }
}
