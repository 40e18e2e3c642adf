/*
 * Logs the outcome of one Strava upload. On success it logs the reply, cast to
 * StravaCreateActivityResult; on failure it logs the error code together with the training that
 * failed.
 */
package app.branodor;

import com.hb.devices.po.training.HbHealthTraining;
import com.brirenia.common.net.response.StravaCreateActivityResult;

import app.callback2.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.device6.StringUtils;

public class StravaUploadCallback implements ResultCallback {
    public final HbHealthTraining training;
    public StravaUploadCallback(StravaSession session, HbHealthTraining newTraining) {
        this.training = newTraining;
    }

    @Override
    public void onSuccess(Object data) {
        // Data of any other type makes this cast throw ClassCastException.
        DeviceHelper.logObject("Strava同步结果:" , (StravaCreateActivityResult) data, false);
    }

    @Override
    public void onFail(int code) {
        DeviceHelper.logObject(StringUtils.concatStringWithInt("Strava同步失败:errorCode", code), training, false);
    }
}
