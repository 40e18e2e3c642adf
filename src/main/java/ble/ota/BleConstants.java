/*
 * Directory and log-file paths under the application cache directory, plus a log tag. CACHE_DIR
 * reads ContextHolder's context once, when the interface is first initialized, so that context
 * must be set before any of these paths is read.
 */
package ble.ota;

/**
 * 常量
 */
public interface BleConstants
{
    /**
     * A null context here makes the interface's initialization fail, and every path below depends
     * on this value.
     */
    String CACHE_DIR = ContextHolder.INSTANCE.appContext.getCacheDir() + "/blesdk";
    String BLE_DIR = CACHE_DIR + "/ble/";
    String BLE_CACHE_DIR = CACHE_DIR + "/ble";
    String LOG_DIR = CACHE_DIR + "/log";
    String UPDATE_DIR = CACHE_DIR + "/update/";
    String BLE_DIR_ALIAS = BLE_CACHE_DIR;
    // 连接状态日志
    String STATE_DIR = CACHE_DIR + "/state";
    // 蓝牙日志文件
    String BLE_LOG_PATH = LOG_DIR + "/ble.log";
    String TAG = "blesdk";
}
