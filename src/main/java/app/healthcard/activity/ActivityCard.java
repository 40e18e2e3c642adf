/*
 * Renders the home-screen activity card: a three-ring progress circle for exercise minutes,
 * stand-up count and steps, plus distance, calories and a weekly exercise target. setCount starts
 * two cache lookups, one for today's activity and one for the current week's daily totals. Each
 * callback stores its result in a field and asks the adapter to rebind the item. bindViewHolder
 * then reads those fields, which may still be null, compares each ring percentage with what the
 * circle already shows, and animates only on change. Click handlers open detail screens, a share
 * screen built from the values on display, or an info popup that mirrors the ring through
 * ActivityCardPopup.
 */
package app.healthcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.HeaderParser;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.trend.base.BaseCardAdapter;
import app.ui.widget.popup.config.PopupConfig;
import app.device.util.CalendarSchemeFactory;
import app.share.media.ShareBean;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.HealthCircleView;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.honfit.healthcard.imp.ActivityCardInfoPopupView;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import com.brirenia.letsfit.activitydata.activity.DailyDataActivity;
import com.brirenia.letsfit.activitydata.activity.DynamicConsumptionActivity;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;
import com.brirenia.letsfit.activitydata.activity.ShareActivityDataActivity;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;
import com.tencent.mmkv.MMKV;

import java.util.Date;

import device.callback.ResultCallback;
import scale.cache.ScaleCache;

public class ActivityCard extends BaseCardAdapter {
    /**
     * Heart-rate support level. It starts at 2 and is replaced by configType + 1 from each
     * non-null activity bean, then passed to the exercise detail screen and checked when choosing
     * the share button state.
     */
    public int supportHeartRate = 2;
    /**
     * Last heart-rate switch state seen in the bean; a change is pushed to the circle only while
     * supportHeartRate is 2.
     */
    public boolean heartRateOpen = true;
    /**
     * Reset to false on every bind and copied from the bean when one is present, so a missing bean
     * never keeps an older value.
     */
    public boolean isExecHeartRate;
    /**
     * Current opacity of the flag icon, rewritten by the ring progress listener; ActivityCardPopup
     * reads it to start its own flag at the same opacity.
     */
    public float alpha = 0.24F;


    /**
     * Latest results of the lookups started in setCount. They stay null until the matching
     * callback fires; bindViewHolder then shows zeros or skips the weekly section.
     */
    public HbActivityBean activityBean;
    public DailyActivityInfoBean dailyInfo;

    /**
     * Created once, on the first setCount call, and reused afterwards.
     */
    public ResultCallback<HbActivityBean> activityCallback;
    public ResultCallback<DailyActivityInfoBean> dailyCallback;

    public ActivityCard(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CardViewHolder(inflater.inflate(R.layout.layout_card_activity, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Other holder types are ignored, so nothing is bound for them.
        if (viewHolder instanceof  CardViewHolder) {
            CardViewHolder holder = (CardViewHolder) viewHolder;
            // Ring scale and stroke are set on every bind; the popup applies the same values to
            // its own circle so both look alike.
            holder.healthCircleView.setScale(0.8f, false);
            holder.healthCircleView.setStrokeWidth(TimeFormatter.dpToPx(26f));


            // Listeners are created again on every bind and replace the earlier ones, so each one
            // closes over the current holder and field values.
            holder.cardLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEvent("APP首页圆环整体");
                    CommonUtil.startActivity(activity, DailyDataActivity.class);
                }
            });
            holder.flagView.setAlpha(alpha);
            holder.healthCircleView.setListener(new HealthCircleView.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    float progressPercent = holder.healthCircleView.getProgressPercent();
                    // the flag fades in from 0.24 while the ring animates
                    alpha = 0.76F * progressPercent * progress / 100.0F + 0.24F;
                    holder.flagView.setAlpha(alpha);
                    // At the end of the animation the final ring percent is logged and stored in
                    // the shared LetsfitInfo.ringProgressPercent.
                    if (progress == 100) {
                        AppLogger.logTagInfo("healthCircleView", "progressPercent:" + progressPercent, false);
                        LetsfitInfo.ringProgressPercent = progressPercent;
                    }
                }
            });
            holder.shareButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页每日概览分享", "类型", DeviceCache.getBindDevice().getDeviceType());
                    // share activity
                    ShareBean shareBean = new ShareBean();
                    Bundle bundle = new Bundle();

                    shareBean.date = System.currentTimeMillis();
                    shareBean.exerciseValue = holder.exerciseValue.getText().toString();
                    shareBean.eportsValue = holder.sportsValue.getText().toString();
                    shareBean.stepsValue = holder.stepsValue.getText().toString();
                    shareBean.currentFirst = holder.healthCircleView.getCurrentFirst();
                    shareBean.currentSecond = holder.healthCircleView.getCurrentSecond();
                    shareBean.currentThird = holder.healthCircleView.getCurrentThird();
                    shareBean.supportHeartRate = holder.healthCircleView.getSupportHeartRate();
                    shareBean.progress = holder.healthCircleView.progress;
                    bundle.putSerializable("activity_share_bean", shareBean);
                    CommonUtil.startActivityWithBundle(activity, ShareActivityDataActivity.class, false, bundle);
                }
            });
            holder.infoButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    ActivityCard card = ActivityCard.this;
                    Activity context = card.activity;
                    // The popup callback gets this holder so it can copy the card ring's progress
                    // and heart-rate support into the popup's circle.
                    ActivityCardInfoPopupView popupView = new ActivityCardInfoPopupView(card, context);
                    PopupConfig config = new PopupConfig();
                    // Back closes the popup, but a touch outside does not.
                    config.dismissOnBackPressed = Boolean.TRUE;
                    config.dismissOnTouchOutside = Boolean.FALSE;
                    config.callback = new ActivityCardPopup(card, popupView, context, holder);
                    popupView.popupConfig = config;
                    popupView.show();
                }
            });
            holder.targetLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页锻炼分钟", "类型", DeviceCache.getBindDevice().getDeviceType());
                    // Stores the current time under first_page_selected_date before opening the
                    // detail screen, as every detail click handler here does.
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    Intent intent = new Intent(activity, ExerciseDetailActivity.class);
                    intent.putExtra("supportHeartRate", supportHeartRate);
                    intent.putExtra("heartRateOnOff", heartRateOpen);
                    intent.putExtra("isExecHeartRate", isExecHeartRate);
                    // Unlike the exercise-row handler further down, this one also passes
                    // isShowWeek set to true.
                    intent.putExtra("isShowWeek", true);
                    activity.startActivity(intent);
                }
            });

            // The field is read once into a local so the whole bind uses the same bean even if a
            // callback replaces it.
            HbActivityBean bean = activityBean;
            isExecHeartRate = false;
            int totalActivityTime;
            int standUpCount;
            int totalStepCount;
            int totalDistance;
            int totalCalory;
            if (bean != null) {
                totalActivityTime = bean.total_activity_time;
                standUpCount = bean.stand_up_count;
                totalStepCount = bean.total_step_count;
                totalDistance = bean.total_distance;
                totalCalory = bean.total_calory;
                // configType is shifted by one, so a configType of 1 gives supportHeartRate 2, the
                // only level at which the heart-rate switch reaches the circle.
                int configType = bean.configType + 1;
                if (supportHeartRate != configType) {
                    supportHeartRate = configType;
                }
                // Only a change against the stored state is applied, and the circle itself is
                // touched only if its own heartRateOn differs.
                if (heartRateOpen != bean.isHeartRateOpen()) {
                    boolean open = bean.isHeartRateOpen();
                    heartRateOpen = open;
                    if (supportHeartRate == 2) {
                        HealthCircleView circle = holder.healthCircleView;
                        if (open != circle.heartRateOn) {
                            circle.setHeartRateOnOff(open);
                        }
                    }
                }
                // A numeric date string is taken as epoch milliseconds; anything else falls back
                // to the current date.
                Date date = HeaderParser.isNumeric(bean.date) ? new Date(Long.valueOf(bean.date)) : new Date();
                holder.dateText.setText(DateUtils2.formatCardDate(date));
                isExecHeartRate = bean.isExecHeartRate;
            } else {
                // Without a bean all totals are zero, so every ring shows 0, and the date text
                // keeps whatever it showed before.
                totalActivityTime = 0;
                standUpCount = 0;
                totalStepCount = 0;
                totalDistance = 0;
                totalCalory = 0;
            }

            // The account target must be set before binding; its getters supply the daily
            // exercise, standing and step goals and the weekly exercise goal.
            AccountTargetBean target = UserProfile.accountTarget;
            int exercise = target.getExercise();
            int thirdPercent;
            // Percent is capped at 100: 15 of 30 minutes gives 50, and 45 of 30 gives 100. A goal
            // of 0 with 0 minutes also gives 100, because the division branch is skipped.
            if (totalActivityTime < exercise) {
                thirdPercent = (int) (totalActivityTime * 100.0F / exercise);
            } else {
                thirdPercent = 100;
            }
            boolean thirdChanged = false;
            // The circle is updated only when the value differs, and the flag records that an
            // animation is needed.
            if (thirdPercent != holder.healthCircleView.getCurrentThird()) {
                holder.healthCircleView.setCurrentThird(thirdPercent);
                thirdChanged = true;
            }
            holder.exerciseValue.setText(totalActivityTime + "/" + exercise);

            int standing = target.getStanding();
            int firstPercent;
            if (standUpCount < standing) {
                // Example: 6 of 12 stand-ups gives 50; the int cast truncates, so 5 of 12 gives
                // 41.
                firstPercent = (int) (standUpCount * 100.0F / standing);
            } else {
                firstPercent = 100;
            }
            boolean firstChanged = false;
            if (firstPercent != holder.healthCircleView.getCurrentFirst()) {
                holder.healthCircleView.setCurrentFirst(firstPercent);
                firstChanged = true;
            }
            holder.sportsValue.setText(standUpCount + "/" + standing);

            // The device's step goal wins, and the account goal is used only when the device
            // reports 0.
            int stepTarget = DeviceFacade.getTargetStepCount();
            if (stepTarget == 0) {
                stepTarget = target.getStepCount();
            }
            int secondPercent;
            if (totalStepCount < stepTarget) {
                // Example: 20 of 8000 steps is 0.25, which truncates to 0 and is then raised to 1
                // so the ring is not empty while steps exist.
                secondPercent = (int) (totalStepCount * 100.0F / stepTarget);
                // any steps show at least 1%
                if (secondPercent < 1 && totalStepCount > 0) {
                    secondPercent = 1;
                }
            } else {
                secondPercent = 100;
            }
            boolean secondChanged = false;
            if (secondPercent != holder.healthCircleView.getCurrentSecond()) {
                holder.healthCircleView.setCurrentSecond(secondPercent);
                secondChanged = true;
            }
            // Because the animation replays only when a ring value changed, a rebind with the same
            // data does not restart it.
            if (firstChanged || secondChanged || thirdChanged) {
                holder.healthCircleView.animateProgress(true, 1000);
            }
            holder.stepsValue.setText(TimeFormatter.formatValue(totalStepCount, false, activity) + "/"
                    + TimeFormatter.formatValue(stepTarget, true, activity));

            int supportType = supportHeartRate;
            if (supportType == 0) {
                holder.shareButton.setEnabled(false);
                holder.shareButton.setImageResource(com.brirenia.letsfit.activitydata.R.drawable.ic_shareh);
            } else if (supportType != 1 && totalActivityTime != 0 || standUpCount != 0 || totalStepCount != 0) {
                holder.shareButton.setEnabled(true);
                holder.shareButton.setImageResource(com.brirenia.letsfit.activitydata.R.drawable.share);
            } else {
                holder.shareButton.setEnabled(false);
                holder.shareButton.setImageResource(com.brirenia.letsfit.activitydata.R.drawable.ic_shareh);
            }
            // The button stays visible in every case; only its enabled state and icon vary.
            holder.shareButton.setVisibility(View.VISIBLE);

            // Unit 1 shows miles, and every other value shows kilometres.
            int distanceUnit = DeviceFacade.getUnit().distance;
            float minDistance = 0.01F;
            if (distanceUnit == 1) {
                int feet = CalendarSchemeFactory.convertDistanceUnit(totalDistance);
                // The converted value is divided by 5280, and a positive result below 0.01 is
                // shown as 0.01. So 30 gives about 0.0057 and displays 0.01, while 0 stays 0.
                float miles = feet / 5280.0F;
                float shown = feet <= 0 || !(miles < 0.01) ? miles : minDistance;
                holder.distanceValue.setText(HeaderParser.formatDecimal(shown));
                holder.distanceUnit.setText(activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_distance_mi));
            } else {
                float kilometers = totalDistance / 1000.0F;
                // Example: 5 m is 0.005 km and is shown as 0.01, while 0 m shows 0.
                float shown = totalDistance <= 0 || !(kilometers < 0.01) ? kilometers : minDistance;
                holder.distanceValue.setText(HeaderParser.formatDecimal(shown));
                holder.distanceUnit.setText(activity.getString(R.string.thousand_meter_unit));
            }
            // Calories are shown against AccountManager's activity target, not against the
            // AccountTargetBean that the rings use.
            holder.caloriesValue.setText(HeaderParser.formatNumber(totalCalory) + "/"
                    + TimeFormatter.formatValue(AccountManager.getInstance().getActivityTarget(), false, activity));
            holder.caloriesUnit.setText(activity.getString(R.string.thousand_cal_unit));

            DailyActivityInfoBean info = dailyInfo;
            // The weekly section is left untouched until the daily lookup has returned.
            if (info != null) {
                int totalValue = info.totalValue;
                // Example: a weekly goal of 150 with 90 done gives left 60, the left-format text
                // with 60, and a bar of 90 out of 150. At 0 done the encouragement text is shown
                // and the bar is not touched. At or past the goal the bar is set full at 100 of
                // 100.
                int left = target.getWeekExercise() - totalValue;
                holder.targetValue.setText(totalValue + "/" + target.getWeekExercise());
                String leftFormat = activity.getString(R.string.week_target_left);
                if (totalValue == 0) {
                    holder.targetInfo.setText(R.string.ready_to_better_yourself);
                } else if (left > 0) {
                    holder.targetInfo.setText(String.format(leftFormat, HeaderParser.formatNumber(left)));
                    holder.progressBar.setMax(target.getWeekExercise());
                    holder.progressBar.setProgress(totalValue);
                } else {
                    activity.getDrawable(R.mipmap.ic_goal_completion);
                    holder.targetInfo.setText(activity.getString(R.string.weight_tag_message3));
                    holder.progressBar.setMax(100);
                    holder.progressBar.setProgress(100);
                }
                // Any compound drawable on the info text is cleared whichever branch ran.
                holder.targetInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The title is set to 14dp for Italian.
            if (CommonUtil.getLanguageCode().equals(LanguageType.it.name())) {
                // Other languages keep the size from the layout; nothing here resets it.
                holder.targetTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            }

            // Opens the exercise detail screen with the current heart-rate fields, without the
            // weekly flag that the target row passes.
            holder.exerciseLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页锻炼分钟", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    Intent intent = new Intent(activity, ExerciseDetailActivity.class);
                    intent.putExtra("supportHeartRate", supportHeartRate);
                    intent.putExtra("heartRateOnOff", heartRateOpen);
                    intent.putExtra("isExecHeartRate", isExecHeartRate);
                    activity.startActivity(intent);
                }
            });
            // This handler and those after it each log their event, store the selection time and
            // open their own detail screen with no extras.
            holder.standbyLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页活跃小时", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    Intent intent = new Intent(activity, HourlyActivityDetailActivity.class);
                    activity.startActivity(intent);
                }
            });
            holder.stepsLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页步数", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    Intent intent = new Intent(activity, StepsDetailActivity.class);
                    activity.startActivity(intent);
                }
            });
            holder.dynamicLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页动态消耗", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    Intent intent = new Intent(activity, DynamicConsumptionActivity.class);
                    activity.startActivity(intent);
                }
            });
            holder.distanceLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页距离", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    Intent intent = new Intent(activity, CheckDistanceActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds view references looked up once per inflated layout, so binds avoid repeated
     * findViewById calls.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public HealthCircleView healthCircleView;
        public TextView dateText;
        public TextView exerciseValue;
        public TextView sportsValue;
        public TextView stepsValue;
        public TextView caloriesValue;
        public TextView caloriesUnit;
        public TextView distanceValue;
        public TextView distanceUnit;

        public TextView targetValue;
        public TextView targetInfo;
        public TextView targetTitle;

        public ProgressBar progressBar;
        public ImageView shareButton;
        public ImageView infoButton;

        public View flagView;

        public View targetLayout;
        public View cardLayout;
        public View standbyLayout;
        public View exerciseLayout;
        public View stepsLayout;
        public View dynamicLayout;
        public View distanceLayout;

        public CardViewHolder(View view) {
            super(view);
            healthCircleView = (HealthCircleView) view.findViewById(R.id.health_circle_view);
            flagView = view.findViewById(R.id.iv_card_actv_flag);
            exerciseValue = (TextView) view.findViewById(R.id.tv_acdata_exercise_value);
            sportsValue = (TextView) view.findViewById(R.id.tv_acdata_sports_value);
            stepsValue = (TextView) view.findViewById(R.id.tv_acdata_steps_value);
            exerciseLayout = view.findViewById(R.id.ll_acvt_exercize);
            stepsLayout = view.findViewById(R.id.ll_steps_nums);
            standbyLayout = view.findViewById(R.id.ll_standby_times);
            dateText = view.findViewById(R.id.tv_normal_activity_date);

            cardLayout = view.findViewById(R.id.rl_card_activity);
            shareButton = view.findViewById(R.id.iv_actv_share);
            infoButton = view.findViewById(R.id.iv_actv_info);

            distanceValue = (TextView) view.findViewById(R.id.tv_acdata_distance_value);
            distanceUnit = (TextView) view.findViewById(R.id.tv_acdata_distance_unit);
            caloriesValue = (TextView) view.findViewById(R.id.tv_acdata_calories_value);
            caloriesUnit = (TextView) view.findViewById(R.id.tv_acdata_calories_unit);
            targetLayout = view.findViewById(R.id.rl_card_target);
            targetValue = view.findViewById(R.id.rl_card_target_value);
            targetInfo = view.findViewById(R.id.rl_card_target_info);
            targetTitle = view.findViewById(R.id.rl_card_target_title);

            exerciseLayout = view.findViewById(R.id.ll_acvt_exercize);
            standbyLayout = view.findViewById(R.id.ll_standby_times);
            stepsLayout = view.findViewById(R.id.ll_steps_nums);
            dynamicLayout = view.findViewById(R.id.ll_standby_dynamic);
            distanceLayout = view.findViewById(R.id.ll_acvt_distance);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_workout);
        }
    }

    @Override
    public void setCount(final int position) {
        // The callbacks are built only once, so they keep the position given on the first call
        // even if later calls pass another.
        if (activityCallback == null) {
            activityCallback = new ResultCallback<HbActivityBean>() {
                @Override
                public void onResult(HbActivityBean data) {
                    activityBean = data;
                    adapter.notifyItemChanged(position);
                }
            };
        }
        if (dailyCallback == null) {
            dailyCallback = new ResultCallback<DailyActivityInfoBean>() {
                @Override
                public void onResult(DailyActivityInfoBean bean) {
                    dailyInfo = bean;
                    adapter.notifyItemChanged(position);
                }
            };
        }
        // Today's activity is fetched by user id and formatted day; the daily lookup spans the
        // first through the last day of the week that contains today.
        Date date = new Date();
        ScaleCache.getActivityByDate(DeviceCache.getUserId(), DateUtils2.formatDay(date), false, true, activityCallback);
        Date startDate = DateUtils2.getFirstDayOfWeek(date);
        Date endDate = DateUtils2.getLastDayOfWeek(date);
        ScaleCache.fetchDailyActivityType1(DateUtils2.formatDay(startDate), DateUtils2.formatDay(endDate), dailyCallback);
    }

}
