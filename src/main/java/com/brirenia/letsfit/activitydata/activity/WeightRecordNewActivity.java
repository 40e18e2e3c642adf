/*
 * Shows one record from the history list with its body values, and hands delete and reassign taps
 * to helper objects built on this activity. onCreate takes the record from the SectionItem's extra
 * and the owning member from ACCOUNT_BEAN. It fills the weight and time, lists the body values
 * through WeightDetailAdapter, then builds the loading popup and the member picker. The helpers
 * reach the page through its public fields, which onCreate fills before any button is wired.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SwitchMemberAccountBottomPopupView;

import java.util.Date;

import activity.sleep.adapter.WeightDetailAdapter;
import app.activitydata.databinding.WeightDetailBaseBinding;
import app.activitydata.ui.StandingFragment;
import app.activitydata.ui.WeightAssignCallback;
import app.activitydata.ui.WeightRecordDeleteTask;
import app.activitydata.ui.WeightRecordItemClickListener;
import app.activitydata.ui.WeightRecordPopupToggleTask;
import app.bean.SectionItem;
import app.ble.scan.DeviceHelper;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.model.weight.WeightingItem;
import app.ui.widget.popup.config.PopupConfig;

/**
 * One weight record ("entity", a record of the history list): its weight and time, the body values
 * measured with it (each opens its detail), and buttons to delete it or give it to another member.
 */
public class WeightRecordNewActivity extends BaseActivity {
    public WeightDetailBaseBinding binding;
    public WeightingItem weightingItem;
    /** The member the record belongs to (ACCOUNT_BEAN). */
    public AccountBean accountBean;
    public WeightDetailAdapter typeAdapter;
    /** Picks the member to give the record to. */
    public SwitchMemberAccountBottomPopupView recordPopup;
    public LoadingPopupView loadingPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_record_new;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SectionItem entity = (SectionItem) getIntent().getSerializableExtra("entity");
        // This is read before the record check and stays null when the opener passes no
        // ACCOUNT_BEAN.
        accountBean = getIntent().getParcelableExtra("ACCOUNT_BEAN");
        // A missing or non-weight record closes the page. The return leaves the binding and both
        // popups null.
        if (entity == null || !(entity.extra instanceof WeightingItem)) {
            finish();
            return;
        }
        weightingItem = (WeightingItem) entity.extra;
        binding = (WeightDetailBaseBinding) dataBinding;
        setTitle(getString(R.string.weight_record));

        // A unit weight of 0 shows kilograms with two decimals (65.0 shows as 65.00). Otherwise it
        // shows the pounds value from TimeFormatter.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.valueText.setText(String.format("%.2f", weightingItem.weight));
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.valueText.setText(String.valueOf(TimeFormatter.kgToPounds(weightingItem.weight)));
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }
        binding.timeText.setText(TimeFormatter.formatTime(new Date(DeviceHelper.parseLongSafe(weightingItem.date)), this));

        // The adapter gets the whole record and the same layout for both of its layout slots. Row
        // taps go to the item click listener, which is built on this activity.
        typeAdapter = new WeightDetailAdapter(this, R.layout.weight_detail_item, R.layout.weight_detail_item, weightingItem);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new WeightRecordItemClickListener(this));

        loadingPopup = new LoadingPopupView(this);
        loadingPopup.title = getString(R.string.deleting);
        loadingPopup.setup();
        PopupConfig loadingConfig = new PopupConfig();
        // Neither back nor an outside touch closes the deleting popup, so only code dismisses it.
        loadingConfig.dismissOnBackPressed = false;
        loadingConfig.dismissOnTouchOutside = false;
        loadingPopup.popupConfig = loadingConfig;

        // The picker is tagged with this page's name and given the record to reassign.
        // StandingFragment receives its popup callbacks, and WeightAssignCallback receives the
        // picked member.
        recordPopup = new SwitchMemberAccountBottomPopupView(this, "WeightRecordNewActivity", weightingItem);
        PopupConfig recordConfig = new PopupConfig();
        recordConfig.callback = new StandingFragment(this);
        recordPopup.popupConfig = recordConfig;
        recordPopup.setOnWrappedItemClickListener(new WeightAssignCallback(this));

        // These taps are wired after both popups exist, so the task objects get this activity with
        // every popup field already filled.
        binding.deleteButton.setOnClickListener(new WeightRecordDeleteTask(this));
        binding.assignButton.setOnClickListener(new WeightRecordPopupToggleTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null after an early finish in onCreate. Otherwise, dismissing stops the popup
        // from outliving the page.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
