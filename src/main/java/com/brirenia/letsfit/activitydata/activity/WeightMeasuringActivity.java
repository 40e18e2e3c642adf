package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activitydata.databinding.WeightMeasuringBaseBinding;
import app.activitydata.ui.WeightMeasureExitTask;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.feedback.model.ActiveFlag;
import app.model.weight.WeightingItem;
import app.scale.model.WeightRecordWrapper;

/**
 * Opens over the main screen when the scale sends a weight ("entity"): shows it in the user's unit,
 * then offers it to the account or a sub-account on the assign page, which closes this page once the
 * weighing is given; a tap closes the page and leaves the weighing unassigned. A later weighing while
 * the page is open (the assign page then closes itself) is shown and offered in its turn; once the page
 * is closed, the next weighing opens it again (MainActivity reads "weight_measure_page").
 */
public class WeightMeasuringActivity extends BaseActivity {
    /** How long the weight is shown before the assign page opens. */
    public static final long SHOW_MILLIS = 2000;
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
        setTitle(getString(R.string.weight_measuring_title));
        binding.getRoot().setOnClickListener(new WeightMeasureExitTask(this));
        EventBus.getDefault().register(this);
        show((WeightingItem) getIntent().getSerializableExtra("entity"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWeightDataEvent(WeightRecordWrapper event) {
        show(event.weightingItem);
    }

    public final void show(final WeightingItem item) {
        if (item == null) {
            return;
        }
        if (DeviceFacade.getUnit().weight == 0) {
            binding.measuringValue.setText(String.format("%.1f", item.weight));
            binding.measuringUnit.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.measuringValue.setText(String.valueOf(TimeFormatter.kgToPounds(item.weight)));
            binding.measuringUnit.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }
        binding.getRoot().postDelayed(() -> {
            if (!isFinishing() && !MMKV.defaultMMKV().getBoolean("assign_weight_page", false)) {
                MMKV.defaultMMKV().putBoolean("assign_weight_page", true);
                ARouter.getInstance().build("/activitydata/AssignWeightActivity").withSerializable("entity", item).navigation(this);
            }
        }, SHOW_MILLIS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // however the page closes (a tap, or the assign page once the weighing is given), the next weighing opens it again
        MMKV.defaultMMKV().putBoolean("weight_measure_page", false);
        EventBus.getDefault().unregister(this);
        // the home weight card and the weight day page show the account's latest weighing again
        EventBus.getDefault().post(new ActiveFlag());
    }

    @Override
    public String getPageName() {
        return null;
    }
}
