/*
 * Collects weight records whose upload flag is 2 and groups their measurement values by user id,
 * keeping only ids that parse to -3 or less. Each flag row is paired with the scale data row that
 * findEarliestByWId returns for its wId. The total count and the grouped list go to an
 * IndexedCallback through source.subscribe.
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

public class LoadDeleteWeightsAction implements ActionTask {

    public final DeviceTaskSingleton provider;
    public final IndexedCallback<List<WeightUploadGroup>> callback;

    public LoadDeleteWeightsAction(DeviceTaskSingleton provider, IndexedCallback<List<WeightUploadGroup>> callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {


        if (provider.getDbHelper() == null) return;

        //1. 查询出需要删除的体重记录
        List<WeightRecordFlags> oriWtList = provider.getDbHelper().getWeightDao().findByUpLoadPage(2, 0, 1000);
        // count covers every row with flag 2, while the list above holds at most the first 1000.
        // With 1500 such rows, the callback gets 1500 together with groups built from only 1000 of
        // them.
        int count = provider.getDbHelper().getWeightDao().countByUpLoad(2);

        //2. 按userId分组
        List<WeightUploadGroup> result = new ArrayList<>();
        if (!CommonUtil.isEmptyList(oriWtList)) {
            for (WeightRecordFlags item : oriWtList) {
                // The flag is re-checked on each fetched row, so only rows still holding 2 are
                // grouped.
                if (item.isUpLoad != 2) continue;
                String wtId = item.wId;
                //2.1 获取userId, wtId
                WeightUploadGroup group = new WeightUploadGroup();
                group.items = new ArrayList<>();

                WeightingItem wi = provider.getDbHelper().getScaleDataDao().findEarliestByWId(wtId);
                WeightUploadItem upItem = new WeightUploadItem();
                // A record with no scale data row is dropped without error, but it still counts
                // toward count.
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

                // Both the empty check and the threshold use this uid: e.g. "-5" passes, while
                // "-2" and "12" do not, and an empty uid is dropped.
                group.uid = wi.uid;
                group.items.add(upItem);
                //2.2 判断Uid是否为负数
                if (!TextUtils.isEmpty(group.uid) && DeviceHelper.parseIntSafe(group.uid) <= -3) {
                    //2.3 判断result中有无对应UserId group
                    boolean isContains = false;
                    for (int i = 0; i < result.size(); i++) {
                        WeightUploadGroup cGp = result.get(i);
                        // Groups are matched by uid string, so items for one user merge into the
                        // first group created for that uid. A group is only added when no match
                        // was found, so the uids in result stay unique.
                        if (cGp.uid.equals(group.uid)) {
                            cGp.items.addAll(group.items);
                            result.set(i, cGp);
                            isContains = true;
                        }

                    }
                    //2.4 如果没有，则将group添加到result中
                    if (!isContains) result.add(group);
                }
            }
        }
        DeviceHelper.logObject("获取需要删除的 ---- 体重 记录 ---- 返回---> " + count, result, false);

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                if (callback != null) callback.onIndexed(count, result);
            }
        });
    }
}
