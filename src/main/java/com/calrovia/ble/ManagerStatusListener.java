/*
 * Reacts to manager status changes by copying the new status into the LsBleManager. The log reason
 * depends on which context reported the change, and contexts of any other type, or null, are
 * ignored.
 */
package com.calrovia.ble;

import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.ManagerContext;
import com.calrovia.ble.core.cache.DeviceCacheManager;
import com.calrovia.ble.pairing.events.PairCentre;
import com.calrovia.ble.core.upgrade.UpgradeCentre;

public class ManagerStatusListener extends ManagerCallback {
    public ManagerStatusListener(LsBleManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onManagerStatusChanged(ManagerContext context, ManagerStatus status) {
        if (context == null) {
            return;
        }
        if (context instanceof PairCentre) {
            manager.setManagerStatus(status, "on status change from pair centre");
            // A pair-centre status change also resets the shared device cache, while an
            // upgrade-centre change leaves the cache intact.
            DeviceCacheManager.getInstance().reset();
        } else if (context instanceof UpgradeCentre) {
            manager.setManagerStatus(status, "on status change from upgrade centre");// 更新当前管理器的状态
        }
    }

    public final LsBleManager manager;
}
