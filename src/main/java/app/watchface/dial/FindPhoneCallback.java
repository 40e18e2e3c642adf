/*
 * Handles the device's find-phone response by logging the received value, cast to Long, and
 * posting FindPhoneEvent(false) on the default EventBus.
 */
package app.watchface.dial;

import com.hb.devices.event.FindPhoneEvent;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class FindPhoneCallback implements Consumer {
    public FindPhoneCallback(DeviceCommandHandler deviceCommandHandler) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ZhBraceletManager.log("onResponseFindPhone:" + ((Long) obj));
        EventBus.getDefault().post(new FindPhoneEvent(false));
    }
}
