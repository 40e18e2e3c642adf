/*
 * Shows one month of weight data for either the login user's account or a switched member account.
 * Each onResume reads the selected date and the minimum date from MMKV, resets the date view and
 * unit label, recreates the weight lists and calls refreshData. refreshData asks WeightDataHelper
 * for the month and sends the result to WeightMonthResultCallback. EventBus events call
 * refreshData again: an assigned weight triggers it when its date falls in the shown month or when
 * the event has no device data, and an account switch first updates accountUid and height.
 * Registration happens only in the pager constructor and is undone in onDestroy.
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
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.databinding.DataBindingUtil;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.activitydata.databinding.WeightMonthBaseBinding;
import app.ble.scan.DeviceHelper;
import app.activitydata.weight.WeightDataHelper;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import device.callback.ResultCallback;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.log.AppLogger;
import scale.cache.ScaleCache;
import app.ui.base.BaseFragment;
import app.util.AppUtils;

/**
 * 一个月
 **/
public class WeightTabMonthFragment extends BaseFragment {
    /**
     * Height of the shown account, taken from the login account on resume while accountUid is
     * "-1", or from the account carried by a switch event.
     */
    public float height;
    /**
     * Null until onResume; refreshData does nothing while it is null.
     */
    public Date selectedDate;
    public static final int DEFAULT_INDEX = 0;
    public WeightMonthBaseBinding binding;
    public ResultCallback<DailyWeightInfoBean> weightCallback;
    public long startDate;
    /**
     * Both lists are recreated empty on every onResume.
     */
    public List<Float> weights;
    public List<Float> filteredWeights;
    public WrapContentHeightViewPager viewPager;
    /**
     * "-1" stands for the login user's own account; any other value is a member account uid that
     * is passed to WeightDataHelper.
     */
    public String accountUid = "-1";

    /**
     * When built this way, the fragment has no view pager and does not register with EventBus.
     */
    public WeightTabMonthFragment() {
    }

    public WeightTabMonthFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.dateView.setDateCallback(new WeightTabMonthDateChangeListener(this));
        // Created here, before onResume first calls refreshData with it.
        weightCallback = new WeightMonthResultCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_new_month, container, false);
        AppLogger.logTagInfo("【Scale】WeightMonth","onCreateView",false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        weightCallback = null;
        if (this.viewPager != null) {
            this.viewPager = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Hands this fragment's view to the pager for position 2.
            viewPager.setViewForPosition(getView(), 2);
        }
        long minumum_check_data_date = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
        startDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
        selectedDate = new Date(startDate);
        binding.dateView.setInputDate(DateUtils2.toInputDate(selectedDate));
        AppUtils.setMinDateFromMillis(minumum_check_data_date, binding.dateView);
        binding.dateView.resetToToday();
        binding.weightText.setText("--");
        // A weight unit of 0 shows kilograms; any other value shows pounds.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }

        weights = new ArrayList<>();
        filteredWeights = new ArrayList<>();
        refreshData();
        AccountManager.getInstance();
        AccountBean info = UserProfile.accountInfo;
        // A member account's height is kept, since it came from the switch event.
        if (info != null && "-1".equals(accountUid)) {
            height = info.height;
        }
    }

    public final void refreshData() {
        if (selectedDate == null) {
            return;
        }
        int year = DateUtils2.getYear(selectedDate);
        int month = DateUtils2.getMonth(selectedDate);
        // The month result goes to weightCallback, which is null after onDestroy.
        WeightDataHelper.getWeightListByMonth(accountUid, year,
                month, weightCallback);
    }

    /**
     * Returns the smallest value other than zero, so for example [0, 62.5, 61.8] gives 61.8; a
     * null, empty or all-zero list gives 0.
     */
    public final float minNonZero(List<Float> list) {
        float result = 0.0f;
        if (list != null && list.size() > 0) {
            List<Float> filtered = new ArrayList<>();
            for (Float fv : list) {
                if (fv != 0.0f) {
                    filtered.add(fv);
                }
            }
            if (filtered.size() > 0) {
                result = Collections.min(filtered);
            }
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder bus) {
        if (bus != null && bus.deviceData != null) {
            String millString = bus.deviceData.date;
            // The device data's date string is parsed as milliseconds for the month check below.
            long millis = DeviceHelper.parseLongSafe(millString);
            Date date = new Date(millis);
            AppLogger.logTagInfo("【Scale】WeightMonth","收到分配体重给账号的通知------eventDate- " + DateUtils2.formatDate(date),true);
            // Refreshes only when the event's date is in the same month as selectedDate, so a
            // weight dated in March is ignored while April is shown.
            if (DateUtils2.isSameMonth(date, selectedDate)) {
                refreshData();
            }
            //分配体重到不同账号
        } else if (bus != null) {
            // An event without device data always triggers a refresh.
            refreshData();
        }
    }

    /**
     * 多账号切换重新拉取数据
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder eventBus) {
        if (eventBus != null) {
            AccountBean account = eventBus.account;
            String accountUid = account.uid;
            height = account.height;
            String mainUid = ScaleCache.getLoginUserId();
            // Switching back to the login user restores "-1" so that queries target the main
            // account.
            if (accountUid.equals(mainUid)) {
                this.accountUid = "-1";
            } else {
                this.accountUid = accountUid;
            }
            AppLogger.logTagInfo("【Scale】WeightMonth","收到切换账号的通知---uid:" + accountUid,true);
            // Reloads the month for the new account; the event's height replaces the stored height
            // even for the main account.
            refreshData();
        }
    }
}
