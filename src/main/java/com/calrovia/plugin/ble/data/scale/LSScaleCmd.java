/*
 * Maps each scale protocol command to its 16-bit code, so outgoing settings can stamp a code and
 * incoming codes can be turned back into a constant. The codes fall into groups: 0x000x for
 * registration, binding and auth; 0x10xx/0x11xx for pushed settings; 0x20xx for setting info;
 * 0x48xx/0x49xx for data.
 */
package com.calrovia.plugin.ble.data.scale;

/**
 * 体脂设备的支持的数据命令标识
 */
public enum LSScaleCmd {
	/**
	 * unknow .
	 */
	Unknown(0x0000),
	/**
	 * RegisterDeviceID.
	 */
	RegisterDeviceID(0x0001),
	/**
	 * ResponseDeviceID .
	 */
	ResponseDeviceID(0x0002),
	/**
	 * Binding.
	 */
	Binding(0x0003),
	/**
	 * ResponseBind.
	 */
	ResponseBind(0x0004),
	/**
	 * Unbinding.
	 */
	Unbinding(0x0005),
	/**
	 * ResponseUnbind.
	 */
	ResponseUnbind(0x0006),
	/**
	 * RequestAuth.
	 */
	RequestAuth(0x0007),
	/**
	 * ResponseAuth.
	 */
	ResponseAuth(0x0008),
	/**
	 * RequestInit.
	 */
	RequestInit(0x0009),
	/**
	 * ResponseInit.
	 */
	ResponseInit(0x000A),

	/**
	 * ResponseSetting.
	 */
	ResponseSetting(0x1000),
	/**
	 * PushUserInfo.
	 */
	PushUserInfo(0x1001),
	/**
	 * PushScaleTime.
	 */
	PushScaleTime(0x1002),
	/**
	 * PushTarget.
	 */
	PushTarget(0x1003),
	/**
	 * PushUnit.
	 */
	PushUnit(0x1004),
	/**
	 * PushClearData.
	 */
    PushClearData(0x1005),
	/**
	 * PushReset.
	 */
	PushReset(0x100A),
	/**
	 * PushFormula.
	 */
	PushFormula(0x1006),
	/**
	 * PushHeartRateSwitch.
	 */
	PushHeartRateSwitch(0x1007),

	/**
	 * PushBpmTime.
	 */
	PushBpmTime(0x1102),

	/**
	 * ResponseSettingInfo.
	 */
	ResponseSettingInfo(0x2000),
	/**
	 * UserInfo.
	 */
	UserInfo(0x2001),
	/**
	 * TargetInfo.
	 */
	TargetInfo(0x2003),
	/**
	 * UnitInfo.
	 */
	UnitInfo(0x2004),

	/**
	 * SyncingData.
	 */
	SyncingData(0x4801),
	/**
	 * MeasureData.
	 */
	MeasureData(0x4802),

	/**
	 * SyncingDataBpm.
	 */
	SyncingDataBpm(0x4901),
	/**
	 * MeasureDataBpm.
	 */
	MeasureDataBpm(0x4902),

	/**
	 * ResponseSettingBpm.
	 */
    ResponseSettingBpm(0x1100);
		

	/**
	 * Enum constructors are implicitly private, so only the constants above ever carry a code.
	 */
	private LSScaleCmd(int value) {
		this.value = value;
	}

	/**
	 * Every constant has a distinct code, so the lookup below can match at most one constant.
	 */
	private int value;

	/**
	 * 取cmd指令
	 * 
	 * @param scaleValue
	 * @return 默认为未知设置
	 */
	public static LSScaleCmd getScaleCmd(int scaleValue) {
		// Linear scan over all constants. For example, 0x1004 returns PushUnit.
		for (LSScaleCmd cmd : LSScaleCmd.values()) {
			if (cmd.getValue() == scaleValue)
				return cmd;
		}
		// Any code with no constant falls back to Unknown, and so does 0x0000. Callers cannot tell
		// an unmatched code from a real Unknown.
		return Unknown;
	}

	/**
	 * Code that the setting classes pass to SettingMsg and return from getCmd.
	 */
	public int getValue() {
		return value;
	}
}
