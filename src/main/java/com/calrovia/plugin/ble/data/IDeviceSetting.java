package com.calrovia.plugin.ble.data;

/**
 * Base of every setting pushed to a device. The command code is kept in cmd; subclasses write
 * their payload in encodeCmdBytes.
 */
public abstract class IDeviceSetting implements IPacketEncoder {

    protected int cmd;

    public IDeviceSetting() {
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
