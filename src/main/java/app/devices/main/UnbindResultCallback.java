/*
 * Receives the unbind outcome. Value 1 posts BooleanHolder(false) on EventBus at once. Two seconds
 * later, on the main thread, it scrolls the page to the top, closes AllDeviceActivity, turns the
 * dial hot flag off and refreshes. Any other value only refreshes.
 */
package app.devices.main;

import org.greenrobot.eventbus.EventBus;
import com.hb.devices.cache.CloudDialCache;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device.bind.model.BooleanHolder;
import app.log.AppLogger;
import device.callback.NamedIntCallback;

public class UnbindResultCallback implements NamedIntCallback {

    public final DeviceMainFragment fragment;

    public UnbindResultCallback(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNamedValue(int value, String message) {
        AppLogger.logInfo(">>设备详情页面解除绑定:" + value + "::" + message, false);
        // Only value 1 counts as success; the message is only logged.
        if (value == 1) {
            EventBus.getDefault().post(new BooleanHolder(false));
            CommonUtil.runDelayedSeconds(2, new ActionTask() {
                @Override
                public void doAction(ActionSource actionSource) {
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            // These view and activity calls sit inside MainThreadCallback because
                            // UI objects must be touched on the main thread.
                            fragment.binding.scrollView.scrollTo(0, 0);
                            AllDeviceActivity.finishActiveInstance();
                            CloudDialCache.updateShowDialHot(false);
                            fragment.refreshDeviceView();
                        }
                    });
                }
            });
        } else {
            fragment.refreshDeviceView();
        }
    }
}
