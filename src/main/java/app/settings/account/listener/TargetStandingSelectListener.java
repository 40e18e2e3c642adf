/*
 * Turns the standing picker's selected index into a standing target on the activity's targetBean,
 * marks the activity paused when the value changes, logs an analytics event and refreshes the item
 * descriptions.
 */
package app.settings.account.listener;

import android.view.View;

import app.device.dial.AppHelper;
import app.log.AppLogger;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;

/**
 * 确认监听
 *
 */
public class TargetStandingSelectListener implements OnTimeSelectListener {
    public final TargetActivity activity;
    public TargetStandingSelectListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View view) {
        AppLogger.logInfo("onOptionsSelect options1:" + options1,false);
        //选项下标 0 对应 6
        int configSelectType = 1*(1+options1)+5;
        AccountTargetBean targetBean = activity.targetBean;
        // configSelectType works out to options1 + 6, so index 3 gives 9; reselecting the stored
        // value leaves both the bean and paused untouched.
        if(targetBean.standing != configSelectType){
            targetBean.standing = configSelectType;
            activity.paused = true;
        }
        AppHelper.logAnalyticsEventString("APP设置目标","类型","活跃小时");
        // Runs whether or not the value changed.
        TargetActivity.refreshItemDescriptions(activity);
    }
}
