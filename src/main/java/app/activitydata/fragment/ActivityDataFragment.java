/*
 * Shows one day of activity data: three progress rings for standing, steps and exercise, plus
 * totals for calories and distance, a calendar with a small ring for each day, and that day's
 * training records and medals. reloadTargetForDate is the main entry point. It asks ScaleCache for
 * a range of days through syncCallback, asks dataPresenter for chart data, and loads the record
 * and medal lists in the background. updateActivityUi turns a map of day key to HbActivityBean
 * into ring percentages, text values, the share-button state and calendar schemes. EventBus events
 * and a time-change receiver drive reloads, and both are torn down in onDestroy. The fields
 * configType, heartRateOn, lastExerciseTarget and lastRefreshDate carry state between these calls.
 */
package app.activitydata.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.bo.medal.AchievementBean;
import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.ActivitySupportEvent;
import com.brirenia.common.bean.CalendarHealthCircleBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.share.ShareNewPopupView;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.account.AccountManager;
import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.scale.ScaleConnector;
import scale.cache.ScaleCache;
import app.activitydata.databinding.ActivityDataBindingBase;
import activity.chart.DailyActivityChart;
import activity.sleep.adapter.AchievementAdapter;
import activity.sleep.adapter.TrainingAdapter;
import app.activity.sync.TrainRecordQueryTask;
import app.activity.sync.TrainingRepository;
import app.trend.action.TrendAnalyzer;
import app.medal.db.RangeMedalLoader;
import app.feedback.model.CountState;
import app.feedback.model.EmitterHolder;
import app.feedback.model.IntHolder;
import app.feedback.model.ReplyState;
import app.feedback.model.TimeHoursChangeEvent;
import device.callback.ObjectCallback;
import device.callback.ResultCallback;

/**
 * Implements CustomAdapt so AndroidAutoSize scales this screen against a 375dp-wide design, as set
 * by isBaseOnWidth and getSizeInDp.
 */
public class ActivityDataFragment extends BaseFragment implements CustomAdapt {
    public static final int DEFAULT_INDEX = 0;

    private static final Map<String, HbActivityBean> dayActivityMap = new HashMap<>();

    public ActivityDataBindingBase binding;

    /**
     * Stays true until the first onResume schedules WeightPageInitializer. onDestroy sets it back
     * to true, so a later resume on this instance runs the initializer again.
     */
    public boolean pendingLoad = true;
    /**
     * Set only by scheduleCalendarRefresh(true). onResume compares it with the current day to
     * notice that the date has rolled over since the last refresh.
     */
    public Date lastRefreshDate;
    public DailyActivityChart dataPresenter;
    public Disposable refreshDisposable;
    public Disposable initDisposable;
    public Disposable resumeDisposable;
    public Disposable pendingDisposable;
    public ShareNewPopupView sharePopup;
    public Disposable viewDisposable;
    /**
     * Holds the device's configType plus one. updateActivityUi sets it to 0 when the selected day
     * has no entry. A value of 2 enables the heart-rate toggle on the ring view, and a value of 1
     * stops exercise time alone from enabling sharing.
     */
    public int configType = 2;
    /**
     * The exercise goal read during the last updateActivityUi. A closed ReplyState event compares
     * it with the current account goal to decide whether to reload.
     */
    private int lastExerciseTarget;
    public boolean heartRateOn = true;
    public ObjectCallback<Map<String, HbActivityBean>> syncCallback;
    /**
     * onDestroy unregisters timeChangeReceiver only when this is true, because Android throws
     * IllegalArgumentException when a receiver that was never registered is unregistered.
     */
    public boolean receiverRegistered;
    public boolean execHeartRate;
    public RecyclerView recordList;
    public TrainingAdapter listAdapter;
    public RecyclerView medalList;
    public AchievementAdapter medalAdapter;
    /**
     * The last 12/24-hour setting seen. The receiver compares it with the system setting to find a
     * real flip.
     */
    public boolean is24HourFormat;
    /**
     * Both emitters are set to null in onDestroy, so every push to them is guarded by a null
     * check.
     */
    public EmitterHolder<Object> tabRefreshSubject;
    public EmitterHolder<Object> refreshSubject;
    /**
     * Both time broadcasts end in a push to refreshSubject, so whatever listens there reloads
     * after a timezone or clock change.
     */
    public BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIMEZONE_CHANGED:
                    if (refreshSubject != null) {
                        refreshSubject.emitter.onNext(new Object());
                    }
                    break;
                case Intent.ACTION_TIME_CHANGED:
                    // Compare against the cached flag before overwriting it, so the TimeHoursChangeEvent
                    // event is posted only when the 12/24-hour setting actually flipped. A plain
                    // time change only triggers the refresh below.
                    if (DateFormat.is24HourFormat(context) != is24HourFormat) {
                        EventBus.getDefault().post(new TimeHoursChangeEvent());
                    }
                    is24HourFormat = DateFormat.is24HourFormat(context);
                    if (refreshSubject != null) {
                        refreshSubject.emitter.onNext(new Object());
                    }
                    break;
            }
        }
    };

    public ActivityDataFragment() {
    }

    public ActivityDataFragment(boolean flag) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned root view
        // to the container itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_activitydata, container, false);
        AppLogger.logInfo("ActivityDataFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first. This callback can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (binding != null) {
            // A distance unit of 1 means miles here, the same test that updateActivityUi uses when
            // it formats the total distance.
            if (DeviceFacade.getUnit().distance == 1) {
                binding.distanceUnitText.setText(getString(R.string.devices_info_unit_item_distance_mi));
            } else {
                binding.distanceUnitText.setText(getString(R.string.thousand_meter_unit));
            }
        }
        // Applies the same plus-one offset as updateActivityUi. For example, a cached type of 1
        // becomes 2, which turns on the heart-rate ring handling before any day data arrives.
        int configType = DeviceCache.getTodayConfigType() + 1;
        AppLogger.logInfo(AppUtils.newBuilderFromString("获取今天设备【环】的状态---> ").append(configType - 1).toString(), false);
        if (this.configType != configType) {
            this.configType = configType;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads data and goals for the day currently selected in the calendar when a result
            // for request code 3 comes back.
            case 3:
                Date date = new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis());
                reloadTargetForDate(date);
                break;
        }
    }

    public void onAutoSync() {
        AppLogger.logInfo("【自动同步】ActivityDataFragment---去刷新数据了----", false);
        // Passes false, so the view scrolls to the top only when the connection-status rules in
        // scrollToTopIfIdle call for it.
        scrollToTopIfIdle(false);
    }

    /**
     * Finds the selected day by its formatDateKey key in map. With skipIfMissing set to true, a
     * missing day leaves the UI untouched. With false, the rings and texts drop to zero,
     * configType becomes 0 and heartRateOn becomes true. The method changes the caller's map,
     * because for today it adds placeholder days, and then it rebuilds the calendar scheme from
     * every entry.
     */
    public final void updateActivityUi(Map<String, HbActivityBean> map, boolean skipIfMissing) {
        // Callbacks can arrive after the fragment is detached, and getString or getActivity would
        // then fail.
        if (!isAdded()) return;
        Date date = new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis());
        String timeField = DateUtils2.formatDateKey(date);
        // Cleared first so a missing or null day cannot keep the value from the day shown before.
        execHeartRate = false;
        int stand_up_count = 0;
        int stepCount = 0;
        int activityTime = 0;
        int total_calory = 0;
        int total_distance = 0;
        HbActivityBean returnObject = null;
        if (map.containsKey(timeField)) {
            returnObject = map.get(timeField);
            if (null != returnObject) {
                activityTime = returnObject.total_activity_time;
                stand_up_count = returnObject.stand_up_count;
                stepCount = returnObject.total_step_count;
                total_calory = returnObject.total_calory;
                total_distance = returnObject.total_distance;
                int configType = returnObject.configType;
                // Converts the device's type to the fragment's one-based value. For example, a
                // device type of 1 becomes 2.
                configType += 1;
                if (this.configType != configType) {
                    this.configType = configType;
                }
                if (this.heartRateOn != returnObject.isHeartRateOpen()) {
                    this.heartRateOn = returnObject.isHeartRateOpen();
                    // The heart-rate state is pushed to the ring view only in configuration 2, and
                    // only when the view's own flag differs, which avoids a redundant redraw.
                    if (this.configType == 2 && heartRateOn != binding.healthCircleView.heartRateOn) {
                        binding.healthCircleView.setHeartRateOnOff(heartRateOn);
                    }
                }
                execHeartRate = returnObject.isExecHeartRate;
            }
        } else {
            if (skipIfMissing) return;
            configType = 0;
            heartRateOn = true;
        }
        boolean sued = false;
        // With no data (configType 0) sharing is disabled. Otherwise it is enabled if stand count
        // or steps are nonzero, or if exercise time is nonzero and configType is not 1. For
        // example, configType 1 with 45 minutes of exercise and zero stands and steps leaves
        // sharing disabled.
        if (configType == 0) {
            binding.shareIcon.setEnabled(false);
            binding.shareIcon.setImageResource(R.drawable.ic_shareh);
        } else {
            if ((configType != 1 && activityTime != 0) || stand_up_count != 0 || stepCount != 0) {
                binding.shareIcon.setEnabled(true);
                binding.shareIcon.setImageResource(R.drawable.share);
            } else {
                binding.shareIcon.setEnabled(false);
                binding.shareIcon.setImageResource(R.drawable.ic_shareh);
            }
        }
        // The account goals must already be loaded, since this object and the three percent
        // helpers read it without a null check.
        final AccountTargetBean accountTargetBean = UserProfile.accountTarget;

        /* 运动 锻炼 */
        int targetExercise = accountTargetBean.getExercise();// 用户信息中取目标锻炼
        lastExerciseTarget = targetExercise;
        int exercisePercent = getExercisePercent(returnObject);
        // Each ring is set only when its value changed. The flags are collected so that one
        // animation below covers every ring that moved.
        if (exercisePercent != binding.healthCircleView.getCurrentThird()) {
            binding.healthCircleView.setCurrentThird(exercisePercent);
            sued = true;
        }
        binding.exerciseValueText.setText(activityTime + "/" + targetExercise);

        /*站立*/
        int targetStand = accountTargetBean.getStanding();// 用户信息中取目标站立
        int standPercent = getStandPercent(returnObject);
        boolean stanged = false;
        if (standPercent != binding.healthCircleView.getCurrentFirst()) {
            binding.healthCircleView.setCurrentFirst(standPercent);
            stanged = true;
        } else {
            stanged = false;
        }
        binding.sportsValueText.setText(stand_up_count + "/" + targetStand);

        /*运动*/
        int targetActivity = DeviceFacade.getTargetStepCount();// 目标步数，为0时取账户目标
        // The device step goal is used first, and a value of 0 falls back to the account goal.
        // getStepPercent uses the same rule, so the text and the ring share one target.
        if (targetActivity == 0)
            targetActivity = accountTargetBean.getStepCount();
        int stepPercent = getStepPercent(returnObject);
        boolean stepNeedUpdate;
        if (stepPercent != binding.healthCircleView.getCurrentSecond()) {
            binding.healthCircleView.setCurrentSecond(stepPercent);
            stepNeedUpdate = true;
        } else stepNeedUpdate = false;
        if (stanged || stepNeedUpdate||sued) {
            // One 1000 ms animation for all rings, started only if at least one percent changed.
            binding.healthCircleView.animateProgress(false, 1000);
        }
        binding.stepsValueText.setText(TimeFormatter.formatCount(stepCount, false, getActivity()) + "/" +
                TimeFormatter.formatCount(targetActivity, false, getActivity()));
        binding.caloriesValueText.setText(StringUtils.formatCalories(total_calory) + "/" +
                TimeFormatter.formatCount(AccountManager.getInstance().getActivityTarget(), false, getActivity()));
        binding.energyUnitText.setText(getString(R.string.thousand_cal_unit));
        if (DeviceFacade.getUnit().distance == 1) {
            //英里
            int feet = CalendarSchemeFactory.convertDistanceUnit(total_distance);//总里程
            // The converted distance is divided by 5280, the number of feet in a mile. Any nonzero
            // value below 0.01 is raised to 0.01 so a short walk never reads as zero. For example,
            // 30 gives 0.0057, which is shown as 0.01.
            float mile = feet / 5280f;
            if (feet > 0 && mile < 0.01) {
                mile = 0.01f;
            }
            binding.distanceValueText.setText(StringUtils.formatDistanceValue(mile));
            binding.distanceUnitText.setText(getString(R.string.devices_info_unit_item_distance_mi));
        } else {
            //公里
            float km = total_distance / 1000f;
            // Same floor in kilometres. For example, a total of 5 gives 0.005 and is shown as
            // 0.01, while 0 stays 0.
            if (total_distance > 0 && km < 0.01) {
                km = 0.01f;
            }
            binding.distanceValueText.setText(StringUtils.formatDistanceValue(km));
            binding.distanceUnitText.setText(getString(R.string.thousand_meter_unit));
        }
        // For today only, day labels later than now get zero-count beans with configType 1 put
        // into map, so the calendar draws empty rings for those days rather than leaving them
        // blank.
        if (DateUtils2.isSameDay(new Date(), date)) {
            List<DateUtils2.DayLabel> dayLabels = DateUtils2.getDayLabels();
            for (int i = 0; i < dayLabels.size(); i++) {
                DateUtils2.DayLabel dayLabel = dayLabels.get(i);
                if (dayLabel.timeMillis > AppUtils.currentTimeMillis()) {
                    HbActivityBean activityBean = new HbActivityBean();
                    activityBean.stand_up_count = 0;
                    activityBean.total_activity_time = 0;
                    activityBean.total_step_count = 0;
                    activityBean.configType = 1;
                    map.put(DateUtils2.formatDateKey(new Date(dayLabel.timeMillis)), activityBean);
                }
            }
        }
        // Every map entry, placeholders included, becomes one scheme keyed by its calendar day's
        // string form. An IllegalArgumentException drops the whole batch, so neither setSchemeDate
        // nor update runs.
        try {
            HashMap<String, com.haibin.calendarview.Calendar> schemeMap = new HashMap<>();
            for (Map.Entry<String, HbActivityBean> entry : map.entrySet()) {
                final HbActivityBean bean = entry.getValue();
                CalendarHealthCircleBean healthCircle = new CalendarHealthCircleBean();
                healthCircle.currentFirst = getStandPercent(bean);
                healthCircle.currentSecond = getStepPercent(bean);
                healthCircle.currentThird = getExercisePercent(bean);
                // Applies the same plus-one offset that configType uses.
                healthCircle.supportHeartRate = bean.configType + 1;
                String dateKey = DateUtils2.normalizeDateKey(entry.getKey() + "");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(DeviceHelper.parseLongSafe(dateKey));
                // Calendar.MONTH counts from zero, hence the +1 to get a calendar month from 1 to
                // 12.
                schemeMap.put(CalendarSchemeFactory.buildCalendarDay(calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH),
                                healthCircle).toString(),
                        CalendarSchemeFactory.buildCalendarDay(calendar.get(Calendar.YEAR),//年
                                calendar.get(Calendar.MONTH) + 1,//月
                                calendar.get(Calendar.DAY_OF_MONTH),//日
                                healthCircle));
            }
            binding.calendarView.setSchemeDate(schemeMap);
            binding.calendarView.update();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 to 100. A null bean counts as 0 stands. A count at or above the goal gives 100.
     * Below the goal, the value comes from AppUtils.computeWeightedRatio truncated to int. With a
     * goal of 0, even a count of 0 is not below it, so the result is 100.
     */
    public final int getStandPercent(HbActivityBean returnObject) {
        int standCount = 0;
        if (null == returnObject)
            standCount = 0;
        else
            standCount = returnObject.stand_up_count;
        final AccountTargetBean accountTargetBean = UserProfile.accountTarget;
        int targetStand = accountTargetBean.getStanding();// 用户信息中取目标站立
        return standCount < targetStand ? (int) AppUtils.computeWeightedRatio(targetStand, 0.0F, standCount, 100.0F) : 100;
    }

    /**
     * Uses the same goal fallback as updateActivityUi. Below the goal, a truncated result of 0 is
     * raised to 1 when any steps exist, so a day with a few steps still shows a sliver on the
     * ring. At or above the goal the result is 100.
     */
    public final int getStepPercent(HbActivityBean returnObject) {
        int stepCount = 0;// 运动步数：步
        if (null == returnObject)
            stepCount = 0;
        else
            stepCount = returnObject.total_step_count;
        int targetActivity = DeviceFacade.getTargetStepCount();// 目标步数，为0时取账户目标
        if (targetActivity == 0)
            targetActivity = UserProfile.accountTarget.getStepCount();
        int stepPercent = 0;
        if (stepCount < targetActivity) {
            stepPercent = (int) AppUtils.computeWeightedRatio(targetActivity, 0.0F, stepCount, 100.0F);
            if (stepPercent < 1 && stepCount > 0)
                stepPercent = 1;
        } else {
            stepPercent = 100;
        }
        return stepPercent;
    }

    /**
     * Same rule as getStandPercent, applied to total activity time against the account exercise
     * goal.
     */
    public final int getExercisePercent(HbActivityBean returnObject) {
        int activityTime = 0;
        if (null == returnObject)
            activityTime = 0;
        else
            activityTime = returnObject.total_activity_time;
        final AccountTargetBean accountTargetBean = UserProfile.accountTarget;
        int targetExercise = accountTargetBean.getExercise();// 用户信息中取目标锻炼
        return activityTime < targetExercise ? (int) AppUtils.computeWeightedRatio(targetExercise, 0.0F, activityTime, 100.0F) : 100;
    }

    /**
     * Scrolls to the top when alwaysScrollTop is set, when the connect status is 7000 or 7001, or
     * for any other status while a device is bound. It does nothing before the view is inflated.
     */
    public final void scrollToTopIfIdle(boolean alwaysScrollTop) {
        if (binding == null) {
            return;
        }
        boolean shouldScroll = alwaysScrollTop;
        int connectStatus = ConnectCache.getConnectStatus();
        switch (connectStatus) {
            case 7000:
                if (!ScaleCache.isSyncing()) {
                    String.format(getString(R.string.synced), "0%");
                }
                shouldScroll = true;
                break;
            case 7001:
                getString(R.string.device_connecting);
                shouldScroll = true;
                break;
            default:
                if (ConnectCache.isBinded()) {
                    getString(R.string.device_disconnect);
                    shouldScroll = true;
                }
                break;
        }
        if (shouldScroll) {
            final NestedScrollView scrollView = binding.scrollView;
            // Scrolling by the negative of the current offsets lands exactly at (0, 0), animated
            // over 250 ms.
            int offsetX = 0 - scrollView.getScrollX();
            int offsetY = 0 - scrollView.getScrollY();
            scrollView.smoothScrollBy(offsetX, offsetY, 250);
        }
    }

    /**
     * The rings and calendar are redrawn only when the new data contains the selected day, with
     * skipIfMissing true so other days cannot zero the view. The chart reload for the selected day
     * runs even when map is null or empty.
     */
    public final void handleSupplyData(Map<String, HbActivityBean> map) {
        DeviceHelper.logObject("【活动TAB】页 --- 结果补充onSupplyResult回调了----> ", map, true);
        //当前展示日期包含，只更新该日期
        if (null != map && map.size() > 0) {
            if (map.containsKey(DateUtils2.formatDateKey(new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis())))) {
                updateActivityUi(map, true);
            }
        }
        if (this.dataPresenter != null) {
            Date date = new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis());
            this.dataPresenter.loadActivityData(date.getTime());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitySupportEvent(ActivitySupportEvent event) {
        // Empty supply results are dropped here, so handleSupplyData is reached only with data.
        if (event == null || CommonUtil.isEmptyMap(event.result)) {
            return;
        }
        AppLogger.logInfo("主页---接收到大补缺通知，开始更新UI...", false);
        handleSupplyData(event.result);
    }

    /**
     * Starts two background queries bounded by the start and end of the selected day: training
     * records for the record list and medal records for the medal list. Each callback hides its
     * section when the result is empty or its adapter is null.
     */
    public final void loadMedalsAndSports(long selectedTime) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object o) {
                List resp = (List) o;
                if (listAdapter != null && resp != null && resp.size() > 0) {
                    // Reverses the result list in place before copying it into the adapter, so the
                    // records are shown in the opposite order from the one the query returns.
                    Collections.reverse(resp);
                    listAdapter.items.clear();
                    listAdapter.items.addAll(resp);
                    listAdapter.notifyDataSetChanged();
                    recordList.setVisibility(View.VISIBLE);
                    binding.trainingLayout.setVisibility(View.VISIBLE);
                } else {
                    recordList.setVisibility(View.GONE);
                    binding.trainingLayout.setVisibility(View.GONE);
                }
            }
        };
        // The training query takes the day bounds as millisecond strings, while the medal loader
        // below takes the same bounds as longs.
        Date dayStart = DateUtils2.startOfDay(DateUtils2.parseMillisString(selectedTime + ""));
        final String first = String.valueOf(dayStart.getTime());
        Date dayEnd = DateUtils2.endOfDay(DateUtils2.parseMillisString(selectedTime + ""));
        final String second = String.valueOf(dayEnd.getTime());
        CommonUtil.runAsync(new TrainRecordQueryTask(TrainingRepository.getInstance(), first, second, callback));

        // Reusing the variable does not affect the training task, which already holds the first
        // callback.
        callback = new ResultCallback() {
            @Override
            public void onResult(Object o) {
                List medals = (List) o;
                if (medalAdapter != null && medals != null && medals.size() > 0) {
                    // The list is cleared before refilling, so repeated loads for a day do not
                    // stack duplicate medals.
                    medalAdapter.getData().clear();
                    for (Object item : medals) {
                        MedalRecord record = (MedalRecord) item;
                        AchievementBean bean = new AchievementBean();
                        bean.type = record.achievementType;
                        // The medal record stores achievement as an int, and only 1 counts as
                        // achieved.
                        bean.isAchieved = (record.isAchieved == 1);
                        bean.achieveTime = record.lastTime;
                        bean.achievedCount = record.count;
                        medalAdapter.getData().add(bean);
                    }
                    medalAdapter.notifyDataSetChanged();
                    medalList.setVisibility(View.VISIBLE);
                    binding.medalLayout.setVisibility(View.VISIBLE);
                } else {
                    medalList.setVisibility(View.GONE);
                    binding.medalLayout.setVisibility(View.GONE);
                }
            }
        };
        RangeMedalLoader loader = new RangeMedalLoader(DateUtils2.startOfDay(new Date(selectedTime)).getTime(), DateUtils2.endOfDay(new Date(selectedTime)).getTime(), callback);
        CommonUtil.runAsyncFlow(TrendAnalyzer.class, loader);
    }

    /**
     * Sets the selectable calendar range from a stored earliest-data time through today. A stored
     * value of 0 (absent) falls back to one year before now. toYmdArray yields year, month and day
     * in that order.
     */
    public final void initCalendarRange() {
        long minumumCheckDataMills = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        int[] startDate, endDate;
        if (minumumCheckDataMills == 0) {
            startDate = DateUtils2.toYmdArray(new Date(DateTime.now().minusYears(1).getMillis()));
        } else {
            startDate = DateUtils2.toYmdArray(new Date(minumumCheckDataMills));
        }
        endDate = DateUtils2.toYmdArray(new Date());
        binding.calendarView.setRange(startDate[0], startDate[1], startDate[2], endDate[0], endDate[1], endDate[2]);
    }

    /**
     * For today, fetches from yesterday through now. For any other day, fetches from the day
     * before it through that day's end, so both ranges include the preceding day. Results arrive
     * through syncCallback. dataPresenter must already be set, because it is used without a check.
     */
    public final void reloadTargetForDate(Date selectedDate) {
        Date now = new Date();
        if (DateUtils2.formatDateKey(DateUtils2.toDateOnly(now)).equals(DateUtils2.formatDateKey(DateUtils2.toDateOnly(selectedDate)))) {
            String first = DateUtils2.formatDateKey(DateUtils2.previousDay(DateUtils2.toDateOnly(now)));
            String second = DateUtils2.formatDateKey(now);
            ScaleCache.fetchMultiDayActivity(first, second, syncCallback);
        } else {
            Date dateOnly = DateUtils2.toDateOnly(selectedDate);
            Date dayEnd = DateUtils2.dayEnd(selectedDate);
            final String first = DateUtils2.formatDateKey(DateUtils2.previousDay(dateOnly));
            final String last = DateUtils2.formatDateKey(dayEnd);
            ScaleCache.fetchMultiDayActivity(first, last, syncCallback);
        }
        dataPresenter.loadActivityData(selectedDate.getTime());
        loadMedalsAndSports(selectedDate.getTime());
    }

    /**
     * Disposes any pending timer first, so calls within 500 ms of each other collapse into one
     * calendar update. Passing true also stamps lastRefreshDate for the day-rollover check in
     * onResume.
     */
    public final void scheduleCalendarRefresh(boolean resetLastRefresh) {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        refreshDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The timer fires 500 ms later, so this guards against a binding that is
                        // missing by then.
                        if (null == binding) return;
                        binding.calendarView.update();
                        if (resetLastRefresh) {
                            lastRefreshDate = new Date();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            // Clears the flag before unregistering, and then clears it again below, so a second
            // onDestroy never unregisters twice.
            getContext().unregisterReceiver(timeChangeReceiver);
        }
        // Puts the fragment back into its first-resume state, so the next onResume runs the
        // initializer again.
        pendingLoad = true;
        receiverRegistered = false;
        syncCallback = null;
        if (initDisposable != null) {
            initDisposable.dispose();
            initDisposable = null;
        }
        // Once these are null, the receiver's and event handlers' null checks turn further pushes
        // into no-ops.
        refreshSubject = null;
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
            pendingDisposable = null;
        }
        tabRefreshSubject = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Disposes the timers whose callbacks touch binding, so none fires against a destroyed
        // view.
        if (viewDisposable != null) {
            viewDisposable.dispose();
            viewDisposable = null;
        }
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        if (resumeDisposable != null) {
            resumeDisposable.dispose();
            resumeDisposable = null;
        }
        // Clears the ring view's listener so the view no longer holds a callback after the view is
        // torn down.
        binding.healthCircleView.listener = null;
        super.onDestroyView();
        AppLogger.logTagInfo("ActivityDataFragment", " onDestroyView ", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume hands setup to WeightPageInitializer through a 0 ms timer observed on
        // the main thread. This posts the work to run after the current lifecycle callback returns
        // rather than inside it.
        if (pendingLoad) {
            pendingLoad = false;
            if (resumeDisposable != null) {
                resumeDisposable.dispose();
                resumeDisposable = null;
            }
            resumeDisposable = Observable.timer(0, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WeightPageInitializer(this), Functions.ON_ERROR_MISSING);
        } else {
            if (binding == null) {
                return;
            }
            // Later resumes refresh only when no refresh has been recorded or the day has changed.
            // For example, a refresh at 23:50 followed by a resume at 00:10 re-extends the range
            // so the new day is selectable, then scrolls to it.
            if (lastRefreshDate == null) {
                binding.calendarView.scrollToCurrent();
                scheduleCalendarRefresh(true);
            } else {
                if (!DateUtils2.isSameDayMillis(lastRefreshDate.getTime(), new Date().getTime())) {
                    binding.calendarView.scrollToCurrent();
                    initCalendarRange();
                    scheduleCalendarRefresh(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    public String getRingName() {
        return "圆环整体";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetChangedEvent(IntHolder event) {
        Date date = new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis());
        reloadTargetForDate(date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChangedEvent(ReplyState event) {
        // The flags are checked in order: replying, submitting, closed, uploading. Only the first
        // one that is set is handled. Replying reapplies the week start day, and a start day other
        // than Sunday, Monday or Saturday leaves the calendar unchanged.
        if (event.replying) {
            switch (DateUtils2.getWeekStartType()) {
                case Calendar.SUNDAY:
                    this.binding.calendarView.setWeekStarWithSun();
                    return;
                case Calendar.MONDAY:
                    this.binding.calendarView.setWeekStarWithMon();
                    return;
                case Calendar.SATURDAY:
                    this.binding.calendarView.setWeekStarWithSat();
                    return;
                default:
                    return;
            }
        }
        if (event.submitting) {
            Date date = new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis());
            reloadTargetForDate(date);
        } else {
            final UnitBean unitBean;
            if (event.closed) {
                // Reloads only when the exercise goal differs from the one last shown and the
                // exercise row is visible, so closing without a change does no work.
                final int exerciseTime = lastExerciseTarget;
                if (UserProfile.accountTarget.getExercise() != exerciseTime && binding.exerciseLayout.getVisibility() == View.VISIBLE) {
                    Date date = new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis());
                    reloadTargetForDate(date);
                }
            } else if (event.uploading) {
                // Only when a scale bind flag is saved: stores the target user info, then sends
                // the current unit to the scale through WeightUnitSwitchListener.
                if (ScaleCache.isBindFlagSaved()) {
                    unitBean = DeviceFacade.getUnit();
                    final WeightUnitSwitchListener weightUnitSwitchListener = new WeightUnitSwitchListener(this);
                    AppLogger.logTagInfo("【Scale】", "设置体脂秤单位u." + "---->" + "setUnit ", false);
                    AppUtils.saveTargetUserInfo(true);
                    ScaleConnector.getInstance().onWeightData(unitBean, weightUnitSwitchListener);
                }
            }
        }
    }

    /**
     * Registered with EventBus's default posting mode, so this runs on the poster's thread.
     * Because the non-done branch changes views, the event must be posted on the main thread.
     */
    @Subscribe
    public void onTabFragmentRefreshEvent(CountState event) {
        // Only events with a count of 0 act. Done events push to tabRefreshSubject. Otherwise,
        // when the selected day is not today, the title shows today's date in a fixed color and
        // the calendar is redrawn.
        if (event.count == 0) {
            Date current = new Date();
            if (event.done) {
                if (tabRefreshSubject != null) {
                    tabRefreshSubject.emitter.onNext(new Object());
                }
            } else {
                boolean sameDay = DateUtils2.formatDateKey(new Date(binding.calendarView.getSelectedCalendar().getTimeInMillis())).equals(DateUtils2.formatDateKey(current));
                if (!sameDay) {
                    binding.titleText.setText(DateUtils2.formatDateText(current, false));
                    binding.titleText.setTextColor(getResources().getColor(R.color.color_e4e4e4));
                    binding.calendarView.update();
                }
            }
        }
    }
}
