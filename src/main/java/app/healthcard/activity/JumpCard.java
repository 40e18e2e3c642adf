package app.healthcard.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.bo.jump.JumpDayBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.control.customview.JumpCircleView;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;
import com.tencent.mmkv.MMKV;

import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.ui.widget.JumpCircleUpdateListener;
import app.device.dial.AppHelper;
import device.callback.ObjectCallback;
import app.ble.scan.DeviceHelper;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.trend.base.BaseCardAdapter;
import app.util.AppUtils;
import scale.cache.ScaleCache;

import java.util.Date;
import java.util.Map;

/**
 * 首页卡片 ——跳绳卡片
 *
 */
public class JumpCard extends BaseCardAdapter {

    /**
     * Keyed by the DateUtils2.formatDate string of a day. It is filled only by the setCount
     * callbacks.
     */
    public Map<String, HbActivityBean> activityMap;
    public Date date;
    /**
     * Alpha of the flag icon, applied on every bind; the ring animation raises it.
     */
    public float alpha = 0.24f;
    /**
     * True when activityMap came from the early supply callback (accept), false once the final
     * onResult has arrived.
     */
    public boolean fromCache;

    public JumpCard(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new JumpViewHolder(inflater.inflate(R.layout.layout_card_jump, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vhdr) {
        if (vhdr instanceof JumpViewHolder) {
            JumpViewHolder holder = (JumpViewHolder) vhdr;


            CommonUtil.applyRegularFont(activity, holder.numValue);
            CommonUtil.applyRegularFont(activity, holder.calorieValue);
            CommonUtil.applyRegularFont(activity, holder.durationValue);
            CommonUtil.applyRegularFont(activity, holder.timesValue);
            CommonUtil.applyRegularFont(activity, holder.exerciseValue);
            CommonUtil.applyRegularFont(activity, holder.exerciseParent);

            // The header always shows the current month and day, not the date field.
            Date selected = new Date();
            holder.dateText.setText(DateUtils2.formatMonthDay(selected));

            JumpCircleView _progress = holder.circleView;
            // The ring scale is 4/9, about 0.444.
            _progress.scale = (float) 4 / 9;
            _progress.setStrokeWidth(TimeFormatter.dpToPx(14.0f));

            holder.totalLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    TrainingFilterAdapter.TrainingFilter data = new TrainingFilterAdapter.TrainingFilter();
                    // Training filter type 30 is passed as is to the training stats screen.
                    data.type = 30;
                    ARouter.getInstance().build("/rentafen/TrainStatActivity").withParcelable("intent_extra", data).withBoolean("intent_basic", true)
                            .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity).navigation(activity);
                }
            });
            holder.exerciseLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页锻炼分钟", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", new Date().getTime());
                    ARouter.getInstance().build("/activitydata/ExerciseDetailActivity")
                            .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                            .navigation(activity);
                }
            });

            holder.flagImage.setAlpha(alpha);
            JumpCircleView heal = holder.circleView;
            heal.setListener(new CardAlphaController.ProgressAlphaListener(this, holder));

            Map<String, HbActivityBean> map = activityMap;
            boolean alreadyFetched = fromCache;

            // Nothing below runs until setCount has set date and a callback has supplied a map.
            // Stats and ring keep their previous values until then.
            if (this.date == null || map == null) return;

            String dayKey = DateUtils2.formatDate(this.date);


            int exercise = 0; //累积完成运动
            int exerciseGoals = 0; //总目标


            int circle = 0;
            int duration = 0;
            int calorie = 0;
            int time = 0;
            HbActivityBean mixedBean = null;
            // If the day's bean has no jumpDayBean, every jump stat and the exercise count stay 0
            // and show as "--" or "0". The ring still uses the bean's activity time.
            if (map.containsKey(dayKey)) {
                mixedBean = map.get(dayKey);
                if (mixedBean != null) {
                    JumpDayBean _dayBean = mixedBean.jumpDayBean;
                    if (_dayBean != null) {

                        exercise = mixedBean.total_activity_time;
                        calorie = _dayBean.totalCalories;

                        circle = _dayBean.totalCircleCount;
                        time = _dayBean.totalTrainCount;
                        duration = _dayBean.durations;
                    }
                }


            } else if (alreadyFetched) {
                return;
            }

            exerciseGoals = UserProfile.accountTarget.getExercise();
            // 圆环进度取当天的总活动时间，不依赖跳绳数据
            int ringExercise = mixedBean != null ? mixedBean.total_activity_time : 0;
            int exprcentage;

            // Below the goal, the percentage comes from computeWeightedRatio. At or above the
            // goal, the ring is pinned at 100. If the goal is 0, the ring is always 100.
            if (ringExercise < exerciseGoals) {
                exprcentage = (int) AppUtils.computeWeightedRatio(exerciseGoals, 0.0f, ringExercise, 100.0f);
            } else {
                exprcentage = 100;
            }
            boolean isChange = false;
            // The ring animates only when the percentage changes, so rebinding with the same data
            // does not replay the animation.
            if (exprcentage != heal.getCurrentThird()) {
                isChange = true;
                heal.setCurrentThird(exprcentage);
            }
            holder.numValue.setText(circle <= 0 ? "--" : String.valueOf(circle));
            holder.calorieValue.setText(calorie <= 0 ? "--" : StringUtils.formatInt(calorie));
            holder.durationValue.setText(duration <= 0 ? "--" : DateUtils2.formatDuration(duration));
            holder.timesValue.setText(time > 0 ? String.valueOf(time) : "--"
            );
            // Exercise minutes show "0" rather than "--" when empty, unlike the jump stats.
            holder.exerciseValue.setText(exercise <= 0 ? "0" : String.valueOf(exercise));
            holder.exerciseParent.setText(String.valueOf(exerciseGoals));

            if (isChange) {
                //running 动画
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 50.0f, 100.0f);
                animator.setRepeatCount(0);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setDuration(1000L);
                animator.addUpdateListener(new JumpCircleUpdateListener(heal));
                animator.start();
            }

        }
    }

    @Override
    public void setCount(final int position) {
        // Stores today in date, so the bind looks up the same day string that is requested here.
        Date today = new Date();
        date = today;
        String startOfToday = DateUtils2.formatDate(DateUtils2.startOfDay(today));
        String endOfToday = DateUtils2.formatDate(today);

        ScaleCache.fetchMultiDayActivity(startOfToday, endOfToday, new ObjectCallback() {
            @Override
            public void accept(Object o) {
                Map<String, HbActivityBean> dateMap = (Map<String, HbActivityBean>) o;
                DeviceHelper.logObject("【跳绳概览】页 --- 结果补充onSupplyResult回调了----> ", dateMap, true);
                // The early cache result is applied only if it already contains today. This
                // prevents an empty intermediate render.
                if (dateMap != null && dateMap.size() > 0 && dateMap.containsKey(DateUtils2.formatDate(date))) {
                    activityMap = dateMap;
                    fromCache = true;
                    adapter.notifyItemChanged(position);
                }

            }

            @Override
            public void onResult(Object o) {
                Map<String, HbActivityBean> dateMap = (Map<String, HbActivityBean>) o;
                DeviceHelper.logObject("【跳绳概览】 --- 结果onResult回调了----> ", dateMap, true);
                // The final result is applied whenever it is non-null, even without today. It
                // clears fromCache so the bind renders it.
                if (dateMap != null) {
                    activityMap = dateMap;
                    fromCache = false;
                    adapter.notifyItemChanged(position);
                }

            }
        });
    }


    public static class JumpViewHolder extends RecyclerView.ViewHolder {
        public TextView numValue;
        public TextView calorieValue;
        public TextView durationValue;
        public TextView timesValue;
        public TextView exerciseValue;
        public TextView exerciseParent;
        public JumpCircleView circleView;
        public RelativeLayout totalLayout;
        public RelativeLayout exerciseLayout;
        public ImageView flagImage;
        public TextView dateText;

        public JumpViewHolder(View itemView) {
            super(itemView);
            numValue = itemView.findViewById(R.id.tv_card_jump_num);
            calorieValue = itemView.findViewById(R.id.tv_card_jump_calorie);
            durationValue = itemView.findViewById(R.id.tv_card_jump_duration);
            timesValue = itemView.findViewById(R.id.tv_card_jump_times);
            exerciseValue = itemView.findViewById(R.id.tv_jump_card_exercise_value);
            exerciseParent = itemView.findViewById(R.id.tv_jump_card_exercise_parent);
            circleView = itemView.findViewById(R.id.health_circle_view);
            totalLayout = itemView.findViewById(R.id.rl_jump_card_total);
            exerciseLayout = itemView.findViewById(R.id.ll_jump_card_exercise);
            flagImage = itemView.findViewById(R.id.iv_card_jump_flag);
            dateText = itemView.findViewById(R.id.tv_normal_activity_date);
        }
    }
}
