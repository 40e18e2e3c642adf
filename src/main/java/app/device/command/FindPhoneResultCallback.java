/*
 * Handles a find-phone response by logging the value, cast to Long, and then posting
 * FindPhoneEvent(false) on the default EventBus.
 */
package app.device.command;

import com.hb.devices.event.FindPhoneEvent;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class FindPhoneResultCallback implements Consumer {
    public FindPhoneResultCallback(DeviceCommandHandler deviceCommandHandler) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ZhBraceletManager.logInfo("onResponseFindPhone:" + ((Long) obj));
        EventBus.getDefault().post(new FindPhoneEvent(false));
    }
}
