/*
 * onCreate takes the shared UserProfile target and account objects and the device unit, builds one
 * wheel per row from value lists whose index arithmetic the row click handlers reverse, then loads
 * the stored target and swaps it in. Picker listeners are handed this activity, and its public
 * fields are the state they share with it. finish compares the targets against the snapshots
 * savedStepCount and savedTargetWeight to decide what to store and upload. refreshItemDescriptions
 * is static and takes the activity, so it can redraw the rows from outside as well.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.sleep.UserTargetManager;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.settings.account.listener.TargetActivitySelectListener;
import app.settings.account.listener.TargetBmiClickListener;
import app.settings.account.listener.TargetExerciseListener;
import app.settings.account.listener.TargetOptionChangeListener;
import app.settings.account.listener.TargetOptionsChangeListener;
import app.settings.account.listener.StepTargetOptionsChangeListener;
import app.settings.account.listener.TargetOptionsLogListener;
import app.settings.account.listener.TargetPickerListener;
import app.settings.account.listener.TargetStandingSelectListener;
import app.settings.account.listener.TargetStepSelectListener;
import app.settings.account.listener.TargetWeightPickListener;
import app.sync.callback.RequestCallback;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;

/**
 * The daily targets of the account: steps, exercise minutes, active hours, activity calories and
 * weight. Each row opens a wheel picker; a picked value that differs from the stored one is kept in
 * targetBean and sets paused, and the targets are saved when the screen closes.
 */
public class TargetActivity extends BaseActivity {
    /**
     * Starts as the shared UserProfile.accountTarget object and is replaced by the one loadTarget
     * returns; row texts and picker positions read whichever is current.
     */
    public AccountTargetBean targetBean;
    public AccountBean accountBean;
    public UnitBean unitBean;
    /** Set by the pickers when a target changed, so that closing the screen saves the targets. */
    public boolean paused;
    /**
     * The step target at open, reset when the load answers; finish sends sync type 5 only when the
     * current one differs from it.
     */
    public int savedStepCount;
    /** The account's target weight (kg) when the screen opened; a changed one is stored and uploaded on closing. */
    public float savedTargetWeight;

    public ListItemView stepItem;
    public ListItemView physicalItem;
    public ListItemView standItem;
    public ListItemView activityItem;
    public ListItemView weightItem;

    public WheelPickerView<String> stepPicker;
    public WheelPickerView<String> physicalPicker;
    public WheelPickerView<String> standPicker;
    public WheelPickerView<String> activityPicker;
    public WheelPickerView<String> weightPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_target;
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
        setTitle(getString(R.string.set_target));
        // Both UserProfile objects must be set before this screen opens, or the snapshot reads
        // below throw.
        targetBean = UserProfile.accountTarget;
        accountBean = UserProfile.accountInfo;
        unitBean = DeviceFacade.getUnit();
        savedStepCount = targetBean.stepCount;
        savedTargetWeight = accountBean.targe_weight;

        stepItem = findViewById(R.id.target_step);
        physicalItem = findViewById(R.id.target_physical);
        standItem = findViewById(R.id.target_stand);
        activityItem = findViewById(R.id.target_activity);
        weightItem = findViewById(R.id.target_weight);
        stepItem.setItemName(getString(R.string.target_step));
        physicalItem.setItemName(getString(R.string.target_exercise));
        standItem.setItemName(getString(R.string.target_standing));
        activityItem.setItemName(getString(R.string.target_activity));
        weightItem.setItemName(getString(R.string.target_weight));

        // Steps from 1000 in 500-step increments.
        List<String> steps = new ArrayList<>();
        // 99 entries, entry i being 1000 + 500·i; the step row's click reverses this to position
        // the wheel.
        for (int value = 1000; value <= 50000; value += 500) {
            steps.add(String.valueOf(value));
        }
        stepPicker = buildPicker(getString(R.string.target_step), steps, null,
                new TargetStepSelectListener(this), new StepTargetOptionsChangeListener(this));
        // Exercise minutes from 10 in 5-minute increments.
        List<String> minutes = new ArrayList<>();
        // 35 entries, entry i being 10 + 5·i.
        for (int value = 10; value <= 180; value += 5) {
            minutes.add(String.valueOf(value));
        }
        physicalPicker = buildPicker(getString(R.string.target_exercise), minutes, null,
                new TargetExerciseListener(this), new TargetOptionsChangeListener(this));
        // Active hours from 6.
        List<String> hours = new ArrayList<>();
        // 19 entries, entry i being 6 + i.
        for (int value = 6; value <= 24; value++) {
            hours.add(String.valueOf(value));
        }
        standPicker = buildPicker(getString(R.string.target_standing), hours, null,
                new TargetStandingSelectListener(this), new TargetOptionsLogListener(this));
        // Activity calories in tens.
        List<String> calories = new ArrayList<>();
        // The activity row opens at index activity / 10 − 1, so a target of 300 opens at entry 29.
        for (int value : CommonUtil.getTenMultiples()) {
            calories.add(String.valueOf(value));
        }
        activityPicker = buildPicker(getString(R.string.target_activity), calories, null,
                new TargetActivitySelectListener(this), new TargetOptionChangeListener(this));
        // Weight: whole units from 5 kg (or its value in pounds) and a column of tenths.
        boolean metric = unitBean == null || unitBean.weight == 0;
        // Rounding up keeps both ends whole numbers of pounds, so the range never starts below 5
        // kg.
        int base = metric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0d));
        int top = metric ? 250 : (int) Math.ceil(TimeFormatter.kgToPounds(250.0d));
        List<String> wholes = new ArrayList<>();
        for (int value = base; value <= top; value++) {
            wholes.add(String.valueOf(value));
        }
        List<String> tenths = new ArrayList<>();
        // The second wheel holds the tenths, ".0" to ".9", picked next to the whole number.
        for (int value = 0; value <= 9; value++) {
            tenths.add("." + value);
        }
        weightPicker = buildPicker(getString(R.string.target_weight), wholes, tenths,
                new TargetWeightPickListener(this), new TargetPickerListener(this));

        stepItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.max keeps the index from going negative below 1000 steps: 0 gives −2, so 0;
                // 8000 gives 14.
                stepPicker.setSelectOptions(Math.max(0, (targetBean.stepCount - 1000) / 500));
                stepPicker.show();
            }
        });
        physicalItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 30 minutes opens at index 4; anything under 10 opens at the first entry.
                physicalPicker.setSelectOptions(Math.max(0, (targetBean.exercise - 10) / 5));
                physicalPicker.show();
            }
        });
        standItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 12 hours opens at index 6.
                standPicker.setSelectOptions(Math.max(0, targetBean.standing - 6));
                standPicker.show();
            }
        });
        activityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A target of 0 gives −1 and opens at index 0.
                activityPicker.setSelectOptions(Math.max(0, targetBean.activity / 10 - 1));
                activityPicker.show();
            }
        });
        weightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (targetBean.t_weight > 0) {
                    // Rounded to whole tenths in the shown unit: 62.34 kg gives 623, so whole
                    // index 62 − 5 = 57 and tenth 3.
                    long tenths = Math.round((metric ? targetBean.t_weight : TimeFormatter.kgToPounds(targetBean.t_weight)) * 10);
                    weightPicker.setSelectOptions(Math.max(0, (int) (tenths / 10) - base), (int) (tenths % 10));
                } else {
                    // No target weight set: the wheel opens on the one from the BMI threshold.
                    new TargetBmiClickListener(TargetActivity.this, metric).onClick(v);
                }
                // Shown after either branch has positioned the wheels.
                weightPicker.show();
            }
        });
        // The rows first show the shared target, before the load answers.
        refreshItemDescriptions(this);
        // The account's stored target, with the defaults that loadTarget gives below each floor.
        UserTargetManager.getInstance().loadTarget(accountBean.uid, new RequestCallback<AccountTargetBean>() {
            @Override
            public void onSuccess(AccountTargetBean target) {
                // The target weight is the account's (the one the weight card and page use), 0 when none is set.
                target.t_weight = accountBean.targe_weight;
                // From here on rows, wheels and finish use the loaded object, not the shared one.
                targetBean = target;
                // finish now compares steps against the stored target rather than the value at
                // open.
                savedStepCount = target.stepCount;
                refreshItemDescriptions(TargetActivity.this);
            }

            // On failure the rows keep the shared target and nothing is retried.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * With second null the wheel has one column; only the weight picker passes a second list.
     */
    public WheelPickerView<String> buildPicker(String title, List<String> first, List<String> second,
                                              OnTimeSelectListener selectListener, OptionsSelectListener changeListener) {
        PickerConfig config = new PickerConfig(PickerConfig.TYPE_PICKER_OPTIONS);
        config.context = this;
        config.textContentTitle = title;
        config.textContentCancel = getString(R.string.cancel);
        config.textContentConfirm = getString(R.string.ok);
        config.optionsSelectListener = selectListener;
        config.optionsSelectChangeListener = changeListener;
        WheelPickerView<String> picker = new WheelPickerView<>(config);
        // No third column in any of these pickers.
        picker.setPicker(first, second, null);
        return picker;
    }

    /** Shows each target, in the account's units, beside its row. */
    public static void refreshItemDescriptions(TargetActivity activity) {
        AccountTargetBean target = activity.targetBean;
        // Each label reads the current targetBean, so calling this after a pick or the load shows
        // the new value.
        activity.stepItem.setItemDesc(target.stepCount + " " + activity.getString(R.string.target_step_unit));
        activity.physicalItem.setItemDesc(target.exercise + " " + activity.getString(R.string.minute));
        activity.standItem.setItemDesc(target.standing + " " + activity.getString(R.string.small_hour));
        activity.activityItem.setItemDesc(target.activity + " " + activity.getString(R.string.target_calorie_unit));
        // The same unit rule as in onCreate, so labels and wheels agree.
        boolean metric = activity.unitBean == null || activity.unitBean.weight == 0;
        double kg = target.t_weight;
        // Zero or less counts as no target set.
        if (kg <= 0) {
            // None set: the target the home's weight card measures against, BMI threshold × (height in m)²,
            // unrounded, so that it is rounded once, in the unit shown.
            AccountBean account = activity.accountBean;
            // Height is in centimetres: 170 gives 1.7 m, and a threshold of 24 gives 24 × 2.89 =
            // 69.36 kg, shown as 69.4.
            float heightM = account.height / 100f;
            kg = AppUtils.getBmiThreshold(DateUtils2.getAge(account.birthday), account.gender == 1) * heightM * heightM;
        }
        // Converting before rounding means the value is rounded only once, to one decimal of the
        // shown unit.
        double weight = metric ? kg : TimeFormatter.kgToPounds(kg);
        activity.weightItem.setItemDesc(CommonUtil.roundHalfUp(weight, 1) + " "
                + activity.getString(metric ? R.string.target_weight_kg : R.string.target_weight_lb));
    }

    @Override
    public void finish() {
        // A changed target is stored and uploaded; type 5 also sends a changed step target to the
        // device.
        if (paused) {
            // Cleared before the sync so a second call of finish does not send again.
            paused = false;
            // Type 0 stores the other targets without the device step update; the null callback
            // means the result is not awaited.
            AccountManager.syncStepTarget(targetBean, targetBean.stepCount != savedStepCount ? 5 : 0, null);
        }
        // Compares the account's current target weight with the snapshot taken at open.
        if (accountBean.targe_weight != savedTargetWeight) {
            // Updating the snapshot keeps a repeated finish from uploading the same weight twice.
            savedTargetWeight = accountBean.targe_weight;
            AccountManager.getInstance().updateTargetWeight(accountBean.uid, accountBean.targe_weight);
        }
        // Called last, so both saves start before the screen closes.
        super.finish();
    }
}
