package com.vallelia.ble;

/**
 * STAND-IN (band SDK core not in the tree): the SDK's start options.
 */
public class InitParam {
    public String log_save_path;
    public boolean isEnableLog;
    public boolean isSaveDeviceDataToDB;
}
