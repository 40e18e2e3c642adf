/*
 * Gives the device database classes one shared accessor for the scale device database helper.
 */
package app.health.weight.task;

import app.common.CommonUtil;
import com.hb.scale.db.ScaleDeviceDbHelp;

/**
 * 服务类-设备信息数据库访问类
 */
public abstract class BaseDbAccess {

    public ScaleDeviceDbHelp getDbHelper() {
        return ScaleDeviceDbHelp.getInstance(CommonUtil.application);
    }
}
