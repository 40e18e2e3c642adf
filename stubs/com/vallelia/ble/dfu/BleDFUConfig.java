package com.vallelia.ble.dfu;

/**
 * STAND-IN (band SDK core not in the tree): what a firmware upgrade is started with.
 */
public class BleDFUConfig {
    private String filePath;
    private String deviceId;
    private String macAddress;
    private boolean needReOpenBluetoothSwitchIfFailed;
    private int maxRetryTime;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setNeedReOpenBluetoothSwitchIfFailed(boolean needReOpenBluetoothSwitchIfFailed) {
        this.needReOpenBluetoothSwitchIfFailed = needReOpenBluetoothSwitchIfFailed;
    }

    public void setMaxRetryTime(int maxRetryTime) {
        this.maxRetryTime = maxRetryTime;
    }

    @Override
    public String toString() {
        return "BleDFUConfig{filePath='" + filePath + "', deviceId='" + deviceId + "', macAddress='" + macAddress
                + "', needReOpenBluetoothSwitchIfFailed=" + needReOpenBluetoothSwitchIfFailed
                + ", maxRetryTime=" + maxRetryTime + '}';
    }
}
