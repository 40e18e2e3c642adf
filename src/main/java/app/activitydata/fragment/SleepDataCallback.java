/*
 * Receives the sleep records for the sleep detail page and stores them in sleepDays. It shows the
 * day arrows only when there is more than one record, sums the records' totalTime minus the
 * overlap between neighbouring records, and prints the result as hours and minutes. pendingResume
 * decides which record is then shown: if it is set, the saved selectedIndex is restored and the
 * day picker is moved to it; otherwise selectedIndex becomes 0. Both paths post the day-selected
 * event through SleepDetailFragment.postDaySelectedEvent.
 */
package app.activitydata.fragment;

import android.view.View;

import com.hb.devices.bo.SleepInfoDayBean;

import java.util.List;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ResultCallback;

public class SleepDataCallback implements ResultCallback {
    private final SleepDetailFragment fragment;

    public SleepDataCallback(SleepDetailFragment u) {
        this.fragment = u;
    }

    @Override
    public void onResult(Object object) {
        final List<SleepInfoDayBean> sleepList = (List<SleepInfoDayBean>) object;
        // When the fragment is detached, no view is touched. Clearing pendingResume means the next
        // result selects the first record instead of restoring selectedIndex.
        if (!fragment.isAdded()) {
            fragment.pendingResume = false;
            return;
        }
        fragment.sleepDays = sleepList;
        int allCostTimeSourt = 0;
        if (!CommonUtil.isEmptyList(sleepList)) {
            if (sleepList.size() == 1 || sleepList.size() == 0) {
                fragment.binding.leftArrow.setVisibility(View.GONE);
                fragment.binding.rightArrow.setVisibility(View.GONE);
            } else {
                fragment.binding.leftArrow.setVisibility(View.VISIBLE);
                fragment.binding.rightArrow.setVisibility(View.VISIBLE);
            }
            long includeLong = 0L;


            int initTime = 0;
            SleepInfoDayBean array1 = null;
            // Sum the sleep durations and subtract the time where consecutive records overlap.
            for (int i = 0; i < sleepList.size(); i++) {
                SleepInfoDayBean sourceInfoBean = sleepList.get(i);
                if (sourceInfoBean != null) {
                    // totalTime is added as minutes, since the overlap is kept in milliseconds and
                    // divided by 60000 before it is subtracted.
                    int costTime = sourceInfoBean.totalTime;
                    initTime = initTime + costTime;
                    if (array1 != null) {
                        long startLong = StringUtils.toMillis(DateUtils2.parseDateTime(sourceInfoBean.startTime));
                        long endLong = StringUtils.toMillis(DateUtils2.parseDateTime(sourceInfoBean.endTime));
                        long startBigLong = StringUtils.toMillis(DateUtils2.parseDateTime(array1.startTime));
                        long endBigLong = StringUtils.toMillis(DateUtils2.parseDateTime(array1.endTime));
                        // Example with the previous record at 22:00–23:00 and the current one at
                        // 22:30–23:30: the first test fails and the second holds, because 22:30
                        // lies inside the previous record. The current record ends later, so
                        // endBigLong - startLong, which is 30 minutes, is added. Each record is
                        // compared only with the last non-null record before it.
                        if (startBigLong >= startLong && startBigLong < endLong) {
                            if (endBigLong > endLong) {
                                includeLong += Math.abs(endLong - startBigLong);
                            } else {
                                includeLong += Math.abs(endBigLong - startBigLong);
                            }
                        } else if (startLong >= startBigLong && startLong < endBigLong) {
                            if (endLong > endBigLong) {
                                includeLong += Math.abs(endBigLong - startLong);
                            } else {
                                includeLong += Math.abs(endLong - startLong);
                            }
                        }
                    }
                    array1 = sourceInfoBean;
                }
            }
            // The overlap is truncated to whole minutes before subtracting. For example, totals of
            // 420 + 60 = 480 with a 1,800,000 ms overlap give 450.
            allCostTimeSourt = (int) (initTime - includeLong / 60000L);
            if (sleepList.size() > 0) {
                fragment.binding.summaryLayout.setVisibility(View.VISIBLE);
                fragment.binding.detailLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.summaryLayout.setVisibility(View.GONE);
                fragment.binding.detailLayout.setVisibility(View.GONE);
            }
        } else {

            fragment.sleepDays.add(new SleepInfoDayBean());
            fragment.binding.summaryLayout.setVisibility(View.GONE);
            fragment.binding.detailLayout.setVisibility(View.GONE);
        }
        // Under one hour, only the minute fields show. Otherwise 450 becomes 7 hours and 30
        // minutes, while 480 becomes 8 hours with the minute fields hidden because the remainder
        // is 0.
        if (allCostTimeSourt < 60) {
            fragment.binding.hourValueText.setVisibility(View.GONE);
            fragment.binding.hourUnitText.setVisibility(View.GONE);
            fragment.binding.minuteValueText.setText(String.valueOf(allCostTimeSourt));
            fragment.binding.minuteValueText.setVisibility(View.VISIBLE);
            fragment.binding.minuteUnitText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.hourValueText.setVisibility(View.VISIBLE);
            fragment.binding.hourUnitText.setVisibility(View.VISIBLE);
            fragment.binding.minuteValueText.setVisibility(View.VISIBLE);
            fragment.binding.minuteUnitText.setVisibility(View.VISIBLE);
            fragment.binding.hourValueText.setText(String.valueOf(allCostTimeSourt / 60));
            allCostTimeSourt = allCostTimeSourt % 60;


            fragment.binding.minuteValueText.setText(String.valueOf(allCostTimeSourt));

            if (allCostTimeSourt == 0) {
                fragment.binding.minuteValueText.setVisibility(View.GONE);
                fragment.binding.minuteUnitText.setVisibility(View.GONE);
            }
        }
        // Restores the day that was chosen before the reload, so selectedIndex must be a valid
        // index into sleepDays.
        if (fragment.pendingResume) {
            fragment.pendingResume = false;
            fragment.showDayData(fragment.sleepDays.get(fragment.selectedIndex));
            SleepDetailFragment.postDaySelectedEvent(fragment);
            fragment.binding.dayPicker.setPosition(fragment.selectedIndex);
        } else {
            // selectedIndex is reset before postDaySelectedEvent, which is given the fragment, and
            // then record 0 is shown.
            fragment.selectedIndex = 0;
            SleepDetailFragment.postDaySelectedEvent(fragment);
            fragment.showDayData(fragment.sleepDays.get(0));
        }
    }
}
