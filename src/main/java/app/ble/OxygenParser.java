/*
 * Decodes reassembled oxygen records into BloodOxygenDay objects. Each record is a start time
 * followed by readings whose times are built up from successive deltas, and the resulting list
 * becomes result.data.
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
 * 功能描述：血氧数据
 * <p>
 */

public class OxygenParser extends ChunkedDataReceiver {


    public OxygenParser(HandlerBleDataResult bleDataResult) {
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

            // Five date bytes open the record, with the year stored as an offset from 2000.
            data.year = 2000 + (datarece[readOffset++] & 0xFF);
            data.month = datarece[readOffset++] & 0xFF;
            data.day = datarece[readOffset++] & 0xFF;
            data.hour = datarece[readOffset++] & 0xFF;
            data.minute = datarece[readOffset++] & 0xFF;

            byte[] countTemp;

            // This value is only logged; the loop below stops by the remaining length instead.
            int size = (datarece.length - readOffset - 1) / 4;

            BloodOxygenDay.BloodOxygenItem item = new BloodOxygenDay.BloodOxygenItem();

            //这里面，每两个字节为一组(第一组是：0xxx + 第二组是时间)
            //第1组数据，为绝对时间
            countTemp = new byte[2];
            //如果某个位置不对，不能保证后面的数据是正确的

            if (readOffset + 2 <= datarece.length) {
                // The first 2-byte value is stamped with the record's own date and time. A record
                // shorter than 7 bytes skips this step, and timeA then starts from whatever time
                // the new item already holds.
                System.arraycopy(datarece, readOffset, countTemp, 0, 2);
                item.value = HexUtil.bytesToIntFromHex(countTemp);
                item.time = SportTypeUtils.toEpochSeconds(data.year, data.month, data.day, data.hour, data.minute, 0);
                readOffset += 2;
                data.items.add(item);
            }

            Logger.logMessage("size:" + size + ",dataLength:" + (datarece.length - readOffset - 1));

            // Running timestamp: each later 2-byte delta is multiplied by 60 and added, so deltas
            // 5 and 10 after a start T give T + 300 and T + 900.
            long timeA = item.time;

            // Each further entry is a delta followed by a value, 4 bytes in all. A trailing
            // fragment shorter than 4 bytes is ignored.
            while (readOffset + 4 <= datarece.length) {

                BloodOxygenDay.BloodOxygenItem item1 = new BloodOxygenDay.BloodOxygenItem();

                //1.相对时间
                countTemp = new byte[2];
                System.arraycopy(datarece, readOffset, countTemp, 0, 2);
                timeA = timeA + HexUtil.bytesToIntFromHex(countTemp) * 60;

                item1.time = timeA;
                readOffset += 2;

                //2.值
                countTemp = new byte[2];
                System.arraycopy(datarece, readOffset, countTemp, 0, 2);
                item1.value = HexUtil.bytesToIntFromHex(countTemp);
                readOffset += 2;

                data.items.add(item1);
            }
            // The count includes the first, absolute-time item.
            data.count = data.items.size();

            appBloodOxygenList.add(data);
        }

        Logger.logList(appBloodOxygenList);

        Logger.logWithTag("血氧数据： " + appBloodOxygenList.toString(), "");

        if (timedOut) {
            Objects.requireNonNull(BleGattManager.getInstance());
        }

    }


}
