/*
 * Handles confirm in the edit popup: it writes the typed text into the adapter's selectedBean,
 * sends that bean to the device, and posts a RefreshConfigEvent on the EventBus when the device
 * answers.
 */
package app.settings.adapter;

import app.ui.widget.popup.callback.InputConfirmCallback;

import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.event.RefreshConfigEvent;

import device.callback.NamedIntCallback;
import app.device2.DeviceManager;

public class QuickReplySaveCallback implements InputConfirmCallback {
    public final QuickReplyAdapter adapter;

    public QuickReplySaveCallback(QuickReplyAdapter quickReplyAdapter) {
        this.adapter = quickReplyAdapter;
    }

    @Override
    public void onConfirm(String content) {
        QuickReplyBean quickReplyBean = this.adapter.selectedBean;
        if (quickReplyBean != null) {
            quickReplyBean.content = content;
        }
        NamedIntCallback namedIntCallback =
            new NamedIntCallback() {
                @Override
                public void onNamedValue(int value, String name) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshConfigEvent());
                }
            };
        // A null selectedBean is still passed on here, and popupView must have been set by the
        // edit listener or the dismiss below throws.
        DeviceManager.getInstance().setQuickReply(quickReplyBean, namedIntCallback);
        this.adapter.popupView.dismiss();
    }
}
