/*
 * Protocol kinds as plain constants with no values; ordinals follow declaration order, starting at
 * Unknown.
 */
package com.calrovia.plugin.ble.data;

public enum LSProtocolType {

	Unknown, A2, A3, Universal, A4, Kitchen, BPMStart, A3_1, A5, WechatActivityTracker, WechatCallAT, WechatScale,
	WechatGlucoseMeter, Upgrade, UpgradeOfApollo, A3_3, A6, Wechat, Standard, OP
}
