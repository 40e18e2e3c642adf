package app.device.sync;

import app.device5.BleSettingManager;
import app.action.ActionSource;
import app.action.ActionTask;

/**
 * Action task that sends two device settings with a short pause in between.
 */
public class RestartDeviceTask implements ActionTask {
    public RestartDeviceTask(Iw1DeviceManager iw1DeviceManager) {
    }

    @Override
    public void doAction(ActionSource actionSource) {
        try {
            // Pauses 500 ms between the two commands; an exception in either skips the rest and is
            // only printed.
            BleSettingManager.getInstance().syncAllData(null);
            Thread.sleep(500);
            BleSettingManager.getInstance().sendCommand("", true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
