/*
 * Week distance screen. On creation it restores the selected date from MMKV, labels the value by
 * the distance unit setting, and asks ScaleCache for one range of daily activity, with the result
 * going to WeekDataResultHandler. adjustChartAxis converts the values list and sets the chart's y
 * ceiling, so it needs values to be filled first. The binding is created in onCreateView and must
 * exist before onActivityCreated uses it.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activitydata.databinding.WeekDistanceBaseBinding;
import app.chart.model.BaseDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.util.AppUtils;
import app.log.AppLogger;
import app.ui.base.BaseFragment;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DistanceWeekFragment extends BaseFragment {
    public WeekDistanceBaseBinding binding;
    public ResultCallback<DailyActivityInfoBean> dataCallback;
    public DailyActivityInfoBean activityInfo;
    public long selectedDate;
    public long todayTime;
    public List<Float> values;

    /**
     * Rounds the largest raw value up to a whole block of five steps and divides by unit, all in
     * int arithmetic. For example, with unit 1000 and max 12300, range is 5000 and 12300/5000
     * gives 2. The remainder adds 1, so the result is 3*5000/1000 = 15. Any unit other than 1000
     * uses a step of 5280. An empty values list makes Collections.max throw
     * NoSuchElementException.
     */
    public final void adjustChartAxis(BaseDataSet baseDataSet, int unit) {
        // The max is read before values is replaced below, so the ceiling comes from the undivided
        // values.
        Float maxValue = Collections.max(values);
        int step = unit != 1000 ? 5280 : 1000;
        this.values = CommonUtil.divideFloats(this.values, unit);
        float floatValue = maxValue;
        float range = step * 5;
        // round the maximum up to a whole multiple of five steps
        baseDataSet.yMaxValue = ((int) (floatValue / range) + (maxValue.floatValue() % range > 0.0f ? 1 : 0)) * step * 5 / unit;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both keys read 0 when they were never written.
        long minimumDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        this.binding.plusMinusView.setInputDate(DateUtils2.formatInputDate(new Date(this.selectedDate)));
        AppUtils.setMinDateFromMillis(minimumDate, this.binding.plusMinusView);
        this.binding.unitView.setText("0");
        if (DeviceFacade.getUnit().distance == 1) {
            this.binding.valueView.setText(getString(R.string.devices_info_unit_item_hight_FT));
        } else {
            this.binding.valueView.setText(getString(R.string.meter_unit));
        }
        this.values = AppUtils.applyCustomFont(getContext(), this.binding.unitView);
        for (int index = 0; index < 7; index = AppUtils.addFloatSum(0.0f, this.values, index, 1)) {
        }
        this.dataCallback = new WeekDataResultHandler(this);
        String currentTab = AppUtils.formatCurrentDateAlt();
        // When the selected date matches the current date, the range runs from
        // AppUtils.currentDateValue() to the formatted current date. Otherwise it covers the
        // selected date's week. todayTime keeps the start of whichever range is requested.
        if (AppUtils.matchesDate(new Date(this.selectedDate), currentTab)) {
            Date today = AppUtils.currentDateValue();
            this.todayTime = today.getTime();
            ScaleCache.fetchDailyActivityType5(DateUtils2.formatDay(today), AppUtils.formatCurrentDate(), this.dataCallback);
        } else {
            Date weekStart = DateUtils2.getWeekStart(new Date(this.selectedDate));
            Date weekEnd = DateUtils2.getWeekEnd(new Date(this.selectedDate));
            this.todayTime = weekStart.getTime();
            ScaleCache.fetchDailyActivityType5(DateUtils2.formatDay(weekStart), DateUtils2.formatDay(weekEnd), this.dataCallback);
        }
        this.binding.plusMinusView.setDateCallback(new MonthDateChangeListener(this));
        this.binding.chartContainer.setOnClickListener(new DistanceWeekChartResetListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (WeekDistanceBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_check_distance_week, viewGroup, false);
        AppLogger.logInfo("CheckDistanceWeekFragment onCreateView", false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed fragment no longer references the result handler.
        this.dataCallback = null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
