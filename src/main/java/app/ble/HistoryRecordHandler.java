/*
 * Once all packets of a chunked transfer have arrived, turns each packet into a PressureDay of
 * 8-byte records. Each record holds a 2-byte year, then month, day, hour, minute, ssValue and
 * fzValue at one byte each. The list of days becomes result.data.
 */
package app.ble;

import com.blesdk.ble.HandlerBleDataResult;

import app.device.model.PressureDay;
import app.ble.log.Logger;
import app.util2.HexUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordHandler extends ChunkedDataReceiver {
    public HistoryRecordHandler(HandlerBleDataResult result) {
        super(result);
    }
    @Override
    public void onPacketsComplete(List<byte[]> packets) {
        List<PressureDay> temp=new ArrayList<>();
        result.data=temp;
        for(byte[] packet:packets) {
            PressureDay pd=new PressureDay();
            // result.data briefly holds the day in progress, and the assignment after the loop
            // sets it back to the full list.
            result.data=pd;
            readOffset=0;
            int dataLength=packet.length;
            if(dataLength<0)
                return;
            // A 33-byte packet gives (33 - 1) / 8 = 4 records at offsets 0, 8, 16 and 24. The
            // guard 24 + 8 < 33 holds, so all 4 are read.
            int size=(dataLength-1+0)/8;
            Logger.log("size:"+size+",dataLength:"+(dataLength-readOffset-1));
            for (int i = 0; i < size && readOffset + 8 < packet.length; i++){
                PressureDay.PressureItem item=new PressureDay.PressureItem();
                byte[] valueData=new byte[2];
                System.arraycopy(packet,readOffset,valueData,0,valueData.length);
                item.year=HexUtil.bytesToIntFromHex(valueData);
                readOffset+=2;
                item.month=(packet[readOffset++]&0xff);
                item.day=(packet[readOffset++]&0xff);
                item.hour=(packet[readOffset++]&0xff);
                item.minute=(packet[readOffset++]&0xff);
                item.ssValue=(packet[readOffset++]&0xff);
                item.fzValue=(packet[readOffset++]&0xff);
                pd.items.add(item);
            }
            Logger.logObject(pd);
            temp.add(pd);
        }
        result.data=temp;
        if(timedOut) {
            BleGattManager.getInstance();
        }
    }
}
