package com.calrovia.plugin.ble.data;

/**
 * What the manager is doing now. It is one of these three states at any time.
 */
public enum LSManagerStatus {
	Free,               /* 空闲 */
	Scanning,           /* 扫描 */
	Syncing             /* 正在同步数据 */
}
