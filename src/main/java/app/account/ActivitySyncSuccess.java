/*
 * After the server accepts an activity batch, collects the dates of the uploaded records and hands
 * them to ActivityUploadMarker on ActivityDataManager's async flow. It passes an
 * ActivityRefreshCallback that starts the next round once marking finishes, and adds the batch
 * size to the uploader's uploadActivityCount. A failed upload does nothing, so the loop stops
 * there.
 */
package app.account;

import com.hb.devices.bo.server.SyncActivityBean;

import app.activity.sync.ActivityDataManager;
import app.activity.sync.ActivityUploadMarker;
import app.callback2.ResultCallback;
import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitySyncSuccess implements ResultCallback {

    public final ActivitySyncListener syncer;
    public final List activities;

    public ActivitySyncSuccess(ActivitySyncListener syncer, List activities) {
        this.syncer = syncer;
        this.activities = activities;
    }

    @Override
    public void onSuccess(Object o) {
        String data = (String) o;
        if (activities != null){
            ArrayList dates = new ArrayList<>();
            for (Object o1 : activities){
                dates.add(((SyncActivityBean)o1).date);
            }
            ActivityRefreshCallback callback = new ActivityRefreshCallback(this);
            ActivityDataManager activityDataManager = ActivityDataManager.getInstance();
            CommonUtil.runAsyncFlow(ActivityDataManager.class, new ActivityUploadMarker(activityDataManager, dates, callback));
            syncer.syncer.uploadActivityCount += activities.size();
        }
    }

    @Override
    public void onFail(int code) {

    }
}
