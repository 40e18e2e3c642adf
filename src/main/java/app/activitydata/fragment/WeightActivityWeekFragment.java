/*
 * Shows one week of weight records for the logged-in user or a switched member account. After the
 * view is inflated, onActivityCreated reads the selected and earliest allowed days from MMKV, sets
 * up the date picker and the unit label, and calls loadWeekData. loadWeekData asks
 * WeightDataHelper for the records of the week containing weekStart and hands the result to
 * weekDataCallback. EventBus events for newly assigned weight records and for account switches
 * update accountUid or height and reload the same week. Registration starts in the constructor and
 * ends in onDestroy.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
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
import app.activitydata.databinding.WeightWeekBinding;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.account2.UserProfile;
import app.ui.base.BaseFragment;
import app.activitydata.weight.WeightDataHelper;
import device.callback.ResultCallback;
import device.util.NumberUtils;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import app.device.dial.DeviceFacade;

public class WeightActivityWeekFragment extends BaseFragment {
  public WeightWeekBinding binding;
  public List<Float> weights;
  public WrapContentHeightViewPager viewPager;
  public float height;
  /**
   * "-1" is kept whenever the selected account's uid equals the logged-in user's id; any other uid
   * is stored as it is and passed to the weight query.
   */
  public String accountUid = "-1";
  /**
   * Any day inside the shown week will do, because loadWeekData normalizes it to the week's start
   * and end.
   */
  public Date weekStart;
  public long firstPageDate;
  public ResultCallback<DailyWeightInfoBean> weekDataCallback;

  public WeightActivityWeekFragment() {
    this(null);
  }

  /**
   * Registering here means events can arrive before the view exists; loadWeekData returns early
   * while weekStart or weekDataCallback is still null.
   */
  public WeightActivityWeekFragment(WrapContentHeightViewPager viewPager) {
    this.viewPager = viewPager;

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // viewPager must be non-null here; it comes from this constructor or, when that passed null,
    // from the container adopted in onCreateView, which runs before this method.
    viewPager.setViewForPosition(getView(), 1);

    long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
    firstPageDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
    weekStart = new Date(firstPageDate);

    binding.weightPicker.setInputDate(DateUtils2.startOfDay(weekStart));
    binding.weightPicker.setMinDate(new Date(minDate));
    binding.checkValue.setText("--");

    UnitBean unit = DeviceFacade.getUnit();

    if (unit.weight == 0) {
      binding.checkUnit.setText(getString(R.string.devices_info_unit_item_wight_KG));
    } else {
      binding.checkUnit.setText(getString(R.string.devices_info_unit_item_wight_LB));
    }

    //7天体重的列表
    weights = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      weights.add(0f);
    }
    // The callback must exist before loadWeekData, which returns without querying while it is
    // null.
    weekDataCallback = new WeightWeekCallback(this);

    loadWeekData();

    AccountManager.getInstance();
    AccountBean account = UserProfile.accountInfo;
    if (account != null) {
      this.height = account.height;
    }
    binding.weightPicker.setDateCallback(new ChartDateListener(this));

  }

  /**
   * Example: with weekStart on any day of the current week, the query runs from this week's first
   * day to today, so days not yet reached are not requested; with weekStart two weeks back, it
   * spans that week's first to last day.
   */
  public final void loadWeekData() {
    if (weekStart == null || weekDataCallback == null) {
      return;
    }
    // Weeks are compared by their formatted start-of-week strings, so two moments in the same week
    // match regardless of the time of day.
    String currentDate = DateUtils2.formatDate(DateUtils2.startOfWeek(new Date()));
    if (currentDate.equals(DateUtils2.formatDate(DateUtils2.startOfWeek(weekStart)))) {
      //本周：查询到今天为止
      Date nowDate = DateUtils2.startOfWeek(new Date());
      WeightDataHelper.getWeightListByRange(
          this.accountUid,
          DateUtils2.formatDate(nowDate),
          DateUtils2.formatDate(new Date()),
          weekDataCallback);
    } else {
      Date weekStartDate = DateUtils2.startOfWeek(weekStart);
      Date weekEndDate = DateUtils2.endOfWeek(weekStart);
      WeightDataHelper.getWeightListByRange(
          this.accountUid,
          DateUtils2.formatDate(weekStartDate),
          DateUtils2.formatDate(weekEndDate),
          weekDataCallback);
    }
  }

  @Override
  public String getPageName() {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_week, container, false);
    if (viewPager == null && container instanceof WrapContentHeightViewPager) {
      viewPager = (WrapContentHeightViewPager) container;
    }
    AppLogger.logInfo("WeightWeekFragment onCreateView", false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // With the callback null, any loadWeekData call made after destruction returns before
    // querying.
    weekDataCallback = null;
    if (viewPager != null) {
      viewPager = null;

    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAssignWeightForAccountEvent(DeviceDataHolder deviceHolder) {
    // A record is reloaded only when it falls within the week containing weekStart; an event
    // with no record always reloads.
    if (deviceHolder != null && deviceHolder.deviceData != null) {
      WeightingItem data = deviceHolder.deviceData;
      long dateValue = NumberUtils.parseLongSafe(data.date);
      Date eventDate = new Date(dateValue);
      AppLogger.logInfo("收到分配体重给账号的通知---WeightWeekFragment---eventDate- " +
          DateUtils2.formatDate(eventDate), false);
      if (DateUtils2.isSameWeek(eventDate, weekStart)) {
        loadWeekData();
      }
    } else if (deviceHolder != null) {
      loadWeekData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSwitchMemberAccountEvent(AccountHolder accountHolder) {
    if (accountHolder != null) {
      AppLogger.logInfo("收到切换账号的通知---WeightWeekFragment---- ", false);
      AccountBean account = accountHolder.account;
      String uid = account.uid;
      this.height = account.height;
      // The logged-in user maps back to "-1", the field's initial value, so switching back to the
      // own account queries the same uid as before any switch.
      if (uid.equals(ScaleCache.getLoginUserId())) {
        this.accountUid = "-1";
      } else {
        this.accountUid = uid;
      }
      loadWeekData();
    }
  }
}
