/*
 * Turns downloaded training-detail payloads into database rows and flags each training's download
 * record as fetched. doAction inflates each non-empty data array and parses it as JSON into an
 * UpLoadTrainBeanTrainItem. It creates any missing GPS, heart-rate or segment container and stamps
 * the download bean's tId onto the GPS and heart-rate parts. Then, for each item, it replaces the
 * stored segment, GPS and heart-rate rows for that tId and sets isDownLoadItem on the matching
 * HbTrainDownLoad row inside a transaction. The outcome reaches the callback through
 * target.subscribe as a MainThreadCallback.
 */
package app.activity.sync;

import com.hb.devices.bo.server.SyncTrainDownLoadBean;
import com.hb.devices.bo.server.UpLoadTrainBean;
import com.hb.devices.po.training.HbGpsItem;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbTrainDownLoad;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.GpsItemDaoImpl;
import app.db.dao.TrainDownLoadDaoImpl;
import app.db.dao.HeartRateItemDao;
import app.db.dao.TrainingItemDaoImpl;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存训练详情数据
 */
public class TrainingDetailSaver implements ActionTask {
    /**
     * Source of the device database. It is checked for null before any parsing or writing.
     */
    private final SyncRepository dataSource;
    /**
     * Each bean carries a tId and a compressed data payload, and beans with null or empty data are
     * skipped.
     */
    private final List<SyncTrainDownLoadBean> items;

    private final ResultCallback<Boolean> callback;

    public TrainingDetailSaver(
            SyncRepository dataSource,
            List<SyncTrainDownLoadBean> items,
            ResultCallback<Boolean> callback
    ) {
        this.dataSource = dataSource;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void doAction(final ActionSource target) {
        if (dataSource.getDeviceDb() != null) {
            DeviceHelper.logObject("训练 详细 ---- 下载的原始数据----> ", this.items, false);
            // 解压字节数组并转换为实体
            List<UpLoadTrainBean.UpLoadTrainBeanTrainItem> trainItems = new ArrayList<>();
            for (SyncTrainDownLoadBean downLoadBean : items) {
                byte[] data = downLoadBean.data;
                if (data != null && data.length != 0) {
                    // The payload is decompressed before JSON parsing. The instanceof check below
                    // drops any payload that fromJsonBytes does not turn into a train item,
                    // including a null result.
                    byte[] bytes = CommonUtil.inflateBytes(data);
                    Object result = DeviceHelper.fromJsonBytes(bytes, UpLoadTrainBean.UpLoadTrainBeanTrainItem.class);
                    if (result instanceof UpLoadTrainBean.UpLoadTrainBeanTrainItem) {
                        UpLoadTrainBean.UpLoadTrainBeanTrainItem trainItem =
                                (UpLoadTrainBean.UpLoadTrainBeanTrainItem) result;
                        if (trainItem.gpsItem == null) {
                            trainItem.gpsItem = new HbGpsItem();
                        }
                        // The tId comes from the download bean rather than the payload, so the
                        // rows written later are keyed by the record that was downloaded.
                        trainItem.gpsItem.tid = downLoadBean.tId;

                        if (trainItem.rateItem == null) {
                            trainItem.rateItem = new HbHealthHeartRateItem();
                        }
                        trainItem.rateItem.tid = downLoadBean.tId;

                        if (trainItem.trainingItemList == null) {
                            trainItem.trainingItemList = new ArrayList<>();
                        }

                        trainItem.removeAllId();
                        trainItems.add(trainItem);
                    }
                }
            }

            DeviceHelper.logObject("训练 详细 ---- 将二进制压缩 转换为实体----> ", trainItems, false);

            // 将训练详情存进数据库
            for (UpLoadTrainBean.UpLoadTrainBeanTrainItem trainItem : trainItems) {
                String tId = StringUtils.isEmpty("") ?
                        trainItem.rateItem == null ? "" : trainItem.rateItem.tid
                        : "";

                // The tId is read from the heart-rate part, with the GPS part as a fallback; an
                // item where both are empty is skipped on the next line.
                tId = StringUtils.isEmpty(tId) ?
                        trainItem.gpsItem == null ? "" : trainItem.gpsItem.tid
                        : tId;

                if (StringUtils.isEmpty(tId)) continue;

                // Each of the three blocks below deletes this tId's rows before inserting new
                // ones, so saving the same training again replaces its details instead of
                // duplicating them. A part with no data leaves its existing rows untouched.
                AppUtils.setFlagConcat("插入训练详情 的 全部数据的 tId ： ", tId, false);

                // 分段动作详情
                if (!CommonUtil.isEmptyList(trainItem.trainingItemList)) {
                    // 先删除 再插入
                    ((TrainingItemDaoImpl) dataSource.getDeviceDb().trainingItemDao()).deleteByTid(tId);
                    ((TrainingItemDaoImpl) dataSource.getDeviceDb().trainingItemDao()).insert(trainItem.trainingItemList);
                }

                // 手表GPS数据
                if (
                        trainItem.gpsItem != null
                                && !StringUtils.isEmpty(trainItem.gpsItem.tid)
                                && trainItem.gpsItem.gpsItems != null
                                && trainItem.gpsItem.gpsItems.length > 0
                ) {
                    // 先删除 再插入
                    ((GpsItemDaoImpl) dataSource.getDeviceDb().gpsItemDao()).deleteByTid(tId);
                    ((GpsItemDaoImpl) dataSource.getDeviceDb().gpsItemDao()).insert(new HbGpsItem[]{trainItem.gpsItem});
                }

                // 训练心率数据
                if (
                        trainItem.rateItem != null
                                && !StringUtils.isEmpty(trainItem.rateItem.tid)
                                && trainItem.rateItem.rateItems != null
                                && trainItem.rateItem.rateItems.length > 0
                ) {
                    // 先删除 再插入
                    dataSource.getDeviceDb().heartRateItemDao().deleteByTid(tId);
                    // The heart-rate DAO takes the single rate item directly, while the GPS DAO
                    // above is given a one-element array.
                    dataSource.getDeviceDb().heartRateItemDao().insert(trainItem.rateItem);
                }

                // 设置 下载 表 为完成下载
                TrainDownLoadDaoImpl downLoadDao = (TrainDownLoadDaoImpl) dataSource.getDeviceDb().trainDownLoadDao();
                // The record is looked up by the same tId. When no download record exists, the
                // details are still saved but nothing is flagged.
                HbTrainDownLoad trainDownLoad = downLoadDao.getByTId(tId);
                if (trainDownLoad != null) {
                    trainDownLoad.isDownLoadItem = 1;
                    // handleMultiple takes an array, so the single record is wrapped in one.
                    HbTrainDownLoad[] loads = {trainDownLoad};
                    // 在事务中更新下载记录
                    downLoadDao.database.assertNotSuspendingTransaction();
                    // setTransactionSuccessful is reached only if handleMultiple returns normally.
                    // If it throws, the finally block still ends the transaction, and SQLite then
                    // rolls the update back.
                    downLoadDao.database.beginTransaction();
                    try {
                        downLoadDao.updateAdapter.handleMultiple(loads);
                        downLoadDao.database.setTransactionSuccessful();
                    } finally {
                        downLoadDao.database.endTransaction();
                    }
                }
            }
            AppLogger.logInfo("下载----插入训练 详细 --- 完毕----", false);
            // The callback reports true when a database exists; with no database it reports false.
            target.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) callback.onResult(true);
                }
            });
        } else {
            // Without a database nothing is parsed or stored.
            target.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) callback.onResult(false);
                }
            });
        }
    }
}
