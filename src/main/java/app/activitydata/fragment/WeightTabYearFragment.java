/*
 * Shows a year of weight data either for the logged-in user (accountUid "-1") or for another
 * account's uid. The pager constructor registers for EventBus, and onActivityCreated wires the
 * date picker and creates weightCallback. Each onResume rereads the selected and minimum dates
 * from MMKV, resets the labels and value lists, and calls loadWeightData, which queries the year
 * of selectedDate through WeightDataHelper with weightCallback. Account-switch events change
 * accountUid and userHeight and reload; weight-assignment events reload when their date is in the
 * shown year. onDestroy clears the callback and viewPager and unregisters.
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

import androidx.databinding.DataBindingUtil;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.activitydata.databinding.WeightYearPbfBaseBinding;
import app.ble.scan.DeviceHelper;
import app.ui.base.BaseFragment;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.util.AppUtils;
import app.activitydata.weight.WeightDataHelper;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeightTabYearFragment extends BaseFragment {
    public static final int ZERO = 0;
    public WeightYearPbfBaseBinding binding;
    /**
     * "-1" marks the logged-in user; any other value is the uid of the account chosen in a switch
     * event.
     */
    public String accountUid = "-1";

    public long selectedDateMillis;
    public Date selectedDate;
    /**
     * Null before onActivityCreated and after onDestroy, and loadWeightData does nothing while it
     * is null.
     */
    public ResultCallback<DailyWeightInfoBean> weightCallback;
    public List<Float> yearValues;

    @Override
    public String getPageName() {
        return null;
    }

    public float userHeight;

    public List<Float> monthValues;

    public WrapContentHeightViewPager viewPager;

    /**
     * This constructor does not register with EventBus; within this class only the pager
     * constructor does.
     */
    public WeightTabYearFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        binding.plusMinusView.setDateCallback(new CalendarDateListener(this));

        weightCallback = new WeightYearCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_year_new, container, false);
        AppLogger.logTagInfo("【Scale】WeightYear", "onCreateView", false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        weightCallback = null;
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
            viewPager.setViewForPosition(getView(), 3);
        }
        long minDateMillis = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0L);
        selectedDateMillis = MMKV.defaultMMKV().getLong("first_page_selected_date", 0L);

        selectedDate = new Date(selectedDateMillis);
        Date month = DateUtils2.toInputDate(selectedDate);
        binding.plusMinusView.setInputDate(month);
        AppUtils.setMinDateFromMillis(minDateMillis, binding.plusMinusView);
        binding.plusMinusView.resetToToday();

        binding.weightText.setText("--");
        // Unit 0 shows the kilogram label; any other value shows the pound label.
        if (DeviceFacade.getUnit().weight == 0) {
            binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
        }


        yearValues = new ArrayList<>();
        monthValues = new ArrayList<>();
        // Both lists are replaced on every resume, but only yearValues is filled inside the loop
        // body.
        for (int i = 0; i < 12; i = AppUtils.addFloatSum(0.0F, monthValues, i, 1)) {
            yearValues.add(0.0F);
        }

        loadWeightData();
        Objects.requireNonNull(AccountManager.getInstance());
        AccountBean account = UserProfile.accountInfo;
        // The profile height applies only while the logged-in user is shown; for another account,
        // the height taken from the switch event stays.
        if (account != null && "-1".equals(accountUid)) {
            userHeight = account.height;
        }
    }

    /**
     * Returns the smallest non-zero element, or 0 for a null, empty or all-zero list; for example,
     * [0, 62.5, 0, 61.8] gives 61.8. Elements must not be null, since the comparison with 0
     * unboxes them.
     */
    public final float minNonZeroValue(final List<Float> floatList) {
        float resultFloat = 0f;
        if (floatList != null && floatList.size() > 0) {
            List<Float> collectFloat = new ArrayList<>();
            for (Float aFloat : floatList) {
                if (aFloat != 0) {
                    collectFloat.add(aFloat);
                }
            }
            if (collectFloat.size() > 0) {
                Float min = Collections.min(collectFloat);
                resultFloat = min;
            }
        }
        return resultFloat;
    }


    public final void loadWeightData() {
        // Queries the whole year containing selectedDate. Skipped until onResume has set
        // selectedDate, and onResume then runs the query itself.
        if (this.selectedDate == null || weightCallback == null) {
            return;
        }
        // Only the year is passed, so any selected date within the same year produces the same
        // query.
        WeightDataHelper.getWeightListByYear(accountUid, DateUtils2.getYear(this.selectedDate), weightCallback);
    }


    /**
     * holder.account and its uid must be non-null. The event's height is always taken. The uid
     * becomes "-1" when it equals the login user id from ScaleCache and is otherwise kept as it
     * is, and then the year is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder holder) {
        if (holder != null) {
            AppLogger.logInfo("收到切换账号的通知---【Scale】WeightYear---- ", false);
            AccountBean accountBean = holder.account;
            String uid = accountBean.uid;
            userHeight = accountBean.height;
            if (uid.equals(ScaleCache.getLoginUserId())) {
                accountUid = "-1";
            } else {
                accountUid = uid;
            }
            loadWeightData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder holder) {
        if (holder != null) {
            if (holder.deviceData != null) {
                long eventTimestamp = DeviceHelper.parseLongSafe(holder.deviceData.date);
                Date date = new Date(eventTimestamp);
                AppUtils.setFlagConcat("收到分配体重给账号的通知---【Scale】WeightYear---eventDate- ", DateUtils2.formatDate(date), false);
                // The date string is parsed as epoch milliseconds, and an assignment dated in a
                // different year from selectedDate causes no reload. A holder without deviceData
                // reloads unconditionally.
                if (DateUtils2.isSameYear(date, this.selectedDate)) {
                    loadWeightData();
                }
                return;
            }
        }
        if (holder != null) {
            loadWeightData();
        }
    }

    /**
     * Registering here means events can arrive before onActivityCreated and onResume. The null
     * checks in loadWeightData make such early reloads do nothing, while accountUid and userHeight
     * are still recorded.
     */
    public WeightTabYearFragment(WrapContentHeightViewPager v) {
        this.viewPager = v;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
}
