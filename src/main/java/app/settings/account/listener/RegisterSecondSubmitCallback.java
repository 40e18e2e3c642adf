/*
 * Handles the reply to a submit from RegisterSecondActivity. A failure shows the server message
 * and restores the submit button. A success saves weight and height onto the stored unit bean,
 * restores the button, opens RegisterSuccessActivity with is_register=false, schedules a health
 * sync and finishes with a slide. Unlike RegisterSecondCallback it does no chat setup and sends no
 * login notifications.
 */
package app.settings.account.listener;

import android.os.Bundle;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.ToastUtils;
import app.sync.callback.RequestCallback;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.RegisterSecondActivity;
import com.brirenia.letsfit.settings.account.activity.RegisterSuccessActivity;

public class RegisterSecondSubmitCallback implements RequestCallback {

    public final RegisterSecondActivity activity;

    public RegisterSecondSubmitCallback(RegisterSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtils.show(msg);
        activity.binding.submitButton.setText(activity.getString(R.string.submit));
        activity.binding.submitButton.setClickable(true);
        // Four nulls clear every compound drawable on the button.
        activity.binding.submitButton.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onSuccess(Object o) {
        // Only weight and height are overwritten; the other fields of the stored unit bean are
        // saved back unchanged.
        UnitBean bean = DeviceFacade.getUnit();
        bean.weight = activity.unitSettings.weight;
        bean.height = activity.unitSettings.height;
        AccountManager.getInstance();
        AccountManager.setUnit(bean, null);
        activity.binding.submitButton.setClickable(true);
        activity.binding.submitButton.setCompoundDrawables(null, null, null, null);
        activity.binding.submitButton.setText(activity.getString(R.string.submit));
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_register", false);
        // false is passed here, and is_register=false marks this as the non-registration path for
        // the success screen.
        CommonUtil.startActivityWithBundle(activity, RegisterSuccessActivity.class, false, bundle);
        // The health sync is scheduled after the next screen is started and before this one
        // finishes.
        AccountManager.getInstance().scheduleHealthSync();
        activity.finish();
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
}
