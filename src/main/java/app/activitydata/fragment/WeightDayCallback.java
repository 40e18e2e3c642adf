/*
 * Receives a weight result, logs it under the WeightDayFragment tag and, when it is non-null,
 * stores it in the owning fragment's dataList and has the fragment show it.
 */
package app.activitydata.fragment;

import java.util.List;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class WeightDayCallback implements ResultCallback {
    public final NotHandledDataFragment owner;

    public WeightDayCallback(NotHandledDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object target) {
        // Unchecked cast: the result has to be a List or null, otherwise a ClassCastException is
        // thrown before anything is logged.
        List weightDatas = (List) target;
        DeviceHelper.logObject("WeightDayFragment", weightDatas, false);
        if (weightDatas != null) {
            owner.dataList = weightDatas;
            owner.showDayData(weightDatas);
        }
    }
}
