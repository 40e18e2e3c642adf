/*
 * Monthly distance page. On creation it reads the selected date and the earliest allowed date from
 * MMKV and sets up the date stepper and unit label. It then asks DailyActivityRepository for that
 * month's activity, with ExerciseMonthResultCallback receiving the result. Date changes go to
 * DailyDateChangeListener and container taps to ClearClickListener. setYAxisMax rescales values
 * and sets the chart's top value, taking the maximum from values before they are divided.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.activitydata.databinding.CheckDistanceTagBaseBinding;
import app.common.CommonUtil;
import app.ui.base.BaseFragment;
import app.chart.model.BaseDataSet;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.util.AppUtils;
import app.activity.sync.DailyActivityRepository;
import device.callback.ResultCallback;

public class CheckDistanceMonthFragment extends BaseFragment {

    public CheckDistanceTagBaseBinding binding;
    public long selectedDateMillis, monthStartMillis;
    public ResultCallback<DailyActivityInfoBean> dataCallback;

    public DailyActivityInfoBean dailyInfo;
    public List<Float> values;

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * values must be non-empty, since Collections.max throws on an empty list. The maximum is in
     * raw units; stdSteps 1000 uses increment 1000, any other value uses 5280. Example with
     * stdSteps 1000 and max 7300: step 5000, multiple 1, remainder 1, so (1 + 1) * 1000 * 5 / 1000
     * = 10.
     */
    public final void setYAxisMax(BaseDataSet dataSet, int stdSteps) {
        Float maxVal = Collections.max(values);
        int increment = stdSteps == 1000 ? 1000 : 5280;
        values = CommonUtil.divideFloats(values, stdSteps);
        int multiple = (int) (maxVal / (increment * 5f));
        // The remainder adds one more step whenever max is not an exact multiple: 5000 stays at
        // multiple 1, while 5001 rounds up to 2.
        int remainder = maxVal % (increment * 5f) > 0 ? 1 : 0;
        // integer arithmetic: rounded up to the next multiple of five increments
        float pendingVal = (multiple + remainder) * increment * 5 / stdSteps;
        dataSet.yMaxValue = pendingVal;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both keys are shared through default MMKV storage: the earliest selectable date and the
        // date picked on the first page. Each defaults to 0 (the epoch) when absent.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        binding.plusMinus.setInputDate(DateUtils2.toDateString(new Date(selectedDateMillis)));
        AppUtils.setMinDateFromMillis(minDate, binding.plusMinus);

        binding.unitText.setText("0");
        // Distance unit 1 shows the feet label; any other value shows meters.
        if (DeviceFacade.getUnit().distance == 1) {
            binding.valueText.setText(getString(R.string.devices_info_unit_item_hight_FT));
        } else {
            binding.valueText.setText(getString(R.string.meter_unit));
        }

        values = AppUtils.applyCustomFont(getContext(), binding.unitText);

        dataCallback = new ExerciseMonthResultCallback(this);
        // The month start is kept in a field for use outside this method. The query below uses
        // year and month taken from the same selected date, with type 5.
        monthStartMillis = DateUtils2.getFirstDayOfMonth(new Date(selectedDateMillis)).getTime();
        ResultCallback<DailyActivityInfoBean> pendingCallback = dataCallback;
        int pendingType = 5;
        int curYear = DateUtils2.getYear(new Date(selectedDateMillis));
        int curMonth = DateUtils2.getMonth(new Date(selectedDateMillis));
        DailyActivityRepository.getInstance().queryActivityByMonth(pendingType, curYear, curMonth, pendingCallback);

        binding.plusMinus.setDateCallback(new DailyDateChangeListener(this));
        binding.container.setOnClickListener(new ClearClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_check_distance_month, container, false);
        AppLogger.logInfo("CheckDistanceMonthFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the field is cleared; the callback object already handed to the repository is
        // unaffected by this assignment.
        dataCallback = null;
    }

}
