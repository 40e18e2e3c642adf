/*
 * Collects device error codes as int constants grouped by hundreds: 80xx scanning, 81xx
 * connection, 82xx binding, 83xx activity sync, 84xx training sync, 85xx sleep sync, 86xx GPS
 * sync, and 87xx to 89xx device settings, file download, upgrade and reboot. Two String constants
 * name a sync-time event. Interface fields are implicitly public static final, and every code here
 * is distinct.
 */
package com.brirenia.common.bean;

public interface DeviceExceptionCode {
    String event_device_sync_time = "设备同步事件";
    String device_sync_time = "device_sync_time";
    /**
     * 搜索设备
     */
    int device_scan_8000 = 8000;
    int device_scan_8001 = 8001;
    int device_scan_8002 = 8002;
    int device_scan_8004 = 8004;
    int device_scan_8005 = 8005;
    /**
     * 设备连接
     */
    int device_connect_8100 = 8100;
    int device_connect_8101 = 8101;
    /**
     * 设备连接错误
     */
    int device_connect_8103 = 8103;
    /**
     * 设备绑定错误
     */
    int device_bind_8200 = 8200;
    /**
     * Declared out of numeric order; 8602 sits before the 8500 and 8400 groups.
     */
    int device_sync_gps_8602 = 8602;
    int device_sync_sleep_8500 = 8500;
    int device_sync_sleep_8501 = 8501;
    int device_sync_train_8401 = 8401;
    int device_sync_train_8403 = 8403;
    int device_sync_train_8404 = 8404;
    int device_sync_activity_8300 = 8300;
    int device_sync_activity_8301 = 8301;
    int device_sync_activity_8302 = 8302;
    int device_sync_activity_8303 = 8303;
    /**
     * 设置计步设置
     */
    int device_set_step_count_8801 = 8801;
    int device_set_long_set_8802 = 8802;
    int device_set_heart_rate_monitor_8901 = 8901;
    int device_set_hand_up_power_8902 = 8902;
    /**
     * 设置睡眠时间
     */
    int device_set_sleep_8701 = 8701;
    /**
     * 设置闹钟
     */
    int device_set_alarm_8911 = 8911;
    /**
     * 设置单位
     */
    int device_set_unit_8930 = 8930;
    /**
     * 设备远程重启
     */
    int device_reboot_8960 = 8960;
    int device_down_software_file_8940 = 8940;
    int device_down_software_file_8941 = 8941;
    int device_upgrade_software_file_8950 = 8950;
}
