/*
 * Draws a bar chart of per-segment values with a summary header on top. The constructor copies up
 * to 15 values and folds any further ones into a single averaged 16th entry. It then marks the
 * smallest entry as the fastest and gets the bar scale and bestValue from getMaxSpeedOrTime. In
 * jump mode, values are shown as minutes and seconds against a scale in whole minutes. Otherwise
 * toSpeed turns each value into a speed, drawn as a percentage of the fastest speed. Position 0 is
 * the header, and positions 1..n map to entries 0..n-1.
 */
package app.training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.rentafen.R;

import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.util.AppUtils;
import training.databinding.PaceStatBaseBinding;
import training.databinding.ProgressItemBaseBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    public Context context;
    /**
     * Bar scale in speed mode: the fastest speed rounded up. It stays 0 in jump mode.
     */
    public int maxSpeed = 0;
    /**
     * Bar scale in jump mode, in seconds and always a whole number of minutes. It stays 0 in speed
     * mode.
     */
    public int maxDuration = 0;
    /**
     * Holds at most 16 entries: the first 15 inputs plus, for longer inputs, one averaged entry.
     */
    public List<Integer> speeds = new ArrayList<>();
    /**
     * Given as an int and used as seconds: the header either splits it into minutes and seconds or
     * passes it to toSpeed.
     */
    public float averageSpeed = 0.0f;
    /**
     * Set by getMaxSpeedOrTime: the smallest entry in seconds in jump mode, its speed otherwise,
     * or 15 for an empty list.
     */
    public float bestValue = 0.0f;
    /**
     * Index into speeds of the smallest entry, or -1 when there is at most one entry.
     */
    public int fastIndex = -1;
    public boolean jumpMode = true;
    public UnitBean unitBean;
    public LayoutInflater inflater;

    public SpeedChartAdapter(Context context, List<Integer> speeds, int averageSpeed, boolean jumpMode) {
        this.context = context;
        this.jumpMode = jumpMode;
        this.averageSpeed = averageSpeed;
        unitBean = DeviceFacade.getUnit();

        this.speeds.clear();
        if (speeds.size() <= 15) {
            this.speeds.addAll(speeds);
        } else {
            // Example: with 17 inputs whose last two are 300 and 311, the sum 611 over 2 entries
            // gives 305.5, truncated to a 16th entry of 305. Size is above 15 in this branch, so
            // the divisor is never zero.
            this.speeds.addAll(speeds.subList(0, 15));
            float sum = 0;
            int size = speeds.size();
            for (int i = 15; i < size; i++) {
                sum += speeds.get(i);
            }
            int average = (int) (sum / (size - 15));
            this.speeds.add(average);
        }

        /* 查找最快的配速 */
        int size = this.speeds.size();
        if (size > 1) {
            int fast;
            fast = 0;
            for (int i = 0; i < size; i++) {
                // Keeps the smallest value with its index; for [320, 300, 310], fastIndex ends at
                // 1.
                if (fast == 0 || this.speeds.get(i) < fast) {
                    fast = this.speeds.get(i);
                    fastIndex = i;
                }
            }
        }

        // Computed after trimming, so the scale covers the averaged 16th entry too.
        int max = this.getMaxSpeedOrTime(this.speeds, this.jumpMode);
        if (this.jumpMode) {
            this.maxDuration = max;
        } else {
            this.maxSpeed = max;
        }
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the header; otherwise one extra row is reserved
        // for the header.
        if (this.speeds.size() > 0) {
            return this.speeds.size() + 1;
        }
        return this.speeds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Shifts past the header row at position 0.
            int i = position - 1;
            int value = this.speeds.get(i);
            ItemViewHolder item = (ItemViewHolder) holder;
            // Rows 1..15 are numbered; row 16 holds the averaged remainder and is labelled >15.
            if (position <= 15) {
                AppUtils.setTextWithInt("", position, item.binding.nameText);
            } else {
                item.binding.nameText.setText(">15");
            }

            if (this.jumpMode) {
                item.binding.progressBar.setMax(this.maxDuration);
                item.binding.progressBar.setProgress(value);
                // Seconds become minutes and seconds with no zero padding, so 305 shows as 5'5''.
                item.binding.speedText.setText(AppUtils.buildIntString(value / 60, "'").append(value % 60).append("''").toString());
            } else {
                float speed = toSpeed(value);
                item.binding.progressBar.setMax(100);
                // maxSpeed is the fastest speed rounded up, so bars stay at or below 100. With a
                // fastest entry of 300 s, maxSpeed is 12, and an entry of 360 s (speed 10.0) fills
                // 83.
                item.binding.progressBar.setProgress((int) (speed * 100 / maxSpeed));
                item.binding.speedText.setText("" + StringUtils.formatOneDecimal(speed));
            }

            // The progress drawable is set on both branches, so a recycled row never keeps the
            // fast highlight.
            if (i != this.fastIndex) {
                item.binding.progressBar.setProgressDrawable(
                        context.getDrawable(R.drawable.progressbar_speed_normal));
            } else {
                item.binding.progressBar.setProgressDrawable(
                        context.getDrawable(R.drawable.progressbar_speed_fast));
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headViewHolder = (HeaderViewHolder) holder;
            CommonUtil.applyRegularFont(this.context, headViewHolder.binding.maxPaceTitleText);
            CommonUtil.applyRegularFont(this.context,  headViewHolder.binding.avgPaceTitleText);

            if (this.jumpMode) {
                headViewHolder.binding.nameText.setText(context.getString(R.string.speed));
                headViewHolder.binding.unitText.setText("");
                // unitBean.distance == 1 selects the _mi string resources and any other value the
                // _km ones; the same test picks every unit string in this header.
                headViewHolder.binding.unitLabelText.setText(unitBean.distance == 1 ? AppUtils.newBuilderFromString("(").append(context.getString(R.string.training_item_per_mi)).append(")").toString() : AppUtils.newBuilderFromString("(").append(context.getString(R.string.training_item_per_km)).append(")").toString());
                int minute = (int) (bestValue / 60.0f);
                int second = (int) (bestValue % 60.0f);
                // The fastest-pace figure is shown only with more than one entry, matching
                // fastIndex, which is set only in that case.
                if (speeds != null && speeds.size() > 1) {
                    headViewHolder.binding.maxPaceTitleText.setVisibility(View.VISIBLE);
                    headViewHolder.binding.distanceUnitText.setVisibility(View.VISIBLE);
                } else {
                    headViewHolder.binding.maxPaceTitleText.setVisibility(View.GONE);
                    headViewHolder.binding.distanceUnitText.setVisibility(View.GONE);
                }
                AppUtils.setTextFromBuilderParts(AppUtils.buildIntString(minute, "'"), second, "''", headViewHolder.binding.maxPaceTitleText);
                headViewHolder.binding.distanceUnitText.setText(context.getString(R.string.fast_pace));
                headViewHolder.binding.maxPaceText.setText(context.getString(R.string.only_chart_average));

                float averagePace = averageSpeed;
                // For miles, the average goes through milesToKm and is truncated to an int before
                // being split into minutes and seconds.
                if (unitBean.distance == 1) {
                    averagePace = (int) TimeFormatter.milesToKm(averagePace);
                }

                minute = (int) (averagePace / 60);
                second = (int) (averagePace % 60);
                AppUtils.setTextFromBuilderParts(AppUtils.buildIntString(minute, "'"), second, "''", headViewHolder.binding.avgPaceTitleText);
            } else {
                if (this.speeds != null && this.speeds.size() > 1) {
                    headViewHolder.binding.maxPaceTitleText.setVisibility(View.VISIBLE);
                    headViewHolder.binding.distanceUnitText.setVisibility(View.VISIBLE);
                } else {
                    headViewHolder.binding.maxPaceTitleText.setVisibility(View.GONE);
                    headViewHolder.binding.distanceUnitText.setVisibility(View.GONE);
                }
                headViewHolder.binding.nameText.setText(context.getString(R.string.speed_2));
                headViewHolder.binding.unitText.setText(unitBean.distance == 1 ? AppUtils.newBuilderFromString("(").append(context.getString(R.string.speed_unit_mi)).append(")").toString() : AppUtils.newBuilderFromString("(").append(context.getString(R.string.speed_unit_km)).append(")").toString());
                headViewHolder.binding.unitLabelText.setText(unitBean.distance == 1 ? AppUtils.newBuilderFromString("(").append(context.getString(R.string.speed_unit_mi)).append(")").toString() : AppUtils.newBuilderFromString("(").append(context.getString(R.string.speed_unit_km)).append(")").toString());

                headViewHolder.binding.maxPaceTitleText.setText("" + StringUtils.formatOneDecimal(bestValue));
                headViewHolder.binding.distanceUnitText.setText(context.getString(R.string.fast_speed));
                headViewHolder.binding.maxPaceText.setText(context.getString(R.string.speed_avg_unit_for_speedometer));

                // avg is truncated to int before toSpeed, so any fraction is dropped.
                float avg = averageSpeed;
                if (unitBean.distance == 1) {
                    avg = (int) TimeFormatter.milesToKm(averageSpeed);
                }
                headViewHolder.binding.avgPaceTitleText.setText("" + StringUtils.formatOneDecimal(toSpeed((int) avg)));
            }
            headViewHolder.binding.avgPaceText.setText(
                    unitBean.distance == 1 ?
                            context.getString(R.string.devices_info_unit_item_distance_mi) :
                            context.getString(R.string.thousand_meter_unit));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM inflates the header layout.
        if (viewType == TYPE_ITEM) {
            ProgressItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_speed,
                    parent, false);
            return new ItemViewHolder(binding);
        } else {
            PaceStatBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_header,
                    parent, false);
            return new HeaderViewHolder(binding);
        }
    }

    private int getMaxSpeedOrTime(List<Integer> speeds, boolean jumpMode) {
        int maxSpeed = 0;
        // An empty list falls back to a scale of 15, which also becomes bestValue.
        if (speeds == null || speeds.size() == 0) {
            maxSpeed = 15;
            this.bestValue = 15;
            return maxSpeed;
        }
        if (!jumpMode) {

            //min when speed mode
            maxSpeed = (int) Math.ceil(toSpeed(Collections.min(speeds)));
            this.bestValue = toSpeed(Collections.min(speeds));
        } else {
            //max when jump mode
            float maxValue = (float) Collections.max(speeds) / 60.0f;
            bestValue = Collections.min(speeds);
            // The scale is rounded up to whole minutes, and a maximum that is already a whole
            // minute gets one more minute: 300 s (5.0) gives 360, and 330 s (5.5) also gives 360.
            if (maxValue == Math.ceil(maxValue)) {
                maxSpeed = (int) (maxValue + 1) * 60;
            } else {
                maxSpeed = (int) Math.ceil(maxValue) * 60;
            }
        }
        return maxSpeed;
    }

    public final float toSpeed(int seconds) {
        // Divides 3600 by the value, so 300 gives 12.0; zero or negative input gives 0 instead of
        // dividing by zero.
        return (seconds > 0) ? (3600f / seconds) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a bar row.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Keeps the header's binding so onBindViewHolder can reach its views directly.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public PaceStatBaseBinding binding;

        public HeaderViewHolder(@NonNull PaceStatBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps a bar row's binding for onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ProgressItemBaseBinding binding;

        public ItemViewHolder(@NonNull ProgressItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
