/*
 * Runs the basic connect-time step for a bound bracelet. It asks BraceletSettings to sync clock
 * settings, then touches BindManager, with a 150 ms pause after each. An unbound device skips
 * straight to the completion log, which is written in every case.
 */
package app.settings.sync;

import com.hb.devices.cache.DeviceCache;

import app.action.ActionTask;
import app.action.ActionSource;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.device.sync2.BindManager;

public class BaseConnectAction implements ActionTask {

    @Override
    public void doAction(ActionSource actionSource) {
        // Any exception, including an InterruptedException from the sleeps, is printed and
        // swallowed, so callers get no error signal.
        try {
            if (DeviceCache.isBinded()) {
                BraceletSettings.getInstance().syncClockSettings();
                Thread.sleep(150L);
                // only makes sure the bind manager is created
                BindManager.getInstance();
                Thread.sleep(150L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ZhDeviceManager.logInfo("------基础连接配置项----完毕-----");
        }
    }
}
