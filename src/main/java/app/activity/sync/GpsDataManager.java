/*
 * Stores a workout's GPS track for one tid as a single packed byte row, replacing any earlier
 * track and updating that training's GPS interval. The work runs through CommonUtil.runAsync, and
 * the result is reported straight from that background task.
 */
package app.activity.sync;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.po.training.HbGpsItem;

import app.action.ActionSource;
import app.action.ActionTask;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.StringUtils;
import device.callback.ResultCallback;

import java.util.List;

public class GpsDataManager extends MedalBase {

    public static GpsDataManager instance;

    public synchronized static GpsDataManager getInstance() {
        if (instance == null) {
            instance = new GpsDataManager();
        }
        return instance;
    }

    public void saveGpsTrack(final String tid, final int totalTIme, final List<StepLatLon> gpsList, final ResultCallback<Boolean> callback) {
        // An empty tid, a non-positive total time or an empty list returns at once without any
        // callback.
        if (StringUtils.isEmpty(tid) || totalTIme <= 0 || CommonUtil.isEmptyList(gpsList)) {
            return;
        }
        ActionTask actionTask = new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDeviceDb() != null) {
                    if (!StringUtils.isNotEmpty(tid) || !CommonUtil.isNotEmptyList(gpsList)) {
                        return;
                    }
                    getDeviceDb().gpsItemDao().deleteByTid(tid);
                    // The interval is total time divided by point count in integer arithmetic, so
                    // 100 over 3 points gives 33.
                    getDeviceDb().trainingDao().updateGpsInterval(tid, totalTIme / gpsList.size());
                    HbGpsItem hbGpsItem = new HbGpsItem();
                    hbGpsItem.tid = tid;
                    int size = gpsList.size();
                    // Each point takes 16 bytes, so 3 points need 48 bytes, and point i starts at
                    // offset 16*i.
                    byte[] bytes = new byte[2 * size * 8];
                    for (int i = 0; i < size; i++) {
                        StepLatLon stepLatLon = gpsList.get(i);
                        // A point with a zero latitude or longitude is not written, so its 16
                        // bytes stay zero while the slot still counts toward the size and the
                        // interval.
                        if (stepLatLon.lat != 0 && stepLatLon.lon != 0) {
                            // 每个点占16字节：前8字节纬度，后8字节经度
                            byte[] someData = StringUtils.doubleToBytes(stepLatLon.lat);
                            System.arraycopy(someData, 0, bytes, 2 * 8 * i, someData.length);

                            byte[] otherData = StringUtils.doubleToBytes(stepLatLon.lon);
                            System.arraycopy(otherData, 0, bytes, 2 * 8 * i + 8, otherData.length);
                        }
                    }
                    hbGpsItem.gpsItems = bytes;
                    getDeviceDb().gpsItemDao().insert(hbGpsItem);
                    DeviceHelper.logObject("根据tId插入GPS详情---->", hbGpsItem, false);

                    // Callbacks here run on the background thread, not the main thread.
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        };
        CommonUtil.runAsync(actionTask);
    }
}
