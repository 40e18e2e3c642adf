/*
 * Handles the outcome of a weight delete request made for a NotHandleUploadTask. On success it
 * removes the selected data through the owner's activity. On failure it dismisses any loading
 * popup, shows the not-connected toast, re-enables the left button and logs the error code.
 */
package app.activitydata.ui;

import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.callback2.ResultCallback;
import app.device6.ToastUtils;
import app.log.AppLogger;

public class WeightDeleteCallback implements ResultCallback {
    private final NotHandleUploadTask owner;

    public WeightDeleteCallback(NotHandleUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        String s = (String) data;
        NotHandleDataActivity.deleteSelectedData(owner.activity);
    }

    @Override
    public void onFail(int errorno) {

        BasePopupView basePopupView = owner.activity.loadingPopup;
        if (basePopupView != null){
            basePopupView.dismiss();
        }
        ToastUtils.show(owner.activity.getString(R.string.netword_not_connected));
        // The left button is re-enabled only on failure, so the user can send the request again.
        owner.activity.binding11.leftButton.setEnabled(true);
        AppLogger.logInfo("deleteWeight fail " + errorno, false);
    }
}
