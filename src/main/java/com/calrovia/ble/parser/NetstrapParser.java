/*
 * Turns BLE notifications from one device into listener callbacks and builds outgoing frames.
 * onReceiveData takes two paths. Notifications on the RX characteristic are buffered as hex text
 * until the length in their 4-byte header is reached, then decoded into NetstrapPacket messages
 * whose command id picks a Wi-Fi callback. Notifications on any other characteristic are framed
 * records: parseRecord splits each frame, pendingPackets collects frames by serial number, and
 * reportRecord checks and forwards the record once all frames are present. Both paths keep state
 * across calls in the instance fields, so one instance serves one device's stream, and encodeData
 * produces the same frame format that parseRecord reads.
 */
package com.calrovia.ble.parser;

import com.calrovia.ble.protocol.handler.BasePacketHandler;

import com.calrovia.ble.protocol.handler.BasePacketHandler;

import android.util.Log;

import com.calrovia.ble.bean.BPMeasurementStatus;
import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.NetstrapPacket;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.TextJoiner;
import com.calrovia.ble.util.UserInfoParser;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class NetstrapParser extends DataSender {

	/**
	 * Hex strings of the RX notifications that belong to the message being assembled. They are
	 * joined in arrival order to test whether expectedLength bytes have arrived.
	 */
	private List receivedChunks;
	/**
	 * Hex text past the end of the last completed RX message. Only its first entry is prepended
	 * when the next message starts.
	 */
	private List leftoverChunks;
	/**
	 * Total byte length of the RX message being assembled, header included; zero or less means the
	 * next notification starts a new message.
	 */
	private int expectedLength;

	/**
	 * Frames of the current framed record, keyed by frame serial number. A repeated serial
	 * replaces the earlier frame instead of raising the count that isComplete compares with. The
	 * map stays null until the first start frame arrives.
	 */
	private Map<Integer, DataPacket> pendingPackets;

	private BasePacketHandler listener;
	/**
	 * Start frame (serial 0) of the current record. Its metadata is what reportRecord sends, with
	 * its data replaced by all frames joined.
	 */
	private DataPacket lastRecord;
	private String macAddress;

	/**
	 * Only the two lists are created here; pendingPackets is made when a start frame arrives.
	 */
	public NetstrapParser(String macAddr, BasePacketHandler listener) {
		this.receivedChunks = new ArrayList();
		this.leftoverChunks = new ArrayList();
		this.macAddress = macAddr;
		this.listener = listener;
	}

	/**
	 * Reads the local wall-clock time, rebuilds it as text and parses that text in Asia/Shanghai.
	 * The local clock reading is therefore taken as Shanghai time before 2010-01-01 00:00:00
	 * Shanghai is subtracted. A clock reading of 2010-01-01 00:01:00 gives 60, and 0 is returned
	 * if either parse fails.
	 */
	public static long secondsSince2010() {

		Calendar now = Calendar.getInstance();

		// Extract specific components
		String yearString = new StringBuilder().append("").append(now.get(Calendar.YEAR)).toString();
	// Be careful: January is represented by 0 in Calendar.MONTH
		String monthString = new StringBuilder().append("").append(now.get(Calendar.MONTH) + 1).toString();
		String dayString = new StringBuilder().append("").append(now.get(Calendar.DAY_OF_MONTH)).toString();
		String hourString = new StringBuilder().append("").append(now.get(Calendar.HOUR_OF_DAY)).toString();
		String minuteString = new StringBuilder().append("").append(now.get(Calendar.MINUTE)).toString();
		String secondString = new StringBuilder().append("").append(now.get(Calendar.SECOND)).toString();

	
		StringBuilder stringBuilder = new StringBuilder().append((String) yearString).append((String) "-").append((String) monthString).append((String) "-").append((String) dayString);
		stringBuilder.append((String) " ").append((String) hourString).append((String) ":").append((String) minuteString);
		String finalString = stringBuilder.append((String) ":").append((String) secondString).toString();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		Date dateToConvert = null;
		Date dateToConvert2010 = null;
		try {
			// 将 finalString 转换为 Date 对象
			dateToConvert = sdf.parse(finalString);
			// 创建 "2010-01-01 00:00:00" 的 Date 对象
			dateToConvert2010 = sdf.parse("2010-01-01 00:00:00");
		} catch (ParseException e) {
			// 处理解析异常
			e.printStackTrace();
		}

		if (dateToConvert != null && dateToConvert2010 != null) {
			// 计算两个日期之间的差值（毫秒）
			long timeDifferenceInMilliseconds = dateToConvert.getTime() - dateToConvert2010.getTime();

			// 将毫秒转换为秒
			long timeDifferenceInSeconds = timeDifferenceInMilliseconds / 1000;

			return timeDifferenceInSeconds;
		} else {
			// 如果有解析错误，处理异常
			return 0;
		}
	}

	/**
	 * Returns the Unix seconds of 2010-01-01 00:00:00 in Asia/Shanghai plus the given count. An
	 * argument of 0 returns that instant and 86400 returns the instant one day later. If the parse
	 * fails it returns 0, dropping the argument.
	 */
	public static long toBaseSeconds(long timdeInSeconds) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
		sdf.setTimeZone(timeZone);

		// 创建 "2010-01-01 00:00:00" 的 Date 对象
		Date dateToConvert2010 = null;
		try {

			dateToConvert2010 = sdf.parse("2010-01-01 00:00:00");
		} catch (ParseException e) {
			// 处理解析异常
			e.printStackTrace();
		}

		if (dateToConvert2010 != null) {
			return (dateToConvert2010.getTime() / 1000) + timdeInSeconds;
		} else {
			// 如果有解析错误，处理异常
			return 0;
		}
	}

	/**
	 * Reads a big-endian record: 2 skipped bytes, then the remaining count, a 32-bit flag word,
	 * and systolic, diastolic, mean arterial pressure and status as shorts (16 bytes so far).
	 * Optional fields follow in the order their flag bits are tested. Null or empty input returns
	 * null, and deviceInfo must be non-null. A flag set without its bytes present makes ByteBuffer
	 * throw BufferUnderflowException.
	 */
	public static BloodPressureData parseBloodPressure(byte[] bloodPressureData, LsDeviceInfo deviceInfo) {
		if (bloodPressureData != null && bloodPressureData.length > 0) {
			BloodPressureData a6IndicationBloodPressureData = new BloodPressureData();
			BloodPressureData a6IndicationBloodPressureData2 = a6IndicationBloodPressureData;
			ByteBuffer wrap = ByteBuffer.wrap(bloodPressureData);
			ByteBuffer order = wrap.order(ByteOrder.BIG_ENDIAN);
			order.getShort();
			short s = order.getShort();
			int i = order.getInt();
			short s2 = order.getShort();
			short s3 = order.getShort();
			short s4 = order.getShort();
			short s5 = order.getShort();
			a6IndicationBloodPressureData2.setMeasurementStatus(BPMeasurementStatus.parseA6Status(s5));
			a6IndicationBloodPressureData2.setDeviceSelectedUnit("mmHg");
			// Bit 0 only switches the unit to kPa and consumes no bytes.
			if ((i & 1) == 1) {
				a6IndicationBloodPressureData2.setDeviceSelectedUnit("kPa");
			}
			// Example: flags 0x0A set bits 1 and 3, so a pulse short is read at offset 16 and the
			// 2010-based time at offset 18.
			if (((i & 2) >> 1) == 1) {
				a6IndicationBloodPressureData2.setPulseRate(order.getShort());
			}

			if (((i & 4) >> 2) == 1) {
				a6IndicationBloodPressureData2.setUserId(order.get());
			}
			if (((i & 8) >> 3) == 1) {

				// The 4-byte time counts seconds from 2010; toBaseSeconds turns it into Unix
				// seconds for both the stored utc and the formatted date.
				long utc = (long) order.getInt();
				a6IndicationBloodPressureData2.setUtc(toBaseSeconds(utc));
				a6IndicationBloodPressureData2.setDate(formatTime(toBaseSeconds(utc)));

			}
			if (((i & 0x100) >> 8) == 1) {
				a6IndicationBloodPressureData2.setTimzone(order.get());
			}
			// Bit 9 carries 7 raw bytes, kept as hex text.
			if (((i & 512) >> 9) == 1) {
				byte[] bArr = new byte[7];
				order.get(bArr, 0, 7);
				a6IndicationBloodPressureData2.setTimeStamp(ByteUtils.toHexString(bArr));
			}
			a6IndicationBloodPressureData2.setSystolic(s2);
			a6IndicationBloodPressureData2.setDiastolic(s3);
			a6IndicationBloodPressureData2.setMeanArterialPressure(s4);
			a6IndicationBloodPressureData2.setRemainCount(s);
			a6IndicationBloodPressureData2.setBroadcastId(deviceInfo.getBroadcastID());
			a6IndicationBloodPressureData2.setDeviceId(deviceInfo.getDeviceId());
			return a6IndicationBloodPressureData;
		}
		return null;
	}

	/**
	 * Appends the data for keys 0 through size-1, so it relies on serial numbers running
	 * contiguously from 0 rather than on the map's own order. Spaces are stripped from the result.
	 */
	private String joinPackets(Map<Integer, DataPacket> packets) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < packets.size(); ++i) {
			buffer.append(((DataPacket) packets.get(i)).getData());
		}

		return buffer.toString().replace(" ", "");
	}

	/**
	 * Parses the packet command as hex and tests that it lies strictly between 0x2000 and 0x2FFF.
	 * For example, "2001" gives true, while "2000" and "2FFF" give false.
	 */
	public static boolean isCommandInRange(DataPacket dataPacket) {
		int command = Integer.parseInt(dataPacket.getPacketCommand(), 16);
		return command > 8192 && command < 12287;
	}

	/**
	 * Lays out 8 big-endian bytes: a 2-byte command, the constant 0x03, a 4-byte time and 1
	 * timezone byte, then trims the 20-byte buffer to the written length. Command 0x1102 gets
	 * seconds since 2010 from secondsSince2010; every other command gets Unix seconds.
	 */
	public static byte[] buildCommand(int apiCMD) {

		ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);

		buffer.putShort((short) apiCMD);

		buffer.put((byte) 0x03);

		int unixTimestamp = (int) (System.currentTimeMillis() / 1000);
		if (apiCMD == 0x1102)
			buffer.putInt((int) secondsSince2010());
		else
			buffer.putInt(unixTimestamp);

		// The timezone offset passes through hex text and back into a single byte.
		buffer.put((byte) Integer.parseInt(UserInfoParser.toHexValue(AddressUtils.getTimeZoneOffset()), 16));

		return Arrays.copyOf(buffer.array(), buffer.position());
	}

	/**
	 * Frame layout: byte 0 holds the frame count in its high nibble and the serial number in its
	 * low nibble, byte 1 holds the payload length, and the payload follows. For example, 0x21
	 * means frame 1 of 2. Arrays of two bytes or fewer give null.
	 */
	private DataPacket parseRecord(byte[] infoArray) {

		DataPacket dataPacket = null;
		if (infoArray.length > 2) {
			int frameCount = (infoArray[0] >> 4) & 0xF;
			int frameSerialNumber = infoArray[0] & 0xF;
			int dataLength = infoArray[1] & 0xFF;

			String packetDataStr = "";
			String commandType = "";

			// When the stated length runs past the array, a packet is still returned, with empty
			// data and command.
			if ((2 + dataLength) <= infoArray.length) {
				// Only a first frame of a record with a nonzero count and at least 4 bytes carries
				// a command, read from the first two payload bytes. Those bytes also stay in the
				// data copied below.
				if (frameSerialNumber == 0 && frameCount != 0 && infoArray.length >= 4) { // 第一包
					byte[] commandBytes = new byte[2];
					System.arraycopy(infoArray, 2, commandBytes, 0, 2);
					commandType = ByteUtils.toHexString(commandBytes);
				}

				byte[] packetData = new byte[dataLength];
				System.arraycopy(infoArray, 2, packetData, 0, dataLength);

				packetDataStr = ByteUtils.toHexString(packetData);
			}
			dataPacket = new DataPacket();
			dataPacket.setFrameCount(frameCount);
			dataPacket.setFrameSerialNumber(frameSerialNumber);
			dataPacket.setFrameLength(dataLength);
			dataPacket.setData(packetDataStr);
			dataPacket.setPacketCommand(commandType);

		}

		return dataPacket;
	}

	/**
	 * Formats Unix seconds as "yyyy-MM-dd HH:mm:ss" in Asia/Shanghai; returns null if formatting
	 * throws.
	 */
	public static String formatTime(long timestamp) {
		// 将时间戳转换为毫秒
		
		try {
			
			TimeZone beijing = TimeZone.getTimeZone("Asia/Shanghai");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(beijing);

			return sdf.format(timestamp * 1000); 
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * A record is complete when the count announced by the newest frame equals the number of
	 * distinct serials stored, or when that frame is an empty record. A 3-frame record completes
	 * on whichever frame brings the third distinct serial.
	 */
	private boolean isComplete(DataPacket dataPacket) {

		return dataPacket != null && (dataPacket.getFrameCount() == this.pendingPackets.keySet().size()
				|| this.isEmptyRecord(dataPacket));
	}

	/**
	 * Works on a copy, so lastRecord keeps the joined data with its CRC. Nothing happens when no
	 * listener is set.
	 */
	private void reportRecord(DataPacket record) {

     if (this.listener != null) {

			DataPacket newRecord = new DataPacket();
			newRecord.setData(record.getData());
			newRecord.setCrc32Value(record.getCrc32Value());
			newRecord.setFrameLength(record.getFrameLength());
			newRecord.setFrameSerialNumber(record.getFrameSerialNumber());
			newRecord.setPacketCommand(record.getPacketCommand());
			newRecord.setPacketSerialNumber(record.getPacketSerialNumber());
			newRecord.setTotalPacketLength(record.getTotalPacketLength());
			newRecord.setFrameCount(record.getFrameCount());
			newRecord.setCommandVersion(record.getCommandVersion());

			boolean isValid = true;
			// Multi-frame records end with a 4-byte CRC32 (the last 8 hex characters), which is
			// split off and compared with the CRC32 of the remaining data. Single-frame records
			// carry no CRC and are marked verified. This matches encodeData, which appends the CRC
			// only when the data spans more than one frame.
			if (newRecord.getFrameCount() > 1) { // 取出CRC32
				String origData = newRecord.getData();
				String crcValue = origData.substring(origData.length() - 8);
				origData = origData.substring(0, origData.length() - 8);
				newRecord.setCrc32Value(crcValue);
				newRecord.setData(origData);
				isValid = ByteUtils.isCrcMatch(crcValue, ByteUtils.getCrc32(newRecord.getData()));
			}
			newRecord.setVerified(isValid);
			newRecord.setAckPacket(false);
			// A record whose frame count and serial are both 0 is flagged as an acknowledgement.
			if (isEmptyRecord(newRecord))
				newRecord.setAckPacket(true);

			this.listener.onPacketReceived(this.macAddress, newRecord);
		}
	}

	private boolean isStartPacket(DataPacket dataPacket) {

		if (dataPacket == null) {
			return false;
		}
		return dataPacket.getFrameSerialNumber() == 0;
	}

	/**
	 * A frame count and serial of 0 together mean a header byte of 0x00.
	 */
	private boolean isEmptyRecord(DataPacket dataPacket) {
		return dataPacket.getFrameCount() == 0 && dataPacket.getFrameSerialNumber() == 0;
	}

	/**
	 * Notifications must be passed in arrival order, since both paths carry state between calls.
	 * The payload is logged as uppercase hex, and that same hex text is what the RX path buffers.
	 */
	public void onReceiveData(UUID characteristicUUID, byte[] payload) {
		if (payload == null) {
			return;
		}

		StringBuilder finalMessageBuilder = new StringBuilder();
		
		for (int i = 0; i < payload.length; ++i) {
			finalMessageBuilder.append(String.format("%02X", new Object[] { payload[i] }));

		}

		Log.i("onReceiveData", finalMessageBuilder.toString());

		if (characteristicUUID.equals(BleUuids.CHARACTERISTIC_RX_UUID)) {

			// Start of a new RX message: stale chunks are dropped, and any leftover from the
			// previous message is placed in front of this payload before the header is read.
			if (expectedLength <= 0) {
				if (this.receivedChunks != null) {
					if (!this.receivedChunks.isEmpty())
						this.receivedChunks.clear();
				}
				byte[] leftoverBytes = null;
				if (!leftoverChunks.isEmpty()) {
					leftoverBytes = ByteUtils.hexToBytes((String) leftoverChunks.get(0));
				}
				int headerLength = (leftoverBytes == null ? 0 : leftoverBytes.length) + payload.length;
				// The buffer is at least 1024 bytes, so the absolute getShort(2) stays in range
				// even if fewer than 4 bytes have arrived; unwritten bytes read as zero.
				ByteBuffer buffer = ByteBuffer.allocate(Math.max(1024, headerLength)).order(ByteOrder.LITTLE_ENDIAN);

				if (leftoverBytes != null) {
					buffer.put(leftoverBytes);
					this.receivedChunks.add(leftoverChunks.get(0));
					leftoverChunks.clear();
				}
			
				buffer.put(payload);

				// Bytes 2 and 3 hold the body length little-endian, and adding 4 counts the
				// header. Example: 10 00 there gives 16 + 4 = 20 bytes, which is 40 hex
				// characters.
				expectedLength = (buffer.getShort(2) & 0xFFFF) + 4;
			
			}

			this.receivedChunks.add(finalMessageBuilder.toString());
			String totalMessage = TextJoiner.join(this.receivedChunks, "");

			// Each byte is two hex characters, so half the text length is the byte count. The
			// method waits for more notifications until that count reaches expectedLength.
			if (expectedLength > totalMessage.length() / 2) {
				return;
			}

			// Bytes beyond this message are kept for the next one. Example: expecting 20 bytes
			// with 25 received keeps 5 in leftoverChunks, and they are only used when the next
			// notification arrives.
			if (expectedLength < totalMessage.length() / 2) {
				String messageBody = totalMessage.substring(0, expectedLength * 2);
				leftoverChunks.add(totalMessage.substring(expectedLength * 2));
				totalMessage = messageBody;
			}

			// 完整消息
			expectedLength = 0;
			// Together with the zero expectedLength set just above, clearing the chunks makes the
			// next notification start a new message.
			this.receivedChunks.clear();

			byte[] message = ByteUtils.hexToBytes(totalMessage);
			List<NetstrapPacket> messages = NetstrapPacket.decodePacket(message);
			// The command id picks the callback: 0x1002 gives connect status, 0x1000 a scan result
			// (skipped when the SSID is null or empty), 0x1001 scan end and 0x1007 connect result.
			// Other ids are ignored. The listener is used without a null check on this path.
			for (NetstrapPacket jsMessage : messages) {
				if (jsMessage.getCmdId() == 0x1002) {
					listener.onConnectStatusChanged(jsMessage.getConnectStatus());
				} else if (jsMessage.getCmdId() == 0x1000) {
					if (jsMessage.getSsid() != null && !jsMessage.getSsid().isEmpty()) {
						listener.onWifiScanResult(jsMessage.getSsid(), jsMessage.getBssid(),
								jsMessage.getAuthMode(), jsMessage.getRssi(),
								jsMessage.getStatus());
					}
				} else if (jsMessage.getCmdId() == 0x1001) {
					listener.onWifiScanEnd();
				} else if (jsMessage.getCmdId() == 0x1007) {
					listener.onWifiConnectResult(jsMessage.getConnectStatus(), jsMessage.getSsid());
				}
			}
		} else {
			// Any characteristic other than RX carries framed records.
			DataPacket currentRecord = parseRecord(payload);
			if (currentRecord == null) {
				return;
			}

			// A new start frame ends the previous record. Frames still pending are reported as
			// incomplete before the map is replaced.
			if (this.isStartPacket(currentRecord)) {
				if (this.pendingPackets != null && this.pendingPackets.size() > 0) {
					this.listener.onIncompletePackets(this.macAddress, this.pendingPackets.values());
				}

				this.lastRecord = currentRecord;
				this.pendingPackets = new HashMap();
			}

			this.pendingPackets.put(currentRecord.getFrameSerialNumber(), currentRecord);

			if (this.isComplete(currentRecord)) {
				String mergedData = this.joinPackets(this.pendingPackets);

				// The joined data from all frames replaces the start frame's own data, and the map
				// is cleared afterwards.
				this.lastRecord.setData(mergedData);

				this.reportRecord(this.lastRecord);

				this.pendingPackets.clear();
			}
		}
	}

	/**
	 * Three bytes: 0x00 0x01, then 0x01 on success or 0x02 on failure.
	 */
	public byte[] buildAck(boolean isSuccess) {

		int status = isSuccess ? 0x01 : 0x02;
		byte[] resultData = new byte[] { 0x00, 0x01, (byte) status };

		return resultData;
	}

	/**
	 * Splits cmd into frames of at most 18 payload bytes, each led by the two-byte header that
	 * parseRecord reads. A CRC32 is appended only when the hex text exceeds 36 characters, that
	 * is, more than one frame. Example: 20 bytes become 40 hex characters, and the 8 CRC
	 * characters make 48, so there are 2 frames. The first has header 0x20 and length 18, the
	 * second 0x21 and length 6, for 28 bytes in total.
	 */
	public byte[] encodeData(byte[] cmd) {

		StringBuffer buffer = new StringBuffer(ByteUtils.toHexString(cmd));

		String crc = ByteUtils.getCrc32(buffer.toString());
		if (buffer.length() > 36) {
			buffer.append(crc);
		}

		int frameCount = buffer.length() / 36 + (buffer.length() % 36 > 0 ? 1 : 0);

		for (int i = 0; i < frameCount; ++i) {
			int length = buffer.length();
			// Each earlier frame now takes 40 hex characters (4 header plus 36 payload), so frame
			// i's header goes at 40*i and the remaining length is measured from there. Frame
			// counts above 15 lose their high bits in the header byte.
			buffer.insert(20 * i * 2,
					ByteUtils.toHexString(
							new byte[] { (byte) (i & 255 | frameCount << 4 & 255),
									(byte) (Math.min(length - 20 * i * 2, 36) / 2) }));
		}

		return ByteUtils.hexCharsToBytes(buffer.toString().toCharArray());
	}

	/**
	 * Empty; this class takes its input through onReceiveData.
	 */
	@Override
	public void handleData(UUID characteristicUUID, byte[] var2, String var3) {

	}

}
