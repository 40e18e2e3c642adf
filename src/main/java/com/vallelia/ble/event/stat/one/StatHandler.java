package com.vallelia.ble.event.stat.one;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StatHandler extends Handler {

    public StatHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // message carrying a String that is handed to the sender, then the resulting ip is stored
        if (msg.what == 1530101) {
            // The ip is read right after resolve returns, so the value saved depends on resolve
            // having finished its work before it returns.
            EventSender.resolve((String) msg.obj);
            StatParams.getInstance().setLastIp(EventSender.getIp());
        }
    }
}
