/*
 * Handles the reply to the second registration step. A failure restores the submit button's label,
 * clickability and drawables and shows the server message. A success saves the chosen weight and
 * height units and registers the new uid with the chat service. It then tells SyncDataObserver and
 * any readyCallback that login succeeded, clears the email tips flag, and opens
 * RegisterSuccessActivity with extras that depend on isOffline before finishing.
 */
package app.settings.account.listener;

import android.os.Bundle;
import android.text.TextUtils;

import app.account.AccountManager;
import app.chat.ChatConfig;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.ToastUtils;
import app.errors.AppException;
import app.livechat.ChatManager;
import app.log.AppLogger;
import app.sleep.feel.sync.SyncDataObserver;
import app.sync.callback.RequestCallback;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.response.RegisterResult;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.RegisterSecondActivity;
import com.brirenia.letsfit.settings.account.activity.RegisterSuccessActivity;
import com.tencent.mmkv.MMKV;

public class RegisterSecondCallback implements RequestCallback {
    public final RegisterSecondActivity activity;

    public RegisterSecondCallback(RegisterSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        // The label goes back to register so the user can try again.
        activity.binding.submitButton.setText(activity.getString(R.string.register));
        ToastUtils.show(msg);
        activity.binding.submitButton.setClickable(true);
        // Passing four nulls to setCompoundDrawables removes any icons drawn around the button
        // text.
        activity.binding.submitButton.setCompoundDrawables(null, null, null, null);
        AppLogger.logInfo("onFail: ", false);
    }

    @Override
    public void onSuccess(Object o) {
        RegisterResult resultBean = (RegisterResult) o;
        // The stored unit bean is read and only weight and height are replaced, so its other
        // fields are saved back unchanged.
        UnitBean bean = DeviceFacade.getUnit();
        bean.weight = activity.unitSettings.weight;
        bean.height = activity.unitSettings.height;
        AccountManager.getInstance();
        AccountManager.setUnit(bean, null);

        if (resultBean != null) {
            ChatManager chatManager = ChatManager.getInstance();
            String uid = resultBean.uid;
            // An empty uid skips chat setup. An AppException from setVisitorId or syncUser is
            // caught and dropped, so the registration flow still goes on.
            if (!TextUtils.isEmpty(uid)) {
                try {
                    ChatConfig.setVisitorId(uid);
                    chatManager.syncUser(false);
                } catch (AppException e) {
                }
            }
        }
        // These login notifications run even when resultBean is null.
        SyncDataObserver.getInstance().notifyLoginSuccess(true);
        if (AccountManager.getInstance().readyCallback != null) {
            // readyCallback is optional; when set, it receives true.
            AccountManager.getInstance().readyCallback.onResult(true);
        }
        // Writing false under is_has_close_email_tips in the default MMKV store marks the email
        // tip as not closed.
        MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", false);
        activity.binding.submitButton.setClickable(true);
        activity.binding.submitButton.setCompoundDrawables(null, null, null, null);
        // skipSave is set before finish, so it already holds when the activity closes.
        activity.skipSave = true;
        // Offline: the label becomes submit and RegisterSuccessActivity gets is_offline=true with
        // false as the boolean argument. Online: the label becomes register, is_register=true is
        // passed, and the boolean argument is true.
        if (activity.isOffline) {
            activity.binding.submitButton.setText(activity.getString(R.string.submit));
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_offline", true);
            CommonUtil.startActivityWithBundle(activity, RegisterSuccessActivity.class, false, bundle);
        } else {
            activity.binding.submitButton.setText(activity.getString(R.string.register));
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_register", true);
            CommonUtil.startActivityWithBundle(activity, RegisterSuccessActivity.class, true, bundle);
        }
        activity.finish();
        // The transition override follows finish so the slide applies to this screen's exit.
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
}
