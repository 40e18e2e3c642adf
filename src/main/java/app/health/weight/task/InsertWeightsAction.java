/*
 * Writes a batch of weight flag records in a single insertAll call, taking the helper from
 * DeviceTaskSingleton. There is no callback, and nothing is written when the helper is null.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.model.weight.WeightRecordFlags;

public class InsertWeightsAction implements ActionTask {

    public final DeviceTaskSingleton provider;
    public final WeightRecordFlags[] items;

    public InsertWeightsAction(DeviceTaskSingleton provider, WeightRecordFlags[] items) {
        this.provider = provider;
        this.items = items;
    }

    @Override
    public void doAction(ActionSource source) {

        if (provider.getDbHelper() == null) return;

        provider.getDbHelper().getWeightDao().insertAll(items);


    }

}
