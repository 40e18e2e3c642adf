/*
 * Stores downloaded weight entries: each WeightInfo becomes a WeightingItem, every row flagged 1
 * is purged, and then each item replaces any scale data row with its wId and gets a flag row
 * marked as downloaded. All conversion finishes before any delete, so a bad element fails before
 * the database changes. True goes back through source.subscribe once every write is done.
 */
package app.health.weight.task;

import java.util.ArrayList;
import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import app.health.weight.entity.WeightInfo;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

public class SaveDownloadedWeightsAction implements ActionTask {

    public final DeviceTaskSingleton provider;
    public final List weights;
    public final ResultCallback<Boolean> callback;

    public SaveDownloadedWeightsAction(DeviceTaskSingleton provider, List weights, ResultCallback<Boolean> callback) {
        this.provider = provider;
        this.weights = weights;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {

        // With no helper the task ends, and the callback is never called.
        if (provider.getDbHelper() == null)
            return;

        DeviceHelper.logObject("体重 详细 ---- 下载的原始数据----> ", weights, false);

        List<WeightingItem> ws = new ArrayList<>();
        for (Object wEntry : weights) {
            WeightingItem iw = new WeightingItem();

            // Every element must be a WeightInfo, or the cast throws.
            WeightInfo wse = (WeightInfo) wEntry;
            iw.wId = wse.wid;
            // date and uid are stored as strings by concatenation, e.g. a uid of 12 becomes "12".
            // weight is turned into text and then parsed back by parseDoubleSafe.
            iw.date = "" + wse.date;
            iw.uid = "" + wse.uid;

            iw.weight = DeviceHelper.parseDoubleSafe("" + wse.weight);
            // Every downloaded item takes the currently bound device's name and type from
            // ScaleCache, not values from the download.
            iw.d_name = ScaleCache.getBindName();
            iw.d_type = ScaleCache.getBindType();
            iw.bmi = wse.bmi;
            iw.resistivity = wse.resistivity;
            iw.pbf = wse.pbf;
            iw.muscle = wse.muscle;
            iw.basal_metabolism = wse.basalMetabolism;
            iw.ffm = wse.ffm;
            iw.water = wse.water;
            iw.bone = wse.bone;
            iw.protein = wse.protein;

            ws.add(iw);
        }

        //将二进制压缩转换为实体
        DeviceHelper.logObject("体重 详细 ---- 将二进制压缩 转换为实体----> ", ws, false);


        //删除所有已上传的体重记录
        List<WeightRecordFlags> wiList = provider.getDbHelper().getWeightDao()
                .findByUpLoadPage(1, 0, 10000);

        // Only the first 10000 rows flagged 1 are fetched. For each one, both its scale data row
        // and its flag row are deleted.
        if (wiList.size() > 0) {

            for (int i = 0; i < wiList.size(); i++) {
                provider.getDbHelper().getScaleDataDao().deleteByWId(wiList.get(i).wId);
                provider.getDbHelper().getWeightDao().deleteByWId(wiList.get(i).wId);
            }

            DeviceHelper.logObject("插入之前删除的体重数据", wiList, false);
        }

        // Each item is inserted on its own after a delete by its wId, so a download whose wId is
        // already stored replaces that scale data row.
        for (WeightingItem i : ws) {
            List<WeightingItem> it = new ArrayList<>();
            it.add(i);
            // 删除旧的后重新插入
            provider.getDbHelper().getScaleDataDao().deleteByWId(i.wId);
            provider.getDbHelper().getScaleDataDao().insert(it);

            //更新无需上传体重记录
            WeightRecordFlags wfi = provider.getDbHelper().getWeightDao().findByWId(i.wId);

            // An existing flag row keeps its upload flag and only gets isDownLoadItem set. A new
            // flag row is created with upload flag 1, the value this action purges on its next
            // run.
            if (wfi != null) {

                wfi.isDownLoadItem = 1;
                provider.getDbHelper().getWeightDao().updateAll(wfi);

            } else {
                WeightRecordFlags fi = new WeightRecordFlags();
                fi.wId = i.wId;
                fi.isDownLoadItem = 1;
                fi.isUpLoad = 1;
                fi.isDownLoadMain = 1;
                provider.getDbHelper().getWeightDao().insertAll(fi);
            }
        }

        AppLogger.logTagInfo("【Scale】", " 下载----插入体重 详细 --- 完毕----", false);

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                if (callback != null) callback.onResult(true);
            }
        });
    }


}
