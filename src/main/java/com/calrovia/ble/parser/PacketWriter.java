/*
 * Turns one measurement notification into a result object for the listener. A UserInfoParser
 * method is chosen from the device type code in deviceInfo and the characteristic UUID, and the
 * device's serial number, broadcast id and device id are stamped on the result. Except for one
 * branch that reports directly, results leave through notifyResult, which hands them to
 * listener.onDataParsed or logs when the result or listener is missing. Weight scales may send
 * body-composition data on a separate append characteristic after the weight record. lastWeightA2
 * and lastWeightA3 therefore carry the first record between parseData calls so the second can
 * merge into it, and calls must arrive in notification order.
 */
package com.calrovia.ble.parser;

import com.calrovia.ble.protocol.handler.BasePacketHandler;

import com.calrovia.ble.protocol.handler.BasePacketHandler;

import android.text.TextUtils;

import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.HeightData;
import com.calrovia.ble.bean.KitchenScaleData;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.log.LogType;
import app.ble.log.Logger;
import com.calrovia.ble.util.UserInfoParser;


import java.util.UUID;

/**
 * 数据包解析
 */
public class PacketWriter extends DataSender {

	/**
	 * Source of the type code, protocol type and identifiers; when it is null, parseData logs and
	 * returns.
	 */
	private LsDeviceInfo deviceInfo;
	private BasePacketHandler listener;
	/**
	 * Last A3 record from the measurement characteristic, held until its append data arrives.
	 */
	private WeightData_A3 lastWeightA3;
	/**
	 * Last A2 or generic-fat record. Every A2 measurement overwrites it, with null when parsing
	 * fails.
	 */
	private WeightData_A2 lastWeightA2;

	/**
	 * Both arguments are ignored, so deviceInfo and listener stay null and every parseData call
	 * stops at the device check with a warning log.
	 */
	public PacketWriter(String mac, BasePacketHandler listener) {

	}

	public PacketWriter(LsDeviceInfo deviceInfo, BasePacketHandler listener) {
		this.deviceInfo = deviceInfo;
		this.listener = listener;
		this.lastWeightA2 = null;
		this.lastWeightA3 = null;

	}

	/**
	 * Null when there is no deviceInfo; used for log messages and for the callback.
	 */
	private String getMacAddress() {
		if (this.deviceInfo == null)
			return null;
		return this.deviceInfo.getMacAddress();
	}

	/**
	 * Drops the result with a warning log when it is null or no listener is set; otherwise the
	 * listener receives it together with the device's MAC.
	 */
	private void notifyResult(Object data) {
		if (data == null) {
			String infoMsg = this.getGeneralLogInfo(this.getMacAddress(),
					"failed to call back parse result,is null...",
					LogType.Warning_Message, null, true);
			this.printLogMessage(infoMsg);
			return;
		}

		if (listener == null) {
			String infoMsg = this.getGeneralLogInfo(this.getMacAddress(),
					"failed to call back parse result,no listener...",
					LogType.Warning_Message, null, true);
			this.printLogMessage(infoMsg);
			return;
		}

		listener.onDataParsed(this.getMacAddress(), data);

	}

	/**
	 * Returns early whenever the data is null, the device type is missing, the type code is
	 * unknown, the UUID fits no branch, or an append record arrives without its first part. Only
	 * the A2-append branch under an A3 protocol reports on its own; all other reports go through
	 * the notifyResult call at the end.
	 */
	public void parseData(byte[] data, UUID uuid) {
		if (data == null) {
			// Log.Warning_Message
			String infoMsg = this.getGeneralLogInfo(this.getMacAddress(),
					"failed to parse device data,is null",
					LogType.Warning_Message, null, true);
			this.printLogMessage(infoMsg);
			return;
		}
		if (this.deviceInfo == null
				|| TextUtils.isEmpty(this.deviceInfo.getDeviceType())) {
			// Log.Warning_Message
			String infoMsg = this.getGeneralLogInfo(
					this.getMacAddress(),
					new StringBuilder().append("failed to parse device data,no device....")
							.append(this.deviceInfo).toString(),
					LogType.Warning_Message, null, true);
			this.printLogMessage(infoMsg);
			return;
		}

		String keyType = this.deviceInfo.getDeviceType();
		Object resultObject = null;
		// Type "01": the measurement characteristic gives an A2 weight record, and the append
		// characteristic adds body composition to it.
		if (keyType.equals("01")) {
			if (BleUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID.equals(uuid)) {
				WeightData_A2 dataObj = UserInfoParser.parseWeightDataA2(data);
				this.lastWeightA2 = dataObj;
				if (dataObj == null) {
					return;
				}
				// When the record announces append data, nothing is reported yet; the merged
				// record comes from the append branch.
				if (dataObj.isHasAppendMeasurement()) {
					return;
				} else {
					Logger.log(this,
							"Weight(A2) measure data-no fat data",
							3);
				}

				resultObject = this.lastWeightA2;
				this.lastWeightA2.setDeviceSn(this.deviceInfo.getDeviceSn());
				this.lastWeightA2.setBroadcastId(this.deviceInfo.getBroadcastID());
				this.lastWeightA2.setDeviceId(this.deviceInfo.getDeviceId());
			} else if (BleUuids.WEIGHT_SCLAE_APPEND_MEASUREMENT_CHARACTERISTIC_UUID
					.equals(uuid)) { // A2 append measure data (bodyfat data)
				// parseAppendWeightDataA2 receives the stored record, which is null if no
				// measurement came first, and its result is dereferenced directly.
				Logger.log(this, "Weight(A2) measure data-has fat data", 3);
				WeightData_A2 appendData = UserInfoParser
						.parseAppendWeightDataA2(this.lastWeightA2, data);
				resultObject = appendData;
				appendData.setDeviceSn(this.deviceInfo.getDeviceSn());
				appendData.setBroadcastId(this.deviceInfo.getBroadcastID());
				appendData.setDeviceId(this.deviceInfo.getDeviceId());
			} else {
				return;
			}

		} else if (keyType.equals("02")) {
			// Type "02" with the generic-fat protocol (compared case-insensitively): only the
			// measurement characteristic is parsed, and the result is reported at once with no
			// append step.
			boolean protocolTag = ProtocolType.GENERIC_FAT.toString()
					.equalsIgnoreCase(this.deviceInfo.getProtocolType());
			if (protocolTag) {
				boolean tag = BleUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID
						.equals(uuid);
				if (tag) {
					Logger.log(this,
							"Fat(Generic_fat) measure data...", 3);
					WeightData_A2 weightData = UserInfoParser.parseGenericFatData(data);
					this.lastWeightA2 = weightData;
					this.lastWeightA2.setDeviceSn(this.deviceInfo
							.getDeviceSn());
					this.lastWeightA2.setBroadcastId(this.deviceInfo
							.getBroadcastID());
					this.lastWeightA2
							.setDeviceId(this.deviceInfo.getDeviceId());

					resultObject = this.lastWeightA2;
				} else {
					return;
				}
			} else {
				// Other "02" devices must use the A3 or A3_1 protocol; anything else is dropped.
				boolean tag = ProtocolType.A3.toString().equalsIgnoreCase(
						this.deviceInfo.getProtocolType())
						|| ProtocolType.A3_1.toString().equalsIgnoreCase(
								this.deviceInfo.getProtocolType());

				if (tag == false) {// not a3 type
					return;
				}

				if (BleUuids.WEIGHT_SCALE_MEASUREMENT_UUID.equals(uuid)) {// A3
																			// measure
																			// data
																			// (weight,impedance)
					WeightData_A3 weightData = UserInfoParser
							.parseWeightDataA3(data);
					this.lastWeightA3 = weightData;
					if (this.lastWeightA3 == null) {
						return;
					}
					this.lastWeightA3.setDeviceSn(this.deviceInfo
							.getDeviceSn());
					this.lastWeightA3.setBroadcastId(this.deviceInfo
							.getBroadcastID());
					this.lastWeightA3.setDeviceId(this.deviceInfo
							.getDeviceId());

					Logger.log(
							this,
							"Weight(A3) measure data-has append measurement ?"
									+ this.lastWeightA3
											.isAppendMeasurement()
									+ ";impedance="
									+ this.lastWeightA3.getImpedance(),
							1);

					// Impedance above 0 together with the append flag means body composition
					// follows. In that case the record is held in lastWeightA3 and not reported;
					// otherwise it is reported now.
					boolean tagAppendResult = this.lastWeightA3
							.getImpedance() > 0
							&& this.lastWeightA3.isAppendMeasurement();
					if (tagAppendResult) {// has append measurement
						Logger.log(this,
								"has append measure data,wait for 0x8a22",
								1);
						return;
					}
					Logger.log(this,
							"no append measure data,return measure data from 0x8a24",
							1);
					resultObject = this.lastWeightA3;
				} else if (BleUuids.WEIGHT_SCALE_APPEND_MEASUREMENT_UUID
						.equals(uuid)) {
					// An append record with no stored A3 measurement is dropped.
					if (this.lastWeightA3 == null) {
						return;
					}
					Logger.log(
							this,
							new StringBuilder().append("Weight(A3) measure data-has fat data ?")
									.append(this.lastWeightA3
											.isAppendMeasurement()).append(";")
									.toString(), 3);
					WeightData_A3 weightData = UserInfoParser
							.parseAppendWeightDataA3(this.lastWeightA3,
									data);
					weightData
							.setDeviceSn(this.deviceInfo.getDeviceSn());
					weightData.setBroadcastId(this.deviceInfo
							.getBroadcastID());
					weightData.setDeviceId(this.deviceInfo.getDeviceId());

					Logger.log(this,
							"return measure data from 0x8a22",
							1);

					resultObject = weightData;
					// The merged record is reported only when the stored A3 record both announced
					// append data and has a body fat ratio above 0. Otherwise it is logged as
					// repeated weight data and dropped.
					if (this.lastWeightA3.isAppendMeasurement()
							&& this.lastWeightA3.getBodyFatRatio() > 0) {
						// normal ,has return
					} else {
						String warnMsg = new StringBuilder().append("no permission to callback the same weight data >>")
								.append(weightData.getWeight())
								.append("; utc=")
								.append(weightData.getUtc())
								.toString();
						String infoMsg = this.getGeneralLogInfo(
								this.deviceInfo.getMacAddress(), warnMsg, LogType.Warning_Message,
								null, true);
						this.printLogMessage(infoMsg);
						return;
					}

				} else if (BleUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID
						.equals(uuid)) { // A2 common measure data (weight data)
					// An A2 measurement received from an A3-protocol device is converted into an
					// A3 record, so the listener gets an A3 object.
					WeightData_A2 weightData = UserInfoParser.parseWeightDataA2(data);
					this.lastWeightA2 = weightData;
					if (this.lastWeightA2 == null) {
						return;
					}

					if (this.lastWeightA2.isHasAppendMeasurement()) {
						return;
					} else {
						Logger.log(this,
								"Weight(A3) measure data-no fat data",
								3);

						// Copies the date, weight and user number, and takes impedance from
						// resistance_2. The statuses are mapped through the A3 object's own
						// getImpedanceStatus and getWeightStatus.
						WeightData_A3 weightData2 = new WeightData_A3();
						weightData2.setDate(this.lastWeightA2.getDate());
						weightData2.setWeight(this.lastWeightA2.getWeight());
						weightData2.setImpedance(this.lastWeightA2
								.getResistance_2());
						weightData2.setUserId(this.lastWeightA2.getUserNo());
						weightData2.setImpedanceStatus(weightData2
								.getImpedanceStatus(this.lastWeightA2
										.getImpedanceStatus()));

						weightData2.setWeightStatus(weightData2
								.getWeightStatus(this.lastWeightA2
										.getWeightStatus()));
						weightData2.setDeviceSn(this.deviceInfo
								.getDeviceSn());
						weightData2.setBroadcastId(this.deviceInfo
								.getBroadcastID());
						weightData2
								.setDeviceId(this.deviceInfo.getDeviceId());

						resultObject = weightData2;
					}
				} else if (BleUuids.WEIGHT_SCLAE_APPEND_MEASUREMENT_CHARACTERISTIC_UUID
						.equals(uuid)) { // A2 append measure data (bodyfat data)
					// A2 append data under an A3 protocol is merged with the stored A2 record,
					// then copied into a new A3 record.
					Logger.log(this, "Weight(A2) measure data-has fat data",
							3);
					WeightData_A2 weightData = UserInfoParser
							.parseAppendWeightDataA2(this.lastWeightA2, data);

					WeightData_A3 weightData2 = new WeightData_A3();
					// Without a stored A2 record, the A3 record carries only the body-composition
					// values and device identifiers.
					if (this.lastWeightA2 != null) {
						weightData2.setDate(this.lastWeightA2.getDate());
						weightData2.setWeight(this.lastWeightA2.getWeight());
						weightData2.setImpedance(this.lastWeightA2
								.getResistance_2());
						weightData2.setUserId(this.lastWeightA2.getUserNo());
						weightData2.setImpedanceStatus(weightData2
								.getImpedanceStatus(this.lastWeightA2
										.getImpedanceStatus()));
						weightData2.setWeightStatus(weightData2
								.getWeightStatus(this.lastWeightA2
										.getWeightStatus()));
					}

					// weightData is dereferenced here, so parseAppendWeightDataA2 must return a
					// record.
					weightData2.setBasalMetabolism(weightData
							.getBasalMetabolism());
					weightData2.setBodyFatRatio(weightData
							.getBodyFatRatio());
					weightData2.setBodyWaterRatio(weightData
							.getBodyWaterRatio());
					weightData2.setBoneDensity(weightData
							.getBoneDensity());
					weightData2.setMuscleMassRatio(weightData
							.getMuscleMassRatio());

					weightData2.setDeviceSn(this.deviceInfo
							.getDeviceSn());
					weightData2.setBroadcastId(this.deviceInfo
							.getBroadcastID());
					weightData2.setDeviceId(this.deviceInfo.getDeviceId());

					resultObject = weightData2;
					// Reports directly and returns, with the same effect as the notifyResult at
					// the end of the method.
					this.notifyResult(resultObject);
					return;
				} else {
					// not support ...
					return;
				}
			}
		} else if (keyType.equals("04")) {
			// Type "04" uses parsePedometerData, "03" parseHeightData, "08" parseBloodPressureData
			// and "09" parseKitchenScaleData. Each result is dereferenced immediately, so these
			// parsers must not return null.
			PedometerData dataObj = UserInfoParser
					.parsePedometerData(data);
			resultObject = dataObj;
			dataObj.setDeviceSn(this.deviceInfo.getDeviceSn());
			dataObj.setBroadcastId(this.deviceInfo.getBroadcastID());
			dataObj.setDeviceId(this.deviceInfo.getDeviceId());
		} else if (keyType.equals("03")) {
			HeightData dataObj = UserInfoParser.parseHeightData(data);
			resultObject = dataObj;
			dataObj.setDeviceSn(this.deviceInfo.getDeviceSn());
			dataObj.setBroadcastId(this.deviceInfo.getBroadcastID());
			dataObj.setDeviceId(this.deviceInfo.getDeviceId());
		} else if (keyType.equals("08")) {
			BloodPressureData dataObj = UserInfoParser.parseBloodPressureData(data);
			resultObject = dataObj;
			dataObj.setDeviceSn(this.deviceInfo.getDeviceSn());
			dataObj.setBroadcastId(this.deviceInfo.getBroadcastID());
			dataObj.setDeviceId(this.deviceInfo.getDeviceId());
		} else if (keyType.equals("09")) {
			// Kitchen-scale results get the device id and serial number but no broadcast id.
			KitchenScaleData dataObj = UserInfoParser
					.parseKitchenScaleData(data);
			dataObj.setDeviceId(this.deviceInfo.getDeviceId());
			dataObj.setDeviceSn(this.deviceInfo.getDeviceSn());
			resultObject = dataObj;
		} else {
			// Unknown type codes are ignored without a log message.
			return;
		}

		this.notifyResult(resultObject);

	}

	/**
	 * Empty; input comes through parseData.
	 */
	@Override
	public void handleData(UUID characteristicUUID, byte[] value,
			String macAddress) {

	}

}
