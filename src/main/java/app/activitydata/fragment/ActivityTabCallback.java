/*
 * Routes activity results, keyed by string, into ActivityDataFragment. accept hands the map to
 * handleSupplyData, while onResult logs it and, when it is non-null, refreshes the activity UI
 * with false as the second argument.
 */
package app.activitydata.fragment;

import com.hb.devices.bo.HbActivityBean;

import java.util.Map;

import device.callback.ObjectCallback;
import app.ble.scan.DeviceHelper;

public class ActivityTabCallback implements ObjectCallback<Map<String, HbActivityBean>> {
    public final ActivityDataFragment activityDataFragment;

    public ActivityTabCallback(ActivityDataFragment fragment) {
        this.activityDataFragment = fragment;
    }

    @Override
    public void accept(Map<String, HbActivityBean> mapEntity) {
        activityDataFragment.handleSupplyData(mapEntity);
    }
    @Override
    public void onResult(Map<String, HbActivityBean> supplyEntity) {
        DeviceHelper.logObject("【活动TAB】页 --- 结果onResult回调了----> ", supplyEntity, true);
        // A null result is only logged and changes nothing on screen.
        if (supplyEntity != null) {
            activityDataFragment.updateActivityUi(supplyEntity, false);
        }

    }
}
