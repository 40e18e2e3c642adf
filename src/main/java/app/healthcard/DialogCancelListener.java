/*
 * When the failure dialog is cancelled, drops the host's failDialog reference; taps that count as
 * a fast double click are ignored.
 */
package app.healthcard;

import app.common.CommonUtil;
import app.ui.widget.popup.callback.CancelCallback;

public class DialogCancelListener implements CancelCallback {
    public final HealthCardFragment host;
    public DialogCancelListener(HealthCardFragment activity){
        host = activity;
    }
    @Override
    public void onCancel() {
        if (CommonUtil.isFastDoubleClick()) return;
        host.failDialog = null;
    }
}
