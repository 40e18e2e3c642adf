/*
 * Runs the last step after registration and login. It resets the register button and its label,
 * clears the email tips flag, sets the activity's refreshMain flag, routes to /app/MainActivity
 * through ARouter with refresh=true, and finishes the register screen with a slide.
 */
package app.settings.account.listener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.RegisterActivity;
import com.tencent.mmkv.MMKV;

import device.callback.ResultCallback;

public class RegisterSuccessCallback implements ResultCallback {
    public final RegisterCallback callback;

    public RegisterSuccessCallback(RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object o) {
        RegisterActivity registerActivity = callback.activity;
        registerActivity.resetRegisterButton();
        RegisterActivity current = callback.activity;
        current.registerButton.setText(current.getString(R.string.register));
        // Writing false under is_has_close_email_tips in MMKV marks the email tip as not closed.
        MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", false);

        callback.activity.refreshMain = true;
        // The refresh request goes both into the activity's refreshMain field and into the route
        // as a boolean extra.
        ARouter.getInstance().build("/app/MainActivity").withBoolean("refresh", true).navigation();

        callback.activity.finish();
        // The transition override follows finish so the slide applies to this screen's exit.
        callback.activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
}
