/*
 * Builds a fixed lookup table from each SyncStep constant's ordinal to a small case number, so
 * that code branching on a sync step can switch on a plain int. The static initializer runs once,
 * when the class is first used, and fills the listed constants with the numbers 1 through 20 in
 * order. Any slot not assigned here keeps Java's default of 0. Callers read the public array
 * directly by ordinal, so the numbering and the array length must stay in step with SyncStep.
 */
package com.calrovia.ble.devicesession;

import com.calrovia.ble.protocol.SyncStep;

// Ordinal lookup table used when switching on SyncStep
public class CommandStateMapping {

	/**
	 * Indexed by SyncStep.ordinal(); the value is the case number. It is 0 for steps that are not
	 * listed or whose constant was missing at load time.
	 */
	public static final int[] $SwitchMap$com$calrovia$ble$device$protocol$SyncStep;

	static {
		// Calling values() forces SyncStep to load and initialize before any ordinal() lookup
		// below; the returned array is discarded.
		SyncStep.values();
		// The table has 73 slots, so every ordinal used below must be under 73, or the store
		// throws ArrayIndexOutOfBoundsException, which these catch blocks do not handle.
		$SwitchMap$com$calrovia$ble$device$protocol$SyncStep = new int[73];
		// Each assignment sits in its own try. A constant that is absent at runtime raises
		// NoSuchFieldError, which skips only that entry and leaves its slot at 0.
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.READ_DEVICE_INFO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.RECEIVE_RANDOM_NUMBER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_XOR_RESULTS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_USER_INFO.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_ALARM_CLOCK.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_VIBRATION_VOICE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_USER_MESSAGE_TO_PEDOMETER.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_CURRENT_STATE_TO_PEDOMETER.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_TARGET_STATE_TO_PEDOMETER.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_UNIT_CONVERSION_TO_PEDOMETER.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_PEDOMETER_USER_INFO_DONE.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_UTC_TIME.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_DISCONNECT.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WAITING_TO_RECEIVE_DATA.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_CURRENT_STATE_FOR_PEDOMETER_A2.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.WRITE_BROADCAST_ID_ON_SYNC.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			// The last listed step gets case 20; any new mapping needs its own try block and the
			// next free number.
			$SwitchMap$com$calrovia$ble$device$protocol$SyncStep[SyncStep.PROCESSING_UPLOADED_RESULTS.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
	}

}
