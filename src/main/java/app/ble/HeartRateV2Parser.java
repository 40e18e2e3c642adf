/*
 * Builds one HeartRateDayV2 per received packet and stores the list in result.data with hasNext
 * false. Each packet has a seven-byte header: year offset from 2000, month, day, then current,
 * slice, max and min heart rate. Max/min byte pairs follow, one pair per hour counted from
 * midnight of that day. The parsed list is logged and dumped after all packets are read.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.device.model.HeartRateDayV2;
import app.device.model.HeartRateRangeSample;
import app.util.AppUtils;
import app.sport.SportTypeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartRateV2Parser extends ChunkedDataReceiver {
    public HeartRateV2Parser(HandlerBleDataResult result) {
        super(result);
    }

    @Override
    public void onPacketsComplete(List<byte[]> packets) {
        ArrayList<HeartRateDayV2> heartRateDays = new ArrayList<>();
        result.data = heartRateDays;
        result.hasNext = false;
        Logger.toFile(AppUtils.newBuilder("心率V2数据接收完毕...共 ").append(packets.size()).append("组").toString(),
                BleConstants.BLE_CACHE_DIR);
        for (int packetIndex = 0; packetIndex < packets.size(); packetIndex++) {
            byte[] heartRaw = packets.get(packetIndex);

            // 每次处理新数据包，重置readOffset到起始位置
            readOffset = 0;

            HeartRateDayV2 heartRateDay = new HeartRateDayV2();
            heartRateDay.year = (heartRaw[readOffset++] & 0xFF) + 2000;
            heartRateDay.month = (heartRaw[readOffset++] & 0xFF);
            heartRateDay.day = (heartRaw[readOffset++] & 0xFF);
            heartRateDay.currentHr = (heartRaw[readOffset++] & 0xFF);
            heartRateDay.sliceHr = (heartRaw[readOffset++] & 0xFF);
            heartRateDay.maxHr = (heartRaw[readOffset++] & 0xFF);
            heartRateDay.minHr = (heartRaw[readOffset++] & 0xFF);

            // size is only logged; how many samples are read is decided by the loop.
            int size = (heartRaw.length - readOffset - 1) / 2;
            // 一天的开始时间
            long timestamp1 = SportTypeUtils.toEpochSeconds(heartRateDay.year, heartRateDay.month, heartRateDay.day, 0, 0, 0);
            Logger.toFile(new StringBuilder("size:").append(size).append(",dataLength:").append(heartRaw.length - readOffset - 1).toString(),
                    BleConstants.BLE_CACHE_DIR);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Logger.debug(formatter.format(new Date(timestamp1 * 1000)));

            // time is the hour index of the next pair, and each pair is stamped midnight plus
            // time*3600, so the third pair falls at 02:00.
            int time = 0;
            // A trailing odd byte after the last whole pair is not read.
            while (readOffset + 1 < heartRaw.length) {
                HeartRateRangeSample item = new HeartRateRangeSample();
                // Masking with 0xFF reads bytes 128–255 as positive heart rates instead of
                // negative values.
                item.maxHr = heartRaw[readOffset++] & 0xFF;
                item.minHr = heartRaw[readOffset++] & 0xFF;
                item.time = timestamp1 + (time++ * 60 * 60);

                heartRateDay.items.add(item);
            }

            heartRateDays.add(heartRateDay);
        }
        Logger.debug(AppUtils.newBuilder("size:").append(heartRateDays.size()).toString());
        Logger.dump(heartRateDays);
        // Writes the list to file a second time, with an empty path argument.
        Logger.toFile("心率V2数据： " + heartRateDays.toString(), "");
        if (timedOut) {
            BleGattManager.getInstance();
        }
    }

}
