package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.databinding.WeightMeasuringBaseBinding;
import app.activitydata.ui.WeightMeasureExitTask;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.model.weight.WeightingItem;

/**
 * Opens over the main screen when the scale sends a weight ("entity"): shows it in the user's unit
 * until a tap closes the page.
 */
public class WeightMeasuringActivity extends BaseActivity {
    public WeightMeasuringBaseBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_measuring;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WeightMeasuringBaseBinding) dataBinding;
        WeightingItem item = (WeightingItem) getIntent().getSerializableExtra("entity");
        if (item != null) {
            if (DeviceFacade.getUnit().weight == 0) {
                binding.measuringValue.setText(String.format("%.1f", item.weight));
                binding.measuringUnit.setText(getString(R.string.devices_info_unit_item_wight_KG));
            } else {
                binding.measuringValue.setText(String.valueOf(TimeFormatter.kgToPounds(item.weight)));
                binding.measuringUnit.setText(getString(R.string.devices_info_unit_item_wight_LB));
            }
        }
        binding.getRoot().setOnClickListener(new WeightMeasureExitTask(this));
    }

    @Override
    public String getPageName() {
        return null;
    }
}
