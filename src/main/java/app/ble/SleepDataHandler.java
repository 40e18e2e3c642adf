/*
 * Decodes sleep sessions from each completed packet and groups them into lists of sessions that
 * share an end date. Groups from all packets are appended in order to a list of lists that becomes
 * result.data, and hasNext is cleared once every packet is done.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.device.model.SleepDay;
import app.ble.log.Logger;
import app.util2.HexUtil;
import ble.ota.BleConstants;

import java.util.ArrayList;
import java.util.List;

public class SleepDataHandler extends ChunkedDataReceiver {
    public SleepDataHandler(HandlerBleDataResult result) {
        super(result);
    }
    @Override
    public void onPacketsComplete(List<byte[]> packets) {
        List<List<SleepDay>> sleepDays = new ArrayList<>();
        this.result.data=sleepDays;
        Logger.logTo("睡眠数据接收完毕.....共 "+ packets.size(), BleConstants.BLE_DIR);
        for (int k = 0; k < packets.size(); k++) {
            byte[] values = packets.get(k);
            readOffset=0;
            ArrayList<List<SleepDay>> temp=new ArrayList<>();
            // The leading count byte is skipped but not used. The loop runs on the remaining
            // length and stops once one byte or fewer are left.
            int count = values[readOffset++];
            // Each session needs 16 header bytes plus 5 per item; a short tail throws inside the
            // try, and the partly filled session is dropped.
            while (readOffset < values.length - 1) {
                SleepDay sleepDay = new SleepDay();
                try {
                    // The device sends two-digit years, so byte 24 becomes 2000 + 24 = 2024.
                    sleepDay.sYear = 2000 + (values[readOffset++] & 0xFF);
                    sleepDay.sMonth = (values[readOffset++] & 0xFF);
                    sleepDay.sDay = (values[readOffset++] & 0xFF);
                    sleepDay.sHour = (values[readOffset++] & 0xFF);
                    sleepDay.sMinute = (values[readOffset++] & 0xFF);
                    sleepDay.eYear = 2000 + (values[readOffset++] & 0xFF);
                    sleepDay.eMonth = (values[readOffset++] & 0xFF);
                    sleepDay.eDay = (values[readOffset++] & 0xFF);
                    sleepDay.eHour = (values[readOffset++] & 0xFF);
                    sleepDay.eMinute = (values[readOffset++] & 0xFF);
                    // Date fields come from the end time and hour and minute from the start time.
                    // A session that crosses midnight is therefore filed under the day it ends.
                    sleepDay.year=sleepDay.eYear;
                    sleepDay.month=sleepDay.eMonth;
                    sleepDay.day=sleepDay.eDay;
                    sleepDay.minute=sleepDay.sMinute;
                    sleepDay.hour=sleepDay.sHour;
                    byte[] valueData = new byte[4];
                    System.arraycopy(values, readOffset, valueData, 0, valueData.length);
                    sleepDay.totalSleepTime = HexUtil.bytesToIntFromHex(valueData);
                    readOffset += 4;
                    byte[] valueData2 = new byte[2];
                    System.arraycopy(values, readOffset, valueData2, 0, valueData2.length);
                    sleepDay.itemSize = HexUtil.bytesToIntFromHex(valueData2);
                    readOffset+= 2;
                    byte[] valueData3 = new byte[4];
                    Logger.logTo("sleep.itemSize:"+ sleepDay.itemSize+",dataLength:"+(values.length-readOffset-1),BleConstants.BLE_CACHE_DIR);
                    // Each item takes 5 bytes: a state byte and a 4-byte time. With itemSize 3 the
                    // items take 15 bytes, and the whole session takes 16 + 15 = 31.
                    for (int i = 0; i < sleepDay.itemSize; i++) {
                        SleepDay.SleepItem item = new SleepDay.SleepItem();
                        item.state = (values[readOffset++] & 0xFF);
                        System.arraycopy(values, readOffset, valueData3, 0, valueData3.length);
                        readOffset += 4;
                        item.time = HexUtil.bytesToIntFromHex(valueData3);
                        sleepDay.items.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logTo(e.toString(),BleConstants.BLE_CACHE_DIR);
                    break;
                }
                // A session joins the last group only when its date matches that group's first
                // session. Same-date sessions separated by another date end up in separate groups.
                if(temp.isEmpty()){
                    ArrayList<SleepDay> arrayList = new ArrayList<>();
                    arrayList.add(sleepDay);
                    temp.add(arrayList);
                }else {
                    List<SleepDay> srcSleepDays=temp.get(temp.size()-1);
                    SleepDay srcSleepDay=srcSleepDays.get(0);
                    if(srcSleepDay.year==sleepDay.year
                            &&srcSleepDay.month==sleepDay.month
                            &&srcSleepDay.day==sleepDay.day){
                        srcSleepDays.add(sleepDay);
                    }else {
                        ArrayList<SleepDay> arrayList = new ArrayList<>();
                        arrayList.add(sleepDay);
                        temp.add(arrayList);
                    }
                }
            }
            // Groups from different packets are never merged, even when their dates match.
            sleepDays.addAll(temp);
        }
        this.result.hasNext=false;
        if(timedOut) {
            BleGattManager.getInstance();
        }
    }
}
