/*
 * Holds the command codes used in tracker frames as int constants, one per message type; the
 * Chinese comments give the meaning of each, grouped into profile, push and WeChat sections. The
 * class has no state and no methods, so code elsewhere compares a frame's command value against
 * these numbers. The codes up to 0xFF fit the single first byte that ATDataProfile.parseData reads
 * from data[0] to choose a parser class. Several of these values also appear there under other
 * names, so the two tables have to be kept in step when a code changes.
 */
package com.calrovia.plugin.ble.data.tracker;

public class ATCmdProfile {

	// 档案
	/**
	 * 发送的数据错误回应
	 */
	public final static int DataResponseOfA5 = 0x01;

	// 推送
	// 未知
	public final static int Unknown = 0x00;
	/**
	 * 来电号码
	 */
	public final static int PushCallMessageOfA5 = 0x02;
	/**
	 * APP消息
	 */
	public final static int PushAncsMessageOfA5 = 0x03;
	/**
	 * 设备信息
	 */
	public final static int DataDeviceInfoOfA5 = 0x50;
	/**
	 * 步数概要
	 */
	public final static int DataDayStepOfA5 = 0x51;
	/**
	 * 小时步数
	 */
	public final static int DataHourStepOfA5 = 0x57;
	/**
	 * 睡眠概要
	 */
	public final static int DataSleepOfA5 = 0x52;
	/**
	 * 心率
	 */
	public final static int DataHeartRateOfA5 = 0x53;
	/**
	 * 跑步心率
	 */
	public final static int DataRunningHeartRateOfA5 = 0x73;
	/**
	 * 运动卡路里
	 */
	public final static int DataRunningCaloriesOfA5 = 0x7F;
	/**
	 * 泳圈
	 */
	public final static int DataSwimmingLapsOfA5 = 0x64;
	/**
	 * 血氧
	 */
	public final static int DataBloodOxygenofA5 = 0x65;
	/**
	 * 配置项
	 */
	public final static int DataConfigInfoOfA5 = 0x67;
	/**
	 * 步数详情
	 */
	public final static int DataDetailStepOfA5 = 0x58;
	/**
	 * 步数统计
	 */
	public final static int DataStatisticalOfA5 = 0x59;
	/**
	 * 睡眠详情
	 */
	public final static int DataSleepTimeOfA5 = 0x5A;
	/**
	 * 心率统计
	 */
	public final static int DataHeartRateStatisticOfA5 = 0x75;
	/**
	 * 运动状态
	 */
	public final static int DataRunningStatusOfA5 = 0x72;
	
	/**
	 * Same value as ATDataProfile.CMD_SENSOR, so a frame starting with 0xE9 is parsed there as
	 * ATSensorData.
	 */
	public final static int DataNewGsensorOfA5 = 0xE9;
	
	public final static int DataGsensorOfA5 = 0xE8;
	
	/**
	 * Same value as ATDataProfile.CMD_LOG, which parseData maps to ATLogData.
	 */
	public final static int DataLogInfoOfA5 = 0xEA;
	public final static int DataDeviceStatusOfA5 = 0xEB;

	/**
	 * These five exercise codes equal ATDataProfile's CMD_EXERCISE_* constants one for one, so
	 * parseData builds ATExerciseNotify, ATExerciseData, ATExerciseSpeed, ATExerciseHeartRate and
	 * ATExerciseCalories for 0xE1, 0xE2, 0xE4, 0xE5 and 0xE6.
	 */
	public final static int DataExerciseNotifyOfA5 = 0xE1;
	public final static int DataExerciseOfA5 = 0xE2;
	public final static int DataExerciseSpeedOfA5 = 0xE4;
	public final static int DataExerciseHeartRateOfA5 = 0xE5;
	public final static int DataExerciseCaloriesOfA5 = 0xE6;
	
	/**
	 *闹钟推送
	 */
    public final static int PushAlarmClockOfA5 = 0x69;

	/**
	 *  用户资料推送
	 */
	public final static int PushUserInfoOfA5 = 0x68;

	/**
	 * 配置查询
	 */
	public final static int PushQueryConfigOfA5 = 0x66;
	
	/**心率报警推送
	 */
    public final static int PushHeartRateAlertOfA5 = 0xA8;
    /**语言推送
	 */
	public final static int PushLanguageOfA5 = 0xAA;
	/**天气推送
	 */
	public final static int PushWetherInfoOfA5 = 0xA6;
	/**GPS推送
	 */
	public final static int PushGpsStateOfA5 = 0xA7;
	/**鼓励达成推送
	 */
	public final static int PushEncourageTargetOfA5 = 0xA5;
	
	/**
	 * 绑定确认推送
	 */
	public static final int DataPairConfirmOfA5 = 0xE3;
	
	/**
	 * 用户日常活动目标
	 */
	public static final int PushActiveMinutesOfA5 = 0x7C;
	/**
	 * 佩戴方式
	 */
	public static final int PushWearingStyleOfA5 =0x7A;
	/**
	 * 勿扰时间段
	 */
	public static final int PushQuietModeOfA5 = 0xB3;
	
	/**
	 * app音乐信息推送
	 */
	public static final int PushMusicInfo = 0xF2;
	
    /**
	 * app控制资料推送
	 */
	public static final int  PushControlStatusOfA5 = 0xA9;
	
	/**表盘信息推送
	 */
	public static final int PushDialInfo = 0xF9;
	
	// 传屏幕锁屏模式
	public final static int PushScreenModeOfA5 = 0x7D;
	
	// 自定义页面
	public final static int PushCustomPagesOfA5 = 0x7E;
	
	//传距离格式
	public final static int PushDistanceFormatOfA5 = 0x78;
	
	//传时间格式
	public final static int PushTimeFormatOfA5 = 0x79;
	
	//防丢器
	public final static int PushAnitlostOfA5 = 0x6F;
	
	//夜间模式
	public final static int PushNightModeOfA5 = 0x77;
	
	//传心率区间
	public final static int PushHeartRateRangeOfA5 = 0x71;
	
	//日常目标
	public final static int PushTargetStepOfA5 = 0x70;
	
	public final static int PushHeartRateDetectOfA5 = 0x6D;
	
	public final static int PushNewHeartRateDetectOfA5 = 0x76;
	public final static int PushHeartRateRangeWithAgeOfA5 = 0x74;
	
	/**
	 * REAL_TIME_MEASURE_DATA and PushReading share 0xFFFD, so an equality test cannot tell them
	 * apart and a switch cannot list both as separate cases; the value needs two bytes, unlike the
	 * one-byte codes.
	 */
	public static final int REAL_TIME_MEASURE_DATA = 0xFFFD;
	
	public static final int PushReading = 0xFFFD;
	
	//久坐提醒
	public final static int PushSedentaryReminderOfA5 = 0x6E;
	
	//起步步数阈值
	public final static int PushStartingStepThresholdOfA5 = 0xA0;

	//表盘样式
	public final static int PushDiaStyleOfA5 = 0xA1;
	//事件提醒
	public final static int PushEventReminderOfA5 = 0xA3;
	//自动识别
	public final static int PushAutoRecognitionOfA5 = 0xA2;
	//运动画面设置
	public final static int PushSportsInfoA5 = 0xAB;
	//游泳APP ==> 手环
	public final static int PushSwimmingInfoOfA5 = 0xAC;
	//运动功能设置
	public final static int PushFunctionStateOfA5 = 0xAD;
	//运动请求
	public final static int PushSportRequestOfA5 = 0xAF;
	//APP消息设置
	public final static int PushDeviceMessageOfA5 = 0xB1;
	
	public final static int PushMoodRecordOfA5 = 0xB2;
	
	public final static int PushNewUserInfoOfA5 = 0xB5;
	
	public final static int PushAppidMessageOfA5 = 0xB6;
	
	public final static int PushCustomReminderOfA5 =0xB8;
	
	public final static int PushKchiingReminderQueryOfA5 =0xB7;
	
	public final static int PushKchiingReminderOfA5 =0xB4;
	
	public final static int PushBehaviorReminderOfA5 =0xB0;
	
	public final static int PushCallReminderOfA5  =0x6a;
	
	/**
	 * Same value as ATDataProfile's CMD_PAIR_REQUEST and CMD_BINDING_REQUEST, which are both 123
	 * in decimal.
	 */
	public final static int DataPairRandomCodeOfA5 = 0x7b;
	
	/**
	 * Same value as ATDataProfile.CMD_CONTROL, whose frames are parsed into ATControlData.
	 */
	public final static int DataRemoteControlCmdOfA5 = 0xc0;
	
	public final static int DataMoodRecordOfA5 = 0xc1;
	
	public final static int DataKchiingReminderConfirmOfA5 = 0xc2;
	
	/**
	 * DataQueryResultsOfA5 shares 0xC3 with DataScaleWeightOfWechat below, so the two constants
	 * compare equal.
	 */
	public final static int DataQueryResultsOfA5 = 0xC3;

	// 微信
	public final static int DataDeviceInfoOfNewWechat = 0x80;
	
	/**
	 * 0x82, 0x83 and 0x8B also appear in ATDataProfile as CMD_SLEEP_REPORT, CMD_BLOOD_OXYGEN and
	 * CMD_UPLOAD_DONE, so parseData turns frames with these first bytes into ATSleepReportData,
	 * ATBloodOxygenData and ATUploadDoneNotify.
	 */
	public final static int DataHourStepOfNewWechat = 0x82;
	
	public final static int DataSleepOfNewWechat = 0x83;
	
	public final static int DataDayStepOfNewWechat = 0x8B;
	
	public final static int DataConfirmOfNewWechat = 0x8C;
	
	public final static int DataGlucoseMeterInfoOfWechat = 0x98;
	
	public final static int DataGlucoseMeterOfWechat = 0x99;
	
	public final static int DataScaleWeightOfWechat = 0xC3;
	
	public final static int DataDeviceInfoOfWechat = 0xC7;
	
	public final static int DataHourStepOfWechat = 0xC9;
	
	public final static int DataDayStepOfWechat = 0xCA;
	
	public final static int DataScaleInfoOfWechat = 0xCC;
	
	public final static int DataSleepOfWechat = 0xCE;

	/**
	 * PushFile (0xFFFF) and PushFileCancel (0xFFFE) are larger than any value one byte can hold,
	 * so they can never match a single command byte.
	 */
	public final static int PushFile = 0xffff;
	
	public final static int PushFileCancel = 0xFFFE;
	
	/**
	 * Exception takes 0xFF, the largest value a one-byte code can have.
	 */
	public final static int Exception = 0xFF;
	
}
