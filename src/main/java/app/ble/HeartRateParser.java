/*
 * Turns the packets collected by ChunkedDataReceiver into one HeartRateDay per packet and stores
 * the list in result.data with hasNext false. Each packet starts with a date-time header and a
 * first heart rate. The rest of the packet is pairs of varints: a time delta and a heart-rate
 * delta, each added to the running values. hasSeconds selects both the header layout and the unit
 * of the time deltas.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.HeartRateDay;
import app.device.model.HeartRateSample;
import app.util.AppUtils;
import app.sport.SportTypeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartRateParser extends ChunkedDataReceiver {
	/**
	 * When true, the sixth header byte is seconds and time deltas count seconds. When false, that
	 * byte is sliceHr, seconds keeps its default, and deltas count minutes.
	 */
	public boolean hasSeconds;

	public HeartRateParser(HandlerBleDataResult result) {
		super(result);
	}

	@Override
	public void onPacketsComplete(List<byte[]> packets) {
		ArrayList<HeartRateDay> heartRateDays = new ArrayList<>();
		result.data = heartRateDays;
		result.hasNext = false;
		Logger.toFile(AppUtils.newBuilder("心率数据接收完毕...共 ").append(packets.size()).append("组").toString(),
				BleConstants.BLE_CACHE_DIR);
		for (int packetIndex = 0; packetIndex < packets.size(); packetIndex++) {
			byte[] heartRaw = packets.get(packetIndex);

			// 每次处理新数据包，重置readOffset到起始位置
			readOffset = 0;

			HeartRateDay heartRateDay = new HeartRateDay();
			// Year is an offset from 2000, so a byte of 24 gives 2024.
			heartRateDay.year = (heartRaw[readOffset++] & 0xFF) + 2000;
			heartRateDay.month = (heartRaw[readOffset++] & 0xFF);
			heartRateDay.day = (heartRaw[readOffset++] & 0xFF);
			heartRateDay.hour = (heartRaw[readOffset++] & 0xFF);
			heartRateDay.minute = (heartRaw[readOffset++] & 0xFF);
			if (hasSeconds) {
				heartRateDay.seconde = (heartRaw[readOffset++] & 0xFF);
			} else {
				heartRateDay.sliceHr = (heartRaw[readOffset++] & 0xFF);
			}
			heartRateDay.hr = (heartRaw[readOffset++] & 0xFF);

			// size is only logged; the loop below is driven by readOffset instead.
			int size = (heartRaw.length - readOffset - 1) / 3;
			long timestamp1 = SportTypeUtils.toEpochSeconds(heartRateDay.year, heartRateDay.month,
					heartRateDay.day, heartRateDay.hour, heartRateDay.minute, heartRateDay.seconde);
			int firstHr = heartRateDay.hr;

			Logger.toFile(new StringBuilder("size:").append(size).append(",dataLength:").append(heartRaw.length - readOffset - 1).toString(),
					BleConstants.BLE_CACHE_DIR);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Logger.debug(formatter.format(new Date(timestamp1 * 1000)));

			HeartRateSample item = new HeartRateSample();
			item.hr = firstHr;
			item.time = timestamp1;
			heartRateDay.items.add(item);

			while (readOffset < heartRaw.length) {
				item = new HeartRateSample();
				int[] heartOutput = readVarint(heartRaw, readOffset);
				// The first returned element plus one becomes the next read position.
				readOffset = heartOutput[0] + 1;
				if (hasSeconds) {
					timestamp1 += heartOutput[1];
				} else {
					// Without seconds, a delta of 5 moves the time forward by 300 seconds.
					timestamp1 += heartOutput[1] * 60;
				}
				item.time = timestamp1;

				Logger.debug(formatter.format(new Date(timestamp1 * 1000)));

				heartOutput = readVarint(heartRaw, readOffset);
				readOffset = heartOutput[0] + 1;
				// Heart rate accumulates: from 70, deltas 3 then 2 give samples of 73 and 75.
				firstHr += heartOutput[1];
				item.hr = firstHr;
				heartRateDay.items.add(item);
			}

			heartRateDays.add(heartRateDay);
		}
		Logger.debug(AppUtils.newBuilder("size:").append(heartRateDays.size()).toString());
		Logger.dump(heartRateDays);
		if (timedOut) {
			BleGattManager.getInstance();
		}
	}
}
