/*
 * Action task that empties every table of the shared DeviceDbHelp instance, then calls
 * resetForCurrentUser, and logs the clear at error level.
 */
package device.db;

import com.hb.devices.db.DeviceDbHelp;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;

/**
 * 🔵 专门处理设备层数据清除（DeviceDbHelp）
 */
public class ClearDeviceDataAction implements ActionTask {

    public ClearDeviceDataAction(DeviceDbHelp dbHelper) {
    }

    @Override
    public void doAction(ActionSource source) {
        // 清除设备数据库
        DeviceDbHelp.instance.clearAllTables();
        DeviceDbHelp.resetForCurrentUser();
        AppLogger.logError("====================设备层数据库: 清除数据..........................",true);
    }
}
