/*
 * Stores training summaries downloaded during a sync, replacing local copies. Under
 * SyncRepository.lock it decompresses each payload into an HbHealthTraining. It then deletes the
 * trainings the DAO reports as uploaded in the last year, with their item, heart-rate and GPS
 * rows, and reinserts each downloaded training with a download-status row. It finishes by
 * reporting true on the main thread; without a database nothing happens and the callback is not
 * called.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbTrainDownLoad;
import com.hb.devices.bo.server.SyncTrainDownLoadBean;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TrainDownloadInsertTask implements ActionTask {
    public final SyncRepository holder;
    public final List trainings;
    public final ResultCallback callback;

    public TrainDownloadInsertTask(SyncRepository holder, List trainings, ResultCallback callback) {
        this.holder = holder;
        this.trainings = trainings;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (holder.getDeviceDb() != null) {
            // Holding the shared lock keeps this delete-and-reinsert sequence from interleaving
            // with other code that synchronizes on the same object.
            synchronized (SyncRepository.lock) {
                DeviceHelper.logObject("训练概览 ---- 下载的原始数据----> ", trainings, false);
                List<HbHealthTraining> trainList = toTrainings(trainings);
                DeviceHelper.logObject("训练概览 ---- 将二进制压缩转换为实体----> ", trainList, false);

                //删除本地一年之内已上传的训练数据
                String startTime = DateUtils2.getOneYearAgo().getTime() + "";
                // Both bounds are epoch milliseconds written as decimal strings, from one year ago
                // up to now.
                long currentTimeMillis = System.currentTimeMillis();
                String endTime = currentTimeMillis + "";
                //查询所有已上传的数据并删除
                List<String> uids = holder.getDeviceDb().trainingDao().getAllIdUpLoadedByDate(startTime, endTime);

                DeviceHelper.logObject("删除本地一年之内--已上传--的训练数据id为---> startTime : " + startTime + " , endTime: " + endTime, uids, false);

                // One id list clears the main rows and every child table keyed by training id, so
                // no child rows outlive their training. This runs before the inserts so the
                // downloaded trainings are not removed again.
                holder.getDeviceDb().trainingDao().deleteByUuids(uids);
                holder.getDeviceDb().trainingItemDao().deleteByTids(uids);
                holder.getDeviceDb().heartRateItemDao().deleteByTids(uids);
                holder.getDeviceDb().gpsItemDao().deleteByTids(uids);

                List<HbTrainDownLoad> downLoads = new ArrayList<>();
                List<String> logIdList = new LinkedList<>();
                for (Object trainingObj : trainList) {
                    HbHealthTraining training = (HbHealthTraining) trainingObj;
                    // Ids are logged before the blank check, so the log can list blank ids that
                    // were then skipped.
                    logIdList.add(training.uuid);

                    if (StringUtils.isEmpty(training.uuid)) {
                        continue;
                    }

                    //1.删除该记录
                    holder.getDeviceDb().trainingDao().deleteByUuid(training.uuid);

                    //2.插入训练主表记录项
                    holder.getDeviceDb().trainingDao().insertAll(training);

                    //3.插入到训练下载记录表
                    holder.getDeviceDb().trainDownLoadDao().deleteByTId(training.uuid);
                    // Each kept training gets a fresh status row, its old one deleted by id just
                    // above: main record downloaded, items not downloaded, marked uploaded.
                    HbTrainDownLoad downLoad = new HbTrainDownLoad();
                    downLoad.tId = training.uuid;
                    downLoad.isDownLoadMain = 1;
                    downLoad.isDownLoadItem = 0;
                    downLoad.isUpLoad = 1;

                    downLoads.add(downLoad);

                }
                // All status rows go in as one batch after the loop, skipped when no training was
                // kept.
                if (!CommonUtil.isEmptyList(downLoads)) {
                    holder.getDeviceDb().trainDownLoadDao().insertAll(downLoads.toArray(new HbTrainDownLoad[0]));
                }
                DeviceHelper.logObject("下载----插入训练概览完毕，id为---> ", logIdList, false);

                actionSource.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
            }
        }
    }

    // 解压字节数组并转换为训练概览实体 (each payload is compressed JSON, as in TrainingDetailSaver)
    static List<HbHealthTraining> toTrainings(List trainings) {
        List<HbHealthTraining> trainList = new ArrayList<>();
        for (Object item : trainings) {
            byte[] data = ((SyncTrainDownLoadBean) item).data;
            // Null or empty payloads are skipped, and results that are not HbHealthTraining are
            // dropped, so the output can be shorter than the input.
            if (data != null && data.length != 0) {
                Object result = DeviceHelper.fromJsonBytes(CommonUtil.inflateBytes(data), HbHealthTraining.class);
                if (result instanceof HbHealthTraining) {
                    trainList.add((HbHealthTraining) result);
                }
            }
        }
        return trainList;
    }
}
