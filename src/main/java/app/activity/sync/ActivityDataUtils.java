package app.activity.sync;

import com.google.gson.Gson;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.server.SyncActivityBean;
import com.hb.devices.bo.server.UpLoadActivityBean;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.CommonUtil;

/**
 * Helpers over the activity rows of the device database and their cloud form.
 * <p>
 * Cloud form of one day: the day's {@link UpLoadActivityBean} as JSON, zlib-deflated
 * ({@link CommonUtil#deflateBytes}); {@link SyncActivityBean#data} holds those bytes (base64 is
 * added by the HTTP layer).
 */
public final class ActivityDataUtils {

    /** An hour with at least this many steps counts as an active ("stand-up") hour. */
    public static final int STAND_UP_MIN_STEPS = 60;

    /** {@link #createInfoBean} kinds. */
    public static final int KIND_ACTIVITY_TIME = 1;
    public static final int KIND_STAND_UP = 2;
    public static final int KIND_STEPS = 3;
    public static final int KIND_CALORIES = 4;
    public static final int KIND_DISTANCE = 5;

    private ActivityDataUtils() {
    }

    /**
     * Hourly items merged per hour (items of several devices with the same hour timestamp are
     * summed into one) and sorted by time. Null gives an empty list; the input is not changed.
     */
    public static List<HbHealthDailyActivityItem> toItemList(List<HbHealthDailyActivityItem> items) {
        List<HbHealthDailyActivityItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        Map<String, HbHealthDailyActivityItem> byHour = new LinkedHashMap<>();
        for (HbHealthDailyActivityItem item : items) {
            if (item == null) {
                continue;
            }
            HbHealthDailyActivityItem merged = byHour.get(item.date);
            if (merged == null) {
                merged = new HbHealthDailyActivityItem();
                merged.id = item.id;
                merged.date = item.date;
                merged.d_mac = item.d_mac;
                merged.d_name = item.d_name;
                merged.d_type = item.d_type;
                merged.expandInfo = item.expandInfo;
                byHour.put(item.date, merged);
            }
            merged.step_count += item.step_count;
            merged.calory += item.calory;
            merged.distance += item.distance;
            merged.activity_time += item.activity_time;
        }
        result.addAll(byHour.values());
        Collections.sort(result);
        return result;
    }

    /** The first day row of a query result, or null when there is none. */
    public static HbHealthDailyActivity firstActivityOf(List<HbHealthDailyActivity> activities) {
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return activities.get(0);
    }

    /**
     * One row per date (the first one of each date, as the query ordered them), sorted by date,
     * so that a day recorded by several devices is counted once.
     */
    public static List<HbHealthDailyActivity> onePerDay(List<HbHealthDailyActivity> activities) {
        List<HbHealthDailyActivity> result = new ArrayList<>();
        if (activities == null) {
            return result;
        }
        Map<String, HbHealthDailyActivity> byDate = new LinkedHashMap<>();
        for (HbHealthDailyActivity activity : activities) {
            if (activity != null && !byDate.containsKey(activity.date)) {
                byDate.put(activity.date, activity);
            }
        }
        result.addAll(byDate.values());
        Collections.sort(result);
        return result;
    }

    /**
     * One day's values of one kind by hour of day ("0".."23" in infoMap, every hour present) and
     * their total. For {@link #KIND_STAND_UP} an hour's value is 1 when it has at least
     * {@link #STAND_UP_MIN_STEPS} steps, else 0, and the total is the number of such hours.
     */
    public static DailyActivityInfoBean createInfoBean(int kind, List<HbHealthDailyActivityItem> items) {
        int[] hours = new int[24];
        int[] steps = new int[24];
        if (items != null) {
            Calendar calendar = Calendar.getInstance();
            for (HbHealthDailyActivityItem item : items) {
                long time = parseLong(item == null ? null : item.date);
                if (time <= 0) {
                    continue;
                }
                calendar.setTimeInMillis(time);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                steps[hour] += item.step_count;
                switch (kind) {
                    case KIND_ACTIVITY_TIME:
                        hours[hour] += item.activity_time;
                        break;
                    case KIND_STEPS:
                        hours[hour] += item.step_count;
                        break;
                    case KIND_CALORIES:
                        hours[hour] += item.calory;
                        break;
                    case KIND_DISTANCE:
                        hours[hour] += item.distance;
                        break;
                    default:
                        break;
                }
            }
        }
        DailyActivityInfoBean bean = new DailyActivityInfoBean();
        int total = 0;
        for (int hour = 0; hour < 24; hour++) {
            int value = kind == KIND_STAND_UP ? (steps[hour] >= STAND_UP_MIN_STEPS ? 1 : 0) : hours[hour];
            bean.infoMap.put(String.valueOf(hour), value);
            total += value;
        }
        bean.totalValue = total;
        return bean;
    }

    /** Each day's bean as deflated JSON, keyed by its date. */
    public static List<SyncActivityBean> compressToBinary(List<UpLoadActivityBean> days) {
        List<SyncActivityBean> result = new ArrayList<>();
        if (days == null) {
            return result;
        }
        Gson gson = new Gson();
        for (UpLoadActivityBean day : days) {
            SyncActivityBean bean = new SyncActivityBean();
            bean.date = day.date;
            bean.data = CommonUtil.deflateBytes(gson.toJson(day).getBytes(StandardCharsets.UTF_8));
            result.add(bean);
        }
        return result;
    }

    /**
     * The inverse of {@link #compressToBinary}: entries without data or whose data does not parse
     * are left out; a bean without a date takes the entry's date.
     */
    public static List<UpLoadActivityBean> toActivities(List<SyncActivityBean> entries) {
        List<UpLoadActivityBean> result = new ArrayList<>();
        if (entries == null) {
            return result;
        }
        Gson gson = new Gson();
        for (SyncActivityBean entry : entries) {
            if (entry == null || entry.data == null || entry.data.length == 0) {
                continue;
            }
            try {
                String json = new String(CommonUtil.inflateBytes(entry.data), StandardCharsets.UTF_8);
                UpLoadActivityBean day = gson.fromJson(json, UpLoadActivityBean.class);
                if (day != null) {
                    if (day.date == null) {
                        day.date = entry.date;
                    }
                    result.add(day);
                }
            } catch (RuntimeException e) {
                // not an activity payload: skipped
            }
        }
        return result;
    }

    private static long parseLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
