/*
 * Plain mutable record of one parsed device frame: protocol version, serial number, command, frame
 * position and lengths, payload as hex text and as bytes, CRC text and check result, data type and
 * an acknowledgement flag. Nothing here parses or validates. Callers fill the fields through
 * setters and read them back, and toString renders every field for logging.
 */
package com.calrovia.ble.packet;


/**
 * 设备数据包数据结构
 */
public class DataPacket {
	/**
	 * Only stores the outcome passed to setVerified; no CRC is computed in this class.
	 */
	private boolean verified; // crc是否正常
	private String commandVersion; // 协议版本
	private String packetSerialNumber; // 流水号
	private String packetCommand; // 协议指令
	private int totalPacketLength; // 总帧长
	private int frameSerialNumber; // 帧序号
	private int frameLength; // 帧长度
	private String data; // 帧内容
	private String crc32Value; // 帧crc 校验值
	private int frameCount; // 总帧数
	private int dataType; // 应用数据类型
	/**
	 * Raw byte payload kept beside the data string; nothing in this class converts one into the
	 * other.
	 */
	private byte[] contentData;
	private boolean ackPacket; // true 表示设备确认收到了手机发过来的消息

	/**
	 * Leaves every field at its default (false flags, zero counters, null strings and a null
	 * array) until the setters run.
	 */
	public DataPacket() {
	}

	/**
	 * Stored as given with no range or sign check, so negative or inconsistent lengths pass
	 * through unchanged.
	 */
	public void setTotalPacketLength(int totalPacketLength) {
		this.totalPacketLength = totalPacketLength;
	}

	public void setPacketCommand(String packetCommand) {
		this.packetCommand = packetCommand;
	}

	public void setAckPacket(boolean ackPacket) {
		this.ackPacket = ackPacket;
	}

	public boolean isAckPacket() {
		return ackPacket;
	}

	public String getPacketCommand() {
		return packetCommand;
	}

	public void setFrameSerialNumber(int frameSerialNumber) {
		this.frameSerialNumber = frameSerialNumber;
	}

	public void setPacketSerialNumber(String packetSerialNumber) {
		this.packetSerialNumber = packetSerialNumber;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public String getPacketSerialNumber() {
		return packetSerialNumber;
	}

	public void setFrameLength(int frameLength) {
		this.frameLength = frameLength;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getTotalPacketLength() {
		return totalPacketLength;
	}

	public void setCrc32Value(String crc32Value) {
		this.crc32Value = crc32Value;
	}

	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}

	public int getFrameSerialNumber() {
		return frameSerialNumber;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setCommandVersion(String commandVersion) {
		this.commandVersion = commandVersion;
	}

	public int getFrameLength() {
		return frameLength;
	}

	public String getData() {
		return data;
	}

	public String getCrc32Value() {
		return crc32Value;
	}

	public boolean isVerified() {
		return verified;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public String getCommandVersion() {
		return commandVersion;
	}

	public int getDataType() {
		return dataType;
	}

	public byte[] getContentData() {
		return contentData;
	}

	public void setContentData(byte[] contentData) {
		this.contentData = contentData;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// The label reads DeviceDataPackage rather than the class name, which matters when
		// searching logs.
		stringBuilder.append("DeviceDataPackage{");
		stringBuilder.append("commandVersion='").append(commandVersion).append('\'');
		stringBuilder.append(", packetSerialNumber='").append(packetSerialNumber).append('\'');
		stringBuilder.append(", totalPacketLength=").append(totalPacketLength);
		stringBuilder.append(", frameSerialNumber=").append(frameSerialNumber);
		stringBuilder.append(", frameLength=").append(frameLength);
		stringBuilder.append(", data='").append(data).append('\'');
		stringBuilder.append(", crc32Value='").append(crc32Value).append('\'');
		stringBuilder.append(", packetCommand='").append(packetCommand).append('\'');
		stringBuilder.append(", isVerified=").append(verified);
		stringBuilder.append(", frameCount=").append(frameCount);
		stringBuilder.append(", dataType=").append(dataType);
		stringBuilder.append(", contentData=");
		// Arrays.toString prints each byte as a signed decimal value, or "null" when no content
		// was set, unlike the hex text in data.
		stringBuilder.append(java.util.Arrays.toString(contentData)).append(", isAckPacket=");
		stringBuilder.append(ackPacket).append('}');
		return stringBuilder.toString();
	}
}
