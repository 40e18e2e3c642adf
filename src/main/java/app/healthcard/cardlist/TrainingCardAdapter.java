/*
 * Feeds a RecyclerView of training records and shows a single placeholder row when the list is
 * empty. getItemCount and getItemViewType choose the empty type or one of two training types by
 * dataType. onCreateViewHolder inflates the placeholder or a data-bound training row and also
 * stores the parent's Context. onBindViewHolder fills each training row with the sport name,
 * duration, device type, a title value and a secondary pace, calorie or heart-rate value, each
 * chosen by sport kind. Tapping a row opens TrainingDetailActivity with that record.
 */
package app.healthcard.cardlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HealthTrainBean;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.letsfit.rentafen.activity.TrainingDetailActivity;

import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import training.databinding.TrainingItemBindingBase;
import app.device.util.CalendarSchemeFactory;
import app.sport.SportTypeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainingCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both training types inflate the same layout and holder. Only TYPE_EMPTY gets the placeholder
     * layout.
     */
    private static final int TYPE_TRAINING = 1;
    private static final int TYPE_TRAINING_OUTDOOR = 2;
    private static final int TYPE_EMPTY = 3;

    /**
     * Assigned in onCreateViewHolder from the parent view. Binding and the click handler therefore
     * depend on at least one holder having been created first.
     */
    public Context context;
    public List<HealthTrainBean> trainings;

    public TrainingCardAdapter(List<HealthTrainBean> trainings) {
        this.trainings = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the placeholder row appears. For example, 0
        // trainings give a count of 1, and 3 trainings give 3.
        return trainings.size() == 0 ? 1 : trainings.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (trainings.size() == 0) {
            return TYPE_EMPTY;
        }
        // A dataType of 0 maps to TYPE_TRAINING_OUTDOOR. Every other value maps to TYPE_TRAINING.
        return trainings.get(position).dataType == 0 ? TYPE_TRAINING_OUTDOOR : TYPE_TRAINING;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only training holders are bound. EmptyViewHolder carries no data and its content is set
        // when it is created.
        if (holder instanceof TrainingViewHolder) {
            final TrainingViewHolder trainingHolder = (TrainingViewHolder) holder;
            HealthTrainBean item = trainings.get(position);

            trainingHolder.binding.setBean(item);
            trainingHolder.binding.txtTrainingSpeed.setText(AppHelper.getSportName(item.sportType));

            // The view ids do not name what they show. The formatted duration goes into txtDelete,
            // and the device type goes into txtTrainingTime.
            String time = DateUtils2.formatDurations(item.durations);
            trainingHolder.binding.txtDelete.setText(time);
            // This is cleared first so a recycled row never keeps an old value when no branch
            // below writes it. That happens, for example, for a calorie-only sport with no heart
            // rate.
            trainingHolder.binding.txtDeviceType.setText("");
            trainingHolder.binding.txtTrainingTime.setText(item.deviceType);
            trainingHolder.binding.txtTrainingName.setVisibility(View.GONE); // the card deletes nothing

            // A distance sport counts as a run only when a positive distance was recorded. A
            // distance sport with distance 0 falls through to the skip check and then to the
            // summary title.
            boolean isRun = CalendarSchemeFactory.isDistanceType(item.sportType) && item.distance > 0;

            if (isRun) {
                trainingHolder.binding.setTitle(
                        CalendarSchemeFactory.formatSportValue(context, item.sportType, item.distance, 0, true, 0.5f));
            } else if (CalendarSchemeFactory.isSkipType(item.sportType)) {
                // For skip sports, the bean's dateTitle is overwritten with a formatted time. The
                // date field must hold epoch milliseconds as a decimal string, because a
                // non-numeric value makes Long.parseLong throw NumberFormatException.
                item.dateTitle = TimeFormatter.formatTime(
                        new Date(Long.parseLong(item.date)), context);
                // For skip sports, the title shows the step count with the jump-count unit.
                trainingHolder.binding.setTitle(CalendarSchemeFactory.buildSpannableValue(
                        StringUtils.intToString(item.stepCount),
                        context.getString(R.string.jump_times),
                        0.5f, true, 0, true));
            } else {
                trainingHolder.binding.setTitle(
                        CalendarSchemeFactory.formatTrainSummary(context, item, 0.5f));
                trainingHolder.binding.setTitle(
                        CalendarSchemeFactory.formatTrainSummary(context, item, 0.5f));
            }

            // The secondary value is chosen by the first branch that matches, in this order: run
            // pace, skip calories, indoor pace, heart rate for calorie-only sports, generic pace
            // when avgSpeed is positive, and otherwise empty text.
            if (isRun) {
                int speed = item.avgSpeed;
                String unit;
                // A distance setting of 1 selects the mile unit. The speed is then passed through
                // milesToKm, and the int cast drops any fraction of the result before formatPace
                // runs.
                if (DeviceFacade.getUnit().distance == 1) {
                    unit = context.getString(R.string.speed_unit_mi);
                    speed = (int) TimeFormatter.milesToKm(speed);
                } else {
                    unit = context.getString(R.string.speed_unit_km);
                }
                String speedValue = CalendarSchemeFactory.formatPace(true, speed);
                trainingHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(
                        speedValue, unit, 0.85f, true, 0, true));
            } else if (CalendarSchemeFactory.isSkipType(item.sportType)) {
                trainingHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(
                        StringUtils.intToString(item.calories),
                        context.getString(R.string.training_item_calorie),
                        0.85f, true, 0, true));
            } else if (SportTypeUtils.isIndoorType(item.sportType)) {
                // Sport type 702 shows no secondary value, even though it is an indoor type.
                if (702 == item.sportType) {
                    trainingHolder.binding.txtDeviceType.setText("");
                } else {
                    int speed = item.avgSpeed;
                    String unit;
                    if (DeviceFacade.getUnit().distance == 1) {
                        // In this indoor branch the mile setting uses kmToMiles and a
                        // per-hundred-yards unit. Otherwise the raw speed is shown per hundred
                        // meters.
                        speed = (int) TimeFormatter.kmToMiles(speed);
                        unit = context.getString(com.brirenia.letsfit.rentafen.R
                                .string.per_hundred_yards);
                    } else {
                        unit = context.getString(com.brirenia.letsfit.rentafen.R
                                .string.per_hundred_meters);
                    }
                    String speedValue = CalendarSchemeFactory.formatPace(false, speed);
                    trainingHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(
                            speedValue, unit, 0.85f, true, 0, true));
                }
            } else if (CalendarSchemeFactory.isCalorieOnlyType(item.sportType)) {
                // A heart rate of 0 or below writes nothing, so the field keeps the empty text set
                // earlier.
                if (item.avg_hr_value > 0) {
                    trainingHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(
                            StringUtils.intToString(item.avg_hr_value),
                            context.getString(com.brirenia.letsfit.rentafen.R
                                    .string.unit_per_min),
                            0.85f, true, 0, true));
                }
            } else if (item.avgSpeed > 0) {
                // Distance sports get the speed-unit strings, and other sports get the per-mile or
                // per-kilometre strings. formatPace receives the same flag.
                boolean isSpeedSport = CalendarSchemeFactory.isDistanceType(item.sportType);
                int speed = item.avgSpeed;
                String unit;
                if (DeviceFacade.getUnit().distance == 1) {
                    unit = isSpeedSport ? context.getString(R.string.speed_unit_mi)
                            : context.getString(R.string.training_item_per_mi);
                    speed = (int) TimeFormatter.milesToKm(speed);
                } else {
                    unit = isSpeedSport ? context.getString(R.string.speed_unit_km)
                            : context.getString(R.string.training_item_per_km);
                }
                String speedValue = CalendarSchemeFactory.formatPace(isSpeedSport, speed);
                trainingHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(
                        speedValue, unit, 0.85f, true, 0, true));
            } else {
                trainingHolder.binding.txtDeviceType.setText("");
            }

            trainingHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The record is looked up by the position captured at bind time. It travels as
                    // a Parcelable under "training" inside a Bundle stored in the "data" extra, so
                    // the detail screen has to read that nested bundle.
                    bundle.putParcelable("training", trainings.get(position));
                    Intent intent = new Intent(context, TrainingDetailActivity.class);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    AppHelper.logAnalyticsEvent("APP体能训练点击");
                }
            });

            // The background is set to the sport icon looked up from the record's sportType.
            trainingHolder.binding.ivTrainingImg.setBackground(
                    AppHelper.getSportIcon(trainings.get(position).sportType));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from the parent on every create. onBindViewHolder and the click handler read
        // this field.
        context = parent.getContext();

        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_card_training_item_empty, parent, false);
            View iconView = view.findViewById(R.id.iv_training_img);
            // The placeholder shows the outdoor-run drawable as its background and has its
            // foreground image cleared, so only the background is drawn.
            iconView.setBackground(context.getDrawable(R.drawable.ic_outdoor_run));
            ((ImageView) view.findViewById(R.id.iv_training_img)).setImageDrawable(null);
            return new EmptyViewHolder(view);
        }

        // Both training view types use this same item_training binding.
        TrainingItemBindingBase binding = (TrainingItemBindingBase)
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        com.brirenia.letsfit.rentafen.R.layout.item_training,
                        parent, false);
        return new TrainingViewHolder(binding);
    }

    public class TrainingViewHolder extends RecyclerView.ViewHolder {
        public TrainingItemBindingBase binding;
        public ConstraintLayout contentLayout;

        public TrainingViewHolder(TrainingItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // This content layout is the click target that opens the detail screen.
            contentLayout = (ConstraintLayout) binding.getRoot().findViewById(
                    com.brirenia.letsfit.rentafen.R.id.layout_content);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
