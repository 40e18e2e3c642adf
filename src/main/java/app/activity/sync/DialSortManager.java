/*
 * Process-wide holder for dial order operations, each run on a worker through CommonUtil.runAsync,
 * with results passed back on the main thread. removeSort wraps one record in a list and hands it
 * to DialSortUploadTask with the flag false. querySort reads the saved record for a mac and device
 * type.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.HbCloudDialSortDaoImpl;
import com.hb.devices.po.dial.HbCloudDialSort;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class DialSortManager extends MedalBase {

    public static DialSortManager instance;

    /**
     * Synchronized on the class, so concurrent first calls create a single instance; later calls
     * return the stored one.
     */
    public static synchronized DialSortManager getInstance() {
        if (instance == null) {
            instance = new DialSortManager();
        }
        return instance;
    }

    public void removeSort(HbCloudDialSort sort, final ResultCallback<Boolean> callback) {
        List<HbCloudDialSort> sortList = new ArrayList<>();
        sortList.add(sort);
        CommonUtil.runAsync(new DialSortUploadTask(this, sortList, false, callback));
    }

    public void querySort(String mac, String deviceType, final ResultCallback<HbCloudDialSort> callback) {
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                // The callback gets null both when no database is open and when no record matches
                // the mac and device type.
                if (getDeviceDb() != null) {
                    HbCloudDialSort sort = ((HbCloudDialSortDaoImpl) getDeviceDb().cloudDialSortDao()).findSort(mac, deviceType);
                    DeviceHelper.logObject("查询表盘的排序", sort, false);
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(sort);
                            }
                        }
                    });
                } else {
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        }
                    });
                }
            }
        });
    }
}
