/*
 * Adapts a success-or-failure network callback to the single-result device callback for the cloud
 * dial banner list. A success is logged, stored in the cloud dial cache and passed on, and a
 * failure is passed on as null.
 */
package app.device.dial;

import com.hb.devices.cache.CloudDialCache;
import com.brirenia.common.net.response.DialBannerListResult;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class BannerListCallback implements app.callback2.ResultCallback {
    public final ResultCallback callback;

    public BannerListCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        DialBannerListResult res = (DialBannerListResult) result;
        DeviceHelper.logObject("云表盘轮播图数据", res, false);
        CloudDialCache.setBannerListResult(res);
        if (callback != null) {
            callback.onResult(res);
        }
    }
}
