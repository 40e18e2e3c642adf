/*
 * Settings screen that opens the language, unit and target screens and lets the user pick the
 * first day of the week. onCreate takes the data binding and the week-start row. onResume then
 * re-reads the unit settings so the row shows the current value. Picking an entry in the bottom
 * list popup writes the new week start through AccountManager. The popup closes and the row
 * refreshes only after the save reports result code 1. The popup's preselected entry comes from
 * weekStartIndex, which refreshWeekStart keeps in step with the stored value.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.DeviceUnitActivity;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.ui.binding.BaseLanguageBinding;
import com.hb.devices.cache.DeviceCache;
import app.device.dial.DeviceFacade;
import device.callback.NamedIntCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;

/**
 * Settings screen for language, units, targets and first day of the week; the language entry
 * appears only when a watch with health data has been seen (DeviceCache.isExistHealthyData()).
 */
public class UserSettingActivity extends BaseActivity {

    /**
     * Index 0 in the popup list built by setUnitWeekStart is the entry whose value is 7.
     */
    public final static int DEFAULT_WEEK_START_INDEX = 0;

    /**
     * Position of the stored week start in the popup list, set by refreshWeekStart: 7 maps to 0, 2
     * maps to 2, and any other value maps to 1.
     */
    public int weekStartIndex = 0;

    /**
     * Found in onCreate, so it is set before the first refreshWeekStart call from onResume.
     */
    public ListItemView weekStartItem;

    public BaseLanguageBinding settingBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usersetting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.app_setting));

        // The cast needs the binding created for activity_usersetting to be a BaseLanguageBinding,
        // or a ClassCastException is thrown here.
        settingBinding = (BaseLanguageBinding) dataBinding;
        weekStartItem = findViewById(R.id.devices_info_unit_item_week_start_item);

        // Visibility is set in both branches, so the row is hidden or shown from the cache state
        // at creation time only.
        if (!DeviceCache.isExistHealthyData()) {
            settingBinding.languageItem.setVisibility(View.GONE);
        } else {
            settingBinding.languageItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a week start changed on another screen shows when the user
        // returns here.
        refreshWeekStart();
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {

        return null;
    }


    /**
     * 点击跳转
     */
    public void enterNext(View v) {
        // Navigation is skipped while ScaleCache reports a sync in progress.
        if(ScaleCache.isSyncingWithHint(true)){
            return;
        }
        CommonUtil.startActivityWithOptions(this, AppLanguageActivity.class, false, false, false);
    }

    public void unit(View view) {
        if(ScaleCache.isSyncingWithHint(true)){
            return;
        }
        // Same sync guard as enterNext before opening the unit screen.
        CommonUtil.startActivity(this, DeviceUnitActivity.class);
    }

    /**
     * 用户目标
     */
    public void user_target(View view) {

        // Unlike enterNext and unit, this opens TargetActivity without checking for a scale sync.
        CommonUtil.startActivity(this, TargetActivity.class);
    }

    public void showDialog(View view) {
    }

    /**
     * Maps the stored weekStart both to the list index and to the row label. For example,
     * weekStart 7 gives index 0 and the week_start_6 label. Value 2 gives index 2 and the
     * week_start_1 label. Any other value gives index 1 and the week_start_7 label, which matches
     * the list entry with value 1.
     */
    public final void refreshWeekStart() {
        UnitBean unit = DeviceFacade.getUnit();
        if (unit.weekStart == 2) {
            weekStartIndex = 2;
        } else if (unit.weekStart == 7) {
            weekStartIndex = 0;
        } else {
            weekStartIndex = 1;
        }
        weekStartItem.setItemDesc(unit.weekStart == 2 ? getString(R.string.devices_info_unit_item_week_start_1) : unit.weekStart == 7 ? getString(R.string.devices_info_unit_item_week_start_6) : getString(R.string.devices_info_unit_item_week_start_7));
    }

    public void setUnitWeekStart(View view) {
        // The order here defines the indices refreshWeekStart assumes: 0 has value 7, 1 has value
        // 1, 2 has value 2. Reordering the list needs the same change in refreshWeekStart.
        final ArrayList<SetListItem> list = new ArrayList<>();
        list.add(new SetListItem(getString(R.string.devices_info_unit_item_week_start_6), 7));
        list.add(new SetListItem(getString(R.string.devices_info_unit_item_week_start_7), 1));
        list.add(new SetListItem(getString(R.string.devices_info_unit_item_week_start_1), 2));

        DeviceDialogUtils.OnListItemSelectedListener callback = new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView popup, SetListItem item) {
                // A fresh UnitBean is read and only weekStart is changed, so the other unit fields
                // are sent back as getUnit returned them.
                UnitBean unit = DeviceFacade.getUnit();
                unit.weekStart = item.realValue;
                AccountManager.getInstance().setUnit(unit, new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int resultCode, String sourceName) {
                        // The save result can arrive after the activity has started finishing;
                        // returning here avoids touching the popup and the row.
                        if(isFinishing()){
                            return;
                        }
                        // Any result other than 1 leaves the popup open and the row unchanged.
                        if (resultCode == 1) {
                            popup.dismiss();
                            refreshWeekStart();
                        }
                    }
                });
            }
        };
        // The double-click guard keeps a quick second tap from opening a second popup.
        if (!CommonUtil.isFastDoubleClick()) {
            DeviceDialogUtils.showListPopup(UserSettingActivity.this, "", 0.0F, list, weekStartIndex, callback);
        }
    }
}
