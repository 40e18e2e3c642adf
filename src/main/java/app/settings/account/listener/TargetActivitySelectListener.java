/*
 * Applies the picked activity-consumption goal on the TargetActivity. The first picker index
 * selects a value from CommonUtil.getTenMultiples. The goal and the paused flag change only when
 * that value differs, while the analytics event and the description refresh run on every pick.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.common.CommonUtil;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.device.dial.AppHelper;
import app.log.AppLogger;

import java.util.ArrayList;

/**
 * 动态消耗选择监听
 */
public class TargetActivitySelectListener implements OnTimeSelectListener {

    public final TargetActivity activity;

    public TargetActivitySelectListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View v) {
        AppLogger.logInfo("onOptionsSelect options1:" + options1 ,false);
        // options1 must be a valid index into this list, or get throws.
        ArrayList<Integer> targetData = (ArrayList<Integer>) CommonUtil.getTenMultiples();
        int value = targetData.get(options1);
        if (activity.targetBean.activity != value) {
            activity.targetBean.activity = value;
            activity.paused = true;
        }
        AppHelper.logAnalyticsEventString("APP设置目标",
                "类型", "动态消耗");
        TargetActivity.refreshItemDescriptions(activity);
    }
}
