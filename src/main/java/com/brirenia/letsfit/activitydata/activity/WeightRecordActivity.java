/*
 * Shows one weight record from the day list and hands its delete and reassign taps to helper
 * objects that receive this activity. onCreate takes the record from the SectionItem's extra and
 * fills the value, BMI and time. It then builds a loading popup for deleting and a member picker
 * for reassigning. The helpers work through the public fields, so onCreate sets all of them before
 * wiring any button.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SwitchMemberAccountBottomPopupView;

import java.util.Date;

import app.activitydata.databinding.SegmentControlBindingBase;
import app.activitydata.ui.WeightAccountSelectListener;
import app.activitydata.ui.WeightDeleteTask;
import app.activitydata.ui.WeightPopupToggleTask;
import app.activitydata.ui.WeightRecordCallbackAdapter;
import app.bean.SectionItem;
import app.ble.scan.DeviceHelper;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.model.weight.WeightingItem;
import app.ui.widget.popup.config.PopupConfig;

/**
 * One weight record of the day list ("entity"): its weight, BMI and time, with buttons to delete it or
 * give it to another member.
 */
public class WeightRecordActivity extends BaseActivity {
    public SegmentControlBindingBase binding;
    public WeightingItem weightItem;
    /** The member the record is given to, once one is picked. */
    public AccountBean account;
    public SwitchMemberAccountBottomPopupView accountSwitchPopup;
    public LoadingPopupView loadingPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_record;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SectionItem entity = (SectionItem) getIntent().getSerializableExtra("entity");
        // Without a WeightingItem there is nothing to show, so the page closes. The return keeps
        // the rest of onCreate from touching a null record, which also leaves both popups null.
        if (entity == null || !(entity.extra instanceof WeightingItem)) {
            finish();
            return;
        }
        weightItem = (WeightingItem) entity.extra;
        // The delete checks the owner's uid: the opener passes no account, so the record's own one.
        account = new AccountBean();
        account.uid = weightItem.uid;
        binding = (SegmentControlBindingBase) dataBinding;
        setTitle(getString(R.string.weight_record));

        // A unit weight of 0 means kilograms, shown with two decimals (72.456 becomes 72.46). Any
        // other value shows the pounds that TimeFormatter converts.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.valueText.setText(String.format("%.2f", weightItem.weight));
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.valueText.setText(String.valueOf(TimeFormatter.kgToPounds(weightItem.weight)));
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }
        binding.bmiText.setText(String.valueOf(weightItem.bmi));
        // The record's date is a string of milliseconds, and parseLongSafe turns it into the long
        // that Date takes.
        binding.timeText.setText(TimeFormatter.formatTime(new Date(DeviceHelper.parseLongSafe(weightItem.date)), this));

        loadingPopup = new LoadingPopupView(this);
        loadingPopup.title = getString(R.string.deleting);
        loadingPopup.setup();
        PopupConfig loadingConfig = new PopupConfig();
        // Neither back nor an outside touch closes the deleting popup, so only code can dismiss
        // it.
        loadingConfig.dismissOnBackPressed = false;
        loadingConfig.dismissOnTouchOutside = false;
        loadingPopup.popupConfig = loadingConfig;

        // The picker is given this page's name and the record to reassign. Its popup callbacks go
        // to the callback adapter, and the picked member goes to the select listener, both built
        // on this activity.
        accountSwitchPopup = new SwitchMemberAccountBottomPopupView(this, "WeightRecordActivity", weightItem);
        PopupConfig accountConfig = new PopupConfig();
        accountConfig.callback = new WeightRecordCallbackAdapter(this);
        accountSwitchPopup.popupConfig = accountConfig;
        accountSwitchPopup.setOnWrappedItemClickListener(new WeightAccountSelectListener(this));

        binding.deleteButton.setOnClickListener(new WeightDeleteTask(this));
        binding.assignButton.setOnClickListener(new WeightPopupToggleTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where the popup was never made.
        // Dismissing here keeps the popup from outliving the page.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
