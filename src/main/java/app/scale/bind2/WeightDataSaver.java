/*
 * Turns a list of scale readings into weight records grouped by calendar day and writes them
 * through the inherited database helper. Each day gets one WeightRecordCore, built from the first
 * reading of that day, and every reading becomes a WeightingItem linked to it through wId, which
 * equals the record uuid. Records with bad dates are then dropped, and each remaining record gets
 * a flag row through DeviceTaskSingleton. Finally the detail items replace any rows with the same
 * wId in the scale data table.
 */
package app.scale.bind2;

import com.calrovia.ble.bean.WeightData_A3;

import app.sync.base.SyncRecordBase;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.health.weight.task.DeviceTaskSingleton;
import app.log.AppLogger;
import app.model.weight.WeightRecordCore;
import app.model.weight.WeightRecordFlags;
import app.model.weight.WeightingItem;
import scale.cache.ScaleCache;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WeightDataSaver extends SyncRecordBase {

    /**
     * 保存多条体重记录，按日期分组
     */
    public Map<Integer, Integer> saveWeights(List<WeightData_A3> weightDataList) {
        LinkedList<WeightRecordCore> weightRecordList = new LinkedList<>();
        LinkedList<WeightingItem> weightDetails = new LinkedList<>();

        LinkedHashMap<String, LinkedList<WeightingItem>> itemListMap = new LinkedHashMap<>();
        LinkedHashMap<String, WeightRecordCore> weightMap = new LinkedHashMap<>();
        for (WeightData_A3 weightData : weightDataList) {
            // getUtc is multiplied by 1000 and used as milliseconds; for example, utc 1000 becomes
            // 1000000. The day key is that instant formatted as yyyy-MM-dd by DateUtils2.
            String dateString = String.valueOf(weightData.getUtc() * 1000L);
            dateString = DateUtils2.format(new Date(Long.parseLong(dateString)),
                    "yyyy-MM-dd");

            WeightingItem weightDetail = new WeightingItem();
            weightDetail.uid = "-2";
            weightDetail.weight = weightData.getWeight();
            weightDetail.date = weightData.getUtc() * 1000L + "";
            weightDetail.d_mac = AppHelper.formatMacAddress(weightData.getBroadcastId());
            weightDetail.d_name = ScaleCache.getBindName();
            weightDetail.d_type = ScaleCache.getBindType();
            weightDetail.resistivity = weightData.getImpedance();

            WeightRecordCore weightRecord;
            LinkedList<WeightingItem> itemList;
            // The first reading seen for a day creates the record and supplies its weight and
            // date. Later readings that day only add items, so the record keeps the first values.
            // For example, readings of 70.1 and then 69.8 on one day give a record weight of 70.1
            // and two items.
            if (!itemListMap.containsKey(dateString)) {
                weightRecord = new WeightRecordCore();
                weightRecord.d_mac = AppHelper.formatMacAddress(weightData.getBroadcastId());
                weightRecord.d_name = ScaleCache.getBindName();
                weightRecord.d_type = ScaleCache.getBindType();
                weightRecord.uuid = StringUtils.generateUuid();
                weightRecord.weight = weightData.getWeight();
                weightRecord.date = String.valueOf(weightData.getUtc() * 1000L);
                weightDetail.wId = weightRecord.uuid;
                itemList = new LinkedList<>();
            } else {
                weightRecord = weightMap.get(dateString);
                weightDetail.wId = weightRecord.uuid;
                itemList = itemListMap.get(dateString);
            }
            itemList.add(weightDetail);
            // For a day already present, this puts back the same objects. A LinkedHashMap keeps
            // the day at the position of its first insertion.
            weightMap.put(dateString, weightRecord);
            itemListMap.put(dateString, itemList);
        }

        // Days come out in the order of their first reading, and the items are flattened in that
        // same day order.
        for (Map.Entry<String, LinkedList<WeightingItem>> entry : itemListMap.entrySet()) {
            weightRecordList.add(weightMap.get(entry.getKey()));
            weightDetails.addAll(entry.getValue());
        }

        Map<Integer, Integer> result = new HashMap<>();

        // Without a database helper nothing is written and the empty map is returned.
        if (getDbHelper() != null) {
            Iterator<WeightRecordCore> iterator = weightRecordList.iterator();
            while (iterator.hasNext()) {
                WeightRecordCore core = iterator.next();
                // A record whose date is empty, or that DateUtils2.parseDate cannot read, is
                // removed from the list before any writes.
                if (StringUtils.isEmpty(core.date) || DateUtils2.parseDate(core.date) == null) {
                    AppLogger.logTagError("【Scale】", "此体重的的原始时间异常，抛弃！", false);
                    iterator.remove();
                }
                if (StringUtils.isEmpty(core.date)) {
                   AppLogger.logTagError("【Scale】", "体重类型的时间为空，抛弃！", false);
                    iterator.remove();
                }
            }

            // The null-item filter works on the shared detail list. It prunes the items of every
            // day on the first pass and finds nothing more on later passes.
            for (WeightRecordCore weightRecord : weightRecordList) {
                if (weightRecord != null && !CommonUtil.isEmptyList(weightDetails)) {
                    for (Iterator<WeightingItem> iterator1 = weightDetails.iterator();
                         iterator1.hasNext(); ) {
                        WeightingItem weightDetail = iterator1.next();
                        if (weightDetail.isNullItem()) {
                            DeviceHelper.logObject("【提示】体重详情数据都为0，抛弃：", weightDetail, false);
                            iterator1.remove();
                        }
                    }
                }
                String wId = weightRecord.uuid;
                if (getDbHelper() != null) {
                    // Weight rows with this wId are deleted first. Then the flag row is set with
                    // both download flags at 1 and the upload flag at 0.
                    getDbHelper().getWeightDao().deleteByWId(wId);
                    WeightRecordFlags flags = new WeightRecordFlags();
                    flags.wId = wId;
                    flags.isDownLoadMain = 1;
                    flags.isDownLoadItem = 1;
                    flags.isUpLoad = 0;
                    DeviceTaskSingleton.getInstance().insertOrUpdateWeightTask(flags);
                    AppLogger.logTagInfo("【Scale】", "体重记录 -- 插入上传下载表---完成----", false);

                }
            }
            // Old detail rows are deleted by each item's wId before one batch insert. A day with
            // several items therefore repeats the same delete once per item.
            if (!CommonUtil.isEmptyList(weightDetails)) {
                for (WeightingItem weightDetail : weightDetails) {
                    getDbHelper().getScaleDataDao().deleteByWId(weightDetail.wId);
                }

                getDbHelper().getScaleDataDao().insert(weightDetails);

                DeviceHelper.logObject("插入【体重详细】---> ", weightDetails, false);
            }
        }

        return result;
    }

}
