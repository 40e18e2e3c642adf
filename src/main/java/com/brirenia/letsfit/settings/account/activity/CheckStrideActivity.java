/*
 * Shows the user's stored walking and running stride lengths, how each was set, and ways to change
 * them: wheel pickers, automatic calibration and a device measurement. onCreate fixes a
 * gender-based height factor and builds both picker value lists in the display unit. It then calls
 * refreshStrideDisplay, which reads the stored lengths, stores a height-based system default for
 * any kind that has none, and fills the two rows. Lengths are stored as centimetres and converted
 * by toDisplayUnit only for display and picker positions. A StepLengthChangedEvent on the event
 * bus repaints both rows.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.cache.StepTools;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.StrideCheckEntity;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.bean.XpopViewDataBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.feedback.model.StepLengthChangedEvent;
import app.log.AppLogger;
import app.settings.account.listener.StrideCheckBindListener;
import app.settings.account.listener.StrideCheckCancelListener;
import app.settings.account.listener.StrideCheckPopupListener;
import app.settings.account.listener.StrideCheckRetryPopupListener;
import app.settings.account.listener.StrideClickListener;
import app.settings.account.listener.StrideHeightPickListener;
import app.settings.account.listener.StridePickListener;
import app.settings.account.listener.WalkStrideClickListener;
import app.ui.binding.StrideSettingBinding;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.config.PopupConfig;
import device.callback.StatusCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under this path, so it can be opened by path as well as by class;
 * onCreate injects router arguments before anything else.
 */
@Route(path = "/settings/CheckStrideActivity")
public class CheckStrideActivity extends BaseActivity {

    /**
     * Cast from the base class's dataBinding in onCreate; every view update in this class goes
     * through it.
     */
    public StrideSettingBinding mBinding;
    /**
     * Detached from the connection helper in onStop or onDestroy; onDestroy also sets it to null
     * so the removal is not repeated.
     */
    public StatusCallback connectListener;
    /**
     * 0.413 when the account's gender is 2, otherwise 0.415; the walking default is height times
     * this, and the running default is 1.25 times that.
     */
    public float heightFactor;
    /**
     * Created on the first call to startCalveNex with no device connected, then reused on later
     * calls.
     */
    public BottomConfirmPopupView noConnectPopup;
    public AccountBean account;
    /**
     * Created on the first call to startCalveNex while a connection is in progress, then reused.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Last type passed to startCalveNex; 0 opens no measurement screen even when connected.
     */
    public int measureType;
    public WheelPickerView<Integer> runPicker, walkPicker;
    /**
     * Whole-number stride values in the display unit, from the equivalent of 25 cm up to 200 cm
     * inclusive: 176 entries in centimetres, or 10 to 79 in inches.
     */
    public ArrayList<Integer> walkValues, runValues;
    /**
     * minValue is the first entry of both lists, so an index is a display value minus minValue;
     * for 88 cm that is 88 - 25 = 63.
     */
    public int walkIndex, runIndex, minValue;
    /**
     * Stored lengths after toDisplayUnit; 0 means nothing is stored for that kind.
     */
    public double walkStepLength, runStepLength;
    public ArrayList<XpopViewDataBean> walkOptions, runOptions;
    public BottomListPopupView walkStridePopup, runStridePopup, runActionPopup, walkActionPopup;


    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_input_stride;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // mBinding stays null if the base class supplied no binding, and the setText calls below
        // would then throw.
        if (dataBinding != null) {
            mBinding = (StrideSettingBinding) dataBinding;
        }
        // The guard stops the same subscriber from being registered twice; onDestroy unregisters
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountBean accountInfo = AccountManager.getInstance().getAccountInfo();
        // Walking stride is estimated as height times this factor; gender 2 uses the smaller one
        heightFactor = accountInfo.gender == 2 ? 0.413F : 0.415F;
        // The notice appears only with a bound device; the device type picks the message, and the
        // current unit name is substituted into it.
        if (ConnectCache.isBinded()) {
            String msg;
            if (SelroVikType.isBindIW1(DeviceCache.getBindDeviceType())) {
                msg = String.format(getString(R.string.stride_auto_notice), TimeFormatter.getUnitText(this, DeviceSetCache.getUnit()));
            } else {
                msg = String.format(getString(R.string.step_measure_warn_msg), TimeFormatter.getUnitText(this, DeviceSetCache.getUnit()));
            }
            mBinding.txtNotice.setText(msg);
        } else {
            mBinding.txtNotice.setText("");
        }
        Intent intent = getIntent();
        if (intent != null) {
            intent.getBooleanExtra("isStride", false);
        }

        setTitle(getString(R.string.check_stride));
        runValues = new ArrayList<>();
        accountInfo = AccountManager.getInstance().getAccountInfo();
        UnitBean unitBean = DeviceFacade.getUnit();
        boolean isInch = unitBean.height == 1;
        // Running stride is 1.25 times the walking stride
        int index = (int) Math.round(toDisplayUnit(accountInfo.height * heightFactor * 1.25F));
        // The bounds go through the same conversion as the entries, so the list and the index
        // share one unit; in inches, 25 / 2.54 rounds to 10 and 200 / 2.54 rounds to 79.
        minValue = (int) Math.round(toDisplayUnit(25.0F));
        int max = (int) Math.round(toDisplayUnit(200.0F));
        // runIndex is set only when the height-based value falls inside the range; otherwise it
        // keeps its earlier value, which is 0 on first creation.
        for (int i = minValue; i <= max; i++) {
            runValues.add(i);
            if (i == index) {
                runIndex = index - minValue;
            }
        }
        String unitText = getString(isInch ? R.string.devices_info_unit_item_hight_in : R.string.devices_info_unit_item_hight_CM);
        StridePickListener numberFormatter = new StridePickListener(this, unitText, isInch);
        PickerConfig pickerConfig = new PickerConfig(1);
        pickerConfig.context = this;
        pickerConfig.optionsSelectListener = numberFormatter;
        pickerConfig.cyclic = true;
        pickerConfig.showLabels = true;
        pickerConfig.label1 = unitText;
        pickerConfig.itemsVisibleCount = 3;
        pickerConfig.cancelListener = new StrideClickListener(this);

        runPicker = new WheelPickerView<>(pickerConfig);
        runPicker.setPicker(runValues, null, null);
        runPicker.setCyclic(true);

        walkValues = new ArrayList<>();
        accountInfo = AccountManager.getInstance().getAccountInfo();
        UnitBean unit = DeviceFacade.getUnit();
        boolean isInchs = unit.height == 1;
        // Same range as the running list, centred on the plain walking default; for example, 70.55
        // cm rounds to 71, giving index 46.
        int indexs = (int) Math.round(toDisplayUnit(accountInfo.height * heightFactor));
        int mins = (int) Math.round(toDisplayUnit(25.0F));
        int maxs = (int) Math.round(toDisplayUnit(200.0F));
        for (int i = mins; i <= maxs; i++) {
            walkValues.add(i);
            if (i == indexs) {
                walkIndex = indexs - mins;
            }
        }

        String unitTexts = getString(isInchs ? R.string.devices_info_unit_item_hight_in : R.string.devices_info_unit_item_hight_CM);
        StrideHeightPickListener numberFormatters = new StrideHeightPickListener(this, unitTexts, isInchs);
        PickerConfig pickerConfigs = new PickerConfig(1);
        pickerConfigs.context = this;
        pickerConfigs.optionsSelectListener = numberFormatters;
        pickerConfigs.cyclic = true;
        pickerConfigs.showLabels = true;
        pickerConfigs.label1 = unitTexts;
        pickerConfigs.itemsVisibleCount = 3;
        pickerConfigs.cancelListener = new WalkStrideClickListener(this);

        walkPicker = new WheelPickerView<>(pickerConfigs);
        walkPicker.setPicker(walkValues, null, null);
        walkPicker.setCyclic(true);
        // Runs after both lists exist and minValue is set, because it recomputes walkIndex and
        // runIndex from the stored lengths and so overrides the height-based indexes above.
        refreshStrideDisplay();

        walkOptions = new ArrayList<>();
        runOptions = new ArrayList<>();

        mBinding.rlInputStrideRun.setOnClickListener(new StrideCheckPopupListener(this));
        mBinding.rlInputStrideWalk.setOnClickListener(new StrideCheckRetryPopupListener(this));
    }

    /**
     * Reads both stored lengths and stores a system default for any kind that has none. It then
     * fills each row with its value, the way it was set and, for automatic calibration, when.
     * Called from onCreate and on every StepLengthChangedEvent.
     */
    public final void refreshStrideDisplay() {
        UnitBean unitBean = DeviceFacade.getUnit();
        boolean isInch = unitBean.height == 1;
        String unit = getString(isInch ? R.string.devices_info_unit_item_hight_in : R.string.devices_info_unit_item_hight_CM);

        account = AccountManager.getInstance().getAccountInfo();
        // Kind 1 is walking and kind 2 is running, matching the walk and run getters used
        // alongside them.
        float walkStepLengths = StepTools.getStepLengthByWalkMeaSure(account.uid);
        StrideCheckEntity walkStrideCheck = StepTools.getStepLength(account.uid, 1);
        AppLogger.logTagInfo("initOptionPicker", " stepLengthByWalkMeaSure " + walkStepLengths, false);
        walkStepLength = toDisplayUnit(walkStepLengths);
        // A zero display value counts as unset; in inches, any stored value below 1.27 cm also
        // rounds to 0 and is replaced by the default.
        if (walkStepLength != 0) {
            walkIndex = (int) Math.round(walkStepLength) - minValue;
        } else {
            // Stores the default with action 3 and pushes it to the unit settings; the length is
            // then read back, so walkStepLength matches what was saved.
            applySystemDefaultWalk();
            walkStepLengths = StepTools.getStepLengthByWalkMeaSure(account.uid);
            walkStepLength = toDisplayUnit(walkStepLengths);
        }
        AppLogger.logTagInfo("initOptionPicker", new StringBuilder().append(" walkStepLength ").append(walkStepLength).toString(), false);

        float runStepLengths = StepTools.getStepLengthByRunMeaSure(account.uid);
        StrideCheckEntity runStrideCheck = StepTools.getStepLength(account.uid, 2);
        AppLogger.logTagInfo("initOptionPicker", " stepLengthByRunMeaSure " + runStepLengths, false);
        runStepLength = toDisplayUnit(runStepLengths);
        if (runStepLength != 0) {
            runIndex = (int) Math.round(runStepLength) - minValue;
        } else {
            // Same fallback for running: stored as kind 2 with action 3, then read back.
            applySystemDefaultRun();
            runStepLengths = StepTools.getStepLengthByRunMeaSure(account.uid);
            runStepLength = toDisplayUnit(runStepLengths);
        }
        AppLogger.logTagInfo("initOptionPicker", new StringBuilder().append(" runStepLength ").append(runStepLength).toString(), false);


        String actionByWalkMeaSure = "";
        String actionByRunMeaSure = "";
        // Read again: a system default may have just been stored above
        StrideCheckEntity walkActionCheck = StepTools.getStepLength(account.uid, 1);
        // Action codes map to labels: 1 test, 2 manual, 3 system default, 4 automatic. Any other
        // code leaves the label empty, which makes the row below clear itself.
        if (walkActionCheck != null) {
            if (walkActionCheck.getAction() == 1) {
                actionByWalkMeaSure = getString(R.string.test_check);
            } else if (walkActionCheck.getAction() == 2) {
                actionByWalkMeaSure = getString(R.string.manual_input);
            } else if (walkActionCheck.getAction() == 3) {
                actionByWalkMeaSure = getString(R.string.system_default);
            } else if (walkActionCheck.getAction() == 4) {
                actionByWalkMeaSure = getString(R.string.auto_check);
            }
        }

        StrideCheckEntity runActionCheck = StepTools.getStepLength(account.uid, 2);
        if (runActionCheck != null) {
            if (runActionCheck.getAction() == 1) {
                actionByRunMeaSure = getString(R.string.test_check);
            } else if (runActionCheck.getAction() == 2) {
                actionByRunMeaSure = getString(R.string.manual_input);
            } else if (runActionCheck.getAction() == 3) {
                actionByRunMeaSure = getString(R.string.system_default);
            } else if (runActionCheck.getAction() == 4) {
                actionByRunMeaSure = getString(R.string.auto_check);
            }
        }


        AppLogger.logTagInfo("initOptionPicker", " actionByWalkMeaSure " + actionByWalkMeaSure + " actionByRunMeaSure " + actionByRunMeaSure, false);
        // Walk stride
        if (walkStepLength != 0 && !StringUtils.isEmpty(actionByWalkMeaSure)) {
            // The walking value goes into tvAutoCheckRunRecordTime and its label into
            // tvAutoCheckWalkRecordTime, the same views applySystemDefaultWalk and applyAutoCheck
            // use.
            mBinding.tvAutoCheckRunRecordTime.setText(Math.round(walkStepLength) + " " + unit);
            mBinding.tvAutoCheckWalkRecordTime.setText(actionByWalkMeaSure);
            mBinding.tvAutoCheckWalkRecordTime.setVisibility(View.VISIBLE);
            // A time is shown only when the label equals the localized automatic-calibration text
            // and the timestamp is nonzero; a default stored above carries action 3, so it never
            // shows one.
            if (walkStrideCheck != null && walkStrideCheck.getLastTime() != 0 && actionByWalkMeaSure.equals(getString(R.string.auto_check))) {
                mBinding.tvInputStrideWalkType.setVisibility(View.VISIBLE);
                Date date = new Date(walkStrideCheck.getLastTime());
                mBinding.tvInputStrideWalkType.setText(DateUtils2.formatDate(date) + " " + TimeFormatter.formatTime(date, this));
            } else {
                mBinding.tvInputStrideWalkType.setVisibility(View.GONE);
            }
        } else {
            mBinding.tvAutoCheckRunRecordTime.setText("");
            mBinding.tvAutoCheckWalkRecordTime.setText("");
            mBinding.tvAutoCheckWalkRecordTime.setVisibility(View.GONE);

        }

        // Run stride
        if (runStepLength != 0 && !StringUtils.isEmpty(actionByRunMeaSure)) {
            // The running value goes into tvInputStrideRun and its label into tvInputStrideWalk.
            mBinding.tvInputStrideRun.setText(Math.round(runStepLength) + " " + unit);
            mBinding.tvInputStrideWalk.setText(actionByRunMeaSure);
            mBinding.tvInputStrideWalk.setVisibility(View.VISIBLE);
            if (runStrideCheck != null && runStrideCheck.getLastTime() != 0 && actionByRunMeaSure.equals(getString(R.string.auto_check))) {
                mBinding.tvInputStrideRunType.setVisibility(View.VISIBLE);
                Date date = new Date(runStrideCheck.getLastTime());
                mBinding.tvInputStrideRunType.setText(DateUtils2.formatDate(date) + " " + TimeFormatter.formatTime(date, this));
            } else {
                mBinding.tvInputStrideRunType.setVisibility(View.GONE);
            }
        } else {
            mBinding.tvInputStrideRun.setText("");
            mBinding.tvInputStrideWalk.setText("");
            mBinding.tvInputStrideWalk.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the running default, height times heightFactor times 1.25 rounded to whole
     * centimetres, as kind 2 with action 3, and shows it at once. Reads the account field, which
     * refreshStrideDisplay sets before calling this.
     */
    public final void applySystemDefaultRun() {
        UnitBean unitBean = DeviceFacade.getUnit();
        String unit = getString(unitBean.height == 1 ? R.string.devices_info_unit_item_hight_in : R.string.devices_info_unit_item_hight_CM);
        // The displayed value is rounded after unit conversion, while the stored one is rounded in
        // centimetres: 88.19 shows as 88 cm or 35 in and is stored as 88.
        int runs = (int) Math.round(toDisplayUnit(account.height * heightFactor * 1.25F));
        mBinding.tvInputStrideRun.setText(runs + " " + unit);
        mBinding.tvInputStrideWalk.setText(getString(R.string.system_default));
        mBinding.tvInputStrideWalk.setVisibility(View.VISIBLE);
        runIndex = runs - minValue;
        StepTools.setStepLength(account.uid, Math.round(account.height * heightFactor * 1.25F), 2, 3);
        updateStrideSettings();
    }

    /**
     * With height unit 1, converts centimetres to whole inches with half-up rounding; otherwise
     * returns the value unchanged, fraction included. For example, 70.55 cm gives 27.78 in,
     * returned as 28. Zero maps to zero, which the callers use as their unset test.
     */
    public final double toDisplayUnit(float cmValue) {
        UnitBean unitBean = DeviceFacade.getUnit();
        if (unitBean.height == 1) {
            return new BigDecimal(cmValue / 2.54).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return cmValue;
    }

    /**
     * Walking counterpart of applySystemDefaultRun: stores round(height * heightFactor) in
     * centimetres as kind 1 with action 3, shows it, and points walkIndex at it.
     */
    public final void applySystemDefaultWalk() {
        UnitBean unitBean = DeviceFacade.getUnit();
        boolean isInch = unitBean.height == 1;
        String unit = getString(isInch ? R.string.devices_info_unit_item_hight_in : R.string.devices_info_unit_item_hight_CM);
        int walks = (int) Math.round(toDisplayUnit(account.height * heightFactor));
        mBinding.tvAutoCheckRunRecordTime.setText(walks + " " + unit);
        mBinding.tvAutoCheckWalkRecordTime.setText(getString(R.string.system_default));
        mBinding.tvAutoCheckWalkRecordTime.setVisibility(View.VISIBLE);
        walkIndex = walks - minValue;
        StepTools.setStepLength(account.uid, Math.round(account.height * heightFactor), 1, 3);
        updateStrideSettings();
    }

    /**
     * Copies each positive stored length into the unit settings and saves them; a zero or negative
     * length leaves its field as it was. setUnit is called once per positive length, so twice when
     * both are set.
     */
    public final void updateStrideSettings() {
        UnitBean settings = DeviceFacade.getUnit();
        float runStrideLength = StepTools.getStepLengthByRunMeaSure(DeviceCache.getUserId());
        float walkStrideLength = StepTools.getStepLengthByWalkMeaSure(DeviceCache.getUserId());

        // Running stride
        if (runStrideLength > 0) {
            AppLogger.logInfo("============【跑步---步长发生变化，更新完毕】============ ", false);
            // The cast truncates, so 70.9 becomes 70.
            settings.strideRun = (long) runStrideLength;
            AccountManager.getInstance().setUnit(settings, null);
        }

        // Walk stride
        if (walkStrideLength > 0) {
            AppLogger.logInfo("============【走路---步长发生变化，更新完毕】============ ", false);
            settings.strideWalk = (long) walkStrideLength;
            AccountManager.getInstance().setUnit(settings, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.logInfo("CheckStrideActivity ------ onStop-----", false);
        // Detaches the listener unless a connection is in progress or the scan or binding screen
        // is on top.
        if (connectListener != null && !ConnectCache.isConnecting()) {
            if (!CommonUtil.isAppActivityTop(DeviceScanActivity.class) && !CommonUtil.isAppActivityTop(DeviceBindingActivity.class)) {
                BleConnectHelper.removeConnectListener(connectListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unlike onStop, this detaches and clears the listener with no conditions, and unregisters
        // from the event bus before the base class tears down.
        AppLogger.logInfo("CheckStrideActivity ------ onDestroy-----", false);
        if (connectListener != null) {
            BleConnectHelper.removeConnectListener(connectListener);
            connectListener = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so refreshStrideDisplay's view updates happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLengthEvent(StepLengthChangedEvent event) {
        refreshStrideDisplay();
    }

    /**
     * Switches one kind to automatic calibration by re-storing its current length with action 4.
     * Type 1 acts on kind 2 and the running row's views; any other type acts on kind 1 and the
     * walking row's views. A missing entry or zero length is stored as 0 and clears that row. The
     * analytics event is logged in every case.
     */
    public static void applyAutoCheck(CheckStrideActivity activity, int type) {
        if (type == 1) {
            StrideCheckEntity walkStrideCheck = StepTools.getStepLength(activity.account.uid, 2);
            // A null entry and a zero length both give 0.
            float walkStepLengths = walkStrideCheck != null && walkStrideCheck.getLength() != 0 ? walkStrideCheck.getLength() : 0;
            StepTools.setStepLength(activity.account.uid, walkStepLengths, 2, 4);
            activity.mBinding.tvInputStrideWalk.setText(activity.getString(R.string.auto_check));
            activity.mBinding.tvInputStrideWalk.setVisibility(View.VISIBLE);
            if (walkStepLengths == 0) {
                activity.mBinding.tvInputStrideRun.setText("");
                activity.mBinding.tvInputStrideWalk.setText("");
                activity.mBinding.tvInputStrideWalk.setVisibility(View.GONE);
            } else {
                activity.mBinding.tvInputStrideWalk.setVisibility(View.VISIBLE);
                // Read again so the timestamp and action come from the entry just saved.
                walkStrideCheck = StepTools.getStepLength(activity.account.uid, 2);
                if (walkStrideCheck != null && walkStrideCheck.getLastTime() != 0 && walkStrideCheck.getAction() == 4) {
                    activity.mBinding.tvInputStrideRunType.setVisibility(View.VISIBLE);
                    Date date = new Date((walkStrideCheck.getLastTime()));
                    activity.mBinding.tvInputStrideRunType.setText(
                            DateUtils2.formatDate(date) + " " + TimeFormatter.formatTime(date, activity));
                } else {
                    activity.mBinding.tvInputStrideRunType.setVisibility(View.GONE);
                }
            }
        } else {
            StrideCheckEntity runStrideCheck = StepTools.getStepLength(activity.account.uid, 1);
            float runStepLengths = runStrideCheck != null && runStrideCheck.getLength() != 0 ? runStrideCheck.getLength() : 0;
            StepTools.setStepLength(activity.account.uid, runStepLengths, 1, 4);
            activity.mBinding.tvAutoCheckWalkRecordTime.setText(activity.getString(R.string.auto_check));
            activity.mBinding.tvAutoCheckWalkRecordTime.setVisibility(View.VISIBLE);
            if (runStepLengths == 0) {
                activity.mBinding.tvAutoCheckRunRecordTime.setText("");
                activity.mBinding.tvAutoCheckWalkRecordTime.setText("");
                activity.mBinding.tvAutoCheckWalkRecordTime.setVisibility(View.GONE);
            } else {
                activity.mBinding.tvAutoCheckWalkRecordTime.setVisibility(View.VISIBLE);
                // Same re-read for kind 1 before deciding whether to show its time.
                runStrideCheck = StepTools.getStepLength(activity.account.uid, 1);
                if (runStrideCheck != null && runStrideCheck.getLastTime() != 0 && runStrideCheck.getAction() == 4) {
                    activity.mBinding.tvInputStrideWalkType.setVisibility(View.VISIBLE);
                    Date date = new Date((runStrideCheck.getLastTime()));
                    activity.mBinding.tvInputStrideWalkType.setText(
                            DateUtils2.formatDate(date) + " " + TimeFormatter.formatTime(date, activity));
                } else {
                    activity.mBinding.tvInputStrideWalkType.setVisibility(View.GONE);
                }
            }
        }
        AppHelper.logAnalyticsEvent("自动校准开启");
    }

    /**
     * Refreshes only the cached display-unit lengths; views and picker indexes are left as they
     * are.
     */
    public static void loadStepLengths(CheckStrideActivity activity) {
        float walkStepLengths = StepTools.getStepLengthByWalkMeaSure(activity.account.uid);
        activity.walkStepLength = activity.toDisplayUnit(walkStepLengths);
        float runStepLengths = StepTools.getStepLengthByRunMeaSure(activity.account.uid);
        activity.runStepLength = activity.toDisplayUnit(runStepLengths);
    }

    /**
     * Moves the wheel to the stored index before showing it; a running stride of 88 cm selects
     * index 63. The check compares references, so any picker other than runPicker gets walkIndex.
     */
    public static void refreshPicker(CheckStrideActivity activity, WheelPickerView picker) {
        if (picker == activity.runPicker) {
            picker.setSelectOptions(activity.runIndex);
        } else {
            picker.setSelectOptions(activity.walkIndex);
        }
        picker.show();
    }

    /**
     * Starts a device stride measurement of the given type, branching on connection state. While
     * connecting, it shows a waiting popup. When connected, it opens the measurement screen, or
     * the background location request screen first if background GPS collection is not allowed.
     * With no connection, it shows a confirm popup with bind and cancel listeners.
     */
    public static void startCalveNex(CheckStrideActivity activity, int type) {

        // Stored on the activity in every branch, including those that open no screen.
        activity.measureType = type;
        if (ConnectCache.isConnecting()) {
            // Built once with a message and a config whose auto-dismiss and cancelable flags are
            // false, then reused.
            if (activity.loadingPopup == null) {
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.autoDismiss = Boolean.FALSE;
                String message = activity.getString(R.string.device_connecting_check_tips);
                LoadingPopupView popup = new LoadingPopupView(activity);
                popup.title = message;
                popup.setup();
                popupConfig.cancelable = Boolean.FALSE;
                popup.popupConfig = popupConfig;
                activity.loadingPopup = popup;
            }
            activity.loadingPopup.show();
        } else if (ConnectCache.isConnected()) {
            // A type of 0 does nothing when connected.
            if (activity.measureType != 0) {
                if (CalveNexCache.isAllowBackCollectGps()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, CalveNexActivity.class);
                    // Both screens get the type under the same extra key.
                    intent.putExtra("step_measure_activity_measure_type", activity.measureType);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, RequestBackgroundLocationActivity.class);
                    intent.putExtra("step_measure_activity_measure_type", activity.measureType);
                    activity.startActivity(intent);
                    // Only the location request screen gets this bottom-up transition.
                    activity.overridePendingTransition(R.anim.from_bottom_to_up, R.anim.from_not_up_to_bottom);
                }
            }
        } else {
            // Built once; its confirm listener handles binding and its cancel listener handles
            // dismissal, and later calls only show it again.
            if (activity.noConnectPopup == null) {
                PopupConfig popupConfig = new PopupConfig();
                String connectTextInfo = activity.getString(R.string.no_connect_check_tips);
                StrideCheckBindListener bindlistener = new StrideCheckBindListener(activity);
                StrideCheckCancelListener cancellistener = new StrideCheckCancelListener(activity);
                BottomConfirmPopupView popup = new BottomConfirmPopupView(activity);
                popup.title = null;
                popup.content = connectTextInfo;
                popup.confirmText = null;
                popup.cancelText = null;
                popup.cancelListener = cancellistener;
                popup.confirmListener = bindlistener;
                popup.popupConfig = popupConfig;
                activity.noConnectPopup = popup;
            }
            activity.noConnectPopup.show();
        }
    }


}
