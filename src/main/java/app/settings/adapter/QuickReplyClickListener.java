package app.settings.adapter;

import android.view.View;

import com.hb.devices.bo.QuickReplyBean;

import app.device.dial.DeviceFacade;
import app.devices.dial.listeners.QuickReplyCallbackHolder;
import app.devices.dial.listeners.QuickReplyRefreshCallback;

/**
 * The delete text of a quick reply row: the reply is marked removed and sent to the device, and
 * the screen's list is refreshed when the device answers.
 */
public class QuickReplyClickListener implements View.OnClickListener {
    public final QuickReplyAdapter adapter;
    public final QuickReplyBean bean;

    public QuickReplyClickListener(QuickReplyAdapter quickReplyAdapter, QuickReplyBean quickReplyBean) {
        this.adapter = quickReplyAdapter;
        this.bean = quickReplyBean;
    }

    @Override
    public void onClick(View view) {
        this.bean.isRemove = true;
        QuickReplyAdapter.QuickReplyListener listener = this.adapter.listener;
        DeviceFacade.setQuickReply(this.bean, listener instanceof QuickReplyCallbackHolder
                ? new QuickReplyRefreshCallback((QuickReplyCallbackHolder) listener) : null);
    }
}
