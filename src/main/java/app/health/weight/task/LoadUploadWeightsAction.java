/*
 * Pages through weight records with a given upload flag and groups their measurement values by
 * user id, keeping only ids that parse above -3; LoadDeleteWeightsAction keeps the ids at -3 or
 * below. Each flag row is paired with the scale data row that findEarliestByWId returns for its
 * wId. The total count for the flag comes back with the grouped page through source.subscribe.
 */
package app.health.weight.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import app.health.weight.bean.WeightUploadGroup;
import app.health.weight.bean.WeightUploadGroup.WeightUploadItem;
import device.callback.IndexedCallback;

public class LoadUploadWeightsAction implements ActionTask {

    public final DeviceTaskSingleton provider;
    public final int uploadFlag;
    public final int pageIndex;
    public final int pageSize;
    public final IndexedCallback<List<WeightUploadGroup>> callback;

    /**
     * upLoadTag is stored as uploadFlag and is used both to query the rows and to re-filter them.
     */
    public LoadUploadWeightsAction(DeviceTaskSingleton provider, int upLoadTag, int pageIndex, int pageSize, IndexedCallback<List<WeightUploadGroup>> callback) {
        this.provider = provider;
        this.uploadFlag = upLoadTag;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {

        if (provider.getDbHelper() == null) return;

        //1. 查询出所有未上传的体重记录
        List<WeightRecordFlags> oriWtList = provider.getDbHelper().getWeightDao().findByUpLoadPage(uploadFlag, pageIndex * pageSize, pageSize);

        // The query offset is pageIndex * pageSize, e.g. page 2 with size 20 reads rows 41 to 60.
        // count covers every row with the flag, not just this page.
        int count = provider.getDbHelper().getWeightDao().countByUpLoad(uploadFlag);

        //2. 按userId分组
        List<WeightUploadGroup> result = new ArrayList<>();
        if (!CommonUtil.isEmptyList(oriWtList)) {
            for (WeightRecordFlags item : oriWtList) {
                // Rows whose flag no longer matches are skipped, and so are rows with no scale
                // data row below; both are still included in count.
                if (item.isUpLoad != uploadFlag) continue;

                String wtId = item.wId;
                //2.1 获取userId, wtId
                WeightUploadGroup group = new WeightUploadGroup();
                group.items = new ArrayList<>();

                WeightingItem wi = provider.getDbHelper().getScaleDataDao().findEarliestByWId(wtId);
                WeightUploadItem upItem = new WeightUploadItem();
                if (wi == null) continue;
                upItem.date = wi.date;
                upItem.weight = wi.weight;
                upItem.wid = wtId;

                upItem.bmi = wi.bmi;
                upItem.resistivity = wi.resistivity;
                upItem.pbf = wi.pbf;
                upItem.muscle = wi.muscle;
                upItem.basalMetabolism = wi.basal_metabolism;
                upItem.ffm = wi.ffm;
                upItem.water = wi.water;
                upItem.bone = wi.bone;
                upItem.protein = wi.protein;

                // e.g. a uid of "-2" or "7" is kept and "-3" is not; an empty uid is dropped
                // whatever the threshold.
                group.uid = wi.uid;
                group.items.add(upItem);
                //2.2 判断Uid是否有效
                if (!TextUtils.isEmpty(group.uid) && DeviceHelper.parseIntSafe(group.uid) > -3) {
                    //2.3 判断result中有无对应UserId group
                    boolean isContains = false;
                    for (int i = 0; i < result.size(); i++) {
                        WeightUploadGroup cGp = result.get(i);
                        // Merging by uid string keeps one group per user, in first-seen order,
                        // with items in page order.
                        if (cGp.uid.equals(group.uid)) {
                            cGp.items.addAll(group.items);
                            result.set(i, cGp);
                            isContains = true;
                        }

                    }

                    if (!isContains) result.add(group);
                }
            }
        }

        DeviceHelper.logObject("获取需要上传的 ---- 体重 记录 ---- 返回---> " + count, result, false);

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                if (callback != null) callback.onIndexed(count, result);

            }
        });
    }

}
