/*
 * Decodes version-2 oxygen records into BloodOxygenDay objects, each holding a 10-byte summary and
 * hourly max/min pairs, and stores the list in result.data.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.device.model.BloodOxygenDay;
import app.ble.log.Logger;
import app.util2.HexUtil;
import app.sport.SportTypeUtils;

/**
 * 功能描述：血氧（v2.0）
 * <p>
 */

public class OxygenV2Parser extends ChunkedDataReceiver {

    public OxygenV2Parser(HandlerBleDataResult bleDataResult) {
        super(bleDataResult);
    }

    @Override
    public void onPacketsComplete(List<byte[]> packetList) {
        List<BloodOxygenDay> appBloodOxygenList = new ArrayList<>();
        result.data = appBloodOxygenList;

        for (int i = 0; i < packetList.size(); i++) {

            byte[] datarece = packetList.get(i);

            readOffset = 0;

            BloodOxygenDay data = new BloodOxygenDay();
            data.year = 2000 + (datarece[readOffset++] & 0xFF);
            data.month = datarece[readOffset++] & 0xFF;
            data.day = datarece[readOffset++] & 0xFF;
            data.hour = datarece[readOffset++] & 0xFF;
            data.minute = datarece[readOffset++] & 0xFF;
            // After the five date bytes come a last value, a 2-byte count, a max and a min, which
            // puts the hourly pairs at offset 10. The count is taken from this header, not from
            // the number of pairs parsed.
            data.lastValue = datarece[readOffset++] & 0xFF;

            byte[] countTemp = new byte[2];
            countTemp[0] = datarece[readOffset++];
            countTemp[1] = datarece[readOffset++];

            data.count = HexUtil.bytesToIntFromHex(countTemp);
            data.maxValue = datarece[readOffset++] & 0xFF;
            data.minValue = datarece[readOffset++] & 0xFF;

            // Pairs are timed from midnight of the record's date; the record's hour and minute do
            // not shift them.
            long dayTimeStamp = SportTypeUtils.toEpochSeconds(data.year, data.month, data.day, 0, 0, 0);

            //这里面，每两个为一组，因为设置的是1个小时为最小间隔
            int size = 0;
            // Two bytes must remain, so an odd trailing byte is dropped. Pair n is stamped n hours
            // after midnight, so the third pair falls at dayTimeStamp + 7200.
            while (readOffset + 1 < datarece.length) {
                BloodOxygenDay.BloodOxygenItem item = new BloodOxygenDay.BloodOxygenItem();
                item.max = datarece[readOffset++] & 0xFF;
                item.min = datarece[readOffset++] & 0xFF;
                item.time = dayTimeStamp + (size * 60 * 60);
                size++;

                data.items.add(item);
            }

            appBloodOxygenList.add(data);
        }

        Logger.logWithTag("血氧V2数据： " + appBloodOxygenList.toString(), "");

        if (timedOut) {
            Objects.requireNonNull(BleGattManager.getInstance());
        }
    }


}
