/*
 * Wraps another IndexedCallback and converts the UpLoadTrainBean list it receives into
 * SyncTrainUpLoadBean items before passing them on with the same code. Each item carries tId and
 * date, plus the deflated JSON of mainItem as data and of trainItem as detail.
 */
package app.train.sync;

import com.hb.devices.bo.server.SyncTrainUpLoadBean;
import com.hb.devices.bo.server.UpLoadTrainBean;

import app.common.CommonUtil;
import app.ble.scan.DeviceHelper;
import device.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

public class TrainSyncCallback implements IndexedCallback {

    public final IndexedCallback delegate;

    public TrainSyncCallback(IndexedCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onIndexed(int code, Object object) {
        // An unchecked cast: a non-List object throws ClassCastException here, before the delegate
        // is reached.
        List<UpLoadTrainBean> list = (List<UpLoadTrainBean>) object;
        List<SyncTrainUpLoadBean> syncList = CommonUtil.isEmptyList(list)
                ? new ArrayList<>()
                : new ArrayList<>();

        if (!CommonUtil.isEmptyList(list)) {
            for (UpLoadTrainBean upLoadTrainBean : list) {
                // removeAllId runs before serialising, so the JSON reflects the beans after that
                // call, and the caller's objects are changed as well.
                upLoadTrainBean.mainItem.removeAllId();
                upLoadTrainBean.trainItem.removeAllId();
                SyncTrainUpLoadBean syncBean = new SyncTrainUpLoadBean();
                syncBean.tId = upLoadTrainBean.tId;
                syncBean.date = upLoadTrainBean.date;
                syncBean.data = CommonUtil.deflateBytes(DeviceHelper.toJsonBytes(upLoadTrainBean.mainItem));
                syncBean.detail = CommonUtil.deflateBytes(DeviceHelper.toJsonBytes(upLoadTrainBean.trainItem));
                syncList.add(syncBean);
            }
            DeviceHelper.logObject(
                "获取需要上传的 ---- 训练 记录 ---- 二进制压缩-- 返回---> " + code,
                syncList,
                false
            );
        }

        // An empty input forwards an empty list. A null delegate discards the converted list.
        IndexedCallback callback = delegate;
        if (callback != null) {
            callback.onIndexed(code, syncList);
        }
    }

}
