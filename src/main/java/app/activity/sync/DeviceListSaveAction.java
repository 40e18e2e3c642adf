/*
 * Writes a list of device info records through the device database's updateAll as an action task,
 * then logs the list as JSON; without a database it does nothing.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;

import java.util.List;

/**
 * 设备列表保存动作
 */
public class DeviceListSaveAction implements ActionTask {
    public final DeviceInfoManager session;
    public final List devices;

    public DeviceListSaveAction(DeviceInfoManager session, List devices) {
        this.session = session;
        this.devices = devices;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (session.getDeviceDb() != null) {
            session.getDeviceDb().deviceInfoDao().updateAll(devices);
            AppLogger.logJson("更新了设备列表--->", devices, false);
        }
    }
}
