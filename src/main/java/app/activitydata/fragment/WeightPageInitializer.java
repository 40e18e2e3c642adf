/*
 * Rx consumer that sets up the activity data screen when its trigger fires; the emitted object is
 * ignored. Three blocks, each guarded by a non-null binding, do the work in order. The first
 * configures the header, calendar, share popup and card lists. The second wires click listeners, a
 * time-change receiver and two debounced refresh streams. The third loads the current week's
 * activity and starts the chart presenter. Earlier subscriptions on the fragment are disposed
 * before new ones are made.
 */
package app.activitydata.fragment;

import android.view.View;
import android.content.IntentFilter;
import android.text.format.DateFormat;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activitydata.databinding.ActivityDataBindingBase;
import app.device6.DateUtils2;
import app.feedback.model.EmitterHolder;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;
import activity.chart.DailyActivityChart;
import activity.sleep.adapter.AchievementAdapter;
import activity.sleep.adapter.TrainingAdapter;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.share.ShareNewPopupView;
import com.brirenia.letsfit.activitydata.R;
import scale.cache.ScaleCache;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WeightPageInitializer implements io.reactivex.functions.Consumer {
    public final ActivityDataFragment fragment;

    public WeightPageInitializer(ActivityDataFragment activityDataFragment) {
        this.fragment = activityDataFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        if (fragment.binding != null) {
            // The share icon starts disabled.
            fragment.binding.shareIcon.setEnabled(false);
            fragment.binding.shareIcon.setImageResource(R.drawable.ic_shareh);
            fragment.binding.titleText.setText(DateUtils2.formatDate(new Date(), false));
            // Week start day 1 starts the calendar on Sunday, 2 on Monday and 7 on Saturday. Any
            // other value leaves the calendar's own setting.
            int weekStartDay = DateUtils2.getWeekStartDay();
            if (weekStartDay != 1) {
                if (weekStartDay != 2) {
                    if (weekStartDay == 7) {
                        fragment.binding.calendarView.setWeekStarWithSat();
                    }
                } else {
                    fragment.binding.calendarView.setWeekStarWithMon();
                }
            } else {
                fragment.binding.calendarView.setWeekStarWithSun();
            }
            fragment.initCalendarRange();
            fragment.binding.calendarView.scrollToCurrent();
            // The popup is built only while the field is null, so later calls reuse it. Every
            // branch of the type check stores the same config, whose callback is a
            // SharePopupListener.
            if (fragment.sharePopup == null) {
                fragment.sharePopup = new ShareNewPopupView(fragment.getActivity());
                fragment.getActivity();
                app.ui.widget.popup.config.PopupConfig popupConfig = new app.ui.widget.popup.config.PopupConfig();
                popupConfig.callback = new SharePopupListener(fragment);
                BasePopupView basePopupView = fragment.sharePopup;
                if (basePopupView instanceof CenterPopupView) {
                    basePopupView.popupConfig = popupConfig;
                } else if (basePopupView instanceof BottomPopupView) {
                    basePopupView.popupConfig = popupConfig;
                } else if (basePopupView instanceof PositionPopupView) {
                    basePopupView.popupConfig = popupConfig;
                } else {
                    basePopupView.popupConfig = popupConfig;
                }
            }
            // Both card lists start with no data and their layouts hidden. Training uses a
            // vertical list with 8 dp spacing and medals a three-column grid, and medals and
            // sports are then requested for the current time.
            fragment.listAdapter = new TrainingAdapter(null);
            fragment.recordList = (RecyclerView) fragment.binding.trainingLayout.findViewById(R.id.rcv_card_training);
            fragment.recordList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recordList.setAdapter(fragment.listAdapter);
            fragment.binding.trainingLayout.setVisibility(View.GONE);
            fragment.recordList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(8.0f), false));
            fragment.medalAdapter = new AchievementAdapter(fragment.getContext(), R.layout.item_achievement, R.layout.medal_header, null);
            fragment.medalList = (RecyclerView) fragment.binding.medalLayout.findViewById(R.id.rcv_medal);
            fragment.medalList.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
            fragment.medalList.setAdapter(fragment.medalAdapter);
            fragment.binding.medalLayout.setVisibility(View.GONE);
            fragment.loadMedalsAndSports(System.currentTimeMillis());
        }
        ActivityDataBindingBase activityDataBindingBase2 = fragment.binding;
        if (activityDataBindingBase2 != null) {
            activityDataBindingBase2.backIcon.setOnClickListener(new OpenDailyDataAction(fragment));
            activityDataBindingBase2.shareIcon.setOnClickListener(new ShareActivityDataAction(fragment));
            activityDataBindingBase2.totalIcon.setOnClickListener(new DailySummaryAction(fragment));
            activityDataBindingBase2.exerciseLayout.setOnClickListener(new ExerciseDetailClickTask(fragment));
            activityDataBindingBase2.standbyTimesLayout.setOnClickListener(new HourlyActivityOpenTask(fragment));
            activityDataBindingBase2.stepsLayout.setOnClickListener(new StepsClickListener(fragment));
            activityDataBindingBase2.dynamicConsumeLayout.setOnClickListener(new DynamicConsumptionLauncher(fragment));
            activityDataBindingBase2.checkDistanceLayout.setOnClickListener(new OpenCheckDistanceAction(fragment));
            fragment.is24HourFormat = DateFormat.is24HourFormat(fragment.getContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.TIME_SET");
            intentFilter.addAction("android.intent.action.TIME_TICK");
            intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
            // The receiver gets time-set, minute-tick and time-zone-change broadcasts.
            // receiverRegistered records this so the fragment can tell it has a receiver to
            // unregister.
            fragment.getContext().registerReceiver(fragment.timeChangeReceiver, intentFilter);
            fragment.receiverRegistered = true;
            // Disposing the old subscription first means a repeated setup does not leave two live
            // streams feeding RefreshSubscriber.
            if (fragment.initDisposable != null) {
                fragment.initDisposable.dispose();
                fragment.initDisposable = null;
            }
            // refresh requests are throttled to one per second and handled on the main thread
            fragment.initDisposable = io.reactivex.Observable.create(fragment.refreshSubject = new EmitterHolder<>()).debounce(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RefreshSubscriber(fragment));
            activityDataBindingBase2.calendarView.setOnCalendarSelectListener(new CalendarSelectListener(fragment));
            activityDataBindingBase2.calendarView.setOnWeekChangeListener(new WeekCalendarListener(fragment));
            activityDataBindingBase2.titleText.setOnClickListener(new DateRefreshAction(fragment));
            if (fragment.pendingDisposable != null) {
                fragment.pendingDisposable.dispose();
                fragment.pendingDisposable = null;
            }
            // Events pushed into tabRefreshSubject reach DateChangeConsumer on the main thread
            // only after 1000 ms pass with no newer event, so only the last event of a burst is
            // delivered.
            fragment.pendingDisposable = io.reactivex.Observable.create(fragment.tabRefreshSubject = new EmitterHolder<>()).debounce(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DateChangeConsumer(fragment));
            activityDataBindingBase2.flagIcon.setAlpha(0.24f);
            activityDataBindingBase2.healthCircleView.setListener(new CircleProgressListener(fragment));
        }
        if (fragment.binding != null) {
            // One instant is taken so the fetch range and the presenter load use the same date.
            fragment.lastRefreshDate = new Date();
            fragment.syncCallback = new ActivityTabCallback(fragment);
            // The query runs from DateUtils2.getRangeStart of the current week's start up to
            // today, and results go to ActivityTabCallback.
            String rangeStart = DateUtils2.formatDay(DateUtils2.getRangeStart(DateUtils2.getWeekStart(fragment.lastRefreshDate)));
            ScaleCache.fetchMultiDayActivity(rangeStart, DateUtils2.formatDay(fragment.lastRefreshDate), fragment.syncCallback);
            fragment.scrollToTopIfIdle(false);
            fragment.dataPresenter = new DailyActivityChart(fragment.binding, fragment);
            fragment.dataPresenter.loadActivityData(fragment.lastRefreshDate.getTime());
        }
    }
}
