/*
 * Abstract base for managers that start and stop a skip session on a device, each reporting a
 * Boolean result through a callback; the jumping flag is shared by all managers.
 */
package com.hb.devices.machine.jump;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.machine.IMachineManagement;

import device.callback.ResultCallback;

public abstract class BaseJumpManagement implements IMachineManagement {

    /**
     * Static, so setJumping on any instance changes what isJumping returns on every other
     * instance.
     */
    private static boolean isJumping;
    public HbBleDevice device;
    public boolean isUpdating;

    public boolean isJumping() {
        return isJumping;
    }

    public void setJumping(boolean jumping) {
        isJumping = jumping;
    }
    public abstract void startSkip(HbBleDevice device, int minMaxValue, int type, ResultCallback<Boolean> resultCallback);

    public abstract void stopSkip(HbBleDevice device, ResultCallback<Boolean> resultCallback);


}
