/*
 * RecyclerView adapter for the trend cards. When items is empty it shows a single placeholder row
 * that opens the full trend list through ARouter; otherwise it shows one bound card per
 * TrendMainBean, and tapping a card opens the weekly or monthly detail screen for that bean.
 * onCreateViewHolder picks the layout from the view type returned by getItemViewType, and
 * onBindViewHolder dispatches on the holder class. The context field is captured from the parent
 * in onCreateViewHolder and used later by binding and click handlers.
 */
package app.healthcard.cardlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.activity.TrendDetailMonthlyActivity;
import com.brirenia.trend.activity.TrendDetailWeeklyActivity;

import androidx.databinding.DataBindingUtil;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import app.healthcard.binding.TrendItemBaseBinding;
import app.trend.model.UnlockType;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标adapter
 */
public class TrendCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers fill this list directly. An empty list switches the adapter to its single
     * placeholder row.
     */
    public List<TrendMainBean> items = new ArrayList<>();
    /**
     * Set in onCreateViewHolder. onBindViewHolder and the click handlers rely on it being set
     * there first.
     */
    public Context context;

    public TrendCardAdapter(List<TrendMainBean> trendBeanList) {

    }

    @Override
    public int getItemCount() {
        // Empty data still reports one row so the placeholder appears: 0 items give 1, and 4 items
        // give 4.
        if (items.size() == 0) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 3 marks the placeholder and 1 a trend card. onCreateViewHolder checks for 3.
        if (items.size() == 0) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrendViewHolder) {
            TrendViewHolder viewHolder = (TrendViewHolder) holder;
            // Card holders are created only when items is non-empty, so position indexes items
            // directly.
            TrendMainBean bean = items.get(position);
            viewHolder.binding.setBean(bean);
            viewHolder.binding.ivTrendviewImg.setImageResource(AppUtils.getTrendIcon(bean));
            viewHolder.binding.tvTrendviewName.setText(AppUtils.getTrendTitle(context, bean.trendType));
            viewHolder.binding.tvTrendviewUnit.setText(AppUtils.getTrendPerUnit(context, bean));
            viewHolder.binding.tvTrendviewMileage.setText(AppUtils.formatTrendValue(bean, bean.currentValue));
            viewHolder.binding.tvTrendviewUnit.setTextColor(AppUtils.getTrendColor(context, bean));
            viewHolder.binding.tvTrendviewMileage.setTextColor(AppUtils.getTrendColor(context, bean));
            // Sleep cards show an extra minute value and unit. When the value is zero or below,
            // those are hidden and the main value reads 0 with the minute unit.
            if (bean.trendType == TrendTypeEnum.sleep) {
                viewHolder.binding.tvMinute.setVisibility(View.VISIBLE);
                viewHolder.binding.tvMinute.setText(AppUtils.getTrendValueText(bean, bean.currentValue));
                viewHolder.binding.tvMinute.setTextColor(AppUtils.getTrendColor(context, bean));
                viewHolder.binding.tvMinuteUnit.setVisibility(View.VISIBLE);
                viewHolder.binding.tvMinuteUnit.setTextColor(AppUtils.getTrendColor(context, bean));
                if (bean.currentValue <= 0) {
                    viewHolder.binding.tvMinute.setVisibility(View.GONE);
                    viewHolder.binding.tvMinuteUnit.setVisibility(View.GONE);
                    viewHolder.binding.tvTrendviewMileage.setText("0");
                    viewHolder.binding.tvTrendviewUnit.setText(context.getString(com.brirenia.trend.R.string.minute));
                }
            } else {
                viewHolder.binding.tvMinute.setVisibility(View.GONE);
                viewHolder.binding.tvMinuteUnit.setVisibility(View.GONE);
            }
            // The hot badge shows unless hasRead equals 1.
            if (bean.hasRead == 1) {
                viewHolder.binding.trendItemHot.setVisibility(View.GONE);
            } else {
                viewHolder.binding.trendItemHot.setVisibility(View.VISIBLE);
            }

            viewHolder.binding.layoutContent.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEventString("APP首页趋势", "类型", "" + bean.trendType.getCommand());
                    Intent intent;
                    // Beans that are not unlocked, or unlocked only weekly, open the weekly
                    // detail; every other status opens the monthly one. The bean travels in the
                    // bundle under intent_extra.
                    if (bean.unLockStatus == UnlockType.NOT_UNLOCK || bean.unLockStatus == UnlockType.WEEK_UNLOCK) {
                        intent = new Intent(context, TrendDetailWeeklyActivity.class);
                    } else {
                        intent = new Intent(context, TrendDetailMonthlyActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent_extra", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        // Tapping the placeholder logs an analytics event, then navigates by route path with
        // slide-in and slide-out transitions.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).view.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    AppHelper.logAnalyticsEvent("APP首页趋势更多");
                    ARouter.getInstance().build("/TrendAnalyze/TrendListActivity").withTransition(com.brirenia.common.R.anim.move_right_in_activity,
                            com.brirenia.common.R.anim.move_left_out_activity).navigation(context);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Type 3 inflates the plain empty layout; every other type inflates the data-bound card.
        if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(com.brirenia.honfit.healthcard.R.layout.adapter_card_trendview_item_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        TrendItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.brirenia.honfit.healthcard.R.layout.item_trendview, parent, false);
        return new TrendViewHolder(binding);
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach each view without lookups.
     */
    public class TrendViewHolder extends RecyclerView.ViewHolder {
        public TrendItemBaseBinding binding;

        public TrendViewHolder(@NonNull TrendItemBaseBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Keeps the root view so the placeholder click listener can be attached to it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
