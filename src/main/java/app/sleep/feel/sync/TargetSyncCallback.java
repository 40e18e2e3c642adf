package app.sleep.feel.sync;

import com.brirenia.common.net.request.AccountTargetBean;

import app.device.dial.DeviceFacade;
import app.account2.UserProfile;
import app.feedback.model.IntHolder;
import app.sync.callback.RequestCallback;
import org.greenrobot.eventbus.EventBus;

/**
 * Last step of the download chain. It copies the reloaded target into the profile, posts
 * IntHolder(5), then sends the step target to the device. A null result does nothing.
 */
public class TargetSyncCallback implements RequestCallback {
    @Override
    public void onFail(int errCode, String message) {
    }

    public TargetSyncCallback(ActivationCheckCallback activationCheckCallback) {
    }

    @Override
    public void onSuccess(Object obj) {
        AccountTargetBean accountTargetBean = (AccountTargetBean) obj;
        if (accountTargetBean != null) {
            UserProfile.accountTarget.clone(accountTargetBean);
            EventBus.getDefault().post(new IntHolder(5));
            DeviceFacade.setTargetStep(accountTargetBean, null);
        }
    }
}
