/*
 * Builds one day's heart-rate summary: the overall max and min for the range, plus the max and min
 * of each hour's readings. Records come from the HeartRateQuery and are grouped under formatted
 * top-of-hour keys in a LinkedHashMap, so hours stay in time order. The finished bean goes to the
 * callback on the main thread. The hourly map is only filled when records exist and the day's max
 * and min differ; otherwise the bean carries an empty map.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import com.hb.devices.bo.KeyValueBean;
import com.hb.devices.bo.query.DayListHeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.hb.devices.po.activity.HbBloodOxygen;
import device.callback.ResultCallback;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 查询当天的心率（按小时）
 */
public class HeartRateDayTask implements ActionTask {
    public final HeartRateQuery source;
    public final String startTime;
    public final String endTime;
    public final ResultCallback callback;

    public HeartRateDayTask(HeartRateQuery source, String startTime, final String endTime, ResultCallback callback) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource holder) {
        final DayListHeartRateBean dayBean = new DayListHeartRateBean();
        KeyValueBean heartRateTmpMax = new KeyValueBean();
        KeyValueBean heartRateTmpMin = new KeyValueBean();

        //开始时间
        long dayStart = StringUtils.toLong(DateUtils2.toTimestamp(startTime));
        //结束时间
        long dayEnd = StringUtils.toLong(DateUtils2.toTimestamp(endTime));
        Map<String, HeartRateListBean> heartRateMap = new LinkedHashMap<>();
        List<Integer> heartRates = new LinkedList<>();
        // heartRates goes in empty and is read after the call for the day's max and min.
        List<HbBloodOxygen> records = source.queryBloodOxygenRecords("", false, false, dayStart, dayEnd, heartRates);
        if (!CommonUtil.isEmptyList(records)) {
            //整个一天中最大最小心率
            int dayMax = Collections.max(heartRates);
            int dayMin = Collections.min(heartRates);
            heartRateTmpMax.value = dayMax;
            heartRateTmpMin.value = dayMin;
            // A day whose readings all share one value gets no hourly breakdown, e.g. every
            // reading at 72 leaves the map empty with max and min both 72.
            if (heartRateTmpMax.value != heartRateTmpMin.value) {
                //每个小时先放一个空的区间
                for (long hourStart = dayStart; hourStart < dayEnd; hourStart += 3600000L) {
                    // Steps of 3600000 ms, one hour, from the range start, so a midnight to
                    // 23:59:59 range gives 24 placeholder slots; later puts on the same key
                    // replace the value without moving its position.
                    heartRateMap.put(DateUtils2.formatTime(String.valueOf(hourStart)), new HeartRateListBean());
                }
                //按所在整点小时分组
                Map<String, List<Integer>> hourRates = new LinkedHashMap<>();
                for (HbBloodOxygen oxygen : records) {
                    // Readings of zero or below are left out of the hourly values, while the day's
                    // extremes come from heartRates instead.
                    if (oxygen.heartRate > 0) {
                        Date date = DateUtils2.parseDate(oxygen.date);
                        int minuteMillis = date.getMinutes() * 60 * 1000;
                        // offset is the time past the top of the hour, and subtracting it rounds
                        // down, e.g. 08:25:30 gives 25*60000 + 30*1000 = 1530000 ms and the key
                        // for 08:00:00.
                        long offset = date.getSeconds() * 1000 + minuteMillis;
                        long time = StringUtils.toLong(oxygen.date);
                        String hourKey = DateUtils2.formatTime(String.valueOf(new BigDecimal(time).subtract(new BigDecimal(offset))
                                .longValue()));
                        List<Integer> rates = hourRates.get(hourKey);
                        if (rates == null) {
                            rates = new LinkedList<>();
                        }
                        rates.add(Integer.valueOf(oxygen.heartRate));
                        // The put is what stores a newly created list; for an existing list it
                        // just reinserts the same object.
                        hourRates.put(hourKey, rates);
                    }
                }
                // Each hour with readings replaces its empty placeholder with its own max and min;
                // hours without readings keep the empty bean.
                for (Map.Entry<String, List<Integer>> entry : hourRates.entrySet()) {
                    HeartRateListBean hourBean = new HeartRateListBean();
                    hourBean.maxRate = Collections.max(entry.getValue());
                    hourBean.minRate = Collections.min(entry.getValue());
                    heartRateMap.put(entry.getKey(), hourBean);
                }
            }
        }
        // These assignments also run when there are no records or the values are flat, so a bean
        // is still delivered.
        dayBean.map = heartRateMap;
        dayBean.minRate = (int) heartRateTmpMin.value;
        dayBean.maxRate = (int) heartRateTmpMax.value;

        DeviceHelper.logObject("查询一天的全天心率，按小时---> ", dayBean, false);

        // 返回主线程
        holder.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(dayBean);
                }
            }
        });
    }
}
