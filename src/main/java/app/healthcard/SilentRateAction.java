/*
 * Action task that reads DeviceHelper.getAvgSilentRate() into the host's pendingCount and logs the
 * value; the action source is ignored.
 */
package app.healthcard;

import app.action.ActionSource;
import app.action.ActionTask;
import app.util.AppUtils;

public class SilentRateAction implements ActionTask {

    public final HealthCardFragment host;
    public SilentRateAction(HealthCardFragment activity){
        host = activity;
    }
    @Override
    public void doAction(ActionSource actionSource) {
        host.pendingCount = app.ble.scan.DeviceHelper.getAvgSilentRate();
        AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString("启动获取静息心率为: avgSilentRate:"),host.pendingCount,false);
    }
}
