/*
 * Shows one month of weight data for the selected account as a line-chart page. The constructor
 * registers with EventBus, so assignment and account-switch events can reach the fragment before
 * its view exists. refreshData ignores them until onActivityCreated has set selectedDate and
 * weightCallback. onActivityCreated takes the date from the stored first-page date, sets the unit
 * label and loads the month through WeightDataHelper. An assigned-weight event reloads when it
 * concerns the shown month, and an account switch changes accountUid and height before reloading.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.activitydata.databinding.WeightLineChartBaseBinding;
import app.ui.base.BaseFragment;
import app.ble.scan.DeviceHelper;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.util.AppUtils;
import app.activitydata.weight.WeightDataHelper;
import androidx.databinding.DataBindingUtil;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 体重月视图
 */
public class WeightMonthFragment extends BaseFragment {

    public WrapContentHeightViewPager viewPager;
    public WeightLineChartBaseBinding binding;
    public List<Float> dataList;
    public Date selectedDate;
    /**
     * Account whose weights are loaded. "-1" is used for the logged-in user, as set in
     * onSwitchMemberAccountEvent.
     */
    public String accountUid = "-1";
    public float height;//当前用户身高
    public long firstPageDate; //第一页的日期
    /**
     * Receives the month's weight data. It is null before onActivityCreated and after onDestroy,
     * which makes refreshData return early.
     */
    public ResultCallback<DailyWeightInfoBean> weightCallback;


    public WeightMonthFragment() {
        // Delegates with no pager; onCreateView then takes the container if it is a
        // WrapContentHeightViewPager.
        this(null);
    }

    public WeightMonthFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_month, container, false);
        if (viewPager == null && container instanceof WrapContentHeightViewPager) {
            viewPager = (WrapContentHeightViewPager) container;
        }
        AppLogger.logTagInfo("WeightMonthFragment", "onCreateView", (false));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs a pager from the constructor or the container, and registers this page's view at
        // index 2.
        viewPager.setViewForPosition(getView(), 2);
        long mini = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0l);
        firstPageDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0l);


        selectedDate = new Date(firstPageDate);
        binding.plusMinus.setInputDate(DateUtils2.toInputDate(selectedDate));
        AppUtils.setMinDateFromMillis(mini, binding.plusMinus);
        binding.averageWeightText.setText("--");
        // A weight unit of 0 shows the kg label; any other value shows the lb label.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.dateText.setText(getString(R.string.devices_info_unit_item_wight_KG));//kg
        } else {
            binding.dateText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }


        dataList = new ArrayList<>();
        weightCallback = new WeightMonthDataCallback(this);
        refreshData();
        // Throws NullPointerException if AccountManager.getInstance returns null. height is taken
        // from UserProfile.accountInfo only when that is set.
        Objects.requireNonNull(AccountManager.getInstance());
        AccountBean accountBean = UserProfile.accountInfo;
        if (accountBean != null) {
            height = accountBean.height;
        }
        binding.plusMinus.setDateCallback(new WeightMonthDateChangeListener(this));
    }


    /**
     * Loads the year and month of selectedDate for accountUid. It does nothing before
     * onActivityCreated or after onDestroy.
     */
    public final void refreshData() {
        if (selectedDate == null || weightCallback == null) {
            return;
        }
        WeightDataHelper.getWeightListByMonth(accountUid, DateUtils2.getYear(selectedDate), DateUtils2.getMonth(selectedDate), weightCallback);
    }


    /**
     * 收到分配到体重给账号的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder dip) {
        if (dip != null) {
            if (dip.deviceData != null) {
                // A weight event with device data refreshes only when its date is in the same month as
                // selectedDate. An event without device data always refreshes.
                Date eventDate = new Date(DeviceHelper.parseLongSafe(dip.deviceData.date));
                AppUtils.setFlagConcat("收到分配体重给账号的通知---WeightMonthFragment---eventDate- ", DateUtils2.formatDate(eventDate), false);

                if (DateUtils2.isSameMonth(eventDate, selectedDate)) {
                    refreshData();
                }
                return;
            }
        }
        // A null event is ignored.
        if (dip != null) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With weightCallback null, later refreshData calls return early, including calls from
        // events that arrive before unregistering.
        weightCallback = null;
        viewPager = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 切换账号通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder accountHolder) {
        if (accountHolder != null) {
            AppLogger.logInfo("收到切换账号的通知---WeightMonthFragment---- ", (false));
            // account and its uid must be non-null. Switching to the logged-in user maps
            // accountUid back to "-1", and height follows the chosen account.
            String uid = accountHolder.account.uid;
            height = accountHolder.account.height;
            if (uid.equals(ScaleCache.getLoginUserId())) {
                accountUid = "-1";
            } else {
                accountUid = uid;
            }
            refreshData();
        }
    }
}
