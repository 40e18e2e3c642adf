package app.healthcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.letsfit.activitydata.activity.HeartAllDayActivity;
import com.brirenia.letsfit.activitydata.activity.HeartStaticActivity;
import com.tencent.mmkv.MMKV;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;
import app.trend.base.BaseCardAdapter;
import app.util.AppUtils;
import scale.cache.ScaleCache;

import java.util.Date;

/**
 * 首页卡片——心率
 *
 */
public class HeartCard extends BaseCardAdapter {
    /**
     * Null until the first setCount callback arrives. While null, the card keeps only its title
     * and click handlers, and the value views keep whatever the layout or a previous bind left in
     * them.
     */
    public HbActivityBean activityBean;

    public HeartCard(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HeartViewHolder(inflater.inflate(R.layout.layout_card_heart, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof HeartViewHolder) {
            HeartViewHolder viewHolder = (HeartViewHolder) holder;
            viewHolder.txtTitle.setText(activity.getResources().getString(R.string.hearting));
            viewHolder.heartDataLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AppHelper.logAnalyticsEventString("APP首页全天心率", "类型", DeviceCache.getBindDevice().getDeviceType());
                    // Both taps store the click time under this key before launching the detail
                    // screen, which ties the detail view to today.
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    activity.startActivity(new Intent(activity, HeartAllDayActivity.class));
                }
            });
            viewHolder.silentLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AppHelper.logAnalyticsEventString("APP首页静息心率", "类型", DeviceCache.getBindDevice().getDeviceType());
                    MMKV.defaultMMKV().putLong("first_page_selected_date", System.currentTimeMillis());
                    activity.startActivity(new Intent(activity, HeartStaticActivity.class));
                }
            });

            if (activityBean != null) {
                // A zero in either bound counts as "no all-day data", so a day with only one bound
                // recorded shows "--". The range prints as min-max, for example 58 and 132 give
                // "58-132".
                if (activityBean.dayHeartRateMin != 0 && activityBean.dayHeartRateMax != 0) {
                    viewHolder.allDayValue.setText(AppUtils.newBuilderFromString(String.valueOf(activityBean.dayHeartRateMin)).append("-").append(activityBean.dayHeartRateMax).append("").toString());
                    // The parsed result is discarded, so the update time never reaches the UI. The
                    // time label below is blanked.
                    DeviceHelper.parseLongSafe(activityBean.mixMaxHeartUpdateTime);
                    //时间栏暂不显示，暂时统一
                    viewHolder.allDayTime.setText("");
                    // The unit sits beside a real value. With "--" the centred unit is shown
                    // instead, and exactly one of the two is visible per branch.
                    viewHolder.allDayUnit.setVisibility(View.VISIBLE);
                    viewHolder.allDayUnitCenter.setVisibility(View.GONE);
                } else {
                    viewHolder.allDayValue.setText("--");
                    viewHolder.allDayTime.setText("");

                    viewHolder.allDayUnit.setVisibility(View.GONE);
                    viewHolder.allDayUnitCenter.setVisibility(View.VISIBLE);

                }
                // Zero means no resting rate for today. The time label is only blanked on the
                // value branch.
                if (activityBean.silentHeartRate != 0) {
                    viewHolder.silentValue.setText(AppUtils.newBuilderFromString("").append(activityBean.silentHeartRate).append("").toString());
                    //时间栏暂不显示，暂时统一
                    viewHolder.silentTime.setText("");
                    viewHolder.silentUnit.setVisibility(View.VISIBLE);
                    viewHolder.silentUnitCenter.setVisibility(View.GONE);
                } else {
                    viewHolder.silentValue.setText("--");
                    viewHolder.silentUnit.setVisibility(View.GONE);
                    viewHolder.silentUnitCenter.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Asks for today's activity by the current user id and date string. Every callback replaces
     * activityBean wholesale and rebinds this position, so a later result overwrites an earlier
     * one.
     */
    @Override
    public void setCount(int position) {
        ScaleCache.getActivityByDate(DeviceCache.getUserId(), DateUtils2.formatDate(new Date(System.currentTimeMillis())), false, true, new ResultCallback() {
            @Override
            public void onResult(Object object) {
                // Unchecked cast. A result that is not an HbActivityBean throws here, and null
                // leaves the card in its no-data state.
                activityBean = (HbActivityBean) object;
                DeviceHelper.logObject("HeartCard", activityBean, false);
                adapter.notifyItemChanged(position);
            }
        });
    }

    public class HeartViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView allDayValue;
        public TextView allDayUnit;
        public TextView allDayUnitCenter;
        public TextView allDayTime;
        public TextView silentValue;
        public TextView silentTime;
        public ConstraintLayout heartDataLayout;
        public ConstraintLayout silentLayout;
        public TextView silentUnit;
        public TextView silentUnitCenter;

        public HeartViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            allDayValue = itemView.findViewById(R.id.tv_acdata_heart_all_day);
            allDayTime = itemView.findViewById(R.id.tv_acdata_heart_all_day_time);
            silentTime = itemView.findViewById(R.id.card_silent_heart_time);
            silentValue = itemView.findViewById(R.id.day_silent_heart_data);
            heartDataLayout = itemView.findViewById(R.id.card_heart_data_layout);
            silentLayout = itemView.findViewById(R.id.card_silent_heart_layout);

            allDayUnit = itemView.findViewById(R.id.tv_acdata_heart_all_day_unit);
            silentUnit = itemView.findViewById(R.id.day_silent_heart_unit);
            silentUnitCenter = itemView.findViewById(R.id.day_silent_heart_unit_center);
            allDayUnitCenter = itemView.findViewById(R.id.tv_acdata_heart_all_day_unit_center);
            // This assigns allDayUnit a second time with the same id.
            allDayUnit = itemView.findViewById(R.id.tv_acdata_heart_all_day_unit);

        }
    }
}
