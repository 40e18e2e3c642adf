/*
 * Builds and sends the sleep diary upload from the record list that SleepFeelUploadAction reports.
 * Each record becomes a RequestSleepFeelBean carrying the plain int date plus a SleepFeelBean
 * serialised to JSON, deflated and base64-encoded. SleepUploadCallback receives the reply and the
 * same list.
 */
package app.sleep.feel.sync;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.RequestSleepFeelBean;
import com.brirenia.common.net.request.RequestSleepFeelListBean;

import app.device6.DateUtils2;
import app.common.CommonUtil;
import app.health.module.entity.SleepRecord;
import app.health.module.sync.bean.SleepFeelBean;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.util.AppUtils;

import java.util.List;

public class SleepUploadListener implements ResultCallback {
    public final SleepSyncTask syncTask;

    public SleepUploadListener(SleepSyncTask sleepSyncTask) {
        this.syncTask = sleepSyncTask;
    }

    @Override
    public void onResult(Object object) {
        List sleepRecords = (List) object;
        if (sleepRecords != null && sleepRecords.size() > 0) {
            RequestSleepFeelListBean sleepFeelListBean = new RequestSleepFeelListBean();
            sleepFeelListBean.data = new RequestSleepFeelBean[sleepRecords.size()];
            for (int i = 0; i < sleepFeelListBean.data.length; i++) {
                sleepFeelListBean.data[i] = new RequestSleepFeelBean();
                sleepFeelListBean.data[i].date = ((SleepRecord) sleepRecords.get(i)).date;
                SleepFeelBean sleepFeelBean = new SleepFeelBean();
                // The inner bean carries the date turned back into a string by toDateString;
                // SleepRecordListCallback reads this field back with toDateInt.
                sleepFeelBean.date = DateUtils2.toDateString("" + ((SleepRecord) sleepRecords.get(i)).date);
                sleepFeelBean.feeling = ((SleepRecord) sleepRecords.get(i)).feeling;
                sleepFeelBean.elements = ((SleepRecord) sleepRecords.get(i)).elements;
                sleepFeelListBean.data[i].data = AppUtils.base64EncodeBytesToString(CommonUtil.deflateBytes(DeviceHelper.toJsonBytes(sleepFeelBean)), false);
            }
            AccountHttp.getInstance().addSleepFeelData(sleepFeelListBean, new SleepUploadCallback(SleepUploadListener.this, sleepRecords));
        }
        // Set false once the request is queued, not when the reply arrives; a null or empty list
        // sends nothing.
        syncTask.syncing = false;
    }
}
