/*
 * Second stage of the weight upload: takes a page of stored records and builds a request with the
 * uploader's buildWeightListBean. It posts that request with a WeightSyncSuccess callback. A zero
 * count or an empty list clears isUploadWeight and ends the loop, while an interrupt returns and
 * leaves the flag as it is.
 */
package app.account;

import com.brirenia.common.net.request.RequestWeightListBean;

import app.common.CommonUtil;
import device.callback.IndexedCallback;

import java.util.List;

public class WeightListSyncCallback implements IndexedCallback {

    public final WeightSyncListener syncer;

    public WeightListSyncCallback(WeightSyncListener syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onIndexed(int i, Object o) {
        List list = (List) o;
        if (syncer.syncer.interruptUpload){
            return;
        }
        // The count goes into trainingPendingCount, the same field that WeightSyncListener sets.
        syncer.syncer.trainingPendingCount = i;
        if (i > 0 && !CommonUtil.isEmptyList(list)){
            RequestWeightListBean bean = syncer.syncer.buildWeightListBean(list);
            WeightSyncSuccess callback = new WeightSyncSuccess(this, list);
            if (AccountManager.getInstance().getAccountInfo() != null && syncer.syncer.healthDataHttp != null){
                syncer.syncer.healthDataHttp.updateWeightInfos(bean, callback);
            }
        } else {
            syncer.syncer.isUploadWeight = false;
        }
    }
}
