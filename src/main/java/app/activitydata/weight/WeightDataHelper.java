package app.activitydata.weight;

import com.hb.scale.bo.DailyWeightInfoBean;

import java.util.Date;
import java.util.List;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.health.weight.task.CountNoAssignWeight;
import app.health.weight.task.DeleteWeightItemAction;
import app.health.weight.task.FindWeightItemInRange;
import app.health.weight.task.ListWeightItemsAction;
import app.health.weight.task.MonthlyWeightStats;
import app.health.weight.task.QueryWeightItems;
import app.health.weight.task.UpdateMatchingWeightItem;
import app.health.weight.task.WeightRepository;
import app.model.weight.WeightingItem;
import app.util.AppUtils;
import device.callback.IndexedCallback;
import device.callback.ResultCallback;

/**
 * The weight pages' queries on the scale records, run off the main thread through WeightRepository's
 * tasks; each result arrives on the main thread.
 */
public class WeightDataHelper {

    /** The records of one user on the day of date. */
    public static void queryRecordsByDate(String uid, Date date, ResultCallback<List<WeightingItem>> callback) {
        String start = String.valueOf(DateUtils2.startOfDay(date).getTime());
        String end = String.valueOf(DateUtils2.endOfDay(date).getTime());
        CommonUtil.runAsyncFlow(WeightRepository.class, new ListWeightItemsAction(WeightRepository.getInstance(), uid, "", start, end, callback));
    }

    /** How many records wait to be assigned to a member. */
    public static void queryWeightCount(ResultCallback<Integer> callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class, new CountNoAssignWeight(WeightRepository.getInstance(), callback));
    }

    /**
     * The latest record of the same scale on the day of item; an item naming no scale (the weight day page gives only
     * the day) gets the account's latest record of that day.
     */
    public static void queryDeviceStatus(WeightingItem item, ResultCallback<WeightingItem> callback) {
        if (StringUtils.isEmpty(item.d_mac) && callback != null) {
            queryRecordsByDate("-1", new Date(CommonUtil.parseLongSafe(item.date)),
                    records -> callback.onResult(records.isEmpty() ? null : records.get(0)));
            return;
        }
        CommonUtil.runAsyncFlow(WeightRepository.class, new FindWeightItemInRange(WeightRepository.getInstance(), item, callback));
    }

    /**
     * Gives the stored record of item's scale at item's time to item's uid, with item's body values, and marks it for
     * upload again; the callback gets the saved record, or null when none is stored.
     */
    public static void queryDeviceDetail(WeightingItem item, ResultCallback<WeightingItem> callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class, new UpdateMatchingWeightItem(WeightRepository.getInstance(), item, callback));
    }

    /** Daily averages of weight and body fat from startDay to endDay (yyyy-MM-dd). */
    public static void getWeightListByRange(String uid, String startDay, String endDay, ResultCallback<DailyWeightInfoBean> callback) {
        WeightRepository.getInstance().getWeightListByDays(uid, "", startDay, endDay, callback);
    }

    /** Daily averages of one month (month from 1). */
    public static void getWeightListByMonth(String uid, int year, int month, ResultCallback<DailyWeightInfoBean> callback) {
        getWeightListByRange(uid, DateUtils2.formatDate(DateUtils2.firstDayOfMonth(year, month)),
                DateUtils2.formatDate(DateUtils2.lastDayOfMonth(year, month)), callback);
    }

    /** Monthly averages of one year (keys yyyy-MM). */
    public static void getWeightListByYear(String uid, int year, ResultCallback<DailyWeightInfoBean> callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class, new MonthlyWeightStats(WeightRepository.getInstance(), year, uid, "", callback));
    }

    /** Deletes item from this phone; the callback gets the item, or null when no row was removed. */
    public static void deleteLocalWeight(WeightingItem item, ResultCallback callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class, new DeleteWeightItemAction(WeightRepository.getInstance(), item, callback));
    }

    public static void saveWeight(WeightingItem item, ResultCallback callback) {
        WeightRepository.getInstance().saveWeightItem(item, callback);
    }

    /** The BMI a healthy weight is aimed at for that age and sex. */
    public static float getBmiThreshold(int age, boolean male) {
        return AppUtils.getBmiThreshold(age, male);
    }

    /** The upper BMI bounds of underweight, normal and overweight (above the last is obese); each bound is inclusive. */
    public static float[] getBmiRanges(int age, boolean male) {
        return new float[]{18.5f, 24.9f, 29.9f};
    }

    /** A page of the records waiting to be assigned, older than before (0: the newest); the callback also gets the total. */
    public static void queryUnassignedWeightDetails(int pageSize, long before, IndexedCallback callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class, new QueryWeightItems(WeightRepository.getInstance(), before, pageSize, callback));
    }
}
