/*
 * Builds the 10-byte push-sport-request packet that starts or stops a sport mode on the device.
 * getData lays out the command byte, a four-byte zero field, the sport mode, the state flag and
 * three zero padding bytes, in that order.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerSportsType;
import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteOrder;

/**
 * @Description: 运动请求信息
 */
public class SportRequestInfo extends DeviceMessage {
	/**
	 * 运动开始
	 */
	public static final int START = 0x0;
	/**
	 * 运动结束
	 */
	public static final int STOP = 0x1;
	private PedometerSportsType sportMode;
	/**
	 * Defaults to START (0x0). setState accepts any int, but only its low byte reaches the packet.
	 */
	private int state = 0x0;

	public SportRequestInfo(PedometerSportsType sportMode) {
		this.sportMode = sportMode;
		this.cmd = PacketProfile.PUSH_SPORT_REQUEST.getCommndValue();
	}

	@Override
	public int getCmd() {
		return this.cmd;
	}

	@Override
	public byte[] getData() {
		byte[] data = new byte[10];
		data[0] = (byte) this.cmd;
		// Bytes 1 to 4 receive the int 0 in big-endian order; the copy needs intToBytes to return
		// at least four bytes.
		byte[] timebyte = ByteUtils
				.intToBytes(0, ByteOrder.BIG_ENDIAN);
		System.arraycopy(timebyte, 0, data, 1, 4);

		// A null mode falls back to UNKNOWN, so byte 5 is always filled; a mode value above 255 is
		// cut to its low byte by the cast.
		if (sportMode != null) {
			data[5] = (byte) sportMode.getSportMode();
		} else {
			data[5] = (byte) PedometerSportsType.UNKNOWN.getSportMode();
		}

		data[6] = (byte) this.state;

		byte[] noUseBytes = ByteUtils.intToBytes(0, ByteOrder.BIG_ENDIAN);
		// Copies only three of the zero bytes, which fills indexes 7, 8 and 9 and ends exactly at
		// the last slot of the 10-byte array.
		System.arraycopy(noUseBytes, 0, data, 7,3);

		return data;
	}

	public PedometerSportsType getSportMode() {
		return sportMode;
	}

	public int getState() {
		return state;
	}

	public void setSportMode(PedometerSportsType sportMode) {
		this.sportMode = sportMode;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SportRequestInfo [sportMode=").append(sportMode)
                .append("]");
		return builder.toString();
	}

}
