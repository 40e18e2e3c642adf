/*
 * Decodes one block of device usage counters into a Maidian object. It overrides assemblePackets
 * so the chunks are used as received, without start-marker detection. It then concatenates them
 * into one buffer and reads 4-byte fields at fixed offsets, assigning the Maidian to result.data
 * before any field is read.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import java.util.List;
import java.util.Objects;

import ble.ota.BleConstants;
import app.device.model.Maidian;
import app.ble.log.Logger;
import app.util.AppUtils;
import app.util2.HexUtil;

/**
 * 功能描述：统计数据
 * <p>
 */

public class StatsDataParser extends ChunkedDataReceiver {

    public StatsDataParser(HandlerBleDataResult handlerBleDataResult) {
        super(handlerBleDataResult);
    }

    @Override
    public List<byte[]> assemblePackets() {
        return packets;
    }


    public void onPacketsComplete(List<byte[]> packetList) {
        Maidian maidian = new Maidian();
        result.data = maidian;

        int dataLength = 0;

        for (int i = 0; i < packetList.size(); i++) {
            byte[] bytes = packetList.get(i);

            // Total payload size: chunks of 100 and 72 bytes give a 172-byte buffer.
            dataLength += bytes.length;
        }

        Logger.logWithTag("埋点数据接收完毕....." + "共 " + packetList.size() + ",length:" + dataLength, BleConstants.BLE_CACHE_DIR);

        byte[] datas = new byte[dataLength];
        // readOffset serves here as the write cursor for concatenation, so a field can straddle
        // two chunks. With a 100-byte first chunk, the field at offset 100 starts at byte 0 of the
        // second chunk.
        readOffset = 0;

        //整理在一起
        for (int i = 0; i < packetList.size(); i++) {
            byte[] tempbyte = packetList.get(i);

            System.arraycopy(tempbyte, 0, datas, readOffset, tempbyte.length);
            readOffset += tempbyte.length;
        }

        //解析数据

        result.data = maidian;
        // One 4-byte scratch array is reused. Every copy overwrites all 4 bytes, so no stale bytes
        // carry over between fields.
        byte[] dataTemp = new byte[4];

        // Fields are consecutive 4-byte integers at offsets 0 to 124, 32 in all, each decoded by
        // HexUtil.bytesToIntFromHex. A buffer too short for a field makes arraycopy throw;
        // complete() swallows the exception, and fields set before that point stay in the Maidian
        // already held by result.data.
        System.arraycopy(datas, 0, dataTemp, 0, 4);
        maidian.mainPageUpCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 4, dataTemp, 0, 4);
        maidian.mainPageDownCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 8, dataTemp, 0, 4);
        maidian.mainPageLeftCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 12, dataTemp, 0, 4);
        maidian.mainPageRightCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 16, dataTemp, 0, 4);
        maidian.mainPageLongCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 20, dataTemp, 0, 4);
        maidian.scToNoDisturb = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 24, dataTemp, 0, 4);
        maidian.scToLight = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 28, dataTemp, 0, 4);
        maidian.scToUpHand = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 32, dataTemp, 0, 4);
        maidian.scToSet = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 36, dataTemp, 0, 4);
        maidian.sportCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 40, dataTemp, 0, 4);
        maidian.todayPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 44, dataTemp, 0, 4);
        maidian.hrPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 48, dataTemp, 0, 4);
        maidian.boPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 52, dataTemp, 0, 4);
        maidian.breathPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 56, dataTemp, 0, 4);
        maidian.timePageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 60, dataTemp, 0, 4);
        maidian.secondPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 64, dataTemp, 0, 4);
        maidian.alarmPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 68, dataTemp, 0, 4);
        maidian.musicPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 72, dataTemp, 0, 4);
        maidian.setPageCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 76, dataTemp, 0, 4);
        maidian.setToUpHandCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 80, dataTemp, 0, 4);
        maidian.setToNoDisturbCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 84, dataTemp, 0, 4);
        maidian.setToLightCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 88, dataTemp, 0, 4);
        maidian.setToLightTimeCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 92, dataTemp, 0, 4);
        maidian.setToDialplateCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 96, dataTemp, 0, 4);
        maidian.setToTurnOffCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 100, dataTemp, 0, 4);
        maidian.setToResetCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 104, dataTemp, 0, 4);
        maidian.setToFactoryCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 108, dataTemp, 0, 4);
        maidian.setToGuanCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 112, dataTemp, 0, 4);
        maidian.setToAboutCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 116, dataTemp, 0, 4);
        maidian.singClickCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 120, dataTemp, 0, 4);
        maidian.doubleClickCount = HexUtil.bytesToIntFromHex(dataTemp);

        System.arraycopy(datas, 124, dataTemp, 0, 4);
        maidian.longClickCount = HexUtil.bytesToIntFromHex(dataTemp);

        // The fixed fields end at offset 128. From there on, the position returned by
        // AppUtils.addIntAndSum, given the current position and a width of 4, becomes the next
        // read offset.
        int posn = 128;

        // Five values are handed to addIntAndSum together with maidian.powers.
        for (int i = 0; i < 5; i++) {
            System.arraycopy(datas, posn, dataTemp, 0, 4);
            posn = AppUtils.addIntAndSum(HexUtil.bytesToIntFromHex(dataTemp), maidian.powers, posn, 4);
        }

        // Six more values follow for maidian.lastChargeDays, read from wherever the powers loop
        // left posn.
        for (int i = 0; i < 6; i++) {
            System.arraycopy(datas, posn, dataTemp, 0, 4);
            posn = AppUtils.addIntAndSum(HexUtil.bytesToIntFromHex(dataTemp), maidian.lastChargeDays, posn, 4);
        }

        if (timedOut) {
            Objects.requireNonNull(BleGattManager.getInstance());
        }

    }

}
