/*
 * Shows one body measurement, chosen by an integer type from the launching intent, with its value,
 * its unit, a description text, a reference link kept in referenceUrl and, for types 0 to 2, a
 * segmented indicator. onCreate reads the extras and derives band thresholds from the account's
 * height or from age and gender. It then sets the indicator labels and scale bounds and calls
 * updateValueDisplay, which formats the value and places the marker from those fields. Weight
 * values appear in kg or are converted to pounds according to the device unit setting. The
 * activity stays registered with EventBus while alive and redraws on each TimeHoursChangeEvent.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.databinding.ActivityWeightDetailBinding;
import app.activitydata.ui.WeightDetailInstructionsClick;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身体指标详情页
 */
public class WeightDetailActivity extends BaseActivity {
    public String typeName;
    /**
     * Selects the measurement shown; updateValueDisplay handles 0 to 8, and any other value leaves
     * the texts empty.
     */
    public int typePosition = 0;
    public double currentValue = 0f;
    /**
     * Band edges for the segmented indicator; these defaults stand when no account extra arrives
     * and for types above 2, and types 0 to 2 replace them.
     */
    public double lowerThreshold = 10;
    public double middleThreshold = 20;
    public double upperThreshold = 30;
    public float heightMeters;
    /**
     * Set from height in onCreate: the weight bounds span BMI 15 to 35 in kg for that height, and
     * the BMI bounds span 15 to 35 directly; all of them stay 0 without an account.
     */
    public float weightLowerBound;
    public float bmiLowerBound;
    public float weightRange;
    public float bmiRange;
    public String referenceUrl = "";
    public AccountBean account;
    public ActivityWeightDetailBinding detailBinding;


    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_detail;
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
        if (dataBinding != null) {
            detailBinding = (ActivityWeightDetailBinding) dataBinding;
        }
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Extras: a display name for the title, the type index (default 0), the raw value (default
        // 0), and the account, used for height, birthday and gender.
        Intent intent = getIntent();
        typeName = intent.getStringExtra("TYPE_NAME");
        typePosition = intent.getIntExtra("TYPE", 0);
        currentValue = intent.getDoubleExtra("VALUE", 0);
        account = intent.getParcelableExtra("ACCOUNT_BEAN");
        setTitle(typeName + "");
        if (null != account) {
            // Height is in cm, so 170 gives 1.7 m.
            heightMeters = account.height / 100;
            // Thresholds are set only for types 0 to 2; every other type keeps the defaults.
            switch (typePosition) {
                case 0:
                    if (DeviceFacade.getUnit().weight == 0) {
                        detailBinding.valueView.setText(getString(R.string.devices_info_unit_item_wight_KG));
                        // BMI 18.5, 25 and 30 at this height, truncated to whole kilograms: at 1.7
                        // m (1.7 squared is 2.89) they come to 53, 72 and 86.
                        lowerThreshold = (int) (18.5 * heightMeters * heightMeters);
                        middleThreshold = (int) (25 * heightMeters * heightMeters);
                        upperThreshold = (int) (30 * heightMeters * heightMeters);

                    } else {
                        detailBinding.valueView.setText(getString(R.string.devices_info_unit_item_wight_LB));
                        // The same BMI limits, converted to pounds before truncation.
                        lowerThreshold = (int) TimeFormatter.kgToPounds(18.5 * heightMeters * heightMeters);
                        middleThreshold = (int) TimeFormatter.kgToPounds(25 * heightMeters * heightMeters);
                        upperThreshold = (int) TimeFormatter.kgToPounds(30 * heightMeters * heightMeters);

                    }
                    break;
                case 1:
                    // The BMI cut points are used directly.
                    lowerThreshold = 18.5;
                    middleThreshold = 25;
                    upperThreshold = 30;
                    break;
                case 2:
                    // Body-fat bands depend on age and gender, and gender code 2 uses a higher
                    // set. The age brackets are under 30, 30 to 39, 40 to 49, 50 to 59 and 60 or
                    // more, so an age of exactly 30 falls in the second one; age 35 with gender
                    // code 2 gives 20, 29 and 32.
                    int age = DateUtils2.getAge(account.birthday);
                    if (account.gender == 2) {
                        if (age < 30) {
                            lowerThreshold = 19;
                            middleThreshold = 28;
                            upperThreshold = 31;
                        } else if (age < 40) {
                            lowerThreshold = 20;
                            middleThreshold = 29;
                            upperThreshold = 32;
                        } else if (age < 50) {
                            lowerThreshold = 21;
                            middleThreshold = 30;
                            upperThreshold = 33;
                        } else if (age < 60) {
                            lowerThreshold = 22;
                            middleThreshold = 31;
                            upperThreshold = 34;
                        } else {
                            lowerThreshold = 23;
                            middleThreshold = 32;
                            upperThreshold = 35;
                        }
                    } else {
                        if (age < 30) {
                            lowerThreshold = 13;
                            middleThreshold = 20;
                            upperThreshold = 23;
                        } else if (age < 40) {
                            lowerThreshold = 14;
                            middleThreshold = 21;
                            upperThreshold = 24;
                        } else if (age < 50) {
                            lowerThreshold = 16;
                            middleThreshold = 23;
                            upperThreshold = 26;
                        } else if (age < 60) {
                            lowerThreshold = 17;
                            middleThreshold = 24;
                            upperThreshold = 27;
                        } else {
                            lowerThreshold = 18;
                            middleThreshold = 25;
                            upperThreshold = 28;
                        }

                    }
                    break;

            }
            // The weight scale runs from the weight at BMI 15 to the weight at BMI 35: at 1.7 m
            // that is 43.35 kg to 101.15 kg, a range of 57.8.
            weightLowerBound = 15 * heightMeters * heightMeters;
            float weightUpperLimit = 35 * heightMeters * heightMeters;
            weightRange = weightUpperLimit - weightLowerBound;
            bmiLowerBound = 15f;
            float bmiUpperLimit = 35f;
            bmiRange = bmiUpperLimit - bmiLowerBound;
            // Labels are the thresholds printed as doubles, so 53 shows as 53.0; the marker starts
            // at 0 until updateValueDisplay moves it.
            detailBinding.segmentedIndicator.setTextValue(lowerThreshold + "", middleThreshold + "", upperThreshold + "");
            detailBinding.segmentedIndicator.setPercent(0);
        }
        updateValueDisplay();
        detailBinding.titleView.setOnClickListener(new WeightDetailInstructionsClick(this));
    }

    public final void updateValueDisplay() {
        // true means kilograms, the same unit check onCreate uses.
        boolean unit = (DeviceFacade.getUnit().weight == 0);
        String unitName = "";
        String valueText = "";
        String name = "";
        // Rounded half up to two decimals before display and before every percent calculation
        // below.
        double value = CommonUtil.roundHalfUp(currentValue, 2);
        // A type outside 0 to 8 matches no case, leaving the three texts empty and the indicator's
        // visibility as it was.
        switch (typePosition) {
            case 0:
                if (unit) {
                    unitName = getString(R.string.devices_info_unit_item_wight_KG);
                } else {
                    unitName = getString(R.string.devices_info_unit_item_wight_LB);
                }
                if (unit) {
                    valueText = String.format("%.2f", value);
                } else {
                    valueText = "" + TimeFormatter.kgToPounds(value);

                }
                detailBinding.segmentedIndicator.setVisibility(View.VISIBLE);
                // 计算 weightPercent 的值
                float weightPercent = (float) ((value - weightLowerBound) / weightRange);
                AppLogger.logTagInfo("WeightRecordActivity", " weightPercent " + weightPercent, false);
                detailBinding.segmentedIndicator.setPercent(weightPercent);
                name = getString(R.string.weight_detail_text);
                referenceUrl = "https://www.cdc.gov/diabetes/managing/healthy-weight.html";
                break;
            case 1:
                valueText = value + "";
                detailBinding.segmentedIndicator.setVisibility(View.VISIBLE);
                // 计算 bmi 的值
                float bmiPercent = (float) ((value - bmiLowerBound) / bmiRange);
                detailBinding.segmentedIndicator.setPercent(bmiPercent);
                name = getString(R.string.weight_bmi_detail_text);
                referenceUrl = "https://www.cdc.gov/healthyweight/assessing/bmi/adult_bmi/index.html";
                break;
            case 2:
                valueText = value + "";
                // Each band between thresholds fills a quarter of the bar. With thresholds 13, 20
                // and 23, a value of 18 gives 0.25 + (5 / 7) * 0.25, about 0.43. Above the top
                // threshold each further 10 points adds 0.25, so 33 gives 1.0 and anything higher
                // goes past 1.
                double valuePercent = 0.0f;
                if (value <= lowerThreshold) {
                    // 占比 0%-25%
                    valuePercent = (value / lowerThreshold) * 0.25;
                } else if (value <= middleThreshold) {
                    // 占比 25%-50%
                    valuePercent = 0.25 + ((value - lowerThreshold) / (middleThreshold - lowerThreshold)) * 0.25;
                } else if (value <= upperThreshold) {
                    // 占比 50%-75%
                    valuePercent = 0.5 + ((value - middleThreshold) / (upperThreshold - middleThreshold)) * 0.25;
                } else {
                    // 占比 75% 以上
                    valuePercent = 0.75 + ((value - upperThreshold) / 10) * 0.25;
                }
                // 设置百分比
                detailBinding.segmentedIndicator.setPercent((float) valuePercent);
                detailBinding.segmentedIndicator.setVisibility(View.VISIBLE);
                name = getString(R.string.weight_pbf_detail_text);
                referenceUrl = "https://www.winchesterhospital.org/health-library/article?id=41373";
                unitName = "%";
                break;
            case 3:
                // Shown in the chosen unit with the indicator hidden; types 5 and 7 follow the
                // same pattern.
                if (unit) {
                    unitName = getString(R.string.devices_info_unit_item_wight_KG);
                } else {
                    unitName = getString(R.string.devices_info_unit_item_wight_LB);
                }
                if (unit) {
                    valueText = String.format("%.2f", value);
                } else {
                    valueText = "" + TimeFormatter.kgToPounds(value);
                }
                detailBinding.segmentedIndicator.setVisibility(View.GONE);
                name = getString(R.string.weight_muscle_detail_text);
                referenceUrl = "https://www.medicalnewstoday.com/articles/muscle-mass-percentage#definition";
                break;
            case 4:
                // Shown as the rounded number with a fixed unit and no indicator; types 6 and 8 do
                // the same with a percent sign.
                valueText = value + "";
                detailBinding.segmentedIndicator.setVisibility(View.GONE);
                name = getString(R.string.weight_bmr_detail_text);
                referenceUrl = "https://www.medicalnewstoday.com/articles/basal-metabolic-rate#summary";
                unitName = "KCAL";
                break;
            case 5:
                if (unit) {
                    unitName = getString(R.string.devices_info_unit_item_wight_KG);
                } else {
                    unitName = getString(R.string.devices_info_unit_item_wight_LB);
                }
                if (unit) {
                    valueText = String.format("%.2f", value);
                } else {
                    valueText = "" + TimeFormatter.kgToPounds(value);

                }
                detailBinding.segmentedIndicator.setVisibility(View.GONE);
                name = getString(R.string.weight_ffm_detail_text);
                referenceUrl = "https://www.verywellfit.com/fat-free-mass-3496106#:~:text=Fat%2Dfree%20mass%20(FFM),%2C%20water%2C%20and%20connective%20tissue.&text=Fat%2Dfree%20body%20mass%20includes,your%20heart%2C%20brain%2C%20and%20liver";
                break;
            case 6:
                valueText = value + "";
                detailBinding.segmentedIndicator.setVisibility(View.GONE);
                name = getString(R.string.weight_water_detail_text);
                referenceUrl = "https://www.medicalnewstoday.com/articles/what-percentage-of-the-human-body-is-water";

                unitName = "%";
                break;
            case 7:
                if (unit) {
                    unitName = getString(R.string.devices_info_unit_item_wight_KG);
                } else {
                    unitName = getString(R.string.devices_info_unit_item_wight_LB);
                }
                if (unit) {
                    valueText = String.format("%.2f", value);
                } else {
                    valueText = "" + TimeFormatter.kgToPounds(value);
                }
                detailBinding.segmentedIndicator.setVisibility(View.GONE);
                name = getString(R.string.weight_bone_detail_text);
                referenceUrl = "https://www.bones.nih.gov/health-info/bone/bone-health/bone-mass-measure";
                break;
            case 8:
                valueText = value + "";
                detailBinding.segmentedIndicator.setVisibility(View.GONE);
                name = getString(R.string.weight_protein_detail_text);
                referenceUrl = "https://www.medicalnewstoday.com/articles/196279#what-are-proteins";
                unitName = "%";
                break;
        }
        // unitView takes the number and valueView takes the unit name.
        detailBinding.unitView.setText(valueText);
        detailBinding.tipView.setText(name);
        detailBinding.valueView.setText(unitName);
        AppLogger.logTagInfo("【Scale】WeightDetail", " 点击体重详情数据的typePosition: " + typePosition + ":name:" + name, false);
        // Tested on the raw value, not the rounded one, so 0.004 shows as a rounded zero rather
        // than the dash. Only an exact zero is replaced by the dash and resets the marker,
        // overriding whatever the switch set.
        if (currentValue == 0) {
            detailBinding.unitView.setText("- -");
            detailBinding.segmentedIndicator.setPercent(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops holding and calling this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because updateValueDisplay writes to views; the event's content
     * is never read, and the event only triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent stateHolderX) {
        updateValueDisplay();
    }
}
