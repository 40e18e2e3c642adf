/*
 * Cancel callback built from a ModifyMailActivity that it discards; onCancel has an empty body, so
 * cancelling changes no state here.
 */
package app.settings.account.listener;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.account.activity.ModifyMailActivity;

/**
 * 修改邮箱取消监听器
 *
 */
public class ModifyMailCancelListener implements CancelCallback {
    public ModifyMailCancelListener(ModifyMailActivity activity) {
    }

    @Override
    public void onCancel() {

    }
}
