/*
 * An action task that reads the cached notification status map and looks up its entries for keys 2
 * and 1. The fragment argument is not kept.
 */
package app.devices.main;

import app.action.ActionSource;
import app.action.ActionTask;

import com.hb.devices.cache.DeviceCache;

import java.util.Map;

public class NotifyStatusAction implements ActionTask {

    public NotifyStatusAction(DeviceMainFragment fragment) {
    }

    @Override
    public void doAction(ActionSource source) {
        Map<Integer, Boolean> status = DeviceCache.getNotifyListStatus();
        Boolean eventOn = status.get(2);
        Boolean normalOn = status.get(1);
    }
}
