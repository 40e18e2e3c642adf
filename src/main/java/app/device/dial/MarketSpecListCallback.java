/*
 * Handles one page of cloud dials for a market type. On success, the result is logged, cached
 * under the type name, category id and page number, each dial's status is filled in, and the
 * result is passed on. On failure, null is passed on.
 */
package app.device.dial;

import com.hb.devices.cache.CloudDialCache;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialMarketSpecListResult;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class MarketSpecListCallback implements app.callback2.ResultCallback {
    public final ResultCallback callback;
    public final int categoryId;
    public final int pageNo;
    public final String typeName;

    public MarketSpecListCallback(String typeName, int categoryId, int pageNo, ResultCallback callback) {
        this.typeName = typeName;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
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
        DialMarketSpecListResult specListResult = (DialMarketSpecListResult) result;
        DeviceHelper.logObject("云表盘按类型查找", result, false);
        // Caching happens before the status fill, and a null result is handed to the cache as
        // well.
        CloudDialCache.setSpecListResultHashMap(typeName, categoryId, pageNo, specListResult);
        if (specListResult != null && specListResult.data != null) {
            for (int i = 0; i < specListResult.data.length; i++) {
                DialCloudBean bean = specListResult.data[i];
                // The type name is parsed to an int and used as the type id for every bean on this
                // page.
                AppHelper.fillCloudDialStatus(DeviceHelper.parseIntSafe(typeName), bean);
                specListResult.data[i] = bean;
            }
        }

        if (callback != null) {
            callback.onResult(specListResult);
        }
    }
}
