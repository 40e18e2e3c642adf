/*
 * Shared BLE device settings: a connect timeout, upgrade model and file-suffix lists, a pedometer
 * model code, and frame and reconnect limits; interface fields are implicitly public static final.
 */
package com.calrovia.ble.constants;

public interface DeviceConstants {

    final int CONNECT_TIMEOUT = 120 * 1000;
    final boolean LOG_ALL_UPGRADE_FILE_DATA_PERMISSION = true; // 是否需要记录所有升级文件内容

    final String[] SUPPORT_BACKGROUND_UPGRADE_MODELS = new String[] {"415", "417", "418", "422", "428"}; // 支持后台空中升级的 型号

    final String DEVICE_MODEL_PEDOMETER = "4"; // 计步器设备型号

    final int MAX_FRAME_FOR_EACH_CONNECTION_INTERVAL = 6; // 一个CONNECTION_INTERVAL允许传输的最大包数
    final int ENABLE_RECONNECT_COUNT = 4; // 自动重连次数
    final String[] UPGRADE_FILE_NAME_SUFFIXS = new String[] {".HEX", ".LSF", ".BIN"}; // 固件文件名称后缀带HEX、LSF、BIN才能开始升级操作
}
