/*
 * Decodes each completed packet into one ActivityDay. A 5-byte header gives the year (plus 2000),
 * month, day, hour and minute, followed by 6-byte items of step, calorie and distance at 2 bytes
 * each. The days go into result.data in packet order.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.device.model.ActivityDay;
import app.device.model.SportItem;
import app.ble.log.Logger;
import app.util2.HexUtil;
import ble.ota.BleConstants;

import java.util.ArrayList;
import java.util.List;

public class StepDataHandler extends ChunkedDataReceiver {
    public StepDataHandler(HandlerBleDataResult result) {
        super(result);
    }
    @Override
    public void onPacketsComplete(List<byte[]> packets) {
        List<ActivityDay> activityDays = new ArrayList<>();
        this.result.data=activityDays;
        // hasNext is cleared before decoding starts, so it is already false if a packet throws.
        this.result.hasNext=false;
        Logger.logTo("步数数据接收完毕...共 "+ packets.size(), BleConstants.BLE_CACHE_DIR);
        for (int k = 0; k < packets.size(); k++) {
            readOffset=0;
            byte[] values= packets.get(k);
            ActivityDay activityDay = new ActivityDay();
            activityDay.year = (values[readOffset++] & 0xFF)+2000;
            activityDay.month = (values[readOffset++] & 0xFF);
            activityDay.day = (values[readOffset++] & 0xFF);
            activityDay.hour = (values[readOffset++] & 0xFF);
            activityDay.minute = (values[readOffset++] & 0xFF);
            // A 23-byte packet gives (23 - 5) / 6 = 3 items. The loop never lowers size; it only
            // blocks packets with fewer than 6 data bytes. The offset check ends the loop, so the
            // items sit at offsets 5, 11 and 17, and 17 + 6 = 23 still fits.
            int size=(values.length-5)/6;
            Logger.logTo("size:"+size+",dataLength:"+(values.length-readOffset-1),BleConstants.BLE_CACHE_DIR);
            while (readOffset+6<=values.length&&size>0){
                SportItem item=new SportItem();
                // One 2-byte buffer is reused for all three fields; each copy overwrites it before
                // it is decoded.
                byte[] valueData = new byte[2];
                System.arraycopy(values, readOffset, valueData, 0, valueData.length);
                item.step=HexUtil.bytesToIntFromHex(valueData);
                readOffset+= 2;
                System.arraycopy(values, readOffset, valueData, 0, valueData.length);
                item.calorie=HexUtil.bytesToIntFromHex(valueData);
                readOffset += 2;
                System.arraycopy(values, readOffset, valueData, 0, valueData.length);
                item.distance=HexUtil.bytesToIntFromHex(valueData);
                readOffset += 2;
                activityDay.items.add(item);
            }
            activityDays.add(activityDay);
            Logger.logTo(activityDay.toString(),BleConstants.BLE_DIR_ALIAS);
        }
        if(timedOut) {
            BleGattManager.getInstance();
        }
    }
}
