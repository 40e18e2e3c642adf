/*
 * Shows a week of weight data for the logged-in user or a selected member account. Events are
 * registered in the view-pager constructor, and dataCallback is created in onActivityCreated. Each
 * onResume restores the selected date from MMKV, resets two seven-slot lists to zero, and calls
 * loadWeightData. That method queries WeightDataHelper for the week's range under accountUid.
 * Events about assigned weights or account switches trigger further loads, and onDestroy clears
 * the callback and unregisters.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activitydata.databinding.FragmentWeightWeekNewBinding;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.account.AccountManager;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.activitydata.weight.WeightDataHelper;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;

/**
 * [说明]   体重周视图
 */
public class WeightTabWeekFragment extends BaseFragment {
    public FragmentWeightWeekNewBinding binding;
    /**
     * Taken from the logged-in profile on resume, or from the switched account in
     * onSwitchMemberAccountEvent.
     */
    public float height;
    public static final int DEFAULT_INDEX = 0;
    /**
     * "-1" stands for the logged-in user, as set by the account switch handler; any other value is
     * a member's uid.
     */
    public String accountUid = "-1";
    public List<Float> weekValues;
    public WrapContentHeightViewPager viewPager;
    public ResultCallback<DailyWeightInfoBean> dataCallback;
    public List<Float> weightValues;
    public Date selectedDate;
    public long selectedDateMillis;

    public WeightTabWeekFragment() {
    }

    /**
     * Registers with EventBus at construction, so events can arrive before onResume has set
     * selectedDate; loadWeightData returns early until it is set. An instance made with the
     * no-argument constructor is never registered and receives none of the events.
     */
    public WeightTabWeekFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.plusMinus.setDateCallback(new WeightDateListener(this));
        // Created here, so it exists when onResume first calls loadWeightData.
        dataCallback = new WeightTabWeekResultCallback(this);
    }

    /**
     * 根据跳转后的日期刷新数据
     */
    public final void loadWeightData() {
        // Nothing is loaded before the first onResume or after onDestroy has cleared the callback.
        if (selectedDate == null || dataCallback == null) {
            return;
        }
        String currentDateStrAlt = AppUtils.formatCurrentDateAlt();
        if (AppUtils.matchesDate(selectedDate, currentDateStrAlt)) {
            // For the current date the range runs from AppUtils.currentDateValue() to
            // AppUtils.formatCurrentDate(); any other date uses its week's start and end.
            Date currentDate = AppUtils.currentDateValue();
            WeightDataHelper.getWeightListByRange(accountUid, DateUtils2.formatDate(currentDate),
                    AppUtils.formatCurrentDate(), dataCallback);
        } else {
            Date date = DateUtils2.getWeekStart(selectedDate);
            Date endDate = DateUtils2.getWeekEnd(selectedDate);
            WeightDataHelper.getWeightListByRange(accountUid, DateUtils2.formatDate(date),
                    DateUtils2.formatDate(endDate), dataCallback);
        }
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_week_new
                , container, false);
        AppLogger.logInfo("【Scale】WeightWeek onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCallback = null;
        if (viewPager != null) {
            viewPager = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Hands this fragment's root view to the pager as its page at position 1.
            viewPager.setViewForPosition(getView(), 1);
        }
        // Both MMKV reads fall back to 0 when the key is absent, which makes the selected date the
        // epoch.
        long unitDateInSeconds = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        selectedDate = new Date(selectedDateMillis);
        binding.plusMinus.setInputDate(DateUtils2.getDayStart(selectedDate));
        AppUtils.setMinDateFromMillis(unitDateInSeconds, binding.plusMinus);
        binding.plusMinus.resetToToday();
        binding.latestWeightValue.setText("--");
        weekValues = new ArrayList<>();
        // Each list is rebuilt with seven 0.0 entries through AppUtils.addFloatSum, whose return
        // value advances the counter.
        for (int i = 0; i < 7; i = AppUtils.addFloatSum(0.0f, weekValues, i, 1)) {
        }
        weightValues = new ArrayList<>();
        for (int i = 0; i < 7; i = AppUtils.addFloatSum(0.0f, weightValues, i, 1)) {
        }
        loadWeightData();
        // Throws NullPointerException if no AccountManager instance exists.
        Objects.requireNonNull(AccountManager.getInstance());
        AccountBean tempAccount = UserProfile.accountInfo;
        // The profile height is used only while the logged-in user is shown, so a member's height
        // set by a switch event is kept.
        if (tempAccount != null && "-1".equals(accountUid)) {
            height = tempAccount.height;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder holder) {
        if ((holder != null && holder.deviceData != null)) {
            WeightingItem deviceData = holder.deviceData;
            // The event date is parsed from the device data's date string, and the view reloads
            // only if that date falls in the same week as selectedDate.
            long dateMillis = DeviceHelper.parseLongSafe(deviceData.date);
            Date eventDate = new Date(dateMillis);
            AppUtils.setFlagConcat("收到分配体重给账号的通知---【Scale】WeightWeek---eventDate- ",
                    DateUtils2.formatDate(eventDate), false);
            if (DateUtils2.isSameWeek(eventDate, this.selectedDate)) {
                loadWeightData();
            }
        } else if (holder != null) {
            loadWeightData();
        }
    }

    /**
     * 切换账号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder holder) {
        if (holder != null) {
            AppLogger.logInfo("收到切换账号的通知---【Scale】WeightWeek---- ", false);
            // The account and its uid must both be non-null, or this handler throws.
            AccountBean accountBean = holder.account;
            String tempUid = accountBean.uid;
            height = accountBean.height;
            // The logged-in user's uid is stored as "-1", so queries for that user use the same
            // uid as the default.
            if (tempUid.equals(ScaleCache.getLoginUserId())) {
                this.accountUid = "-1";
            } else {
                this.accountUid = tempUid;
            }
            loadWeightData();
        }
    }

    /**
     * 求列表中非零值的最小值，没有非零值时返回0
     */
    public final float findMinNonZero(List<Float> weekValues) {
        // Only values exactly equal to 0 are skipped, so negatives still count. For example, [0,
        // 62.5, 0, 61.8] gives 61.8. A null element throws when unboxed in the loop.
        float minValue = 0f;
        if (weekValues != null && weekValues.size() > 0) {
            List<Float> list = new ArrayList<>();
            float weekValue;
            for (float sumValue : weekValues) {
                weekValue = sumValue;
                if (weekValue != 0f) {
                    list.add(weekValue);
                }
            }
            if (list.size() > 0) {
                minValue = Collections.min(list);
            }
        }
        return minValue;
    }

}
