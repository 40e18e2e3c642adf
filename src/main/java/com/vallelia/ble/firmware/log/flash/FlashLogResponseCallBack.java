/*
 * Forwards device command responses to the FlashLogCollector it holds, ending collection when
 * either of two specific command codes arrives.
 */
package com.vallelia.ble.firmware.log.flash;

import com.vallelia.ble.callback.DeviceResponseCommonCallBack;

public class FlashLogResponseCallBack implements DeviceResponseCommonCallBack.ICallBack {

    public final FlashLogCollector collector;

    public FlashLogResponseCallBack(FlashLogCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onResponse(int cmd, String data) {
        // Any other command code and the data string are ignored.
        if (cmd == 5512 || cmd == 5513) {
            FlashLogCollector.notifyFinish(collector);
        }
    }
}
