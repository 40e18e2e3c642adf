/*
 * Builds twelve monthly averages of weight and body-fat rate for one calendar year, from the
 * records that the DAO's range query returns for the given device name and MAC. For each month it
 * queries from the start of the first day to the end of the last day, averages the rows, and
 * writes the values into a DailyWeightInfoBean under a "yyyy-MM" key. It also adds each month's
 * averages into the bean's weight and bodyFatRate fields. The filled bean goes to the callback on
 * the main thread; without a database helper nothing runs and no callback fires.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.WeightingItemDaoImpl;
import app.device6.DateUtils2;
import app.model.weight.WeightingItem;
import com.hb.scale.bo.DailyWeightInfoBean;
import device.callback.ResultCallback;

import java.util.Date;
import java.util.List;

public class MonthlyWeightStats implements ActionTask {

    public final WeightRepository repository;
    public final int year;
    public final String deviceName;
    public final String deviceMac;
    public final ResultCallback callback;

    public MonthlyWeightStats(WeightRepository repository, int year, String deviceName, String deviceMac, ResultCallback callback) {
        this.repository = repository;
        this.year = year;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (repository.getDbHelper() != null) {
            final DailyWeightInfoBean infoBean = new DailyWeightInfoBean();
            for (int i = 1; i <= 12; i++) {
                Date day = DateUtils2.firstDayOfMonth(year, i);
                Date lastDay = DateUtils2.lastDayOfMonth(year, i);
                // Both bounds are epoch milliseconds turned into strings, from the start of the
                // month's first day to the end of its last day, so the range covers the whole
                // month.
                String start = String.valueOf(DateUtils2.startOfDay(day).getTime());
                String end = String.valueOf(DateUtils2.endOfDay(lastDay).getTime());
                List<WeightingItem> weightingItems = ((WeightingItemDaoImpl) repository.getDbHelper().getScaleDataDao()).findByUidsInRange(deviceName,
                        deviceMac,
                        start,
                        end);
                if (weightingItems.size() > 0) {
                    int fatTagCount = 0;
                    double daySumWeight = 0.0;
                    double daySumFat = 0.0;
                    for (WeightingItem entity : weightingItems) {
                        // 取月平均
                        daySumWeight += entity.weight;
                        // A pbf of 0 counts as a missing fat reading: the row counts toward the
                        // weight average but not toward the fat average. Example: weights 60, 62
                        // and 64 with pbf 20, 0 and 22 give a weight average of 62 and a fat
                        // average of (20+22)/2 = 21.
                        if (entity.pbf != 0) {
                            fatTagCount++;
                            daySumFat += entity.pbf;
                        }
                    }
                    daySumWeight /= weightingItems.size();
                    // If every row of the month has pbf 0, this guard keeps daySumFat at 0.0
                    // instead of 0.0/0, which would be NaN in Java.
                    if (fatTagCount != 0)
                        daySumFat /= fatTagCount;
                    // 合计取平均
                    infoBean.weight += daySumWeight;
                    // 合计取平均
                    infoBean.bodyFatRate += daySumFat;
                    infoBean.weightsByDay.put(DateUtils2.formatDate(day, "yyyy-MM"), (float) daySumWeight);
                    infoBean.fatByDay.put(DateUtils2.formatDate(day, "yyyy-MM"), (float) daySumFat);

                } else {
                    // Months with no records still get a 0 entry in both maps, so all twelve
                    // "yyyy-MM" keys of the year are present.
                    infoBean.weightsByDay.put(DateUtils2.formatDate(day, "yyyy-MM"), 0f);
                    infoBean.fatByDay.put(DateUtils2.formatDate(day, "yyyy-MM"), 0f);
                }
            }

            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(infoBean);
                    }
                }
            });
        }
    }
}
