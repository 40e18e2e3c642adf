/*
 * Updates the manager's collection of MACs that expose the call service, according to the GATT
 * service type reported. For CALL_SERVICE, each entry of services is converted to a MAC address
 * and added if new. For ALL, provided call-service devices are recorded, the collection is cleared
 * and each entry is treated as a protocol-handler key, and the measured-data characteristic is
 * enabled on handlers that are PedometerSession instances. Any other type, or ALL with no
 * call-service devices recorded, does nothing.
 */
package com.calrovia.ble.history;

import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.connection.ProtocolHandler;
import com.calrovia.ble.devicesession.PedometerSession;
import com.calrovia.ble.util.AddressUtils;

import java.util.Iterator;
import java.util.List;

public class ServiceSwitchTask implements Runnable {
    public final FeatureSwitch manager;
    public final GattServiceType serviceType;
    /**
     * A raw list of strings, read as addresses under CALL_SERVICE and as handler keys under ALL.
     */
    public final List services;

    public ServiceSwitchTask(FeatureSwitch manager, GattServiceType serviceType, List services) {
        this.manager = manager;
        this.serviceType = serviceType;
        this.services = services;
    }

    @Override
    public void run() {
        if (GattServiceType.CALL_SERVICE == this.serviceType) {
            Iterator it = this.services.iterator();
            while (it.hasNext()) {
                String mac1 = AddressUtils.toMacAddress((String) it.next());
                // Entries that AddressUtils turns into null are skipped, and the contains check
                // keeps the collection free of duplicates.
                if (mac1 != null && !FeatureSwitch.getCallServiceDevices(this.manager).contains(mac1)) {
                    FeatureSwitch.getCallServiceDevices(this.manager).add(mac1);
                }
            }
        } else if (FeatureSwitch.getCallServiceDevices(this.manager).size() > 0 && GattServiceType.ALL == this.serviceType) {
            // The collection is emptied before the loop, even if no handler in services is then
            // enabled.
            FeatureSwitch.getCallServiceDevices(this.manager).clear();
            Iterator it2 = this.services.iterator();
            while (it2.hasNext()) {
                String key = (String) it2.next();
                ProtocolHandler handler = this.manager.getProtocolHandler(key);
                if (handler != null && (handler instanceof PedometerSession)) {
                    ((PedometerSession) handler).enableMeasuredDataCharacteristic();
                } else {
                    // Missing handlers, or handlers that are not a PedometerSession, are only
                    // logged as sync warnings.
                    String logMsgDataLable = "failed to enable data syncing  >> " + handler + "; key=" + key;
                    FeatureSwitch.printSyncLog(this.manager, FeatureSwitch.buildSyncLog(this.manager, null, logMsgDataLable, LogType.Warning_Message, null, true));
                }
            }
        }
    }
}
