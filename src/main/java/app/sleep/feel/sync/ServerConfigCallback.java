/*
 * Applies the user config fetched from the server. It copies the target values into the shared
 * UserProfile.accountTarget and records whether a weekly exercise target was set. It then merges
 * units into the device unit, caches the data and saves the target. Saving chains into
 * ActivationCheckCallback and then TargetSyncCallback, which reload the target and send its step
 * goal to the device. The wrapped callback gets the same error code on failure.
 */
package app.sleep.feel.sync;

import com.hb.devices.cache.UserConfigCache;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.common.net.request.RequestUserConfigBean;

import app.ble.scan.DeviceHelper;
import app.device2.DeviceManager;
import app.device.dial.DeviceFacade;
import app.callback2.ResultCallback;
import app.account2.UserProfile;
import app.account.AccountManager;
import app.account.sleep.UserTargetManager;

public class ServerConfigCallback implements ResultCallback {
    public final ResultCallback callback;
    public final UserConfigSync userConfigSync;

    public ServerConfigCallback(UserConfigSync userConfigSync, ResultCallback callback) {
        this.userConfigSync = userConfigSync;
        this.callback = callback;
    }

    @Override
    public void onFail(int errCode) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onFail(errCode);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        RequestUserConfigBean data = (RequestUserConfigBean) obj;
        DeviceHelper.logObject("getUserTargetFromHttp", data, false);
        // A null body skips every local update, but the wrapped callback below is still told of
        // success.
        if (data != null) {
            AccountTargetBean aut = UserProfile.accountTarget;
            aut.isUpload = 1;
            aut.uid = AccountManager.getInstance().getAccountInfo().uid;
            aut.stepCount = data.stepCount;
            aut.exercise = data.exercise;
            aut.standing = data.standing;
            aut.activity = data.activity;
            // A server weekly value of 0 is stored as not set by the user; any other value,
            // negative included, is stored as user-set under the current account uid.
            if (data.exerciseweek == 0) {
                this.userConfigSync.setWeekExerciseUserSet(false);
            } else {
                this.userConfigSync.setWeekExerciseUserSet(true);
            }
            aut.exerciseweek = data.exerciseweek;
            // Only non-negative unit values from the server replace the local ones
            UnitBean unit = DeviceFacade.getUnit();
            if (data.height_unit >= 0) {
                unit.height = data.height_unit;
            }
            if (data.weight_unit >= 0) {
                unit.weight = data.weight_unit;
            }
            if (data.weekStart_unit >= 0) {
                unit.weekStart = data.weekStart_unit;
            }
            if (data.distance_unit >= 0) {
                unit.distance = data.distance_unit;
            }
            // The merged unit goes to the device first; its reply is ignored, so a device failure
            // does not stop the cache and target saves that follow.
            DeviceManager.getInstance().setUnit(unit, new ConfigUploadFailCallback(this));
            UserConfigCache.saveSeriesData(data);
            // The save passes false, and its callback starts the reload chain that pushes the
            // stored target back into UserProfile and the device.
            UserTargetManager.getInstance().saveTarget(aut, false, new ActivationCheckCallback(this));
        }
        // This runs for null data too, so the caller's onSuccess always fires once the request
        // itself succeeds.
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(data);
        }
    }
}
