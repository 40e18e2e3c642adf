/*
 * Handles the server reply for sleep diary categories. A successful reply, empty or not, stores
 * the request time that SleepSyncTask uses for its 12-hour limit; a failure stores nothing, so the
 * next download asks again. A non-empty version number is kept for the next request, and a
 * non-empty category list is inserted asynchronously through SleepFeelInsertTask.
 */
package app.sleep.feel.sync;

import android.text.TextUtils;

import com.brirenia.common.net.response.SleepFeelElementResult;
import com.tencent.mmkv.MMKV;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.account.sleep.SleepFeelInsertTask;
import app.account.sleep.SleepFeelManager;
import app.ble.scan.DeviceHelper;

public class SleepElementsCallback implements ResultCallback {
    public SleepElementsCallback(SleepSyncTask sleepSyncTask) {

    }

    @Override
    public void onFail(int code) {
        DeviceHelper.logObject("SleepBaseSyncHttp 从服务获取睡眠日记分类", code, false);
    }

    @Override
    public void onSuccess(Object object) {
        SleepFeelElementResult sleepFeelElementResult = (SleepFeelElementResult) object;
        DeviceHelper.logObject("SleepBaseSyncHttp 从服务获取睡眠日记分类", sleepFeelElementResult, false);
        //无论是否有数据都记录请求时间，每隔12个小时去请求
        MMKV.defaultMMKV().putLong("sleep_elements_las_req_time", System.currentTimeMillis());
        // An empty or missing version leaves the stored one in place, so the next request sends
        // the last known version.
        if (sleepFeelElementResult != null && !TextUtils.isEmpty(sleepFeelElementResult.getSfe_version_no())) {
            MMKV.defaultMMKV().putString("sleep_elements_req_version", sleepFeelElementResult.getSfe_version_no());
        }
        if (sleepFeelElementResult != null && sleepFeelElementResult.getList() != null && sleepFeelElementResult.getList().size() > 0) {
            CommonUtil.runAsyncFlow(SleepFeelManager.class, new SleepFeelInsertTask(SleepFeelManager.getInstance(), sleepFeelElementResult.getList(), new BooleanResultIgnorer(SleepElementsCallback.this)));
        }
    }
}
