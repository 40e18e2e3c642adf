/*
 * Mutable holder for a command's service and write characteristic, write mode, command code,
 * response type and response data. setResponseData keeps the hex string together with its
 * character count and the decoded bytes. Only the response-data and write-characteristic accessors
 * are synchronized; the other getters and setters are not.
 */
package com.calrovia.ble.packet;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;


import java.util.UUID;

/**
 * 设备写入请求指令数据结构封装
 */
public class CommandPacket {
	private String responseData;
	private byte[] responseBytes;
	private int length;
	private UUID serviceUUID;
	private UUID writeCharacteristic;
	private int writeMode;
	private PacketProfile cmdCode;
	private ResponseType responseType;  // 表示该指令是否有返回

	public ResponseType getResponseType() {
		return responseType;
	}

	public void setWriteMode(int writeMode) {
		this.writeMode = writeMode;
	}

	public void setResponseType(ResponseType responseType) {
		this.responseType = responseType;
	}

	public void setCmdCode(PacketProfile cmdCode) {
		this.cmdCode = cmdCode;
	}

	public synchronized void setResponseData(String responseData) {
		this.responseData = responseData;
		// A null string leaves the previous length and bytes in place; an empty string sets length
		// to 0 but keeps the previous bytes.
		if (responseData != null)
			length = responseData.length();
		if (responseData != null && responseData.length() > 0) {
			char[] responseCharData = responseData.toCharArray();
			// length counts characters of the hex text, not decoded bytes, so "A1B2" gives a
			// length of 4.
			responseBytes = ByteUtils.decodeHex(responseCharData);
		}
	}

	public void setServiceUUID(UUID serviceUUID) {
		this.serviceUUID = serviceUUID;
	}



	public int getWriteMode() {
		return writeMode;
	}

	public synchronized void setWriteCharacteristic(UUID writeCharacteristic) {
		this.writeCharacteristic = writeCharacteristic;
	}

	public PacketProfile getCmdCode() {
		return cmdCode;
	}

	public synchronized UUID getWriteCharacteristic() {
		return writeCharacteristic;
	}

	public synchronized String getResponseData() {
		return responseData;
	}

	public byte[] getResponseBytes() {
		return responseBytes;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// The text shows the hex string and its length but not responseBytes.
		stringBuilder.append("ResponsePacket [serviceUUID=").append(AddressUtils.uuidToString(serviceUUID));
		stringBuilder.append(", writeCharacter=").append(AddressUtils.uuidToString(writeCharacteristic));
		stringBuilder.append(", responseData=").append(responseData);
		stringBuilder.append(", length=").append(length);
		stringBuilder.append(", cmdCode=").append(cmdCode);
		stringBuilder.append(", responseType=").append(responseType);
		stringBuilder.append(", writeMode=");
		return stringBuilder.append((int) writeMode).append("]").toString();
	}
}
