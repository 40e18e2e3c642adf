/*
 * Feeds a RecyclerView with a mixed list of training records and monthly summary headers, and
 * shows a single placeholder row when the list is empty. Callers load data through update, which
 * clears the shared trainings list first, or through appendData for further pages; both recount
 * the dataType 1 entries into itemCount and refresh the whole list. getItemViewType maps each
 * entry's dataType to one of three view types, onCreateViewHolder turns each type into an item,
 * month or no-data holder, and onBindViewHolder fills them. Item rows format sport, duration,
 * distance and pace through CalendarSchemeFactory and wire tap, long-press and delete actions.
 * Month rows build a total/average table and a five-zone heart-rate pie chart from the entry's
 * TrainTotalInfo.
 */
package app.training.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.query.TrainTotalInfo;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.StepTools;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.HeartRateDescActivity;
import com.brirenia.letsfit.rentafen.activity.TrainingDetailActivity;

import app.activity.sync.DeleteTrainingTask;
import app.activity.sync.TrainingRepository;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.LanguageManager;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.sport.SportTypeUtils;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import androidx.databinding.DataBindingUtil;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import train.stat.ui.HealthTrainingFragment;
import training.databinding.TrainingItemBindingBase;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one flat list for all row kinds, so the position given to each bind and captured by each
 * click handler indexes trainings directly, with headers and items sharing one index space.
 */
public class TrainingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Never reassigned in this class, so it is never null: update empties it in place and
     * appendData adds to it. Entries with dataType 0 are drawn as month headers, and every other
     * dataType is drawn as a training item.
     */
    public List<HealthTrainBean> trainings = new ArrayList();
    /**
     * Sport type that only the month summary reads, to pick the jump, distance and speed rows. It
     * starts at 0 and nothing in this class changes it.
     */
    public int sportType = 0;
    /**
     * Unit settings read once when the adapter is built. speedUnit and the month distance rows use
     * this value, while item rows call DeviceFacade.getUnit again on every bind. In both places a
     * distance setting of 1 selects the imperial labels and conversions.
     */
    public UnitBean unit = DeviceFacade.getUnit();
    /**
     * Number of entries with dataType 1, kept current by countItems. getItemCount does not read
     * it.
     */
    public int itemCount = 0;

    /**
     * The inflater is taken from the same context that supplies strings, colours and activity
     * starts, so layouts inflate with that context's theme.
     */
    public TrainingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Picks the label for a speed or pace value. unit.distance of 1 selects the imperial strings
     * and any other value the metric ones. isIndoor is checked before isSpeed, so speedUnit(true,
     * true) still returns the per-hundred label. Otherwise isSpeed chooses the hourly speed unit,
     * and false chooses the per-distance pace unit.
     */
    public final String speedUnit(boolean isSpeed, boolean isIndoor) {
        if (unit.distance == 1) {
            if (isIndoor) {
                return context.getString(R.string.per_hundred_yards);
            }
            if (isSpeed) {
                return context.getString(R.string.speed_unit_mi);
            }
            return context.getString(R.string.training_item_per_mi);
        } else {
            if (isIndoor) {
                return context.getString(R.string.per_hundred_meters);
            }
            if (isSpeed) {
                return context.getString(R.string.speed_unit_km);
            }
            return context.getString(R.string.training_item_per_km);
        }
    }

    /** Replaces the list with a fresh answer (pull to refresh). */
    public void update(List<HealthTrainBean> list) {
        // Clearing first and then reusing appendData keeps the recount and the refresh in one
        // place for both loading paths.
        trainings.clear();
        appendData(list);
    }

    /** Adds the next page of trainings (load more). */
    public void appendData(List<HealthTrainBean> list) {
        // A null page adds nothing but still recounts and refreshes. So update(null) leaves an
        // empty list, and the list then shows the no-data row.
        if (list != null) {
            trainings.addAll(list);
        }
        countItems();
        // A full data-set refresh rebinds every row, including the placeholder that must disappear
        // once the first entries arrive.
        notifyDataSetChanged();
    }

    /**
     * Counts only non-null entries whose dataType is 1. Headers, null entries and any other
     * dataType are skipped, and an empty list sets 0.
     */
    public final void countItems() {
        if (trainings != null && trainings.size() > 0) {
            itemCount = 0;
            for (HealthTrainBean bean : trainings) {
                if (bean != null && bean.dataType == 1) {
                    itemCount++;
                }
            }
        } else {
            itemCount = 0;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the view-type-3 placeholder can be shown.
        // Otherwise every entry, header or item, takes exactly one row.
        if (trainings.size() == 0) {
            return 1;
        }
        return trainings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 3 for the placeholder, 2 for a dataType 0 header and 1 for everything else.
        // onCreateViewHolder must branch on these same three values.
        if (trainings.size() == 0) {
            return 3;
        }
        if (trainings.get(position).dataType == 0) {
            return 2;
        }
        return 1;
    }

    /**
     * Sends the tId of the entry at position to a DeleteTrainingTask run through
     * CommonUtil.runAsyncFlow, along with a TrainingDeleteCallback that holds this adapter and the
     * position. Only positions above 0 are sent, so a request for position 0 does nothing.
     */
    private void deleteTraining(int position) {
        if (position > 0) {
            TrainingDeleteCallback listener = new TrainingDeleteCallback(this, position);
            String tId = trainings.get(position).tId;
            List<String> tids = new ArrayList<>();
            tids.add(tId);
            // The task receives a one-element list, so each call asks for exactly one record to be
            // deleted.
            CommonUtil.runAsyncFlow(TrainingRepository.class, new DeleteTrainingTask(TrainingRepository.getInstance(), tids, listener));
        }
    }

    // 只保留1位小数，去掉末尾的0
    public static String formatDecimal(String value) {
        // Rounds half up to one decimal and then drops that decimal if it is zero. For example,
        // "12.34" gives "12.3", "12.96" gives "13.0" and then "13", and "100.04" gives "100.0" and
        // then "100". Text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(value);
        String decimal = bd.setScale(1, BigDecimal.ROUND_HALF_UP).toString();// 四舍五入
        if (decimal != null && decimal.indexOf(".") > 0) {
            // After setScale(1) the string has exactly one digit after the point. Because the
            // match must end at the end of the string, at most that one zero is removed, and zeros
            // in the integer part such as those in "100" are kept.
            decimal = decimal.replaceAll("0+?$", "");// 去掉后面多余的零
            decimal = decimal.replaceAll("[.]$", "");// 如最后一位是. 则去掉
        }
        return decimal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes trainings directly. The no-data holder never reaches these lookups,
        // because it only appears when the list is empty.
        if (holder instanceof ItemViewHolder) {
            HealthTrainBean bean = trainings.get(position);
            ItemViewHolder viewHolder = ((ItemViewHolder) holder);
            // Hands the whole bean to the generated binding before the individual views are filled
            // by the explicit calls below.
            viewHolder.binding.setBean(bean);
            // These three views receive the sport name, the deviceType string and the formatted
            // duration, in that order.
            viewHolder.binding.txtTrainingSpeed.setText(AppHelper.getSportName(bean.sportType));
            viewHolder.binding.txtTrainingTime.setText(bean.deviceType);
            viewHolder.binding.txtDelete.setText(DateUtils2.formatDuration(bean.durations));
            viewHolder.binding.txtDeviceType.setText("");
            // A distance sport with a distance of 0 or less falls through to the skip or summary
            // case. The same flag also picks the subtitle branch further down, so title and
            // subtitle follow the same case.
            boolean isDistanceSport = CalendarSchemeFactory.isDistanceType(bean.sportType) && bean.distance > 0;
            if (isDistanceSport) {
                viewHolder.binding.setTitle(CalendarSchemeFactory.formatSportValue(context, bean.sportType, bean.distance, 0, true, 0.5f));
            } else if (CalendarSchemeFactory.isSkipType(bean.sportType)) {
                // For skip types, date is read as epoch milliseconds in a decimal string, and
                // Long.parseLong throws NumberFormatException on anything else. dateTitle is
                // written back onto the bean, so binding changes the shared list entry.
                long timestamp = Long.parseLong(bean.date);
                Date jumpTime = new Date(timestamp);
                bean.dateTitle = TimeFormatter.formatTime(jumpTime, context);
                // Skip titles show stepCount as the jump number, with the jump_times label at half
                // scale.
                viewHolder.binding.setTitle(CalendarSchemeFactory.buildSpannableValue(StringUtils.formatInt(bean.stepCount), context.getString(R.string.jump_times), 0.5f, true, 0, true));
            } else {
                viewHolder.binding.setTitle(CalendarSchemeFactory.formatTrainSummary(context, bean, 0.5f));
            }
            // The handler deletes by the position passed to this bind call, through deleteTraining
            // and its position check.
            viewHolder.binding.txtTrainingName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteTraining(position);
                }
            });
            // The subtitle splits into cases: distance sports show a speed, skip types show
            // calories, indoor types show a per-hundred pace, calorie-only types show the average
            // heart rate, and all others show a pace or speed when avgSpeed is above 0.
            if (isDistanceSport) {
                int speed = bean.avgSpeed;
                String speedUnit = null;
                if (DeviceFacade.getUnit().distance == 1) {
                    speedUnit = context.getString(R.string.speed_unit_mi);
                    // Under imperial units, the stored value goes through milesToKm and is cast to
                    // int, dropping any fraction. formatPace(true, ...) then renders it with the
                    // hourly speed label.
                    speed = (int) TimeFormatter.milesToKm(speed);
                } else {
                    speedUnit = context.getString(R.string.speed_unit_km);
                }
                String srpeed = CalendarSchemeFactory.formatPace(true, speed);
                viewHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(srpeed, speedUnit, 0.85f, true, 0, true));
            } else if (CalendarSchemeFactory.isSkipType(bean.sportType)) {
                viewHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(StringUtils.formatInt(bean.calories), context.getString(R.string.training_item_calorie), 0.85f, true, 0, true));
            } else if (SportTypeUtils.isIndoorType(bean.sportType)) {
                // Sport type 702 gets an empty subtitle. Other indoor types convert with kmToMiles
                // under imperial units, pass the value unscaled to formatPace(false, ...), and use
                // the per-hundred yards or metres label from speedUnit.
                if (702 == bean.sportType) {
                    viewHolder.binding.txtDeviceType.setText("");
                } else {
                    int speed = bean.avgSpeed;
                    if (DeviceFacade.getUnit().distance == 1) {
                        speed = (int) TimeFormatter.kmToMiles(speed);
                    }
                    viewHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(CalendarSchemeFactory.formatPace(false, speed), speedUnit(false, true), 0.85f, true, 0, true));
                }
            } else if (CalendarSchemeFactory.isCalorieOnlyType(bean.sportType)) {
                // Only a positive average heart rate is shown, labelled with unit_per_min. Zero or
                // less leaves the subtitle empty.
                if (bean.avg_hr_value > 0) {
                    viewHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(StringUtils.formatInt(bean.avg_hr_value), context.getString(R.string.unit_per_min), 0.85f, true, 0, true));
                } else {
                    viewHolder.binding.txtDeviceType.setText("");
                }
            } else {
                if (bean.avgSpeed > 0) {
                    // isDistanceType decides both the label, hourly speed or per-distance pace,
                    // and the flag given to formatPace, so the number and its label always agree.
                    boolean isSpeedSport = CalendarSchemeFactory.isDistanceType(bean.sportType);
                    String speedUnit = null;
                    int speed = bean.avgSpeed;
                    if (DeviceFacade.getUnit().distance == 1) {
                        speedUnit = context.getString(R.string.training_item_per_mi);
                        if (isSpeedSport) {
                            speedUnit = context.getString(R.string.speed_unit_mi);
                        }
                        speed = (int) TimeFormatter.milesToKm(speed);
                    } else {
                        speedUnit = context.getString(R.string.training_item_per_km);
                        if (isSpeedSport) {
                            speedUnit = context.getString(R.string.speed_unit_km);
                        }
                    }
                    String srpeed = CalendarSchemeFactory.formatPace(isSpeedSport, speed);
                    viewHolder.binding.txtDeviceType.setText(CalendarSchemeFactory.buildSpannableValue(srpeed, speedUnit, 0.85f, true, 0, true));
                } else {
                    viewHolder.binding.txtDeviceType.setText("");
                }
            }

            //点击事件
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转详情页
                    Bundle bundle = new Bundle();
                    // Opens the detail screen with the tapped entry parcelled under "training"
                    // inside a Bundle, which is itself stored as the "data" extra. The receiving
                    // screen must read both keys in that nesting. An analytics event is logged
                    // after the start call.
                    bundle.putParcelable("training", trainings.get(position));
                    Intent intent = new Intent(context, TrainingDetailActivity.class);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    AppHelper.logAnalyticsEvent("APP体能训练点击");
                }
            });
            //长按事件
            viewHolder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The theme wrapper applies PopMenuStyle to the popup only, leaving the
                    // adapter's own context unchanged.
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.PopMenuStyle);
                    PopupMenu popupMenu = new PopupMenu(wrapper, viewHolder.contentLayout, 5);
                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                    menuInflater.inflate(R.menu.menu_item, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Every item of menu_item triggers the same delete for this row.
                            // Returning false reports the click as not consumed.
                            deleteTraining(position);
                            return false;
                        }
                    });
                    popupMenu.show();
                    // Returning true consumes the long press, so the normal tap handler does not
                    // also fire for the same touch.
                    return true;
                }
            });
            // The icon is chosen from the sportType of the entry at this position, like the sport
            // name above.
            viewHolder.binding.ivTrainingImg.setBackground(AppHelper.getSportIcon(trainings.get(position).sportType));
        } else if (holder instanceof MonthViewHolder) {
            MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
            // Header text comes from getMonth. If the entry's date is empty, the header text is
            // blank.
            monthViewHolder.monthText.setText(getMonth(trainings.get(position).date));
            // Without totalInfo, the header only gets its month text. The table, pie chart and
            // fold button are not touched by this bind.
            if (trainings.get(position).totalInfo != null) {
                //汇总
                List<TrainingTotalAdapter.TotalItem> totals = new ArrayList<>();
                TrainTotalInfo totalInfo = trainings.get(position).totalInfo;
                // The first table row acts as a column header: an empty title, the grey 12dp total
                // label in value, and the grey 12dp average label in unit. Every later row follows
                // the same columns, with value holding the total and unit holding the average.
                TrainingTotalAdapter.TotalItem totalDistance = new TrainingTotalAdapter.TotalItem();
                totalDistance.title = "";

                String string = context.getString(R.string.total);
// 创建一个 SpannableString 来包含文本并设置样式
                SpannableString spannableString = new SpannableString(string);

// 创建 ForegroundColorSpan 来设置前景色（颜色）
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.color_999999));

// 将 ForegroundColorSpan 应用到 SpannableString 的特定范围
                spannableString.setSpan(colorSpan, 0, context.getString(R.string.total).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

// 创建 AbsoluteSizeSpan 来设置字体大小
                int fontSize = TimeFormatter.dpToPx(12);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize);

// 将 AbsoluteSizeSpan 应用到 SpannableString 的特定范围
                spannableString.setSpan(sizeSpan, 0, context.getString(R.string.total).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                totalDistance.value = spannableString;


                String average = context.getString(R.string.average);
// 创建一个 SpannableString 来包含文本并设置样式
                SpannableString averageString = new SpannableString(average);

// 创建 ForegroundColorSpan 来设置前景色（颜色）
                ForegroundColorSpan averageColorSpan = new ForegroundColorSpan(context.getColor(R.color.color_999999));

// 将 ForegroundColorSpan 应用到 SpannableString 的特定范围
                averageString.setSpan(averageColorSpan, 0, context.getString(R.string.average).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

// 创建 AbsoluteSizeSpan 来设置字体大小
                int averageFontSize = TimeFormatter.dpToPx(12);
                AbsoluteSizeSpan averageSizeSpan = new AbsoluteSizeSpan(averageFontSize);

// 将 AbsoluteSizeSpan 应用到 SpannableString 的特定范围
                averageString.setSpan(averageSizeSpan, 0, context.getString(R.string.average).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                totalDistance.unit = averageString;
                totals.add(totalDistance);

                int countNum = totalInfo.totalCount;
                TrainingTotalAdapter.TotalItem totalCount = new TrainingTotalAdapter.TotalItem();
                totalCount.title = context.getString(R.string.count);
                StringBuilder cBuilder = new StringBuilder();
                // The count row has only a total. Its average column is an empty string.
                totalCount.value = new SpannableString(AppUtils.appendIntString(cBuilder, totalInfo.totalCount, ""));
                totalCount.unit = new SpannableString("");
                totals.add(totalCount);

                TrainingTotalAdapter.TotalItem duration = new TrainingTotalAdapter.TotalItem();
                duration.title = context.getString(R.string.training_item_dur2);
                // Duration row: totalDurations as the total and totalAvgDurations as the average,
                // both formatted by DateUtils2.formatDuration.
                duration.value = new SpannableString(DateUtils2.formatDuration(totalInfo.totalDurations));
                duration.unit = new SpannableString(DateUtils2.formatDuration(totalInfo.totalAvgDurations));
                totals.add(duration);

                TrainingTotalAdapter.TotalItem calories = new TrainingTotalAdapter.TotalItem();
                calories.title = context.getString(R.string.dynamic_consumption_tittle);

                // Calories show the whole number, then a space and the calorie label, for both
                // totalCalories and totalAvgCalories. Both are drawn in white at scale 1.0.
                String caloriesFirst = "" + StringUtils.formatInt(totalInfo.totalCalories);
                String caloriesSecond = AppUtils.appendResourceString(context, R.string.training_item_calorie, AppUtils.newBuilderFromString(" "));
                calories.value = StringUtils.buildStyledText(caloriesFirst, caloriesSecond, 1.0f, false, context.getColor(R.color.white), false);

                String unitTextFirst = "" + StringUtils.formatInt(totalInfo.totalAvgCalories);
                String unitTextSecond = AppUtils.appendResourceString(context, R.string.training_item_calorie, AppUtils.newBuilderFromString(" "));
                calories.unit = StringUtils.buildStyledText(unitTextFirst, unitTextSecond, 1.0f, false, context.getColor(R.color.white), false);
                totals.add(calories);

                // Reads the adapter's sportType field, not the entry's, so every month header in
                // the list gets the same choice of extra rows.
                boolean isIndoor = SportTypeUtils.isIndoorType(sportType);
                // The jump-type sports listed here get a row with jumpCount as the total and
                // totalAvgJumps as the average, and no distance or speed rows.
                if (sportType == 30 || sportType == 3000 || sportType == 3001 || sportType == 3002) {
                    TrainingTotalAdapter.TotalItem jumpCount = new TrainingTotalAdapter.TotalItem();
                    jumpCount.title = context.getString(R.string.rope_jump_total);
                    jumpCount.value = new SpannableString(AppUtils.appendResourceString(context, R.string.jump_times, new StringBuilder().append(totalInfo.jumpCount).append(" ")));
                    jumpCount.unit = new SpannableString(AppUtils.appendResourceString(context, R.string.jump_times, new StringBuilder().append(totalInfo.totalAvgJumps).append(" ")));
                    totals.add(jumpCount);
                } else if ((sportType == 2 || sportType == 201 || sportType == 202 || sportType == 1 || sportType == 102 ||
                        sportType == 101 || sportType == 4 || sportType == 401 || sportType == 1008 || sportType == 8
                        || sportType == 402 || sportType == 203) || (sportType == 501 || sportType == 701 || sportType == 7)
                        || (SportTypeUtils.hasDistanceType(sportType) && totalInfo.distance > 0)) {
                    //增加距离，速度
                    TrainingTotalAdapter.TotalItem distance = new TrainingTotalAdapter.TotalItem();
                    // This branch covers the explicitly listed sport types, plus any other type
                    // for which hasDistanceType holds and totalInfo.distance is above 0. Inside
                    // it, the distance row needs a positive total, and the speed row needs a
                    // positive avgSpeed.
                    distance.title = context.getString(R.string.acvt_distance);
                    int totalDistanceValue = totalInfo.distance;
                    if (totalDistanceValue > 0) {
                        String distanceFirst = "";
                        String distanceSecond = context.getString(R.string.thousand_meter_unit);
                        // hasDistanceCount is the divisor for every average in this block. A value
                        // of zero or less is raised to 1, so the average then equals the total.
                        int validDaysForTotal = totalInfo.hasDistanceCount;
                        // 确保在除法中不会除以零
                        if (validDaysForTotal <= 0) {
                            validDaysForTotal = 1; // 没有有效的计数时将除数设为1以避免除以零
                        }
                        if (isIndoor) {//室内运动以米或码为单位
                            if (unit.distance == 1) {
                                distanceSecond = context.getString(R.string.yard);//码
                            } else {
                                distanceSecond = context.getString(R.string.meter_unit);
                            }
                            // Indoor totals print the stored integer unchanged and only switch the
                            // label between yard and meter_unit. No conversion is applied.
                            distanceFirst = AppUtils.concatIntString(totalDistanceValue, "");
                            // The division is integer arithmetic done before the float conversion,
                            // so 2500 over a count of 3 gives 833.0, not 833.33.
                            float avgDistance = totalDistanceValue / validDaysForTotal;
                            distance.value = StringUtils.buildStyledText(distanceFirst, AppUtils.concatTwoStrings(" ", distanceSecond), 1.0f, false, context.getColor(R.color.white), false);
                            distance.unit = StringUtils.buildStyledText(StringUtils.formatFloat(avgDistance), AppUtils.concatTwoStrings(" ", distanceSecond), 1.0f, false, context.getColor(R.color.white), false);
                        } else {
                            if (unit.distance == 1) {
                                // 米换算成英尺后再换算成英里
                                float totalDistanceMiles = (int) (totalDistanceValue * 3.2808398950131235) / 5280f;
                                float avgDistanceMiles = totalDistanceMiles / validDaysForTotal;
                                distanceFirst = StringUtils.formatFloat(totalDistanceMiles);
                                String unitText = StringUtils.formatFloat(avgDistanceMiles);
                                distanceSecond = context.getString(R.string.devices_info_unit_item_distance_mi);
                                distance.value = StringUtils.buildStyledText(distanceFirst, AppUtils.concatTwoStrings(" ", distanceSecond), 1.0f, false, context.getColor(R.color.white), false);
                                distance.unit = StringUtils.buildStyledText(unitText, AppUtils.concatTwoStrings(" ", distanceSecond), 1.0f, false, context.getColor(R.color.white), false);
                            } else {
                                // Example: 12500 gives 12.5 km, and with a count of 4 the average
                                // is 3.125 before StringUtils.formatFloat formats it.
                                float totalDistanceKm = totalDistanceValue / 1000f;
                                distanceFirst = StringUtils.formatFloat(totalDistanceKm);
                                float avgDistanceKm = totalDistanceKm / validDaysForTotal;
                                distance.value = StringUtils.buildStyledText(distanceFirst, AppUtils.concatTwoStrings(" ", distanceSecond), 1.0f, false, context.getColor(R.color.white), false);
                                distance.unit = StringUtils.buildStyledText(StringUtils.formatFloat(avgDistanceKm), AppUtils.concatTwoStrings(" ", distanceSecond), 1.0f, false, context.getColor(R.color.white), false);

                            }
                        }

                        // The distance row is only added for a positive total. The speed row below
                        // is decided on its own.
                        totals.add(distance);
                    }
                    boolean isSpeedSport = CalendarSchemeFactory.isDistanceType(sportType);
                    TrainingTotalAdapter.TotalItem speed = new TrainingTotalAdapter.TotalItem();
                    // Indoor sports and non-speed sports use the speed title, and outdoor speed
                    // sports use speed_2.
                    speed.title = isIndoor ? context.getString(R.string.speed) : (isSpeedSport ? context.getString(R.string.speed_2) : context.getString(R.string.speed));
                    int speedValue = totalInfo.avgSpeed;
                    // No speed row is added when avgSpeed is zero or less.
                    if (speedValue > 0) {
                        if (unit.distance == 1) {
                            // The value is seconds a kilometre (a pace, also for the speed
                            // sports, which formatPace turns into an hourly speed): a mile takes
                            // 1.609 times as long. Cast to int, so any fraction is dropped.
                            speedValue = (int) (isIndoor ? TimeFormatter.kmToMiles(speedValue) : TimeFormatter.milesToKm(speedValue));
                        }
                        // The label comes from speedUnit with the same two flags, and a leading
                        // space is added before it for display.
                        String speedText = speedUnit(isSpeedSport, isIndoor);
                        String speedUnit = AppUtils.newBuilderFromString(" ").append(speedText).toString();
                        // The total column stays empty, and the average speed goes into unit.
                        speed.value = new SpannableString("");
                        // Indoor values are divided by 10 in integer arithmetic before formatting,
                        // so 1234 becomes 123. Outdoor values are passed unchanged.
                        speedText = CalendarSchemeFactory.formatPace(isSpeedSport, isIndoor ? speedValue / 10 : speedValue);
                        speed.unit = StringUtils.buildStyledText(speedText, speedUnit, 1.0f, false, context.getColor(R.color.white), false);
                        totals.add(speed);
                    }
                }
                // The heart-rate row appears only for a positive avgHrValue. Its total is empty,
                // and the unit column holds the average followed by unit_per_min.
                if (totalInfo.avgHrValue > 0) {
                    TrainingTotalAdapter.TotalItem heartRate = new TrainingTotalAdapter.TotalItem();
                    heartRate.title = context.getString(R.string.heart);
                    heartRate.value = new SpannableString("");
                    heartRate.unit = new SpannableString(AppUtils.appendResourceString(context, R.string.unit_per_min, new StringBuilder().append(totalInfo.avgHrValue).append(" ")));
                    totals.add(heartRate);
                }
                // The widest title width is handed to TrainingTotalAdapter together with the rows.
                float largestWidth = getLargestTitleWidth(totals);
                TrainingTotalAdapter adapter = new TrainingTotalAdapter(context, largestWidth, totals);
                monthViewHolder.trainingList.setAdapter(adapter);
                // One vertical span gives a single-column list. A new adapter and layout manager
                // are created each time the header is bound.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                monthViewHolder.trainingList.setLayoutManager(layoutManager);

                // For the two language checks, the pie chart gets a 12dp left margin. In all other
                // cases this bind sets no margin.
                if (LanguageManager.getSavedLanguage().name() == LanguageType.en.name() || CommonUtil.getLanguageCode() == LanguageType.it.name()) {
                    //修改 heartPieChart 的 ConstraintLayout 约束属性
                    ViewGroup.LayoutParams layoutParams = monthViewHolder.heartPieChart.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ConstraintLayout.LayoutParams cl_layoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                        cl_layoutParams.leftMargin = TimeFormatter.dpToPx(12);
                        // Setting the params again makes the view apply the changed margin on its
                        // next layout pass.
                        monthViewHolder.heartPieChart.setLayoutParams(layoutParams);
                    }
                }

                // An empty or null heartZone hides both the zone lines and the fold button.
                if (TextUtils.isEmpty(totalInfo.heartZone)) {
                    monthViewHolder.heartIntervalLayout.setVisibility(View.GONE);
                    monthViewHolder.unfoldImage.setVisibility(View.GONE);
                } else {//心率区间不为空
                    double heartZonetotal = totalInfo.heartZoneTotal();
                    // A heartZoneTotal of zero or less also hides the zone lines and the fold
                    // button, just like an empty string.
                    if (heartZonetotal > 0) {
                        PieChart pieChart = monthViewHolder.heartPieChart;
                        List<PieEntry> pieEntries;
                        if (TextUtils.isEmpty(totalInfo.heartZone)) {
                            pieEntries = new ArrayList<>();
                        } else {
                            // Each comma-separated field becomes one slice, in order, parsed with
                            // DeviceHelper.parseDoubleSafe. The slice order lines up with the five
                            // colours below and with the five zone lines.
                            String[] split = totalInfo.heartZone.split(",");
                            pieEntries = new ArrayList<>();
                            for (int x = 0; x < split.length; x++) {
                                float randomNumber = (float) DeviceHelper.parseDoubleSafe(split[x]);
                                pieEntries.add(new PieEntry(randomNumber));
                            }
                        }
                        PieDataSet dataSet = new PieDataSet(pieEntries, "Label");
                        // Each of the five colours goes to the zone in the same split position.
                        // MPAndroidChart repeats the colour list if there are more entries than
                        // colours.
                        ArrayList<Integer> colors = new ArrayList<>();
                        colors.add(Color.parseColor("#1A8DFF"));
                        colors.add(Color.parseColor("#32D74B"));
                        colors.add(Color.parseColor("#FFD830"));
                        colors.add(Color.parseColor("#FF6F22"));
                        colors.add(Color.parseColor("#FF3E0D"));
                        dataSet.setColors(colors);
                        PieData data = new PieData(dataSet);
                        Description description = new Description();
                        description.setEnabled(false);
                        pieChart.setDescription(description);
                        pieChart.setTransparentCircleRadius(0f);
                        // A transparent hole covering 74 percent of the radius turns the pie into
                        // a ring, and rotation 270 places the first slice at the top.
                        pieChart.setHoleRadius(74f);
                        pieChart.setHoleColor(Color.TRANSPARENT);
                        pieChart.setRotationAngle(270);
                        dataSet.setValueLinePart1OffsetPercentage(100f);
                        dataSet.setValueLineColor(Color.LTGRAY);
                        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        dataSet.setSliceSpace(0f);
                        dataSet.setHighlightEnabled(true);

                        pieChart.getLegend().setEnabled(false);
                        //禁用拖拽旋转功能
                        pieChart.setRotationEnabled(false);
                        //禁用高亮功能
                        pieChart.setHighlightPerTapEnabled(false);
                        pieChart.setDrawEntryLabels(true);
                        pieChart.setDrawCenterText(false);//这个是中心字体
                        // Slice values are not drawn, so the percent formatter, text size and text
                        // colour set after this have no visible effect while drawing stays off.
                        data.setDrawValues(false);
                        data.setValueFormatter(new PercentFormatter());
                        data.setValueTextSize(10f);
                        data.setValueTextColor(Color.DKGRAY);
// 设置图表数据到 PieChart
                        pieChart.setData(data);
                        // 刷新图表（执行 UI 线程更新操作）
                        pieChart.postInvalidate();

                        // The fold button is only shown in this branch. isFold lives on totalInfo,
                        // so it survives rebinding. It decides whether the zone lines are hidden
                        // with btn_down or shown with btn_up.
                        monthViewHolder.unfoldImage.setVisibility(View.VISIBLE);
                        if (totalInfo.isFold) {
                            monthViewHolder.heartIntervalLayout.setVisibility(View.GONE);
                            monthViewHolder.unfoldImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_down, null));
                        } else {
                            monthViewHolder.heartIntervalLayout.setVisibility(View.VISIBLE);
                            monthViewHolder.unfoldImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_up, null));
                        }

                        // The string is split and summed again to get the divisor. Each zone's
                        // percentage is its value times 100 divided by this sum.
                        String[] split = totalInfo.heartZone.split(",");
                        double hrTotal = 0;
                        for (int i = 0; i < split.length; i++) {
                            hrTotal += DeviceHelper.parseDoubleSafe(split[i]);
                        }
                        // The five zone percentages are each rounded to one decimal before
                        // display. Split index 4 feeds the "limit" row and index 0 the "warm" row,
                        // so limitPercent is the highest zone and warmPercent the lowest. This reads
                        // split[4] directly, so heartZone must hold at least five comma-separated
                        // values.
                        double type5 = (DeviceHelper.parseDoubleSafe(split[4]) * 100) / hrTotal;
                        BigDecimal b = new BigDecimal(type5);
                        double limitPercent = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                        double type4 = (DeviceHelper.parseDoubleSafe(split[3]) * 100) / hrTotal;
                        BigDecimal b2 = new BigDecimal(type4);
                        double endurancePercent = b2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                        double type3 = (DeviceHelper.parseDoubleSafe(split[2]) * 100) / hrTotal;
                        BigDecimal b3 = new BigDecimal(type3);
                        double oxygenPercent = b3.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                        double type2 = (DeviceHelper.parseDoubleSafe(split[1]) * 100) / hrTotal;
                        BigDecimal b4 = new BigDecimal(type2);
                        double burningPercent = b4.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                        double type1 = (DeviceHelper.parseDoubleSafe(split[0]) * 100) / hrTotal;
                        BigDecimal b5 = new BigDecimal(type1);
                        // Example: zones 1,1,1,0,0 round to 33.3 each. Because limit and endurance
                        // are zero, the branch below sets oxygen to 100 minus 33.3 minus 33.3,
                        // which is 33.4, so the lines add up to 100. The zero tests use the
                        // rounded values, so any zone below 0.05 percent counts as empty.
                        double warmPercent = b5.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                        // 把四舍五入的误差补到最高的非零区间，使总和为100
                        if (limitPercent == 0 && endurancePercent == 0 && oxygenPercent == 0 && burningPercent == 0) {
                            // Only the warm zone has a share, so it is shown as the whole 100.
                            warmPercent = 100f;
                        } else if (limitPercent == 0 && endurancePercent == 0 && oxygenPercent == 0) {
                            burningPercent = 100f - warmPercent;
                        } else if (limitPercent == 0 && endurancePercent == 0) {
                            oxygenPercent = 100f - warmPercent - burningPercent;
                        } else if (limitPercent == 0) {
                            endurancePercent = (100f - warmPercent - oxygenPercent) - burningPercent;
                        } else {
                            limitPercent = (100f - warmPercent - oxygenPercent) - burningPercent - endurancePercent;
                        }


                        TextView view = monthViewHolder.typeOne;
                        // Each line shows the zone label, a colon, and the percent trimmed by
                        // formatDecimal. formatDecimal also rounds away the floating error left by
                        // the subtractions above, such as 33.400000000000006. "%" is passed to
                        // AppUtils together with the target view.
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(context.getString(R.string.heart_area_warm)).append(": ").append(formatDecimal(warmPercent + "")), "%", view);
                        TextView viewTwo = monthViewHolder.typeTwo;
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(context.getString(R.string.heart_area_burning)).append(": ").append(formatDecimal(burningPercent + "")), "%", viewTwo);
                        TextView viewThree = monthViewHolder.typeThree;
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(context.getString(R.string.heart_area_oxygen)).append(": ").append(formatDecimal(oxygenPercent + "")), "%", viewThree);
                        TextView viewFour = monthViewHolder.typeFour;
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(context.getString(R.string.heart_area_endurance)).append(": ").append(formatDecimal(endurancePercent + "")), "%", viewFour);
                        TextView viewFive = monthViewHolder.typeFive;
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(context.getString(R.string.heart_area_limit)).append(": ").append(formatDecimal(limitPercent + "")), "%", viewFive);

                    } else {//心率区间值为0
                        // Hides the same views as the empty-string case.
                        monthViewHolder.heartIntervalLayout.setVisibility(View.GONE);
                        monthViewHolder.unfoldImage.setVisibility(View.GONE);
                    }
                }

                // Sets the arrow again after the heart-zone branch, so this also runs when the
                // button has been hidden.
                if (totalInfo.isFold) {
                    monthViewHolder.unfoldImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_down, null));
                } else {
                    monthViewHolder.unfoldImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_up, null));
                }
                // Opens HeartRateDescActivity without extras.
                monthViewHolder.heartInfoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, HeartRateDescActivity.class);
                        context.startActivity(intent);
                    }
                });
                // Toggles isFold on the shared totalInfo and updates the views directly, without
                // notifying the adapter. The new state is kept the next time this header is bound.
                monthViewHolder.unfoldImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (totalInfo.isFold) {
                            totalInfo.isFold = false;
                            monthViewHolder.heartIntervalLayout.setVisibility(View.VISIBLE);
                            monthViewHolder.unfoldImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_up, null));
                        } else {
                            totalInfo.isFold = true;
                            monthViewHolder.heartIntervalLayout.setVisibility(View.GONE);
                            monthViewHolder.unfoldImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_down, null));
                        }
                    }
                });


            }

        } else if (holder instanceof NoDataViewHolder) {
            NoDataViewHolder viewHolder = (NoDataViewHolder) holder;
            String deviceName = DeviceCache.getBindDeviceType();
            // The plain no-data text shows when no device is bound, when the device service
            // supports step counting, when steps were already checked for the current user, or
            // when the bound type passes neither isBind205S nor isBind205L. Only the remaining
            // case hands the view to HealthTrainingFragment.showNoDataHint.
            if (!ConnectCache.isBinded() || DeviceFacade.getDeviceService().supportsStepCount() || StepTools.hasCheckedStep(DeviceCache.getUserId()) ||
                    (!SelroVikType.isBind205S(deviceName) && !SelroVikType.isBind205L(deviceName))) {
                viewHolder.noDataText.setText(context.getString(R.string.training_no_data));
            } else {
                HealthTrainingFragment.showNoDataHint(context, viewHolder.noDataText);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 inflates the item layout through data binding, type 2 the month layout, and
        // every other value the no-data layout. attachToRoot is false so that RecyclerView
        // attaches the view itself.
        if (i == 1) {
            TrainingItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_training, viewGroup, false);
            return new ItemViewHolder(binding);
        } else if (i == 2) {
            return new MonthViewHolder(inflater.inflate(R.layout.item_training_month, viewGroup, false));
        } else {
            return new NoDataViewHolder(inflater.inflate(R.layout.item_training_no_data, viewGroup, false));
        }
    }

    /**
     * Returns the widest title in pixels, measured with a TextView paint at 14 sp. An empty list
     * returns 0 without creating a view. The header row's empty title measures 0, so it never sets
     * the maximum.
     */
    private float getLargestTitleWidth(List<TrainingTotalAdapter.TotalItem> text) {
        if (text.size() == 0) {
            return 0;
        }

        TextView textView = new TextView(context);
        textView.setTextSize(14);

        float maxWidth = 0;
        for (int i = 0; i < text.size(); i++) {
            String totalText = text.get(i).title;
            // measureText needs a non-null title. Every row built in onBindViewHolder sets one,
            // using either a string resource or "".
            float width = textView.getPaint().measureText(totalText);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }

    /**
     * Turns a year-month string into the month label from DateUtils2.formatMonth. Null or empty
     * input gives "". Text that does not parse is returned unchanged after its stack trace is
     * printed. DateFormat.parse reads from the start and ignores trailing text, so a longer date
     * string still yields its month.
     */
    private String getMonth(String date) {
        String result = date;
        if (TextUtils.isEmpty(date)) {
            result = "";
        } else {
            // A new SimpleDateFormat is created on every call, so no formatter instance is shared
            // between calls or threads.
            DateFormat format = new SimpleDateFormat("yyyy-MM");
            try {
                Date ResultDate = format.parse(date);
                result = DateUtils2.formatMonth(ResultDate, false);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //item
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The generated binding receives the bean and the row texts, and contentLayout receives
         * the tap and long-press handlers.
         */
        public TrainingItemBindingBase binding;
        public ConstraintLayout contentLayout;

        public ItemViewHolder(TrainingItemBindingBase binding) {
            // binding.getRoot() is used as the root view, and the content layout is looked up inside it.
            super(binding.getRoot());
            this.binding = binding;
            contentLayout = binding.getRoot().findViewById(R.id.layout_content);
        }
    }

    //无数据
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        /**
         * The no-data row has only this one text view, which gets either the plain text or the
         * hint.
         */
        public TextView noDataText;

        public NoDataViewHolder(View view) {
            super(view);
            noDataText = view.findViewById(R.id.txt_no_data);
        }
    }

    //月累计
    public class MonthViewHolder extends RecyclerView.ViewHolder {
        /**
         * All views of the month layout are looked up once, when the holder is created.
         * trainingList holds the total/average table, typeOne to typeFive show the warm to limit
         * zone lines, unfoldImage toggles the zone lines, and heartInfoImage opens the heart-rate
         * description.
         */
        public TextView monthText;
        public RecyclerView trainingList;

        public PieChart heartPieChart;
        public ConstraintLayout heartIntervalLayout;
        public TextView typeOne;
        public TextView typeTwo;
        public TextView typeThree;
        public TextView typeFour;
        public TextView typeFive;
        public ImageView unfoldImage;
        public ImageView heartInfoImage;


        public MonthViewHolder(View view) {
            super(view);
            monthText = view.findViewById(R.id.txt_month);
            trainingList = view.findViewById(R.id.rcy_training);
            heartPieChart = view.findViewById(R.id.heart_pie_chart);
            unfoldImage = view.findViewById(R.id.unfold_collapse_img);
            heartInfoImage = view.findViewById(R.id.heart_info_img);
            heartIntervalLayout = view.findViewById(R.id.heart_interval_layout);
            typeOne = view.findViewById(R.id.type_one);
            typeTwo = view.findViewById(R.id.type_two);
            typeThree = view.findViewById(R.id.type_three);
            typeFour = view.findViewById(R.id.type_four);
            typeFive = view.findViewById(R.id.type_five);
        }
    }
}
