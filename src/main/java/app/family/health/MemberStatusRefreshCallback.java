/*
 * Receives the result of clearing stored family members after a member quits from the status
 * screen; success is ignored and a failure shows the returned message as a toast.
 */
package app.family.health;

import app.device6.ToastUtils;
import app.sync.callback.RequestCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberStatusEditActivity;

public class MemberStatusRefreshCallback implements RequestCallback {
    public final FamilyMemberQuitCallback parent;

    public MemberStatusRefreshCallback(FamilyMemberQuitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFail(int code, String msg) {
        FamilyMemberStatusEditActivity activity = parent.activity;
        ToastUtils.show(msg);
    }
}
