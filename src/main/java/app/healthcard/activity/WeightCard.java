/*
 * Shows a home-screen card with the user's latest weight, the unit chosen in device settings, the
 * record date and how far the weight is from a target. setCount starts an asynchronous lookup of
 * the latest record. Its callback stores the record in latestRecord and asks the shared adapter to
 * rebind this card's position, and bindViewHolder then renders from that field. A ReplyState event
 * with uploading set also triggers a rebind, and tapping the card opens the weight summary screen,
 * passing the record date when there is one.
 */
package app.healthcard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.letsfit.activitydata.activity.WeightSummaryActivity;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.ble.scan.DeviceHelper;
import app.feedback.model.ReplyState;
import app.health.weight.task.FindLatestWeightByUid;
import app.health.weight.task.WeightRepository;
import app.model.weight.WeightingItem;
import app.trend.base.BaseCardAdapter;
import device.callback.ResultCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 体重卡片
 */
public class WeightCard extends BaseCardAdapter {

    /**
     * Latest record from the lookup; it stays null until a non-null result arrives, and
     * bindViewHolder shows placeholders while it is null.
     */
    public WeightingItem latestRecord;

    /**
     * Created in the constructor and handed to each lookup started by setCount; it reaches
     * bindViewHolder indirectly through notifyItemChanged.
     */
    public ResultCallback<WeightingItem> callback;

    /**
     * Caches the card's text views once per inflated layout, so binding only sets text and
     * visibility.
     */
    public class WeightViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView; // 姓名
        public TextView weightView; // 体重
        public TextView weightUnitView; // 体重单位
        public TextView dateView; // 日期

        public TextView detailView; // 详情
        public View rootView;

        @SuppressLint("WrongViewCast")
        public WeightViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            TextView titleView = itemView.findViewById(R.id.txt_title);
            ImageView imageView = itemView.findViewById(R.id.iv_image);
            nameView = itemView.findViewById(R.id.tv_name);
            weightView = itemView.findViewById(R.id.tv_weight);
            weightUnitView = itemView.findViewById(R.id.tv_weight_unit);
            dateView = itemView.findViewById(R.id.tv_date);
            detailView = itemView.findViewById(R.id.tv_detail);
        }
    }

    public WeightCard(Activity activity) {
        super(activity);
        // Registering here lets onUnitChangedEvent receive posted ReplyState events on the main
        // thread for as long as this card stays registered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        callback = new ResultCallback<WeightingItem>() {
            @Override
            public void onResult(final WeightingItem result) {
                DeviceHelper.logObject("WeightDayFragment", result, false);
                // A null result is ignored, so an earlier record stays on screen rather than being
                // cleared.
                if (result != null) {
                    latestRecord = result;
                    // Rebinds only this card's row at index, which runs bindViewHolder again with
                    // the new record.
                    adapter.notifyItemChanged(index);
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new WeightViewHolder(inflater.inflate(R.layout.layout_card_weight, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof WeightViewHolder) {
            WeightViewHolder viewHolder = (WeightViewHolder) holder;
            viewHolder.nameView.setText(activity.getString(R.string.user_weight));
            double weight;
            // Falls back to the profile weight when no record has arrived yet.
            if (latestRecord != null) {
                weight = latestRecord.weight;
            } else {
                weight = UserProfile.accountInfo.weight;
            }
            UnitBean bean = DeviceFacade.getUnit();
            double weightNew;
            // A unit value of 0 means kilograms, rounded half-up to one decimal, e.g. 65.04
            // becomes 65.0; any other value converts the kilogram weight to pounds.
            if (bean.weight == 0) {
                viewHolder.weightUnitView.setText(activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_KG));
                weightNew = CommonUtil.roundHalfUp(weight, 1);
            } else {
                viewHolder.weightUnitView.setText(activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_LB));
                weightNew = TimeFormatter.kgToPounds(weight);
            }
            // Narrows the value to float precision, matching the float arithmetic used for the
            // difference below.
            weightNew = (float) weightNew;

            AccountManager.getInstance();
            AccountBean accountBean = UserProfile.accountInfo;
            double targetWeight = accountBean.targe_weight;

            // With no stored target, one is derived as the threshold from getBmiThreshold for the
            // user's age and gender (gender 1 passed as true) times height/100 squared: height 170
            // and threshold 22 give 22 × 1.7 × 1.7 = 63.58.
            if (targetWeight == 0) {
                float height = accountBean.height;
                //身高

                int age = DateUtils2.getAge(accountBean.birthday);//年龄

                float standard =
                        AppUtils.getBmiThreshold(age,
                                accountBean.gender == 1);


                targetWeight = standard * (height / 100) * (height / 100);

            }

            // The detail line is hidden while the target is still 0, for example when height is 0.
            if (latestRecord != null) {
                if (targetWeight == 0) {
                    viewHolder.detailView.setVisibility(View.GONE);
                } else {
                    viewHolder.detailView.setVisibility(View.VISIBLE);
                }

                if (bean.weight == 0) {

                    // Difference between the shown weight and the target rounded to one decimal,
                    // both as float: 65.0 against 63.58 → 63.6 gives about 1.4, so the too-high
                    // text is used; it is exactly 0 only when both rounded values match.
                    float targetWeightDisplay = (float) (weightNew - (float) CommonUtil.roundHalfUp(targetWeight, 1));
                    viewHolder.weightUnitView.setText(activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_KG));
                    viewHolder.weightView.setText(StringUtils.formatFloat((float) weightNew));

                    // Only a positive target sets a message; the sign of the difference picks
                    // achieved, too high or too low, and the too-low text gets its absolute value.
                    if (targetWeight > 0) {
                        if (targetWeightDisplay == 0) {
                            viewHolder.detailView.setText(activity.getString(R.string.weight_achieve));
                        } else if (targetWeightDisplay > 0) {
                            viewHolder.detailView.setText(activity.getString(R.string.weight_too_high
                                    , StringUtils.formatFloat(targetWeightDisplay)
                                    , activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_KG)));
                        } else {
                            viewHolder.detailView.setText(activity.getString(R.string.weight_too_low
                                    , StringUtils.formatFloat(Math.abs(targetWeightDisplay))
                                    , activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_KG)));
                        }
                    }
                } else {
                    // In pounds the weight is already converted above, so only the kilogram target
                    // is converted here before subtracting, with no one-decimal rounding in this
                    // branch.
                    float targetWeightDisplay = (float) (weightNew - (float) TimeFormatter.kgToPounds(targetWeight));
                    viewHolder.weightUnitView.setText(activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_LB));
                    viewHolder.weightView.setText(StringUtils.formatFloat((float) weightNew));


                    if (targetWeight > 0) {
                        if (targetWeightDisplay == 0) {
                            viewHolder.detailView.setText(activity.getString(R.string.weight_achieve));
                        } else if (targetWeightDisplay > 0) {
                            viewHolder.detailView.setText(activity.getString(R.string.weight_too_high
                                    , StringUtils.formatFloat(targetWeightDisplay)
                                    , activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_LB)));
                        } else {
                            viewHolder.detailView.setText(activity.getString(R.string.weight_too_low
                                    , StringUtils.formatFloat(Math.abs(targetWeightDisplay))
                                    , activity.getString(com.brirenia.letsfit.activitydata.R.string.devices_info_unit_item_wight_LB)));
                        }
                    }
                }

                if (latestRecord != null) {
                    // The record date is a string holding a timestamp; it is parsed to long and
                    // then formatted for display.
                    viewHolder.dateView.setText(TimeFormatter.formatTimestamp(CommonUtil.parseLongSafe(latestRecord.date)));
                    viewHolder.dateView.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a record, placeholders replace the weight and the detail and date lines
                // are hidden, while the unit label set above stays visible.
                viewHolder.weightView.setText("--");
                viewHolder.detailView.setVisibility(View.GONE);
                viewHolder.dateView.setVisibility(View.GONE);
            }

            // A new listener is set on every bind; it reads latestRecord at click time, so it
            // passes the newest date even if the record changed after binding.
            viewHolder.rootView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    Bundle bundle = new Bundle();
                    if (latestRecord != null) {
                        bundle.putString("time", latestRecord.date);
                    }
                    CommonUtil.startActivityWithBundle(activity, WeightSummaryActivity.class, false, bundle);
                }
            });

        }
    }

    /**
     * Ignores count and starts a background lookup of the latest weight with uid "-1" through
     * WeightRepository; results come back through callback.
     */
    @Override
    public void setCount(int count) {
        ResultCallback<WeightingItem> callback = this.callback;
        WeightRepository repository = WeightRepository.getInstance();
        CommonUtil.runAsyncFlow(WeightRepository.class, new FindLatestWeightByUid(repository, "-1", callback));
    }


    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onUnitChangedEvent(ReplyState flagHolder) {
        // Only events whose uploading flag is set cause a rebind, which redraws the card with the
        // current unit settings.
        if (flagHolder.uploading) {
            adapter.notifyItemChanged(index);
        }
    }
}
