package app.device.sync2;

import app.clockdial.ZhDeviceManager;
import com.hb.devices.event.FindPhoneEvent;

/**
 * When a find-phone response arrives, it posts a FindPhoneEvent(false) on the event bus.
 */
public class FindPhoneHandler implements q.b.n.c_2 {

    public FindPhoneHandler(SyncManager owner) {
    }

    @Override
    public void a(Object obj) throws Exception {
        // Expects a Long. Any other type throws ClassCastException out of a().
        Long time=(Long)obj;
        ZhDeviceManager.logInfo("onResponseFindPhone:"+time);
        w.a.a.c_2.b().g(new FindPhoneEvent(false));
    }
}
