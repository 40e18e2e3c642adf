/*
 * Builds one page of trainings waiting for upload, each bundled with its main record, training
 * items, GPS and heart-rate rows looked up by training id. The page goes to the callback on the
 * main thread along with the total count of waiting rows. Without a database nothing is queried
 * and the callback is not called.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import com.hb.devices.bo.server.UpLoadTrainBean;
import com.hb.devices.po.training.HbTrainDownLoad;
import device.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * -----各种数据库操作----
 */
public class UnuploadedTrainTask implements ActionTask {
    public final SyncRepository holder;
    public final int page;
    public final int pageSize;
    public final IndexedCallback callback;

    public UnuploadedTrainTask(SyncRepository holder, int page, int pageSize, IndexedCallback callback) {
        this.holder = holder;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource holder) {
        // The page query's second argument is page * pageSize, so pages count from zero: page 2
        // with pageSize 20 passes 40.
        if (this.holder.getDeviceDb() != null) {
            //分页查询所有未上传的数据
            List<HbTrainDownLoad> loads = this.holder.getDeviceDb().trainDownLoadDao().getUnUpLoads(pageSize, page * pageSize);

            //未上传的total
            final int count = this.holder.getDeviceDb().trainDownLoadDao().getUnUpLoadCount();

            // count covers every page, so it can exceed the size of this list.
            final List<UpLoadTrainBean> resultList = new ArrayList<>();
            if (!CommonUtil.isEmptyList(loads)) {
                UpLoadTrainBean bean;
                for (HbTrainDownLoad load : loads) {
                    String uuid = load.tId;
                    bean = new UpLoadTrainBean();
                    bean.tId = uuid;
                    bean.mainItem = this.holder.getDeviceDb().trainingDao().getByUuid(uuid);

                    // A status row whose main training is missing is skipped, so the list can hold
                    // fewer entries than the page returned.
                    if (bean.mainItem == null) {
                        continue;
                    }

                    bean.date = bean.mainItem.date;

                    bean.trainItem = new UpLoadTrainBean.UpLoadTrainBeanTrainItem();
                    //根据tId查询训练次数据
                    bean.trainItem.trainingItemList = this.holder.getDeviceDb().trainingItemDao().findByTid(uuid);
                    //根据tId查询GPS
                    bean.trainItem.gpsItem = this.holder.getDeviceDb().gpsItemDao().getByTid(uuid);
                    //根据tId查询心率
                    bean.trainItem.rateItem = this.holder.getDeviceDb().heartRateItemDao().findByTid(uuid);

                    resultList.add(bean);

                }
            }

            DeviceHelper.logObject("获取需要上传的 ---- 训练 记录 ---- 返回---> " + count, resultList, false);

            holder.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    // The callback gets the overall waiting count first, then only this page's
                    // bundles.
                    if (callback != null) {
                        callback.onIndexed(count, resultList);
                    }
                }
            });
        }
    }
}
