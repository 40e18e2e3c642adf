/*
 * Day page of the weight view, shown inside a WrapContentHeightViewPager. It registers with
 * EventBus, reads the selected and earliest dates from MMKV, and sets the indicator scales from
 * the user's height. It then queries the day's records and a record count through
 * WeightDataHelper, with WeightDayCallback and ResultVisibilityCallback receiving the results.
 * showDayData renders the first record, its BMI and at most two list rows. Events re-query when
 * records change, when a weight is assigned to an account, or when the member account switches.
 * applyHeight must run before showDayData, which divides by the ranges it sets.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account2.UserProfile;
import activity.sleep.adapter.SelectableWeightDayAdapter;
import app.bean.SectionItem;
import app.activitydata.databinding.WeightDayBindingBase;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.common.CommonUtil;
import app.ui.base.BaseFragment;
import app.device.util.CalendarSchemeFactory;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import scale.cache.ScaleCache;
import app.scale.model.WeightRecordWrapper;
import app.util.AppUtils;
import app.activitydata.weight.WeightDataHelper;
import device.callback.ResultCallback;
import device.util.NumberUtils;

public class NotHandledDataFragment extends BaseFragment {
    public WeightDayBindingBase binding;

    /**
     * Set through the constructor or taken from the container in onCreateView; onActivityCreated
     * registers this page's root as position 0, and onDestroy nulls it.
     */
    public WrapContentHeightViewPager viewPager;

    public SelectableWeightDayAdapter adapter;


    public NotHandledDataFragment() {
    }

    public NotHandledDataFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * 是否第一次加载
     */
    public boolean firstLoad = true;

    /*当前查询的日期*/
    public Date selectedDate;

    /*当前查询的日期毫秒*/
    public long selectedDateMillis;

    /*当前查询的账户UID*/
    public String accountUid = "-1";

    /*数据刷新通知*/
    public ResultCallback<List<WeightingItem>> dayDataCallback;
    /**
     * Receives the record count from queryWeightCount. It is re-run on every weight-record event
     * and every assignment event.
     */
    public ResultCallback<Integer> refreshCallback;

    /*用户身高m*/
    public float heightMeters;

    /*体重最小值*/
    public float minWeight;

    /*体重幅度*/
    public float weightRange;

    /*Bmi最小值*/
    public float minBmi;

    /*Bmi幅度*/
    public float bmiRange;

    /*当天数据*/
    public List<WeightingItem> dataList;

    /**
     * Global-layout listener on recordLayout. It is added in onActivityCreated and removed in
     * onDestroy using this same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Treats data.get(0) as the record to display. A null or empty list resets the value to "--"
     * and both indicators to 0, and hides the BMI, time and list views. The method returns early
     * when the fragment is not added or has no context, because getString and the formatters need
     * one.
     */
    public final void showDayData(List<WeightingItem> data) {
        if (!isAdded()) return;
        Context context = getContext();
        if (context == null) {
            return;
        }
        binding.recordLayout.getLayoutParams();
        if (CommonUtil.isEmptyList(data)) {
            binding.valueText.setText("--");
            binding.weightIndicatorView.setPercent(0);
            binding.bmiIndicatorView.setPercent(0);
            binding.bmiText.setVisibility(View.GONE);
            binding.timeText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            adapter.setList(null);
            return;
        }
        binding.bmiText.setVisibility(View.VISIBLE);
        binding.recordLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.timeText.setVisibility(View.VISIBLE);
        WeightingItem latest = data.get(0);
        double weightVal = latest.weight;
        // Weight unit 0 shows the stored weight with two decimals and the kg label. Other units go
        // through setDoubleTextValue with the lb label. No conversion happens here.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.valueText.setText("" + String.format("%.2f", weightVal));
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            AppUtils.setDoubleTextValue(weightVal, new StringBuilder(), "", binding.valueText);
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }

        binding.timeText.setText(
                TimeFormatter.formatTimeOptionalSeconds(new Date(NumberUtils.parseLongSafe(latest.date)), context, true)
        );

        // Worked example at 1.70 m: minWeight = 15 * 2.89 = 43.35 and weightRange = 35 * 2.89 -
        // 43.35 = 57.8, so 72 gives (72 - 43.35) / 57.8 ≈ 0.50. The result is not clamped to 0..1.
        float _weight = (float) ((weightVal - minWeight) / weightRange);
        AppLogger.logTagInfo("displayData", " weightPercent " + _weight, false);
        binding.weightIndicatorView.setPercent(_weight);

        // With height 0 the BMI text and BMI indicator are left as they were.
        if (0 != heightMeters) {
            // BMI = weight / height²: at 1.70 m, 72 gives about 24.9, which sits at (24.9 - 15) /
            // 20 ≈ 0.50 on the BMI scale.
            double valBMI = weightVal / (heightMeters * heightMeters);

            float _bmi = (float) ((valBMI - minBmi) / bmiRange);
            binding.bmiIndicatorView.setPercent(_bmi);

            AppLogger.logTagInfo("displayData", " bmiPercent " + _bmi, false);

            String bmi_label = CalendarSchemeFactory.getBmiLabel(valBMI, context);
            binding.bmiText.setText(
                    AppUtils.newBuilderFromString("BMI ")
                            .append(StringUtils.formatDecimal((float) valBMI)).append("｜")
                            .append(bmi_label)
                            .toString()
            );
        }

        // only the first two records are listed
        List<SectionItem> pendingItems = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            if (index < 2) {
                SectionItem perfectSectionItem = new SectionItem();
                perfectSectionItem.extra = data.get(index);

                // isLast is set on the second row when there are exactly two records, or on the
                // only row when there is one. With three or more records, neither of the two shown
                // rows is marked.
                if (data.size() == 2 && index == 1) {
                    perfectSectionItem.isLast = true;
                } else if (data.size() == 1) {
                    perfectSectionItem.isLast = true;
                }
                pendingItems.add(perfectSectionItem);
            }
        }
        adapter.setList(pendingItems);
    }

    /**
     * Takes height in centimetres. The weight scale labels are the weights at BMI 18.5, 25 and 30,
     * truncated to int; at 170 cm they are 53, 72 and 86 kg. Units other than 0 convert them to
     * pounds first.
     */
    public final void applyHeight(float floatUserHeight) {
        heightMeters = floatUserHeight / 100f;
        // The value text stays "- -" until showDayData runs with records.
        binding.valueText.setText("- -");

        String minText, midText, maxText;
        if (DeviceFacade.getUnit().weight == 0) {
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
            minText = AppUtils.appendIntString(new StringBuilder(), (int) (18.5d * heightMeters * heightMeters), "");
            midText = AppUtils.appendIntString(new StringBuilder(), (int) (25f * heightMeters * heightMeters), "");
            maxText = AppUtils.appendIntString(new StringBuilder(), (int) (30f * heightMeters * heightMeters), "");
        } else {
            binding.unitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
            minText = AppUtils.appendIntString(new StringBuilder(), (int)TimeFormatter.kgToPounds(18.5d * heightMeters * heightMeters), "");
            midText = AppUtils.appendIntString(new StringBuilder(), (int)TimeFormatter.kgToPounds(25f * heightMeters * heightMeters), "");
            maxText = AppUtils.appendIntString(new StringBuilder(), (int)TimeFormatter.kgToPounds(30f * heightMeters * heightMeters), "");
        }

        minBmi = 15f;
        bmiRange = 20f;

        // Weight bounds are derived from the BMI bounds: minWeight is the weight at BMI 15, and
        // weightRange runs up to the weight at BMI 35.
        minWeight = minBmi * heightMeters * heightMeters;
        weightRange = (minBmi + bmiRange) * heightMeters * heightMeters - minWeight;

        binding.weightIndicatorView.setTextValue(minText, midText, maxText);
        binding.bmiIndicatorView.setTextValue("18.5", "25", "30");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects registering a subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View pageView = getView();
        viewPager.setViewForPosition(pageView != null ? pageView : null, 0);

        long firstDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);

        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);
        selectedDate = new Date(selectedDateMillis);

        binding.plusMinusView.setInputDate(DateUtils2.toDateString(selectedDate));
        AppUtils.setMinDateFromMillis(firstDate, binding.plusMinusView);

        // Runs before the queries, so the scales are set when the records arrive.
        applyHeight(UserProfile.accountInfo.height);

        // The adapter starts with a null list; showDayData fills it.
        adapter = new SelectableWeightDayAdapter(
                getContext(),
                R.layout.weight_day_item_new,
                R.layout.weight_day_item_header,
                null
        );
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        layoutListener = new ActivityLayoutListener(this);
        binding.recordLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        dayDataCallback = new WeightDayCallback(this);
        refreshCallback = new ResultVisibilityCallback(this);

        // The first queries use accountUid "-1" until a member switch changes it.
        WeightDataHelper.queryRecordsByDate(accountUid, new Date(selectedDateMillis), dayDataCallback);
        WeightDataHelper.queryWeightCount(refreshCallback);

        binding.plusMinusView.setDateCallback(new TrendDateChangeListener(this));

        binding.recordLayout.setOnClickListener(new WeightHistoryClickAction(this));

        adapter.setOnItemClickListener(new WeightItemClickListener(this));

        binding.notAuthRecordLayout.setOnClickListener(new OpenUnhandledDataAction(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_day, container, false);
        // With the no-arg constructor, the pager is taken from the container when the container is
        // one.
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logInfo("CheckDistanceDayFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dayDataCallback = null;
        refreshCallback = null;
        // Unregistering stops further EventBus delivery to this instance; the callback fields are
        // nulled just above.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The same listener instance added in onActivityCreated must be removed before the field
        // is nulled.
        binding.recordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
        viewPager = null;
    }

    // 以下是事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWeightDataEvent(WeightRecordWrapper holder) {
        // A weight-record event refreshes only the count, not the day list.
        if (holder != null) {
            AppLogger.logInfo("收到体重数据通知---WeightDayFragment---- ", false);
            WeightDataHelper.queryWeightCount(refreshCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder holder) {

        // With device data, the day list reloads only when the record's date key matches the
        // selected day. A holder without device data always reloads it. The count is re-queried
        // for every event, including a null holder.
        if (holder != null && null != holder.deviceData) {
            long topicTime = NumberUtils.parseLongSafe(holder.deviceData.date);
            String eventDate = DateUtils2.formatDateKey(new Date(topicTime));
            AppUtils.setFlagConcat("收到分配体重给账号的通知---WeightDayFragment---eventDate- ", eventDate, false);
            if (DateUtils2.formatDateKey(selectedDate).equals(eventDate)) {
                WeightDataHelper.queryRecordsByDate(accountUid, selectedDate, dayDataCallback);
            }
        } else if (holder != null) {
            WeightDataHelper.queryRecordsByDate(accountUid, selectedDate, dayDataCallback);
        }

        WeightDataHelper.queryWeightCount(refreshCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder accountHolder) {
        if (null != accountHolder) {
            AppLogger.logInfo("收到切换账号的通知---WeightDayFragment---- ", false);
            String switchUid = accountHolder.account.uid;
            // The logged-in user is queried as "-1", which is also the default accountUid; other
            // members are queried by their own uid.
            if (switchUid.equals(ScaleCache.getLoginUserId())) {
                switchUid = "-1";
            }
            accountUid = switchUid;

            // The member's height replaces the scales before the reload, so the new records are
            // placed on that member's ranges.
            applyHeight(accountHolder.account.height);
            WeightDataHelper.queryRecordsByDate(accountUid, selectedDate, dayDataCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent stateHolder) {
        // Re-renders dataList so the time text follows the new hour format; a null dataList takes
        // the empty-data path.
        showDayData(dataList);
    }
}
