/*
 * Binds one row per weekly report day for activity targets: the date text, a met or not-met icon,
 * and a three-ring HealthCircleView. The rings show standing, step and exercise rates measured
 * against the user's account targets. Each rate is 100 when the day's value reaches its target;
 * otherwise it comes from AppUtils.computeWeightedRatio, truncated to int. The ring is scaled
 * down, set to its small size and animated. A RingProgressListener fades the share icon along with
 * that animation, and the share icon is visible only when sharing is enabled.
 */
package weekly.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.weeklyreport.WeeklyReportBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.HealthCircleView;
import com.brirenia.trend.R;

import app.account2.UserProfile;
import app.bootstrap.AppFlavor;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.util.AppUtils;

import java.util.Date;
import java.util.List;

public class WeeklyTargetAdapter extends BaseQuickAdapter<WeeklyReportBean, BaseViewHolder> implements com.chad.library.adapter.base.module.DraggableModule {

    public Activity activity;

    public WeeklyTargetAdapter(Activity activity, List<WeeklyReportBean> list) {
        super(R.layout.item_weekly_activity, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, WeeklyReportBean data) {
        TextView textView = (TextView) helper.getView(R.id.weekly_activity_list_date);
        ImageView imageView = (ImageView) helper.getView(R.id.weekly_activity_list_iv);
        ImageView imageViewShare = (ImageView) helper.getView(R.id.iv_share_flag);
        HealthCircleView healthCircleView = helper.getView(R.id.health_circle_view);
        String date = DateUtils2.formatDate(new Date(data.date),false,false);
        textView.setText(date + "");
        // The icon follows the report's own hasAchieveTarget flag, not the rates computed below.
        if (data.hasAchieveTarget) {
            imageView.setImageDrawable(activity.getDrawable(R.mipmap.ic_finished_s));
        } else {
            imageView.setImageDrawable(activity.getDrawable(R.mipmap.ic_unfinished_s));
        }
        // 最大直径缩放倍数
        final float scale = 0.15111111f;
        healthCircleView.setScale(scale, true);
        // A fresh listener is attached on every bind, so the fade always drives this row's ring
        // and share icon.
        healthCircleView.setListener(new RingProgressListener(this, healthCircleView, imageViewShare));
        // 运动达标率为站立时长占比
        int standHours = data.totalActiveHours;
        AccountTargetBean target = UserProfile.accountTarget;
        int targetStand = target.getStanding();
        // A standing target of 0 leaves the rate at 100, since no value is below it.
        int standingRate = 100;
        if (standHours < targetStand) {
            standingRate = (int) AppUtils.computeWeightedRatio(targetStand, 0, standHours, 100);
        }
        healthCircleView.setCurrentFirst(standingRate);
        // 加速度计步数占比
        int steps = data.totalSteps;
        // The device's step target is used first; the account's step target applies only when the
        // device returns 0.
        int stepTarget = DeviceFacade.getTargetStepCount();
        if (stepTarget == 0) {
            stepTarget = target.getStepCount();
        }
        int stepRate = 100;
        if (steps < stepTarget) {
            stepRate = (int) AppUtils.computeWeightedRatio(stepTarget, 0, steps, 100);
            // Truncating to int can turn a small nonzero share into 0, so any day with steps is
            // raised to at least 1.
            if (stepRate < 1 && steps > 0) {
                stepRate = 1;
            }
        }
        healthCircleView.setCurrentSecond(stepRate);
        // 有氧运动达标率为运动时长占比
        int exerciseHours = data.totalTrainMins;
        int targetExercise = target.getExercise();
        // totalTrainMins is compared against the account's exercise target, and the result is the
        // third ring's rate.
        int exerciseRate = 100;
        if (exerciseHours < targetExercise) {
            exerciseRate = (int) AppUtils.computeWeightedRatio(targetExercise, 0, exerciseHours, 100);
        }
        healthCircleView.setCurrentThird(exerciseRate);
        healthCircleView.setSupportHeartRate(2);
        // 设置为画小圆圈
        healthCircleView.setSize(0, 0);
        /*动画*/
        healthCircleView.animateProgress(true, 1);
        // The share icon's visibility depends only on the build flavor's share setting.
        if (AppFlavor.isShareEnabled()) {
            helper.findView(R.id.iv_share_flag).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.iv_share_flag).setVisibility(View.GONE);
        }
    }

}
