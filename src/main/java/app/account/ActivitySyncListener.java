/*
 * Receives a batch of pending activity records with a count. It turns each record into a request
 * entry with an integer date and base64 data, then posts the batch to the server with an
 * ActivitySyncSuccess callback. A count of zero or an empty list clears the uploader's
 * isUploadActivity flag, which ends the loop. An interrupted uploader returns at once and leaves
 * that flag as it is.
 */
package app.account;

import com.hb.devices.bo.server.SyncActivityBean;
import com.brirenia.common.net.request.RequestActivityBean;
import com.brirenia.common.net.request.RequestActivityListBean;

import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import device.callback.IndexedCallback;

import java.util.List;

public class ActivitySyncListener implements IndexedCallback {

    public final HealthDataUploader syncer;

    public ActivitySyncListener(HealthDataUploader syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onIndexed(int i, Object o) {
        List list = (List) o;
        if (syncer.interruptUpload){
            return;
        }
        // The count is stored before the emptiness check, so it is recorded even for a final empty
        // round.
        syncer.activityUploadCount = i;
        if (i > 0 && !CommonUtil.isEmptyList(list)){
            RequestActivityListBean bean = new RequestActivityListBean();
            if (list != null) {
                bean.data = new RequestActivityBean[list.size()];
                for (int j = 0; j < bean.data.length; j++) {
                    bean.data[j] = new RequestActivityBean();
                    bean.data[j].date = DateUtils2.toDateInt(((SyncActivityBean)list.get(j)).date);
                    byte[] buffByteArr = ((SyncActivityBean)list.get(j)).data;
                    bean.data[j].data = AppUtils.base64EncodeBytesToString(buffByteArr, false);
                }
            }
            ActivitySyncSuccess callback = new ActivitySyncSuccess(this, list);
            // If no account is logged in or no HTTP client exists, nothing is sent and
            // isUploadActivity stays set, so no callback continues the loop.
            if (AccountManager.getInstance().getAccountInfo() != null && syncer.healthDataHttp != null){
                syncer.healthDataHttp.addActivity(bean, callback);
            }
        } else {
            syncer.isUploadActivity = false;
        }
    }
}
