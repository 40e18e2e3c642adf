/*
 * Two reasons a scan ends: stopped on request, or failed.
 */
package com.zaldevel.ble.scan;

/**
 * 扫描停止原因
 */
public enum MyBleScanState {
    SCAN_STOPPED,
    SCAN_FAILED
}
