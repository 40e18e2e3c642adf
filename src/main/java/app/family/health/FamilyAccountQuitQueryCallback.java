/*
 * Receives the result of clearing family members after a quit from the account edit screen:
 * success is ignored, and a failure shows the returned message as a toast.
 */
package app.family.health;

import app.device6.ToastUtils;
import app.sync.callback.RequestCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyAccountEditActivity;

public class FamilyAccountQuitQueryCallback implements RequestCallback {
    public final FamilyAccountQuitCallback parent;

    public FamilyAccountQuitQueryCallback(FamilyAccountQuitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFail(int code, String msg) {
        FamilyAccountEditActivity activity = parent.activity;
        ToastUtils.show(msg);
    }
}
