/*
 * Writes the weights gathered in a ScaleBindState to the database as an ActionTask. It records the
 * start time, the refresh time in ScaleCache, and the saver's returned map in the state's counts.
 * Any exception is logged rather than rethrown, and the finally block always hands the listener to
 * state.onInsertFinished, so the finish step runs after both success and failure.
 */
package app.scale.bind2;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import app.callback.MapResultCallback;
import app.log.AppLogger;
import scale.cache.ScaleCache;

import java.util.Date;

public class ScaleBindTask implements ActionTask {

    public final MapResultCallback listener;
    public final ScaleBindState state;

    public ScaleBindTask(ScaleBindState state, MapResultCallback listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void doAction(ActionSource scheduler) {
        try {
            state.startTime = System.currentTimeMillis();
            AppLogger.logInfo("【Scale】ScaleType1Bind============开始插入数据============, 开始时间： " + state.startTime

                    , false);

            // The refresh time is saved before the insert, so it is set even when saving the
            // weights fails.
            ScaleCache.saveRefreshTime(new Date().getTime());

            state.counts = state.inserter.saveWeights(state.storage.weightDataList);

            DeviceHelper.logObject("【Scale】ScaleType1Bind============【体重插入完毕】============ ", state.counts, false);

        } catch (Exception e) {
            DeviceHelper.logObject("【Scale】ScaleType1Bind【警告】插入同步数据时报错了-----> ", e, false);
            e.printStackTrace();
        } finally {
            state.onInsertFinished(listener);
        }

    }


}
