/*
 * Builds a static table that maps a SyncStep constant's ordinal to a case number from 1 to 6 for
 * six flow steps; every other slot stays 0. Each entry is set inside its own try, so a constant
 * missing from SyncStep at run time leaves its slot 0 instead of failing class initialisation.
 */
package com.calrovia.ble.device.session.pedometer;

import com.calrovia.ble.protocol.SyncStep;

/**
 * Ordinal lookup table for switching on {@link SyncStep}.
 */
public class SegmentParser {
	public static final int[] $SwitchMap$com$calrovia$ble$device$flow$SyncStep;

	static {
		SyncStep.values();
		// Lookups need every SyncStep ordinal to be below 73, or indexing throws
		// ArrayIndexOutOfBoundsException.
		$SwitchMap$com$calrovia$ble$device$flow$SyncStep = new int[73];
		try {
			$SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.READ_DEVICE_INFO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_AUTH_RESPONSE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WAITING_TO_RECEIVE_DATA.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
