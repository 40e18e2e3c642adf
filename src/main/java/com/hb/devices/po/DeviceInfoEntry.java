/*
 * Device record that keeps both int and string forms of the device id and firmware version, plus
 * status, bind and upload flags.
 */
package com.hb.devices.po;

import app.device6.StringUtils;

public class DeviceInfoEntry extends BaseDbEntry {

    public int deviceId;//设备号
    public int firmwareVersion;//固件版本

    public String deviceIdComm;//设备号
    public String firmwareVersionComm;//固件版本
    public String hardwareVersionComm;
    public int status;//状态
    public String uId;
    public String date;

    public int isCurrentBind;

    public int isUpLoad;

    /**
     * Prefers deviceIdComm; when it is empty, falls back to the int deviceId as text, so 0 becomes
     * "0".
     */
    public String getIDooDeviceId() {
        return StringUtils.isEmpty(deviceIdComm) ? deviceId + "" : deviceIdComm;
    }

    public String getIDooFirmwareVersion() {
        return StringUtils.isEmpty(firmwareVersionComm) ? firmwareVersion + "" : firmwareVersionComm;
    }
}
