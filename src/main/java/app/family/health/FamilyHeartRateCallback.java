/*
 * Shows the day's heart rate range and resting heart rate from an HbActivityBean on the family
 * member health screen. Each reading is printed with its unit label beside it. When the reading is
 * zero, "--" is shown instead, with the centred unit label.
 */
package app.family.health;

import android.view.View;

import com.hb.devices.bo.HbActivityBean;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

/**
 * 心率数据回调
 * -> ResultCallback：把返回结果转给 Activity 去展示
 */
public class FamilyHeartRateCallback implements ResultCallback {
    public final FamilyMemberHealthDataActivity activity;

    public FamilyHeartRateCallback(FamilyMemberHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object t) {
        HbActivityBean bean = (HbActivityBean) t;

        // The range is shown only when both the minimum and the maximum are non-zero, so 58 and
        // 132 display as "58-132". If either is zero, the whole range falls back to "--".
        if (bean.dayHeartRateMin != 0 && bean.dayHeartRateMax != 0) {
            activity.healthBinding.tvAcdataHeartAllDay.setText(new StringBuilder().append(bean.dayHeartRateMin).append("-").append(bean.dayHeartRateMax).append("").toString());
            DeviceHelper.parseLongSafe(bean.mixMaxHeartUpdateTime);
            activity.healthBinding.tvAcdataHeartAllDayTime.setText("");
            activity.healthBinding.tvAcdataHeartAllDayUnit.setVisibility(View.VISIBLE);
            activity.healthBinding.tvAcdataHeartAllDayUnitCenter.setVisibility(View.GONE);
        } else {
            activity.healthBinding.tvAcdataHeartAllDay.setText("--");
            activity.healthBinding.tvAcdataHeartAllDayTime.setText("");
            activity.healthBinding.tvAcdataHeartAllDayUnit.setVisibility(View.GONE);
            activity.healthBinding.tvAcdataHeartAllDayUnitCenter.setVisibility(View.VISIBLE);
        }

        // A resting rate of zero counts as no reading, following the same rule as the range above.
        if (bean.silentHeartRate != 0) {
            activity.healthBinding.daySilentHeartData.setText(new StringBuilder().append(bean.silentHeartRate).append("").toString());
            activity.healthBinding.cardSilentHeartTime.setText("");
            activity.healthBinding.daySilentHeartUnit.setVisibility(View.VISIBLE);
            activity.healthBinding.daySilentHeartUnitCenter.setVisibility(View.GONE);
        } else {
            activity.healthBinding.daySilentHeartData.setText("--");
            activity.healthBinding.daySilentHeartUnit.setVisibility(View.GONE);
            activity.healthBinding.daySilentHeartUnitCenter.setVisibility(View.VISIBLE);
        }
    }
}
