/*
 * Decodes reassembled blood-pressure records into one PressureDayDetailed per record, each holding
 * a start date and time plus a list of readings. The base class calls onPacketsComplete after
 * every chunk has arrived or after the inter-packet timeout fires, and the list built here becomes
 * result.data.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ble.ota.BleConstants;
import app.device.model.PressureDayDetailed;
import app.ble.log.Logger;
import app.util2.HexUtil;

/**
 * 功能描述：血压数据
 * <p>
 */

public class BloodPressureParser extends ChunkedDataReceiver {

    public BloodPressureParser(HandlerBleDataResult bleDataResult) {
        super(bleDataResult);

    }

    @Override
    public void onPacketsComplete(List<byte[]> packetList) {

        List<PressureDayDetailed> appBloodPressureList = new ArrayList<>();

        // The list is attached before parsing starts. If a short record throws midway, complete()
        // swallows the exception and the records already decoded stay in result.data.
        result.data = appBloodPressureList;

        Logger.logWithTag("血压数据接收完毕....." + "共 " + packetList.size(), BleConstants.BLE_CACHE_DIR);

        for (int i = 0; i < packetList.size(); i++) {

            byte[] datarece = packetList.get(i);

            readOffset = 0;

            PressureDayDetailed data = new PressureDayDetailed();

            // Each record opens with five single bytes: the year as an offset from 2000, then
            // month, day, hour and minute. Masking with 0xFF keeps byte values 128 to 255
            // positive.
            data.year = 2000 + (datarece[readOffset++] & 0xFF);
            data.month = datarece[readOffset++] & 0xFF;
            data.day = datarece[readOffset++] & 0xFF;
            data.hour = datarece[readOffset++] & 0xFF;
            data.minute = datarece[readOffset++] & 0xFF;

            byte[] countTemp;

            // Readings are 6 bytes each, and the record's final byte is left out. A 24-byte record
            // gives (24 - 5 - 1) / 6 = 3 readings, read from bytes 5 to 22; leftover bytes too few
            // for a whole reading are skipped.
            int size = (datarece.length - readOffset - 1) / 6;

            Logger.logWithTag("size:" + size + ",dataLength:" + (datarece.length - readOffset - 1), BleConstants.BLE_CACHE_DIR);

            for (int r = 0; r < size; r++) {

                PressureDayDetailed.PressureDetailItem item = new PressureDayDetailed.PressureDetailItem();

                //1.收缩压
                countTemp = new byte[2];
                System.arraycopy(datarece, readOffset, countTemp, 0, 2);
                readOffset += 2;
                item.ssValue = HexUtil.bytesToIntFromHex(countTemp);

                countTemp = new byte[2];
                System.arraycopy(datarece, readOffset, countTemp, 0, 2);
                readOffset += 2;
                item.fzValue = HexUtil.bytesToIntFromHex(countTemp);

                //时间差值
                countTemp = new byte[2];
                System.arraycopy(datarece, readOffset, countTemp, 0, 2);
                readOffset += 2;
                item.timeOffset = HexUtil.bytesToIntFromHex(countTemp);

                data.items.add(item);
            }

            appBloodPressureList.add(data);

        }

        if (timedOut) {
            Objects.requireNonNull(BleGattManager.getInstance());
        }
    }


}
