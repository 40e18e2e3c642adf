/*
 * Passes a TimeOutHelper timeout to the FlashLogCollector it was built with, through the
 * collector's static timeout handler.
 */
package com.vallelia.ble.firmware.log.flash;

import com.vallelia.ble.firmware.log.TimeOutHelper;

public class FlashLogTimeOutCallBack implements TimeOutHelper.ITimeOutCallBack {

    public final FlashLogCollector collector;

    public FlashLogTimeOutCallBack(FlashLogCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onTimeOut() {
        FlashLogCollector.notifyTimeOut(collector);
    }
}
