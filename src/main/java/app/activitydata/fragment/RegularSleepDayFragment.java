/*
 * Shows one day's sleep: every record of the selected day is fetched through ScaleCache into
 * sleepDays. The summed duration is shown, and one record, picked by selectedIndex, fills the
 * time, stage and chart views. Date changes update selectedDateMillis and then fetch. Each result
 * resets or keeps selectedIndex, redraws through showDaySummary and showDayData, and starts
 * loadSleepQuality, which reads the day's sleep rows off the main thread and hands them to the
 * quality view. binding must be inflated in onCreateView before onActivityCreated wires the
 * listeners and makes the first fetch.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.po.activity.HbHealthSleep;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.activity.sync.SleepDataManager;
import app.activitydata.databinding.SleepDayBinding;
import app.common.CommonUtil;
import app.db.dao.SleepDaoImpl;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.ui.base.BaseFragment;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

/**
 * The day tab of RegularSleepActivity: the sleep records of the selected day, their summed
 * duration, and the start/end and stage times of one record (the arrows step through them).
 */
public class RegularSleepDayFragment extends BaseFragment {
    public SleepDayBinding binding;
    /**
     * Assigned from outside this class; when set, this page's root view is registered with it as
     * position 0.
     */
    public WrapContentHeightViewPager viewPager;
    /**
     * Replaced by each result, with a null result becoming an empty list, so it is never null.
     */
    public List<SleepInfoDayBean> sleepDays = new ArrayList<>();
    /**
     * Index into sleepDays of the record shown; the result callback and the arrows keep it between
     * 0 and size - 1, and it is 0 when the list is empty.
     */
    public int selectedIndex;
    /**
     * The day whose records are loaded; it decides the edit button's visibility and the day given
     * to the sleep feel and quality views.
     */
    public long selectedDateMillis;
    /**
     * Created in onActivityCreated before the first fetch, and cleared in onDestroy.
     */
    public ResultCallback<List<SleepInfoDayBean>> dataCallback;
    /** The record shown, and its start and end: the edit button hands them to SleepModifyActivity. */
    public SleepInfoDayBean currentDay;
    /**
     * Either can be null, which showDayData checks before formatting.
     */
    public Date startDate;
    public Date endDate;
    /** Set by the edit button: on return the day of pendingResumeTime is reloaded, keeping the record shown. */
    public boolean pendingResume;
    public long pendingResumeTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_regular_sleep_day, container, false);
        AppLogger.logInfo("RegularSleepDayFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewPager != null) {
            viewPager.setViewForPosition(getView(), 0);
        }
        // A missing key reads as 0, giving an epoch date.
        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.regularSleepDayView.setInputDate(DateUtils2.startOfDay(new Date(selectedDateMillis)));
        // Days before the stored minimum date cannot be chosen.
        binding.regularSleepDayView.setMinDate(DateUtils2.startOfDay(new Date(MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L))));
        dataCallback = new ResultCallback<List<SleepInfoDayBean>>() {
            @Override
            public void onResult(List<SleepInfoDayBean> data) {
                // Results that arrive after the fragment is detached are dropped before any view
                // is touched.
                if (isAdded()) {
                    sleepDays = data == null ? new ArrayList<SleepInfoDayBean>() : data;
                    // Only a reload after editing keeps the index, and only if it still fits:
                    // index 2 stays for 3 records but falls back to 0 for 2.
                    if (!pendingResume || selectedIndex >= sleepDays.size()) {
                        selectedIndex = 0;
                    }
                    // Cleared so a later date change or onResume starts again at the first record.
                    pendingResume = false;
                    showDaySummary();
                    // SleepSaveClickListener saves the night that ends today: Edit shows on today's page only.
                    binding.editButton.setVisibility(DateUtils2.isCurrentDay(new Date(selectedDateMillis)) ? View.VISIBLE : View.GONE);
                    binding.sleepFeelView.setCurrentDate(selectedDateMillis);
                    loadSleepQuality(selectedDateMillis);
                }
            }
        };
        binding.regularSleepDayView.setDateCallback(new LeftRightPlusMinusView.DateChangeCallback() {
            @Override
            public void onDateChanged(Date date, int type) {
                // Stored before the fetch so the result callback works with the new day.
                selectedDateMillis = date.getTime();
                ScaleCache.fetchSleepByUser(DateUtils2.formatDate(date), dataCallback);
            }
        });
        binding.dayLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first record; the right arrow stops at the last, so get never goes
                // out of range.
                if (selectedIndex > 0) {
                    showDayData(sleepDays.get(--selectedIndex));
                }
            }
        });
        binding.dayRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex < sleepDays.size() - 1) {
                    showDayData(sleepDays.get(++selectedIndex));
                }
            }
        });
        binding.editButton.setOnClickListener(new SleepModifyClickListener(this));
        binding.sleepStageIcon.setOnClickListener(new SleepStageInfoListener(this));
        binding.contentLayout.setOnClickListener(new SleepChartResetTask(this));
        // Initial load of the stored day; dataCallback must be assigned above first.
        ScaleCache.fetchSleepByUser(DateUtils2.formatDate(new Date(selectedDateMillis)), dataCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after the edit button set pendingResume, so an ordinary resume does not
        // refetch.
        if (pendingResume) {
            ScaleCache.fetchSleepByUser(DateUtils2.formatDate(new Date(pendingResumeTime)), dataCallback);
        }
    }

    /** The summed duration of the day's records (totalTime is in minutes), then the selected record. */
    public final void showDaySummary() {
        // Minutes summed over all records: 420 and 35 give 455, shown as 7 and 35.
        int total = 0;
        for (SleepInfoDayBean day : sleepDays) {
            total += day.totalTime;
        }
        binding.hourValue.setText(String.valueOf(total / 60));
        binding.minuteValue.setText(String.valueOf(total % 60));
        // The arrows appear only when there is more than one record to step through.
        int arrows = sleepDays.size() > 1 ? View.VISIBLE : View.GONE;
        binding.dayLeftArrow.setVisibility(arrows);
        binding.dayRightArrow.setVisibility(arrows);
        if (!sleepDays.isEmpty()) {
            showDayData(sleepDays.get(selectedIndex));
        } else {
            // A day without a night shows no record: nothing of the day shown before stays.
            showDayData(new SleepInfoDayBean());
            binding.startEndTime.setText("--");
            currentDay = null;
        }
    }

    /** One record: its start and end (also under the chart, with the middle), and each stage's time and share. */
    public final void showDayData(SleepInfoDayBean day) {
        currentDay = day;
        startDate = DateUtils2.toDate(day.startTime);
        endDate = DateUtils2.toDate(day.endTime);
        if (startDate != null && endDate != null) {
            binding.startEndTime.setText(TimeFormatter.formatTimeRangeAmPm(startDate, endDate, getContext()));
            binding.sleepDayStart.setText(TimeFormatter.formatTime(startDate, getContext()));
            // The middle label is the midpoint of start and end: 23:00 to 07:00 gives 03:00.
            binding.sleepDayCenter.setText(TimeFormatter.formatTime(new Date((startDate.getTime() + endDate.getTime()) / 2), getContext()));
            binding.sleepDayEnd.setText(TimeFormatter.formatTime(endDate, getContext()));
        } else {
            // startEndTime is left as it is here; for a day with no records, showDaySummary sets
            // it to "--".
            binding.sleepDayStart.setText("--");
            binding.sleepDayCenter.setText("");
            binding.sleepDayEnd.setText("--");
        }
        binding.lightTimeNew.setText(TimeFormatter.formatDuration(day.lightTime, getContext()));
        binding.deepTimeNew.setText(TimeFormatter.formatDuration(day.deepTime, getContext()));
        binding.awakeTimeNew.setText(TimeFormatter.formatDuration(day.aWakeTime, getContext()));
        binding.eyesTime.setText(TimeFormatter.formatDuration(day.eyesTime, getContext()));
        // Each share is formatted once and written to both the old and the new label.
        String light = percent(day.lightPercent);
        String deep = percent(day.deepPercent);
        String awake = percent(day.aWakePercent);
        binding.lightPercentOld.setText(light);
        binding.lightPercentNew.setText(light);
        binding.deepPercentOld.setText(deep);
        binding.deepPercentNew.setText(deep);
        binding.awakePercentOld.setText(awake);
        binding.awakePercentNew.setText(awake);
        binding.eyesPercent.setText(percent(day.eyesPercent));
        binding.sleepBloodView.setData(day);
        binding.sleepQualityView.setPosition(selectedIndex);
    }

    /** A stage's share as SleepDataManager keeps it (a number, "" for no record), in whole percent as its sums are made. */
    public static String percent(String share) {
        // An empty string counts as 0, so "" gives "0%" and "37" gives "37%"; the value must not
        // be null.
        double value = share.isEmpty() ? 0 : Double.parseDouble(share);
        return (int) CommonUtil.roundHalfUp(value, 0) + "%";
    }

    /** The quality view reads the day's sleep rows, listed as the day's records are. */
    public final void loadSleepQuality(final long dayMillis) {
        final SleepDataManager manager = SleepDataManager.getInstance();
        CommonUtil.runAsyncFlow(SleepDataManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                // Without a device database it returns without subscribing, so the quality view
                // keeps its previous rows.
                if (manager.getDeviceDb() == null) {
                    return;
                }
                // The bounds are the start and end of the day in milliseconds, passed as strings.
                final List<HbHealthSleep> rows = ((SleepDaoImpl) manager.getDeviceDb().sleepDao()).getByDateRange(
                        String.valueOf(DateUtils2.startOfDay(new Date(dayMillis)).getTime()),
                        String.valueOf(DateUtils2.endOfDay(new Date(dayMillis)).getTime()));
                // The view update is posted to the main thread, because this query runs off it.
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        // The fragment can be detached while the query runs; then the rows are
                        // discarded.
                        if (isAdded()) {
                            binding.sleepQualityView.setData(rows);
                            // The position is set again because the new rows replace the ones it
                            // pointed into.
                            binding.sleepQualityView.setPosition(selectedIndex);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fetch already in flight still holds the old callback, whose isAdded check drops its
        // result.
        dataCallback = null;
        viewPager = null;
    }
}
