package app.model;

import app.device6.StringUtils;

/**
 * Device record entity.
 */
public class DeviceRecord extends DeviceInfoBase {
    public int deviceId;

    public int status;
    public String uId;
    /** 记录时间戳（毫秒字符串） */
    public String date;

    public String hardwareVersionComm;
    public int isUpLoad;

    public String deviceIdComm;

    public String firmwareVersionComm;
    public int firmwareVersion;
    public int isCurrentBind;

    /**
     * Returns {@code deviceIdComm}, or {@code deviceId} as a string when it is empty.
     *
     * @return Device id
     */
    public String getIDooDeviceId() {
        // When deviceIdComm is null or empty, the numeric id is used, e.g. deviceId 437 gives
        // "437".
        if (StringUtils.isEmpty(deviceIdComm)) {
            return new StringBuilder().append(deviceId).append("").toString();
        } else {
            return deviceIdComm;
        }
    }
}
