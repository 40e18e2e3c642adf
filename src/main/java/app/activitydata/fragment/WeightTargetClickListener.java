/*
 * Opens a weight wheel picker for a WeightSummaryFragment, building it on first use and storing it
 * in the fragment's dataHelper field. The picker has a whole-number column from 5 to 249 kg, or
 * the rounded-up pound values of those limits, plus a tenths column, and WeightPickerListener
 * receives the choice. Before each show it preselects the fragment's selected record weight, or
 * the account target when no record is held, or a gender-based default. Nothing happens while the
 * scale is syncing.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.view.View;

import com.brirenia.letsfit.activitydata.R;

import java.util.List;

import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.model.weight.WeightingItem;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import scale.cache.ScaleCache;

public class WeightTargetClickListener implements View.OnClickListener {
    public final WeightSummaryFragment fragment;

    public WeightTargetClickListener(WeightSummaryFragment weightSummaryFragment) {
        this.fragment = weightSummaryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!ScaleCache.isSyncingWithHint(true)) {
            // The unit is re-read on each click, but the range and title keep the unit of the
            // click that built the picker unless dataHelper is cleared elsewhere.
            fragment.unitBean = DeviceFacade.getUnit();
            boolean isMetric = fragment.unitBean.weight == 0;
            if (fragment.dataHelper == null) {
                Context context = fragment.getContext();
                WeightPickerListener weightPickerListener = new WeightPickerListener(fragment);
                PickerConfig pickerConfig = new PickerConfig(1);
                pickerConfig.context = context;
                pickerConfig.optionsSelectListener = weightPickerListener;
                pickerConfig.pickerType = 1;
                pickerConfig.cyclic = true;
                pickerConfig.showLabels = true;
                pickerConfig.label1 = "";
                pickerConfig.textColorTitle = fragment.getContext().getColor(R.color.tab_enable);
                pickerConfig.optionsSelectChangeListener = new NoOpPickerListener(fragment);
                pickerConfig.showSubTitle = true;
                pickerConfig.itemsVisibleCount = 3;
                String unitTitle = fragment.getString(isMetric ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB);
                pickerConfig.textContentConfirm = "";
                pickerConfig.textContentTitle = unitTitle;
                pickerConfig.textContentCancel = "";
                pickerConfig.textSizeContent = 12;
                fragment.dataHelper = new WheelPickerView<>(pickerConfig);
                List<Integer> rangeList = CommonUtil.rangeList(isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5)), isMetric ? 249 : (int) Math.ceil(TimeFormatter.kgToPounds(249)));
                List<String> decimalLabels = CommonUtil.getDecimalLabels(0, 9);
                fragment.dataHelper.setPicker(rangeList, decimalLabels, null);
            }
            WeightingItem weightingItem = fragment.selectedRecord;
            // Both sources are in kg; the pound conversion follows.
            double weightKg = weightingItem != null ? weightingItem.weight : fragment.accountBean.targe_weight;
            if (weightKg > 0.0d) {
                double pickerWeight = weightKg;
                if (!isMetric) {
                    pickerWeight = (float) TimeFormatter.kgToPounds(pickerWeight);
                }
                // The tenths are rounded before taking the floor, so float noise such as 3.9999
                // still selects 4.
                fragment.dataHelper.setSelectOptions(((int) Math.floor(pickerWeight)) - (isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5))), (int) Math.floor(CommonUtil.roundHalfUp((pickerWeight * 10.0d) - ((double) (((int) Math.floor(pickerWeight)) * 10)), 1)));
            } else {
                // With no weight, the fallback value is offset from the range start to give its
                // index.
                fragment.dataHelper.setSelectOptions((fragment.accountBean.gender == 2 ? isMetric ? 60 : (int) Math.ceil(TimeFormatter.kgToPounds(60)) : isMetric ? 70 : (int) Math.ceil(TimeFormatter.kgToPounds(70))) - (isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5))), 0);
            }
            // Shown on every click that passes the sync check, whether the picker was just built
            // or reused.
            fragment.dataHelper.show();
        }
    }
}
