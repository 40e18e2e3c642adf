/*
 * Action task that ends a LocationHelper session only while it is still locating with autoStop set
 * and no regular callback attached. In every other case it just logs those three fields and leaves
 * the session running.
 */
package app.location;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import app.util.AppUtils;

public class LocationTimeoutAction implements ActionTask {
    public final LocationHelper locator;

    public LocationTimeoutAction(LocationHelper locator) {
        this.locator = locator;
    }

    @Override
    public void doAction(ActionSource resource) {
        AppLogger.logTagInfo("HbGLbsManagement", AppUtils.newBuilderFromString("GEO 超过5分钟还没获取到位置，自动结束定位 isLocation:").append(locator.locating)
                                                             .append(",autoStop:").append(locator.autoStop)
                                                             .append(",locationCallback:").append(locator.locationCallback).toString(), false);
        // A regular callback keeps the session alive, so this ends only one-shot or auto-stop
        // runs.
        if (locator.locating && locator.autoStop
            && locator.locationCallback == null) {
            locator.stopLocation();
        }
    }
}
