/*
 * Forwards the outcome of a dial detail request to another success-or-failure callback. Failures
 * pass the error code unchanged. A success passes the detail's dial after its status is filled
 * using a type id of -1.
 */
package app.device.dial;

import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialSkinDetailResult;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultCallback;
import app.ble.scan.DeviceHelper;

public class SkinDetailCallback implements ResultCallback {
    public final ResultCallback callback;

    public SkinDetailCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode) {
        if (callback != null) {
            callback.onFail(errorCode);
        }
    }

    @Override
    public void onSuccess(Object result) {
        DialSkinDetailResult detailResult = (DialSkinDetailResult) result;
        // A null result is forwarded as a null bean, so the caller still gets an answer.
        if (detailResult != null) {
            DeviceHelper.logObject("获取表盘详情:", detailResult, false);
            List<DialCloudBean> rule = new ArrayList<>();
            rule.add(detailResult.data);
            // The detail is logged even without a callback, but the status fill runs only when a
            // callback will receive the bean.
            if (callback != null) {
                DialCloudBean data = detailResult.data;
                AppHelper.fillCloudDialStatus(-1, data);
                callback.onSuccess(data);
            }
        } else if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
