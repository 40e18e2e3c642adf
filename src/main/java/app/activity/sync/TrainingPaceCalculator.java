/*
 * Turns a training's per-minute track into the seconds taken for each kilometre, or each mile when
 * the unit setting says so. queryTrainingPace loads the training and its items, pads missing
 * minutes with filler items when the device type asks for it, then walks the minutes while a
 * PaceCarry holds leftover meters and seconds; distributeRemainder splits a minute that covers
 * more than one unit. Results go back through actionSource.subscribe as ResultNotifyTask or
 * EmptyListMainThreadTask. createEmptyMinuteMap and buildValueList build and read a zero-filled
 * minute map, and removeInvalidItems drops items that exceed the training summary.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.StringUtils;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 训练配速的计算
 */
public class TrainingPaceCalculator extends MedalBase {

    /**
     * Holds the single calculator once the synchronized getInstance has created it.
     */
    public static TrainingPaceCalculator instance;

    /**
     * 获取实例
     *
     * @return 实例对象
     */
    public static synchronized TrainingPaceCalculator getInstance() {
        if (instance == null) {
            instance = new TrainingPaceCalculator();
        }
        return instance;
    }

    /**
     * 构建每分钟数值为0的空数据集合
     *
     * @param session   实例
     * @param sportType 训练类型
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 返回集合
     */
    public static Map<Long, Integer> createEmptyMinuteMap(TrainingPaceCalculator session, String sportType, long startTime, long endTime) {
        Map<Long, Integer> minuteItemMap = new LinkedHashMap<>();
        // Device types without fillMinutes get an empty map.
        if (DeviceChartFlags.forDeviceType(sportType).fillMinutes) {
            double dur = endTime - startTime;
            int total = (int) CommonUtil.safeDivide(dur, 1000.0D * 60);
            // Keys are minute marks after startTime, starting one minute in; total 3 gives
            // startTime+60000, +120000 and +180000, each set to 0, and a span under one minute
            // gives no keys.
            for (long it = 1; it <= total; it++) {
                minuteItemMap.put(startTime + (it * 60 * 1000L), 0);
            }
        }
        return minuteItemMap;
    }

    /**
     * 将分钟集合按时间升序排序后取出其中的数值
     *
     * @param session       实例
     * @param minuteItemMap 分钟集合
     * @param unitDis       从该位置起，数值为0的项不再加入
     * @return 返回结果
     */
    public static List<Integer> buildValueList(TrainingPaceCalculator session, Map<Long, Integer> minuteItemMap, int unitDis) {
        LinkedList<Integer> v = new LinkedList<>();
        if (!CommonUtil.isEmptyMap(minuteItemMap)) {
            // 按照时间进行升序排序
            ArrayList<Map.Entry<Long, Integer>> entries = new ArrayList<>(minuteItemMap.entrySet());
            // Entries are sorted by timestamp because the map's insertion order need not be time
            // order.
            Collections.sort(entries, new Comparator<Map.Entry<Long, Integer>>() {
                /**
                 * 按key升序，从小到大
                 */
                @Override
                public int compare(Map.Entry<Long, Integer> o1, Map.Entry<Long, Integer> o2) {
                    return (int) (o1.getKey() - o2.getKey());
                }

            });

            //每分钟的数值
            int singleValue;
            // 进行升序排序
            LinkedHashMap<Long, Integer> sortMap = new LinkedHashMap<>();
            // Copied into a LinkedHashMap so that iteration follows the sorted order.
            for (Map.Entry<Long, Integer> entry : entries) {
                sortMap.put(entry.getKey(), entry.getValue());
            }
            int pos = 0;
            for (Map.Entry<Long, Integer> entry : sortMap.entrySet()) {
                singleValue = entry.getValue();
                // A zero at the first position is dropped, and so is any zero at or past unitDis;
                // values 0,5,0,7,0 with unitDis 3 give 5,0,7.
                if (pos == 0 && singleValue == 0) {
                } else if (pos >= unitDis && singleValue == 0) {
                } else {
                    v.add(singleValue);
                }
                pos++;
            }
        }
        return v;
    }


    /**
     * 查询训练中的每公里或者每英里用时的列表
     *
     * @param session      实例
     * @param trainUid     训练记录
     * @param callback     回调
     * @param actionSource 动作源
     */
    public static void queryTrainingPace(TrainingPaceCalculator session, String trainUid, ResultCallback<List<Integer>> callback, ActionSource actionSource) {

        if (session.getDeviceDb() != null) {
            // 获取训练记录
            HbHealthTraining training = session.getDeviceDb().trainingDao().getByUuid(trainUid);
            // 获取轨迹列表
            List<HbHealthTrainingItem> trainingItems = session.getDeviceDb().trainingItemDao().findByTid(trainUid);
            // A missing training or an empty track reports an empty result instead of pace values.
            if (training == null || CommonUtil.isEmptyList(trainingItems)) {
                actionSource.subscribe(new EmptyListMainThreadTask(session, callback));
            } else {// 轨迹每分钟的结果
                // 训练的开始时间
                long startTime = StringUtils.toLong(training.date);
                // 训练的结束时间
                long endTime = training.getEndTime();
                // 每分钟训练的结果集
                Map<Long, HbHealthTrainingItem> minuteItemMap = new LinkedHashMap<>();
                // Filler items, one per whole minute strictly before endTime, carry active_time 60
                // so the pace loop counts them as time spent.
                if (DeviceChartFlags.forDeviceType(training.d_type).fillMinutes) {
                    // 第一步：准备每1分钟的空数据
                    for (long time = startTime + 60000L; time < endTime; time += 60000L) {
                        HbHealthTrainingItem pi = new HbHealthTrainingItem();
                        pi.active_time = 60;
                        pi.date = String.valueOf(startTime);
                        minuteItemMap.put(time, pi);
                    }
                }
                // 根据轨迹时间，将每分钟的空数据替换掉：如果存在轨迹，那么就会替换对应的时间
                for (HbHealthTrainingItem item : trainingItems) {
                    // A track item whose timestamp equals a filler key replaces that filler in
                    // place; any other timestamp is appended after all existing entries.
                    minuteItemMap.put(StringUtils.toLong(item.date), item);
                }
                // 第三步：获取到每分钟的结果集
                LinkedList<HbHealthTrainingItem> tt = new LinkedList<>();
                for (Map.Entry<Long, HbHealthTrainingItem> entry : minuteItemMap.entrySet()) {
                    tt.add(entry.getValue());
                }

                app.ble.scan.DeviceHelper.logObject("每公里/每英里用时为---补充后数据---> " + tt.size(), tt, false);

                LinkedList<Integer> v = new LinkedList<>();
                // 目标距离：英里为1609米，公里为1000米
                int targetDis = DeviceSetCache.getUnit().distance == 1 ? 1609 : 1000;
                // 累计的距离和时间
                PaceCarry carry = session.new PaceCarry();

                HbHealthTrainingItem item;
                for (int pos = 0; pos < tt.size(); pos++) {
                    // 获取到有效的轨迹点
                    item = tt.get(pos);
                    // Entries with neither distance nor time add nothing and are skipped.
                    if (item.distance == 0 && item.active_time == 0) {
                        continue;// 集合中存在无效数据
                    }
                    // The unit ends inside this minute. At 1000 m, three minutes of 300 m carry
                    // 180 s and 900 m; a fourth 300 m minute needs 100 m, taking (int)(100*60/300)
                    // = 20 s, so 200 is recorded and 40 s with 200 m carry forward.
                    if (item.distance > 0 && (carry.distanceLeft + item.distance) >= targetDis) {
                        // 当前分钟内剩余的距离
                        int curDistance = targetDis - carry.distanceLeft;
                        // 当前距离，占用分钟内多少秒
                        int curActTme = (int) (curDistance * 60F / item.distance);
                        // 记录一条数据的空间
                        v.add(carry.minuteCount + curActTme);
                        // 这一段时间是不足1公里/英里的时间，那就被计算到下一分钟去
                        carry.minuteCount = 60 - curActTme;
                        // 累计的距离，此时包括了上一分钟累计的距离
                        carry.distanceLeft = item.distance - (targetDis - carry.distanceLeft);
                        // 如果当前点，距离仍然大于1公里/英里，那么此时再分配一次
                        if (carry.distanceLeft >= targetDis) {
                            // A minute long enough to cover another full unit is split further by
                            // distributeRemainder.
                            session.distributeRemainder(v, carry.minuteCount, carry.distanceLeft, carry, targetDis);
                        }
                    } else {
                        // Below the target, the whole minute and its distance join the carry; a
                        // partial unit left at the end is never reported.
                        carry.minuteCount += 1 * 60;
                        carry.distanceLeft += item.distance;
                    }
                }
                app.ble.scan.DeviceHelper.logObject("每公里/每英里用时为--->", v, false);
                // The list holds one entry per completed unit, in track order.
                actionSource.subscribe(new ResultNotifyTask(session, callback, v));
            }
        } else {
            // Without a device database the caller still gets the empty-list callback.
            actionSource.subscribe(new EmptyListMainThreadTask(session, callback));
        }
    }

    /**
     * 运动过程中对容差部分的轨迹点进行拆解
     * 1、对有效数据放入对应的集合；放不进去的放入下一轮
     * 2、剩余的距离仍能分配多段时，继续拆分
     *
     * @param v         每公里/每英里用时的集合
     * @param curActTme 使用的秒数
     * @param curDis    当前距离
     * @param carry     累计的剩余距离和时间
     * @param targetDis 当前配速距离
     */
    public final void distributeRemainder(List<Integer> v, int curActTme, int curDis, PaceCarry carry, int targetDis) {
        // Seconds are split in proportion to distance. At 1000 m, a 2500 m minute first records 24
        // s and passes 36 s with 1500 m here; 1000*36/1500 gives 24 s, leaving 12 s and 500 m,
        // which is below the target, so recursion stops. Zero seconds or zero distance adds
        // nothing.
        if (curDis > 0 && curActTme > 0) {
            int curDistance = targetDis;
            // 当前距离，占用多少秒
            int curInMinute = (int) (curDistance * 1F * curActTme / curDis);
            // 一条数据的秒数
            v.add(curInMinute);
            // 剩余的秒数，这部分存放到下一个循环中去
            carry.minuteCount = curActTme - curInMinute;
            // 剩余的米数
            curDis -= curDistance;
            // The carry is updated on every level, so after the last call it holds the leftover
            // for the next minute.
            carry.distanceLeft = curDis;
            // 再将剩余的米数与下一个循环的分钟放在一起，看是否能够存入其中
            if (curDis >= curDistance) {
                // 如果剩余的米数，还能够分配多段，那么调用自身，再进行计算
                distributeRemainder(v, carry.minuteCount, curDis, carry, targetDis);
            }
        }
    }

    /**
     * 异常数据的处理：通过步数、卡路里和距离，和概览数据进行比较，如果超过了概览结果，那么就抛弃
     *
     * @param training      概览的训练记录
     * @param trainingItems 详情的训练记录
     */
    public static void removeInvalidItems(HbHealthTraining training, List<HbHealthTrainingItem> trainingItems) {

        // A null training or an empty list leaves the list untouched.
        if (training == null || CommonUtil.isEmptyList(trainingItems)) {
        } else {
            // 剔除所有不合理的数据,不参与后续的计算
            Iterator<HbHealthTrainingItem> its = trainingItems.iterator();
            while (its.hasNext()) {
                HbHealthTrainingItem oneItem = its.next();
                // Null items are removed, items from another training are kept unchecked, and
                // items whose steps, calories or distance exceed the summary totals are removed
                // from the caller's list in place.
                if (oneItem.isNullItem()) {
                    its.remove();
                } else if (!oneItem.tid.equalsIgnoreCase(training.uuid)) {
                    // 不是同一个训练记录的不做比较
                } else if (oneItem.step_count > training.step || oneItem.calory > training.calories || oneItem.distance > training.distance) {
                    // 如果详情中的数据超过了概览中的数据，那么也证明为异常数据，不进行后续的计算
                    DeviceHelper.logObject("【提示】训练详情的数据比概览还要大，抛弃：", oneItem, false);
                    its.remove();
                }
            }
        }
    }

    /**
     * Non-static inner class, created through an instance as session.new PaceCarry(); it holds the
     * meters and seconds not yet counted toward a completed unit.
     */
    public class PaceCarry {
        /*剩余的距离单位m*/
        public int distanceLeft = 0;
        /*所占用的秒数*/
        public int minuteCount = 0;
    }

}
