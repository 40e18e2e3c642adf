/*
 * Shows a year of weight data for one account. The constructor registers for EventBus events.
 * onActivityCreated reads the stored selected and minimum dates, prepares 12 zero month values,
 * installs WeightYearDataCallback and loads the year, and after that the date picker drives
 * changes through DateStepListener. refreshData is the only loader here and does nothing until
 * both selectedDate and callback exist. It reruns when a weight assigned to an account falls in
 * the selected year, or when the member account is switched. onDestroy clears references and
 * unregisters.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.activitydata.databinding.BaseWeightWeekBinding;
import app.ui.base.BaseFragment;
import app.ble.scan.DeviceHelper;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.log.AppLogger;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import app.util.AppUtils;
import app.activitydata.weight.WeightDataHelper;
import device.callback.ResultCallback;

/**
 * 体重首页-年视图
 */
public class WeightYearFragment extends BaseFragment {

    /**
     * Null until onActivityCreated, so a refreshData call before then returns without loading.
     */
    public Date selectedDate;
    public long timestamp;
    public BaseWeightWeekBinding binding;
    public WrapContentHeightViewPager viewPager;
    public ResultCallback<DailyWeightInfoBean> callback;
    public List<Float> weightList;
    /**
     * Account height, taken from UserProfile at creation and replaced on an account switch. It
     * stays 0 if no account info was ever loaded.
     */
    public float height;
    /**
     * "-1" stands for the logged-in user. Any other value is the uid of a member account switched
     * to through AccountHolder.
     */
    public String accountUid = "-1";

    /**
     * A public no-argument constructor lets Android recreate the fragment. viewPager is then taken
     * from the container in onCreateView.
     */
    public WeightYearFragment() {
        this(null);
    }

    /**
     * Registers in the constructor, so events can arrive before the view or callback exists. The
     * isRegistered check avoids EventBus's duplicate-registration error.
     */
    public WeightYearFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Queries the selected year for accountUid, and the results go to callback.
     */
    public final void refreshData() {
        if (selectedDate == null || callback == null) {
            return;
        }
        WeightDataHelper.getWeightListByYear(accountUid, DateUtils2.getYear(selectedDate), callback);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_year, container, false);
        // A fragment created without a pager adopts its container if that container is a
        // WrapContentHeightViewPager.
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logTagInfo("WeightYearFragment", "onCreateView", false);

        return binding.getRoot();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this page's view at pager position 3. viewPager must be non-null by this
        // point.
        viewPager.setViewForPosition(getView(), 3);
        // Both keys default to 0 when absent, so a missing selected date starts the picker at the
        // epoch.
        long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        timestamp = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        selectedDate = new Date(timestamp);
        binding.leftRightPlusMinusView.setInputDate(DateUtils2.formatDateShort(selectedDate));
        AppUtils.setMinDateFromMillis(minDate, binding.leftRightPlusMinusView);
        binding.weightValueText.setText("--");
        // Unit weight 0 shows the KG label, and any other value shows the LB label.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }
        // Holds twelve zero entries, one per month, so the list already has 12 slots.
        weightList = new ArrayList<>();
        //补齐12个月的0值
        for (int i = 0; i < 12; i = AppUtils.addFloatSum(0.0f, weightList, i, 1)) {
        }
        // callback must be set before refreshData, or refreshData would return without querying.
        callback = new WeightYearDataCallback(this);
        refreshData();

        final AccountManager accountManager = AccountManager.getInstance();
        AccountBean accountBean = UserProfile.accountInfo;
        // Without account info, height keeps its current value, which is 0 on first creation.
        if (accountBean != null) {
            height = accountBean.height;
        }

        //选择日期
        binding.leftRightPlusMinusView.setDateCallback(new DateStepListener(this));
    }

    /**
     * 接收分配体重给账号的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder holder) {
        // A holder with deviceData reloads only if the record's date is in the same year as
        // selectedDate. A holder without deviceData always reloads.
        if (holder != null && holder.deviceData != null) {
            WeightingItem data = holder.deviceData;
            // The record date is parsed to epoch milliseconds before the year comparison.
            long time = DeviceHelper.parseLongSafe(data.date);
            final Date eventDate = new Date(time);
            AppUtils.setFlagConcat("收到分配体重给账号的通知---WeightYearFragment---eventDate- ", DateUtils2.formatDate(eventDate), false);
            if (DateUtils2.isSameYear(eventDate, selectedDate)) {
                refreshData();
            }
        } else if (holder != null) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With callback set to null, any later refreshData call returns early.
        callback = null;
        viewPager = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder payload) {
        // Height is updated before the reload. The logged-in user's own uid maps back to "-1", so
        // switching back to oneself resets accountUid to "-1".
        if (payload != null) {
            AppLogger.logInfo("收到切换账号的通知---WeightYearFragment---- ", false);
            AccountBean accountBean = payload.account;
            String uid = accountBean.uid;
            height = accountBean.height;

            if (uid.equals(ScaleCache.getLoginUserId())) {
                accountUid = "-1";
            } else {
                accountUid = uid;
            }
            refreshData();
        }
    }
}
