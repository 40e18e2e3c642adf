/*
 * Handles a find-phone response: it logs the received value as a Long and posts a FindPhoneEvent
 * with false to the default EventBus. The constructor ignores its argument.
 */
package app.device.sync2;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import app.clockdial.ZhDeviceManager;
import com.hb.devices.event.FindPhoneEvent;

public class FindPhoneHandler implements Consumer<Object> {

    public FindPhoneHandler(SyncManager owner) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Expects a Long. Any other type throws ClassCastException out of accept().
        Long time=(Long)obj;
        ZhDeviceManager.logInfo("onResponseFindPhone:"+time);
        EventBus.getDefault().post(new FindPhoneEvent(false));
    }
}
