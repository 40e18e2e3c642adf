/*
 * Handles the dial market list grouped by type for one category and subcategory pair. On success,
 * the result is cached under both ids, each dial in each group gets its status filled from its
 * group's type id, and the result is passed on. On failure, null is passed on.
 */
package app.device.dial;

import com.hb.devices.cache.CloudDialCache;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialMarketListResult;
import com.brirenia.common.net.response.DialMarketTypeListResult;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class MarketTypeListCallback implements app.callback2.ResultCallback {
    public final int categoryId;
    public final int subCategoryId;
    public final ResultCallback callback;

    public MarketTypeListCallback(int categoryId, int subCategoryId, ResultCallback callback) {
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode) {
        if (callback != null) {
            // The failure log is written only when a callback is present, and it carries an empty
            // payload.
            DeviceHelper.logObject("云表盘获取市场列表", "", false);
            callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        DialMarketTypeListResult typeListResult = (DialMarketTypeListResult) result;
        CloudDialCache.setTypeListResult(categoryId, subCategoryId, typeListResult);
        // An empty group array skips the loop. Each group's list is then walked without a null
        // check, so every group needs a non-null array.
        if (typeListResult != null && typeListResult.data != null && typeListResult.data.length > 0) {
            for (int i = 0; i < typeListResult.data.length; i++) {
                DialMarketListResult sub = typeListResult.data[i];
                DialCloudBean[] beans = sub.list;
                for (int j = 0; j < beans.length; j++) {
                    DialCloudBean bean = beans[j];
                    // Status is filled per group. For example, a bean in a group whose typeId is 3
                    // is filled using 3.
                    AppHelper.fillCloudDialStatus(sub.typeId, bean);
                    beans[j] = bean;
                }
            }
        }

        if (callback != null) {
            DeviceHelper.logObject("云表盘获取市场列表", result, false);
            callback.onResult(typeListResult);
        }
    }
}
