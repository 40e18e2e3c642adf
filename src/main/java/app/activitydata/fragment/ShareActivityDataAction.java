/*
 * Logs an analytics event with the bound device's type. It then copies what the activity data
 * fragment currently shows into a ShareBean and opens the share screen with that bean in a bundle.
 */
package app.activitydata.fragment;

import android.os.Bundle;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import app.share.media.ShareBean;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.activitydata.activity.ShareActivityDataActivity;

/**
 * ActivityDataFragment 分享当日活动数据至分享页
 */
public class ShareActivityDataAction extends ThrottledClickListener {
    public final ActivityDataFragment owner;

    public ShareActivityDataAction(ActivityDataFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onThrottledClick() {
        AppHelper.logAnalyticsEventString(
                "APP首页每日概览分享",
                "类型",
                DeviceCache.getBindDevice().getDeviceType());
        ShareBean shareBean = new ShareBean();
        Bundle bundle = new Bundle();
        // The selected calendar day, the three value texts and the ring view figures are read as
        // they stand, not recomputed. The share screen therefore gets exactly what is displayed,
        // including any placeholder text.
        shareBean.date = owner.binding.calendarView.getSelectedCalendar().getTimeInMillis();
        shareBean.exerciseValue = owner.binding.exerciseValueText.getText().toString();
        shareBean.eportsValue = owner.binding.sportsValueText.getText().toString();
        shareBean.stepsValue = owner.binding.stepsValueText.getText().toString();
        shareBean.currentFirst = owner.binding.healthCircleView.getCurrentFirst();
        shareBean.currentSecond = owner.binding.healthCircleView.getCurrentSecond();
        shareBean.currentThird = owner.binding.healthCircleView.getCurrentThird();
        shareBean.supportHeartRate = owner.binding.healthCircleView.getSupportHeartRate();
        shareBean.progress = owner.binding.healthCircleView.progress;
        // The receiving screen can find the bean only under this exact key. The bean must be
        // Serializable for putSerializable.
        bundle.putSerializable("activity_share_bean", shareBean);
        CommonUtil.startActivityWithBundle(owner.getContext(), ShareActivityDataActivity.class, false, bundle);
    }
}
