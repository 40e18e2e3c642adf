/*
 * Builds the square share card for a training record in one of four variants: photo, heart rate,
 * track map and map preview. Each bind method inflates its own bottom layout, installs it with
 * setBottomView and then fills it. Three of the four variants fill it through setCommonBottomData,
 * which sets three value/unit/label slots based on sport type and the user's distance unit.
 * bindMapData also starts loading the record's GPS points and passes them to
 * ZeroLatLonFilterCallback, which drops (0,0) points before they reach RouteMapAction. A null
 * training item makes every bind method a no-op.
 */
package com.brirenia.letsfit.rentafen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.common.GoogleApiAvailability;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.customview.ScrollerContainer;
import com.brirenia.control.customview.share.BaseShareSquareView;
import com.brirenia.letsfit.rentafen.R;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import app.list.item.SortableTextItem;
import app.map.MapSnapshotManager;
import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class ShareTrainView extends BaseShareSquareView {
    /**
     * Snapshot read by getMapBitmap; nothing in this class assigns it.
     */
    public MapSnapshotManager mapSnapshot;

    public ShareTrainView(Context context) {
        super(context);
    }

    public ShareTrainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShareTrainView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    /**
     * Left empty, because each bind method looks up its views after installing its bottom layout.
     */
    @Override
    public void initViews() {

    }

    /**
     * Shows the map container with scrolling turned off and both shade views hidden. GPS points
     * are loaded by tId only when Google Play services report success (result code 0); without
     * Play services the card shows the bottom data but no route. The fragment's activity serves
     * both the availability check and the callback's check for a finishing or destroyed activity.
     */
    public void bindMapData(BaseFragment baseFragment, HealthTrainItemBean trainItem) {
        if (trainItem != null) {
            FragmentActivity activity = baseFragment.getActivity();
            View bottomView = LayoutInflater.from(context).inflate( R.layout.share_train_map_bottom,null);
            // Installed before setCommonBottomData so that its lookups can reach the share_* views
            // of this layout.
            setBottomView(bottomView);
            setCommonBottomData(trainItem);
            setTimeColor(false);
            ScrollerContainer mScMap=findViewById(R.id.sc_map);
            mScMap.setEnableScroll(false);
            mScMap.setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_shade_view).setVisibility(View.GONE);
            findViewById(R.id.top_shade_view).setVisibility(View.GONE);
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0) {
                AppHelper.loadGpsLocations(trainItem.tId, new ZeroLatLonFilterCallback(this, activity, baseFragment));
            }

        }
    }

    /**
     * Returns null until mapSnapshot has been set.
     */
    public Bitmap getMapBitmap(){
        if(mapSnapshot==null)return null;
        return mapSnapshot.snapshot;
    }

    /**
     * Map preview variant: fills the common bottom data and shows the given bitmap in
     * preview_view_map_img. A null bitmap is passed straight to the ImageView.
     */
    public void bindPreviewData(HealthTrainItemBean trainItem, Bitmap bitmap) {
        if (trainItem != null) {
            View bottomView = LayoutInflater.from(context).inflate( R.layout.share_train_map_prewview_bottom,null);
            setBottomView(bottomView);
            setCommonBottomData(trainItem);
            ImageView mPreviewViewMapimg=findViewById(R.id.preview_view_map_img);
            mPreviewViewMapimg.setImageBitmap(bitmap);
        }
    }
    /**
     * Photo variant: fills only the common three-slot bottom data; the photo itself is set
     * separately by the caller.
     */
    public void setTrainData(HealthTrainItemBean trainItem) {
        if (trainItem != null) {
            View bottomView = LayoutInflater.from(context).inflate( R.layout.share_train_photo_bottom,null);
            setBottomView(bottomView);
            setCommonBottomData(trainItem);
        }
    }
    /**
     * Heart-rate variant: shows the sport name, start time and average heart rate, draws
     * heartRateZone as a ring chart, and labels up to five zones that have a positive share. It
     * sets its own header values instead of using setCommonBottomData.
     */
    public void setTrainHeartData(HealthTrainItemBean trainItem) {
        if (trainItem != null) {
            View bottomView = LayoutInflater.from(context).inflate( R.layout.share_train_heart_bottom,null);
            setBottomView(bottomView);
            setTypeName(AppHelper.getSportName(trainItem.sportType));
            setTime(DeviceHelper.parseLongSafe(trainItem.startTime));
            setTimeColor(false);
            findViewById(R.id.bottom_shade_view).setVisibility(View.GONE);
            findViewById(R.id.top_shade_view).setVisibility(View.GONE);
            TextView mAvgHeartNum=findViewById(R.id.avg_heart_num);
            PieChart mHeartPiechart=findViewById(R.id.heart_pie_chart);
            String separatorStr = "";
            // The font is applied first, then the average heart rate is written into avg_heart_num
            // with an empty separator.
            CommonUtil.applyRegularFont(context, mAvgHeartNum);
            StringBuilder builder = new StringBuilder();
            AppUtils.setTextFromBuilderParts(builder, trainItem.avgHrValue, separatorStr, mAvgHeartNum);
            String[] mHeartRateNum = trainItem.heartRateZone;
            List<PieEntry> yVals = new ArrayList<>();
            // A null or empty heartRateZone leaves yVals empty, so the chart gets an empty data
            // set and the zone labels below are skipped.
            if (mHeartRateNum != null && mHeartRateNum.length > 0) {
                int heartLength = mHeartRateNum.length;
                for (int index = 0; index < heartLength; index++) {
                    // Each zone string becomes one slice in array order, so slice i is drawn with
                    // colour i.
                    double numBd = DeviceHelper.parseDoubleSafe(mHeartRateNum[index]);
                    yVals.add(new PieEntry((float) numBd));
                }
            }
            PieDataSet pieDataSet = new PieDataSet(yVals, "Label"/* 标签 */);
            ArrayList<Integer> colors = new ArrayList<>();
            // Five colours, one per zone in order; if there are more zones, the chart reuses the
            // colours from the start.
            colors.add(Color.parseColor("#1A8DFF"));
            colors.add(Color.parseColor("#32D74B"));
            colors.add(Color.parseColor("#FFD830"));
            colors.add(Color.parseColor("#FF6F22"));
            colors.add(Color.parseColor("#FF3E0D"));
            pieDataSet.setColors(colors);
            PieData pieData = new PieData(pieDataSet);
            Description description = new Description();
            description.setEnabled(false); // 设置图表描述信息
            mHeartPiechart.setDescription(description);
            mHeartPiechart.setTransparentCircleRadius(0);
            // A 74 percent hole with a transparent fill turns the pie into a ring, and a rotation
            // of 270 degrees starts the first slice at the top.
            mHeartPiechart.setHoleRadius(74f);
            mHeartPiechart.setHoleColor(Color.TRANSPARENT);//空洞的颜色
            mHeartPiechart.setRotationAngle(270);//设置初始角度
            pieDataSet.setValueLinePart1OffsetPercentage(100);
            pieDataSet.setValueLineColor(Color.LTGRAY);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setSliceSpace(0f);
            pieDataSet.setHighlightEnabled(true);
            mHeartPiechart.getLegend().setEnabled(false);//不显示图例
            mHeartPiechart.setRotationEnabled(false);  //设置禁止手动旋转
            mHeartPiechart.setHighlightPerTapEnabled(false);//设置选中某项不变大
            mHeartPiechart.setDrawEntryLabels(true); // 设置entry的label可见
            mHeartPiechart.setDrawCenterText(false);//去掉中心文字
            pieData.setDrawValues(false);//去掉各个数值
            //设置各个标签的格式
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(10);  //设置数字字体大小
            pieData.setValueTextColor(Color.DKGRAY); //设置字体颜色
            mHeartPiechart.setData(pieData);// 为饼状图添加数据
            mHeartPiechart.postInvalidate();
            // Zone labels are filled only when there are exactly five zones. Zones with zero or
            // negative values are skipped, and each shown zone takes the next free slot from
            // type_one to type_five, so the labels are packed without gaps. Example: values 0, 12,
            // 0, 30, 5 put zone 1 in type_one, zone 3 in type_two and zone 4 in type_three, while
            // type_four and type_five keep their layout state.
            if (yVals.size() == 5) {
                int positionIndex = 0;
                for (int index = 0; index < yVals.size(); index++) {
                    if (yVals.get(index).getY() > 0) {
                        TextView mTypeOne=null;
                        if (positionIndex == 0) {
                            mTypeOne=findViewById(R.id.type_one);
                        } else
                            if (positionIndex == 1) {
                            mTypeOne=findViewById(R.id.type_two);
                        } else
                                if (positionIndex == 2) {
                            mTypeOne=findViewById(R.id.type_three);
                        } else
                                    if (positionIndex == 3) {
                            mTypeOne=findViewById(R.id.type_four);
                        } else
                                        if (positionIndex == 4) {
                            mTypeOne=findViewById(R.id.type_five);
                        }
                        if(mTypeOne!=null) {
                            Drawable drawable = null;
                            // Text and icon are chosen by zone index, not by slot, so a zone keeps
                            // its own name and icon in whichever slot it lands.
                            if (index == 0) {
                                drawable = context.getResources().getDrawable(R.drawable.heart_type_five,null);
                                mTypeOne.setText(context.getString(R.string.heart_area_warm));
                            } else if (index == 1) {
                                drawable = context.getResources().getDrawable(R.drawable.heart_type_two,null);
                                mTypeOne.setText(context.getString(R.string.heart_area_burning));
                            } else if (index == 2) {
                                drawable = context.getResources().getDrawable(R.drawable.heart_type_four,null);
                                mTypeOne.setText(context.getString(R.string.heart_area_oxygen));
                            } else if (index == 3) {
                                drawable = context.getResources().getDrawable(R.drawable.heart_type_one,null);
                                mTypeOne.setText(context.getString(R.string.heart_area_endurance));
                            } else if (index == 4) {
                                drawable = context.getResources().getDrawable(R.drawable.heart_type_three,null);
                                mTypeOne.setText(context.getString(R.string.heart_area_limit));
                            }
                            // Bounds come from the drawable's minimum size because
                            // setCompoundDrawables, unlike the intrinsic-bounds variant, draws
                            // with whatever bounds the drawable already has.
                            if (drawable != null)
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTypeOne.setCompoundDrawables(drawable, null, null, null);
                            mTypeOne.setVisibility(View.VISIBLE);
                            positionIndex++;
                        }
                    }
                }

            }
        }
    }

    /**
     * Sets the sport name and start time, then fills the three share_* slots of the installed
     * bottom layout. Slot one holds distance, jump count or calories; slot two always holds
     * duration; slot three holds pace or speed, calories, stroke count or average heart rate. The
     * installed layout must contain all nine share_* views.
     */
    private void setCommonBottomData(HealthTrainItemBean trainItem) {
        setTypeName(AppHelper.getSportName(trainItem.sportType));
        setTime(DeviceHelper.parseLongSafe(trainItem.startTime));
        TextView mOneValue=findViewById(R.id.share_one_value);
        TextView mTwoValue=findViewById(R.id.share_two_value);
        TextView mThreeValue=findViewById(R.id.share_three_value);
        TextView mOneUnit=findViewById(R.id.share_one_unit);
        TextView mOneText=findViewById(R.id.share_one_type);
        TextView mTwoUnit=findViewById(R.id.share_two_unit);
        TextView mTwoText=findViewById(R.id.share_two_type);
        TextView mThreeUnit=findViewById(R.id.share_three_unit);
        TextView mThreeText=findViewById(R.id.share_three_type);
        CommonUtil.applyRegularFont(context, mOneValue);
        CommonUtil.applyRegularFont(context, mTwoValue);
        CommonUtil.applyRegularFont(context, mThreeValue);
        // isMileState, taken from isDistanceType, only switches slot three between the speed
        // labels and the per-distance labels, and tells formatPace which format to use.
        boolean isMileState = CalendarSchemeFactory.isDistanceType(trainItem.sportType);
        // True when the sport is not calorie-only and distance is positive. Example: a record with
        // distance 0 gives false, so slot one shows calories instead of distance.
        boolean isKMState = (CalendarSchemeFactory.isCalorieOnlyType(trainItem.sportType) || trainItem.distance <= 0)
                ? false : true;
        SortableTextItem firstValue = new SortableTextItem();
        // Rope skipping without skipExpandBean leaves firstValue as an empty item.
        if (CalendarSchemeFactory.isSkipType(trainItem.sportType)) {
            if (trainItem.skipExpandBean != null) {
                firstValue = new SortableTextItem(StringUtils.formatNumber(trainItem.step),
                        getContext().getString(R.string.jump_count),
                        getContext().getString(R.string.rope_jump_total));
            }
        } else if (isKMState) {
            firstValue = new SortableTextItem();
            // The distance text comes from formatSportValue. The unit label follows the user's
            // setting: distance == 1 selects the mi string, and any other value selects the
            // kilometre string.
            String distance = CalendarSchemeFactory.formatSportValue(getContext(), trainItem.sportType, trainItem.distance, trainItem.calories, false, 0).toString();
            firstValue.title = distance;
            if (DeviceFacade.getUnit().distance == 1) {
                firstValue.subtitle = getContext().getString(R.string.devices_info_unit_item_distance_mi);
            } else {
                firstValue.subtitle = getContext().getString(R.string.thousand_meter_unit);
            }
            firstValue.detail = getContext().getString(R.string.acvt_distance);
        } else {
            // Calorie fallback for non-skip records without a usable distance; the unit label is
            // set after construction.
            firstValue = new SortableTextItem(StringUtils.formatNumber(trainItem.calories), "", getContext().getString(R.string.dynamic_consumption_tittle));
            firstValue.subtitle = getContext().getString(R.string.training_item_calorie);
        }
        mOneValue.setText(firstValue.title);
        mOneUnit.setText(firstValue.subtitle);
        mOneText.setText(firstValue.detail);
        // Slot two is always the formatted duration, with no unit.
        SortableTextItem secondValue = new SortableTextItem(DateUtils2.formatDuration(trainItem.durations), "", getContext().getString(R.string.training_item_dur2));
        mTwoValue.setText(secondValue.title);
        mTwoUnit.setText(secondValue.subtitle);
        mTwoText.setText(secondValue.detail);
        SortableTextItem thirdValue = new SortableTextItem();
        UnitBean unitBean = DeviceFacade.getUnit();
        // Skip sports show calories here, since slot one holds their jump count.
        if (CalendarSchemeFactory.isSkipType(trainItem.sportType)) {
            thirdValue = new SortableTextItem(StringUtils.formatNumber(trainItem.calories), "", getContext().getString(R.string.dynamic_consumption_tittle));
            thirdValue.subtitle = getContext().getString(R.string.training_item_calorie);
        } else {
            if (isKMState) {
                // Starts from the raw avgSpeed. Only the non-701 branch with distance unit 1
                // replaces it, using TimeFormatter.milesToKm(avgSpeed) truncated to int.
                int value = trainItem.avgSpeed;
                // Sport type 701 always uses the per-hundred labels, yards for unit 1 and metres
                // otherwise, with the same detail label in both cases.
                if (trainItem.sportType == 701) {
                    if (unitBean.distance == 1) {
                        thirdValue.detail = getContext().getString(R.string.training_item_per_km2);
                        thirdValue.subtitle = getContext().getString(R.string.per_hundred_yards);
                    } else {
                        thirdValue.detail = getContext().getString(R.string.training_item_per_km2);
                        thirdValue.subtitle = getContext().getString(R.string.per_hundred_meters);
                    }
                } else {
                    if (unitBean.distance == 1) {
                        thirdValue.detail = !isMileState ? getContext().getString(R.string.training_item_per_km2) : getContext().getString(R.string.speed_avg_unit);
                        if (isMileState) {
                            thirdValue.subtitle = getContext().getString(R.string.speed_unit_mi);
                        } else {
                            thirdValue.subtitle = getContext().getString(R.string.training_item_per_mi);
                        }
                        value = (int) TimeFormatter.milesToKm(trainItem.avgSpeed);
                    } else {
                        thirdValue.detail = !isMileState ? getContext().getString(R.string.training_item_per_km2) : getContext().getString(R.string.speed_avg_unit);
                        if (isMileState) {
                            thirdValue.subtitle = getContext().getString(R.string.speed_unit_km);
                        } else {
                            thirdValue.subtitle = getContext().getString(R.string.training_item_per_km);
                        }
                    }
                }
                // formatPace gets the mode flag and the value, which may have been converted.
                thirdValue.title = CalendarSchemeFactory.formatPace(isMileState, value);
            } else {
                // Records without a usable distance: type 702 shows strokesNumber from
                // swimExpandBean, or leaves the slot empty when that bean is null; every other
                // sport shows average heart rate.
                if (trainItem.sportType == 702) {
                    if (trainItem.swimExpandBean != null) {
                        thirdValue = new SortableTextItem(StringUtils.formatNumber(trainItem.swimExpandBean.strokesNumber), "",
                                getContext().getString(R.string.training_swim_stroke_number));
                    }
                } else {
                    thirdValue = new SortableTextItem(StringUtils.formatNumber(trainItem.avgHrValue),
                            getContext().getString(R.string.training_item_heart),
                            getContext().getString(R.string.training_item_heart2));
                }
            }
        }
        mThreeValue.setText(thirdValue.title);
        mThreeUnit.setText(thirdValue.subtitle);
        mThreeText.setText(thirdValue.detail);
    }

}
