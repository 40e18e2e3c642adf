/*
 * Static helpers behind the trend screens. getTrendTypesForDevice turns the bound device series
 * into trend type commands, and the load methods hand those commands with the current user's uid
 * to tasks run through CommonUtil.runAsyncFlow, then filter or trim the returned beans before
 * passing them to the caller's callback. isProgressing decides, per trend type, whether a current
 * value improves on the average, and loadTrendList uses it to refresh weight trends and mark
 * changed ones unread. A demo calories trend is added to the list when nothing is unlocked, and it
 * and the 30 sample values make up the demo report.
 */
package app.trend;

import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.UserConfigCache;
import com.hb.devices.po.trend.HbTrendMain;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.datamining.trend.bean.TrendMainBean;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.trend.action.AllTrendTask;
import app.trend.action.TrendAnalyzer;
import app.trend.action.TrendLoadAction;
import app.trend.action.UnlockedTrendTask;
import app.trend.model.TrendItem;
import app.trend.model.TrendReport;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Trend 助手类
 */
public class TrendHelper {

    /**
     * Thirty daily values for the demo report; loadTrendDetail turns index i into one item dated i
     * days after the demo start.
     */
    public static int[] sampleValues = {650, 600, 550, 650, 700, 450, 350, 850, 550, 650,
            650, 550, 900, 300, 600, 600, 500, 700, 500, 550,
            750, 350, 850, 600, 550, 650, 450, 750, 500, 700};

    /**
     * 生成样例
     * // 七日趋势样例
     */
    public static TrendMainBean createDemoTrend() {
        // A new bean is built on each call, so a caller changing it does not affect later calls.
        TrendMainBean week = new TrendMainBean();
        week.trendType = TrendTypeEnum.calories;
        week.unLockStatus = UnlockType.WEEK_UNLOCK;
        week.avgValue = 550;
        week.currentValue = 600;
        week.maxYearValue = 900;

        // 时间操作
        String startTime = "1622476800000"; // 2021-06-01
        String endTime = "1624982400000"; // 2021-06-30
        // startTime and realStartTime share one value and updateTime and realEndTime share the
        // other, all as epoch-millisecond strings.
        week.startTime = startTime;
        week.updateTime = endTime;
        week.realStartTime = startTime;
        week.realEndTime = endTime;
        // hasRead is 1, so the demo trend is never counted as unread by UnreadCheckCallback, which
        // looks for 0.
        week.hasRead = 1;
        week.isDemoData = true;
        week.setUp(true);
        return week;
    }

    /**
     * 根据设备获取需要监测的趋势
     */
    public static List<Integer> getTrendTypesForDevice() {

        // The result holds trend type commands, not enum values, in the order they are added.
        LinkedList<Integer> types = new LinkedList<>();
        List<Integer> seriesList = UserConfigCache.getBindSeriesList();
        // Tracks whether series 2 already added weight, so series 3 does not add it twice; series
        // {2, 3} gives calories, execMin, weight, bmi, bf, while {3} alone gives weight, bmi, bf,
        // and any list containing 0 gives an empty result.
        boolean hasWeight = false;

        // 绑定的系列中不包含0时才读取这些数据
        if (!seriesList.contains(0)) {
            // series:2结果,calories、execMin、weight
            if (seriesList.contains(2)) {
                hasWeight = true;
                types.add(TrendTypeEnum.calories.getCommand());
                types.add(TrendTypeEnum.execMin.getCommand());
                types.add(TrendTypeEnum.weight.getCommand());
            }

            // series:3的结果,BF、BMI
            if (seriesList.contains(3)) {
                if (!hasWeight) {
                    types.add(TrendTypeEnum.weight.getCommand());
                }
                types.add(TrendTypeEnum.bmi.getCommand());
                types.add(TrendTypeEnum.bf.getCommand());
            }
        }
        return types;
    }

    /**
     * 计算上升还是下降
     *
     * @param avgValue 平均值
     * @param current  当前值
     * @param type     趋势类型命令
     */
    public static boolean isProgressing(float avgValue, float current, int type) {
        // A non-positive average or current value settles the answer before any type rule: with an
        // average of 0 or less, any positive current counts as progress, and with a positive
        // average, a current of 0 or less never does.
        if (avgValue > 0) {
            if (current <= 0) {
                return false;
            }
        } else {
            return current > 0;
        }

        // For resting heart rate and the pace types a lower value is better, so progress means the
        // current value is at or below the average.
        if (type == TrendTypeEnum.silentHeart.getCommand()
                || type == TrendTypeEnum.runPaceKM.getCommand()
                || type == TrendTypeEnum.runPaceMI.getCommand()
                || type == TrendTypeEnum.walkPaceKM.getCommand()
                || type == TrendTypeEnum.walkPaceMI.getCommand()
        ) {
            return current <= avgValue;
        } else if (type == TrendTypeEnum.weight.getCommand()) {
            // 体重下降状态
            boolean down = true;

            // 目标体重为0时根据BMI阈值计算目标体重
            AccountBean account = UserProfile.accountInfo;
            // Target weight is the account's value rounded to one decimal; when that is 0 it is
            // derived from the age- and gender-based BMI threshold times height in metres squared,
            // so a threshold of 22 and a height of 170 cm give 22 × 1.7 × 1.7 = 63.58.
            double targetWeight = CommonUtil.roundHalfUp(account.targe_weight, 1);
            if (targetWeight == 0) {
                int age = DateUtils2.getAge(account.birthday);
                float bmiValue = AppUtils.getBmiThreshold(age, account.gender == 1);
                float height = account.height / 100f;
                targetWeight = bmiValue * height * height;
            }
            double currentDistance = Math.abs(targetWeight - current); //算出拟合值跟目标体重的距离
            double avgDistance = Math.abs(targetWeight - avgValue); //算出平均值跟目标体重的距离

            // Progress means the current value is no farther from the target than the average;
            // with target 60, average 65 and current 62 the distances are 2 and 5, so the result
            // is true.
            down = (currentDistance <= avgDistance); //拟合值距离目标体重近，则是下降
            return down;
        } else if (type == TrendTypeEnum.sleep.getCommand()) {
            boolean down = true;
            int age = DateUtils2.getAge(UserProfile.accountInfo.birthday);

            // <=17岁：8~10小时
            // 18~64岁：7~9小时
            // >= 65岁：7 ~ 8小时
            int standHourMin = 7;
            int standHourMax = 9;
            // Ages up to 17 get 8 to 10 hours, 65 and over get 7 to 8, and every other age keeps
            // the default 7 to 9.
            if (age <= 17) {
                standHourMin = 8;
                standHourMax = 10;
            }
            if (age > 25) {
                standHourMin = 7;
                standHourMax = 9;
                if (age >= 65) {
                    standHourMin = 7;
                    standHourMax = 8;
                }
            }

            // 标准最小值
            float standardMin = standHourMin * 60;
            // 标准最大值
            float standardMax = standHourMax * 60;

            float differCurrent;
            double differAvg;

            // Sleep values are compared in minutes, so for age 30 the band is 420 to 540. A
            // current value inside the band is progress and, failing that, an average inside the
            // band is not; when both lie outside, progress means current is no farther from the
            // band, so current 400 and average 380, 20 and 40 minutes short, give true.
            if (current >= standardMin && current <= standardMax) {
                // 目前在标准范围内
                return true;
            } else if (avgValue >= standardMin && avgValue <= standardMax) {
                // 平均值在标准范围内
                return false;
            } else {
                // 算出上下的差值
                if (current < standardMin) {
                    // Distances are truncated to whole minutes before they are compared.
                    differCurrent = (int) (standardMin - current);
                } else if (current > standardMax) {
                    differCurrent = (int) (current - standardMax);
                } else {
                    differCurrent = 0;
                }
                if (avgValue < standardMin) {
                    differAvg = (int) (standardMin - avgValue);
                } else if (avgValue > standardMax) {
                    differAvg = (int) (avgValue - standardMax);
                } else {
                    differAvg = 0;
                }

                down = (differCurrent <= differAvg);
            }
            return down;
        }
        // Every other type counts a current value at or above the average as progress.
        return current >= avgValue;
    }

    /**
     * 直接判断上升下降
     */
    public static boolean isMainProgressing(HbTrendMain bean) {
        // The bean stores both values as strings, which are parsed to double and narrowed to float
        // before the shared rule applies.
        return isProgressing((float) StringUtils.toDouble(bean.avgValue), (float) StringUtils.toDouble(bean.currentValue), bean.trendType);
    }

    /**
     * 加载最新趋势
     */
    public static void loadLatestTrend(int trendType, ResultCallback<TrendMainBean> callback) {
        // A one-element type list reuses the all-trends task for a single trend.
        List<Integer> list = new ArrayList();
        list.add(trendType);

        TrendAnalyzer analyzer = TrendAnalyzer.getInstance();
        String userId = UserProfile.accountInfo.uid;
        CommonUtil.runAsyncFlow(TrendAnalyzer.class, new AllTrendTask(analyzer, list, userId, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                List<TrendMainBean> mainList = (List) o;
                // Only the first returned bean is passed on; a null or empty result gives the
                // callback null, and a null callback is skipped.
                if (mainList != null && mainList.size() > 0) {
                    if (callback != null) {
                        callback.onResult(mainList.get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        }));
    }

    /**
     * 加载趋势详细
     */
    public static void loadTrendDetail(boolean isDemo, TrendTypeEnum type, ResultCallback<TrendReport> callback) {
        if (isDemo) {
            // 七日趋势样例
            TrendReport trendReport = new TrendReport();
            // The demo report is built synchronously and handed to the callback on the calling
            // thread, so the callback must not be null here.
            trendReport.mainBean = TrendHelper.createDemoTrend();
            LinkedList<TrendItem> items = new LinkedList<>(); //数据项
            // 2021-06 1号
            Date startDate = new Date(1622476800000L);
            for (int i = 0, len = sampleValues.length; i < len; i++) {
                TrendItem item = new TrendItem();
                item.avgValue = sampleValues[i];
                item.startTime = "" + DateUtils2.addDays(startDate, i).getTime();
                // Indexes 24 to 29, the last six of the thirty items, are flagged as current.
                item.isCurrentItem = i > 23;
                items.add(item);
            }
            trendReport.itemList = items;
            callback.onResult(trendReport);
        } else {
            TrendAnalyzer analyzer = TrendAnalyzer.getInstance();
            String userId = UserProfile.accountInfo.uid;
            // The real report comes from TrendLoadAction, which receives the callback itself.
            CommonUtil.runAsyncFlow(TrendAnalyzer.class, new TrendLoadAction(analyzer, userId, type, callback));
        }
    }

    /**
     * 获取趋势列表
     */
    public static void loadTrendList(boolean demoUnlocked, ResultCallback<List<TrendMainBean>> callback) {
        String userId = UserProfile.accountInfo.uid;
        TrendAnalyzer analyzer = TrendAnalyzer.getInstance();
        List<Integer> types = getTrendTypesForDevice();
        CommonUtil.runAsyncFlow(TrendAnalyzer.class, new AllTrendTask(
                analyzer,
                types,
                userId,
                new ResultCallback<List<TrendMainBean>>() {
                    @Override
                    public void onResult(List<TrendMainBean> list) {
                        // A null or empty result skips all filtering and goes to the callback
                        // unchanged.
                        if (CommonUtil.isNotEmptyList(list)) {
                            List<TrendMainBean> unLockedList = new LinkedList<>();
                            UnitBean bean = DeviceSetCache.getUnit();
                            Iterator<TrendMainBean> it = list.iterator();
                            while (it.hasNext()) {
                                // Beans are removed through the iterator, which is what lets the
                                // list shrink while it is being walked.
                                TrendMainBean item = it.next();

                                // demoUnlocked时趋势列表中不显示 Active Hours
                                if (demoUnlocked && item.trendType == TrendTypeEnum.activeHours) {
                                    it.remove();
                                    continue;
                                }
                                // Unlocked status is collected before the unit filters below, so
                                // an unlocked pace bean removed for the distance unit still counts
                                // as unlocked.
                                if (item.unLockStatus != UnlockType.NOT_UNLOCK) {
                                    unLockedList.add(item);
                                }

                                //distance为0时过滤PaceMI
                                if (bean.distance == 0
                                        && (item.trendType == TrendTypeEnum.runPaceMI || item.trendType == TrendTypeEnum.walkPaceMI)) {
                                    // With distance unit 0 the mile paces are dropped and with
                                    // unit 1 the kilometre paces; a bean can match only one of the
                                    // two, so remove is never called twice for it.
                                    it.remove();
                                }
                                //distance为1时过滤PaceKM
                                if (bean.distance == 1
                                        && (item.trendType == TrendTypeEnum.runPaceKM || item.trendType == TrendTypeEnum.walkPaceKM)) {
                                    it.remove();
                                }

                                if (item.trendType == TrendTypeEnum.weight) {
                                    // Weight progress is recomputed on every load because it
                                    // depends on the account's target weight, height and age read
                                    // at call time.
                                    boolean isUp = TrendHelper.isProgressing(item.avgValue, item.currentValue, item.trendType.getCommand());
                                    // When the recomputed direction differs from the stored one,
                                    // the bean is marked unread here and a separate task writes
                                    // hasRead 0 to the database; the new direction is stored on
                                    // the bean either way.
                                    if (isUp != item.isUp()) {
                                        // isUp值发生了变化,标记为未读并更新数据库
                                        item.hasRead = 0;
                                        CommonUtil.runAsyncFlow(TrendAnalyzer.class, new MarkTrendReadAction(userId, item.trendType.getCommand()));
                                    }
                                    item.setUp(isUp);
                                }
                            }
                            // The demo trend is appended only when no bean is unlocked, so in that
                            // case the list still holds at least one bean to show.
                            if (CommonUtil.isEmptyList(unLockedList)) {
                                // 如果都是锁定状态，添加样例趋势
                                list.add(TrendHelper.createDemoTrend());
                            }
                        }

                        if (callback != null) {
                            callback.onResult(list);
                        }
                    }
                }
        ));
    }

    /**
     * 获取最新的趋势列表
     */
    public static void loadTopTrends(boolean demoUnlocked, ResultCallback<List<TrendMainBean>> callback) {
        TrendAnalyzer analyzer = TrendAnalyzer.getInstance();
        String userId = UserProfile.accountInfo.uid;
        List<Integer> types = getTrendTypesForDevice();
        CommonUtil.runAsyncFlow(TrendAnalyzer.class, new UnlockedTrendTask(
                analyzer,
                types,
                userId,
                new ResultCallback<List<TrendMainBean>>() {
                    @Override
                    public void onResult(List<TrendMainBean> list) {
                        // The callback always receives a list, empty when nothing qualifies or the
                        // task returned nothing.
                        List<TrendMainBean> unlockedList = new LinkedList<>();
                        if (CommonUtil.isNotEmptyList(list)) {
                            // The list is sorted in place by TrendMainBean's own ordering, and the
                            // first three qualifying beans in that order are kept.
                            Collections.sort(list);
                            int max = 3; //最大三个
                            int count = 0;

                            for (TrendMainBean item : list) {
                                if (count < max) {
                                    if (item.unLockStatus != UnlockType.NOT_UNLOCK
                                            && !(item.trendType == TrendTypeEnum.activeHours && demoUnlocked)) {
                                        unlockedList.add(item);
                                        count++;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }

                        if (callback != null) {
                            callback.onResult(unlockedList);
                        }
                    }
                }));
    }

}
