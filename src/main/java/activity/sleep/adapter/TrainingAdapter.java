/*
 * Binds training sessions into cards that show the sport name, duration, device type, a main value
 * and a secondary value, and opens a detail screen on tap. An empty list still counts one row,
 * typed 3. Every type inflates the same layout, and binding is skipped for that row. The sport
 * type drives two chains of checks. The first picks the main value (distance, jump count or a
 * summary), and the second picks the secondary value (speed or pace, calories, swim pace or heart
 * rate). Binding uses the context captured in onCreateViewHolder.
 */
package activity.sleep.adapter;

import com.brirenia.letsfit.activitydata.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.HealthTrainBean;

import app.activitydata.databinding.TrainItemBaseBinding;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.device6.HeaderParser;
import app.sport.SportTypeUtils;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned from the parent view group in onCreateViewHolder, so it is set before any bind
     * runs.
     */
    public Context context;

    /**
     * Read by every count, type, bind and click call. It starts empty.
     */
    public List<HealthTrainBean> items = new ArrayList<>();

    public TrainingAdapter(List<HealthTrainBean> items) {

    }

    @Override
    public int getItemCount() {
        // An empty list reports one row, so a single placeholder row is created.
        if (items.size() == 0) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 marks that placeholder. Otherwise dataType 0 gives type 2 and any other dataType
        // gives type 1.
        if (items.size() == 0) {
            return 3;
        }
        return items.get(position).dataType == 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both checks must pass, so the empty-list row stays unbound.
        if (holder instanceof TrainingViewHolder && items.size() > 0) {
            TrainingViewHolder trainingViewHolder = (TrainingViewHolder) holder;
            HealthTrainBean healthTrainBean = items.get(position);
            trainingViewHolder.binding.setTrainBean(healthTrainBean);
            trainingViewHolder.binding.nameView.setText(AppHelper.getSportName(healthTrainBean.sportType));
            trainingViewHolder.binding.timeView.setText(DateUtils2.formatDuration(healthTrainBean.durations));
            // Cleared first because holders are recycled. Several branches below never set this
            // view, for example heart rate 0 or type 702.
            trainingViewHolder.binding.speedView.setText("");
            trainingViewHolder.binding.deviceTypeView.setText(healthTrainBean.deviceType);
            boolean isSpecialSportType = AppHelper.isSpecialSportType(healthTrainBean.sportType);
            // True only for a sport AppHelper calls special that also has a positive distance. A
            // special sport with distance 0 falls through to the skip or summary branch.
            boolean notSpecialSportType = isSpecialSportType && healthTrainBean.distance > 0;
            if (notSpecialSportType) {
                SpannableString spannableStringBuilder = AppHelper.formatSportValue(
                        context,
                        healthTrainBean.sportType,
                        healthTrainBean.distance,
                        0,
                        true,
                        0.5F);
                trainingViewHolder.binding.setSpannableText(spannableStringBuilder);
            } else if (AppHelper.isSkipSportType(healthTrainBean.sportType)) { //跳绳
                // The skip branch also fills dateTitle, reading date as epoch milliseconds.
                // Long.parseLong throws NumberFormatException if date is not a plain number.
                healthTrainBean.dateTitle = TimeFormatter.formatTime(new Date(Long.parseLong(healthTrainBean.date)), context);
                SpannableString spannableStringBuilder = AppHelper.buildUnitSpannable(HeaderParser.formatNumber(healthTrainBean.stepCount),
                        context.getString(R.string.jump_times),
                        0.5F,
                        true,
                        0,
                        true);
                trainingViewHolder.binding.setSpannableText(spannableStringBuilder);
            } else {
                SpannableString spannableStringBuilder = AppHelper.formatTrainSummary(context, healthTrainBean, 0.5F);
                trainingViewHolder.binding.setSpannableText(spannableStringBuilder);
                trainingViewHolder.binding.setSpannableText(AppHelper.formatTrainSummary(context, healthTrainBean, 0.5F));
            }
            // The secondary value follows the same order of checks as the main value above.
            if (notSpecialSportType) {
                int speed = healthTrainBean.avgSpeed; // 均速

                String speedUnit;
                // Distance unit 1 uses the mile label and converts the speed through milesToKm.
                // The int cast drops the fraction.
                if (DeviceFacade.getUnit().distance == 1) {
                    speedUnit = context.getString(R.string.speed_unit_mi);
                    speed = (int) TimeFormatter.milesToKm(speed);
                } else {
                    speedUnit = context.getString(R.string.speed_unit_km);
                }
                String speedText = AppHelper.formatPace(true, speed);

                trainingViewHolder.binding.speedView.setText(
                        AppHelper.buildUnitSpannable(speedText,
                                speedUnit,
                                0.85F,
                                true,
                                0,
                                true));
            } else if (AppHelper.isSkipSportType(healthTrainBean.sportType)) {  //跳绳
                String calValue = HeaderParser.formatNumber(healthTrainBean.calories);
                trainingViewHolder.binding.speedView.setText(
                        AppHelper.buildUnitSpannable(calValue,
                                context.getString(R.string.training_item_calorie),
                                0.85F,
                                true,
                                0,
                                true)
                );
            }
            // 游泳
            else if (SportTypeUtils.isSwimSportType(healthTrainBean.sportType)) {
                // Swim type 702 shows no secondary value.
                if (702 == healthTrainBean.sportType) {
                    trainingViewHolder.binding.speedView.setText("");
                } else {
                    // For other swim types avgSpeed is shown as a pace per hundred. With distance
                    // unit 1 it is converted through kmToMiles and labelled per hundred yards.
                    int swimTempo = healthTrainBean.avgSpeed;
                    trainingViewHolder.binding.speedView.setText(
                            AppHelper.buildUnitSpannable(
                                    AppHelper.formatPace(false, DeviceFacade.getUnit().distance == 1
                                            ? (int) TimeFormatter.kmToMiles(swimTempo) : swimTempo),
                                    DeviceFacade.getUnit().distance == 1
                                            ? context.getString(R.string.per_hundred_yards)
                                            : context.getString(R.string.per_hundred_meters), 0.85F,
                                    true, 0, true));
                }
            } else {
                // The ternary applies to the whole && chain. A type outside the listed values and
                // ranges uses isSpecialSportType, and every other type gives true. So 5 depends on
                // isSpecialSportType, while 210 (inside 206–214) or 1500 shows heart rate.
                int sportType = healthTrainBean.sportType;
                // 列表内或范围外的运动及特殊运动显示心率，其余显示配速或速度
                if (sportType != 6 && sportType != 503 && sportType != 8 && sportType != 1000 && sportType != 1002
                        && sportType != 1003 && sportType != 9 && sportType != 502 && sportType != 1001
                        && sportType != 204 && sportType != 205 && sportType != 7 && sportType != 702
                        && sportType != 1004 && sportType != 1040 && sportType != 1011 && sportType != 504
                        && sportType < 1000 && (sportType < 206 || sportType > 214)
                        && (sportType < 403 || sportType > 407) && sportType >= 0
                        ? AppHelper.isSpecialSportType(sportType) : true) {
                    // Heart rate is shown only when positive. Otherwise the view keeps the empty
                    // text set earlier.
                    if (healthTrainBean.avg_hr_value > 0) {
                        trainingViewHolder.binding.speedView.setText(
                                AppHelper.buildUnitSpannable(HeaderParser.formatNumber(healthTrainBean.avg_hr_value),
                                        context.getString(R.string.unit_per_min),
                                        0.85F,
                                        true,
                                        0,
                                        true)
                        );
                    }
                } else {
                    if (healthTrainBean.avgSpeed > 0) {
                        boolean isSpeed = false;
                        // The listed types show speed with a speed-unit label. All others show
                        // pace with a per-distance label.
                        if (sportType == 501 || sportType == 5 || sportType == 204 || sportType == 205
                                || sportType == 504 || sportType == 403 || sportType == 405 || sportType == 407
                                || sportType == 1201 || sportType == 1311 || sportType == 505) {
                            isSpeed = true;
                        }

                        int avgSpeed = healthTrainBean.avgSpeed;
                        String speedUnit;
                        if (DeviceFacade.getUnit().distance == 1) {
                            speedUnit = context.getString(R.string.training_item_per_mi);
                            if (isSpeed) {
                                speedUnit = context.getString(R.string.speed_unit_mi);
                            }
                            // In unit 1 the value is converted through milesToKm and truncated to
                            // an int before formatting.
                            avgSpeed = (int) TimeFormatter.milesToKm(avgSpeed);

                        } else {
                            speedUnit = context.getString(R.string.training_item_per_km);
                            if (isSpeed) {
                                speedUnit = context.getString(R.string.speed_unit_km);
                            }
                        }
                        String speedText = AppHelper.formatPace(isSpeed, avgSpeed);

                        trainingViewHolder.binding.speedView.setText(
                                AppHelper.buildUnitSpannable(speedText,
                                        speedUnit,
                                        0.85F,
                                        true,
                                        0,
                                        true));
                    } else {
                        trainingViewHolder.binding.speedView.setText("");
                    }
                }
            }

            // On click, the session at the bound position goes in a bundle under "training", is
            // sent to the detail route with a slide transition, and an analytics event is logged.
            trainingViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("training", items.get(position));
                    ARouter.getInstance().build("/rentafen/DetailActivity")
                            .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                            .with(bundle)
                            .navigation(context);

                    AppHelper.logAnalyticsEvent("APP体能训练点击");
                }
            });

            trainingViewHolder.binding.imageView.setBackground(AppHelper.getSportIcon(items.get(position).sportType));

        }
    }


    /**
     * Every viewType inflates the same training layout. The parent's context is kept for later
     * binds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        TrainItemBaseBinding trainItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_activity_training, viewGroup, false);
        return new TrainingViewHolder(trainItemBaseBinding);
    }

    /**
     * Keeps the binding and the content layout that receives the card's click listener.
     */
    public class TrainingViewHolder extends RecyclerView.ViewHolder {

        public TrainItemBaseBinding binding;

        public ConstraintLayout contentLayout;


        public TrainingViewHolder(TrainItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The view with id layout_content must be a ConstraintLayout, or the cast throws.
            this.contentLayout = (ConstraintLayout) binding.getRoot().findViewById(R.id.layout_content);
        }

    }

}
