/*
 * Runs after a dial deletion reports back. It queries the bound device's cloud dial sort, drops
 * the deleted dial's key from it, logs a cloud dial event when the item carries cloud data, and
 * submits the changed sort through DialSortManager.removeSort. DialSortSyncCallback then reports
 * to the stored callback, and a missing sort reports false instead.
 */
package app.device.dial;

import app.activity.sync.DialSortManager;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialSort;
import app.device6.StringUtils;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;

import java.util.ArrayList;

public class DialDeleteTask implements NamedIntCallback {

    public final ClockFaceItem item;
    public final ResultCallback callback;

    public DialDeleteTask(ClockFaceItem item, ResultCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onNamedValue(int resultCode, String message) {
        DialSortManager.getInstance().querySort(DeviceCache.getBindMac(), DeviceCache.getBindDeviceType(), new DialDeleteTaskHolder());
    }

    /**
     * 从查询到的排序中移除已删除的表盘并重新上传
     */
    class DialDeleteTaskHolder implements ResultCallback {

        /**
         * Exposes the outer task so DialSortSyncCallback can reach its callback.
         */
        final DialDeleteTask task = DialDeleteTask.this;

        @Override
        public void onResult(Object result) {
            HbCloudDialSort sort = (HbCloudDialSort) result;
            if (sort != null) {
                ArrayList<String> dialIds;
                int index;
                String dialKey = DeviceHelper.getDialKey(item);
                dialIds = (ArrayList<String>) DeviceHelper.getSortedDialIds(sort);
                if (dialIds.size() != 0) {
                    // Scans from the end and removes only the last matching key. Example: ids [a,
                    // b, a] with key a become [a, b].
                    index = dialIds.size();
                    while (true) {
                        index = index - 1;
                        if (index < 0) {
                            break;
                        }
                        if (dialIds.get(index).equals(dialKey)) {
                            dialIds.remove(index);
                            break;
                        }
                    }
                    // The sort string is rebuilt only when the id list was non-empty; otherwise
                    // sort.sort stays as queried.
                    sort.sort = StringUtils.join(dialIds);
                }
                if (item.clockCloudItem != null) {
                    AppHelper.logCloudDialEvent(DeviceHelper.getDialKey(item), item.clockCloudItem.typeId + "", 2);
                }
                // isUpload is reset to 0 before submitting, as DialSortUploader also does for a
                // new sort.
                sort.isUpload = 0;
                AppLogger.logInfo("\u4e91\u8868\u76d8\u5220\u9664\u5df2\u5b89\u88c5\u66f4\u65b0\u6392\u5e8f", false);
                DialSortManager.getInstance().removeSort(sort, new DialSortSyncCallback(this));
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }
}
