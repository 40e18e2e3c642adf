/*
 * Runs after the user confirms: it turns the selected dial items into the cloud records to delete
 * and starts the deletion task through CommonUtil.runAsync. Only items that have a cloud record
 * marked deletable are sent and logged. The full selected list still goes to
 * CloudFaceDeleteCallback, which reports to a DeleteResultListener linked back to this listener.
 */
package app.dial.cloud.listener;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;

import app.activity.sync.CloudDialDeleteTask;
import app.activity.sync.CloudDialRecordManager;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.CloudFaceDeleteCallback;
import app.ui.widget.popup.callback.ConfirmCallback;

import java.util.ArrayList;
import java.util.List;

public class DeleteConfirmListener implements ConfirmCallback {
    public final DeleteClickListener clickListener;
    /**
     * Raw list of the selected ClockFaceItem objects; DeleteResultListener reads its size to lower
     * the total count.
     */
    public final List list;

    public DeleteConfirmListener(DeleteClickListener clickListener, List list) {
        this.clickListener = clickListener;
        this.list = list;
    }

    @Override
    public void onConfirm() {
        List<ClockFaceItem> datas = list;
        DeleteResultListener resultListener = new DeleteResultListener(this);
        // A null list starts no task, but an empty one still runs the task with no records.
        if (datas != null) {
            List<DialCloudBean> deleteBeans = new ArrayList<>();
            for(int i = 0; i < datas.size(); i++) {
                ClockFaceItem clockFaceItem = datas.get(i);
                if (clockFaceItem != null) {
                    DialCloudBean bean = clockFaceItem.clockCloudItem;
                    // Null or non-deletable records are skipped, so an item can be selected yet
                    // not sent for deletion.
                    if (bean != null && bean.canDelete) {
                        deleteBeans.add(bean);
                        AppHelper.logCloudDialEvent(DeviceHelper.getDialKey(clockFaceItem), "" + clockFaceItem.clockCloudItem.typeId, 3);
                    }
                }
            }
            CloudDialRecordManager manager = CloudDialRecordManager.getInstance();
            CloudFaceDeleteCallback deleteCallback = new CloudFaceDeleteCallback(datas, resultListener);
            CommonUtil.runAsync(new CloudDialDeleteTask(manager, deleteBeans, deleteCallback));
        }
    }
}
