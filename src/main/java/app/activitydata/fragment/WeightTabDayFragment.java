/*
 * Shows one day's weight data for the chosen account: the first record's weight and body-fat, a
 * detail grid built from that record, up to two record rows, and how far that weight is from the
 * account's target weight. onCreateView inflates the binding. onActivityCreated then builds the
 * adapters, click listeners and the two result callbacks. onResume reads the stored selected date
 * and starts both queries, one for the day's records and one for a count that shows or hides
 * dayNotAuthLayout. EventBus events for account switches, new or assigned weight data and
 * time-format changes re-run those queries or redraw from the last list. showWightDialog lets the
 * user pick a new target from a lazily built two-column wheel picker.
 */
package app.activitydata.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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

import app.ui.base.BaseFragment;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.picker.config.PickerConfig;
import app.activitydata.databinding.FragmentNewWeightDayBinding;
import app.account.AccountManager;
import app.bean.SectionItem;
import app.common.CommonUtil;
import app.account2.UserProfile;
import app.util.AppUtils;
import app.data.holder.AccountHolder;
import app.data.holder.DeviceDataHolder;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.feedback.model.ActiveFlag;
import app.feedback.model.ReplyState;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.activitydata.weight.WeightDataHelper;
import app.scale.model.WeightRecordWrapper;
import app.ble.scan.DeviceHelper;
import activity.sleep.adapter.WeightDayAdapter;
import activity.sleep.adapter.WeightDetailAdapter;
import scale.cache.ScaleCache;
import device.callback.ResultCallback;

public class WeightTabDayFragment extends BaseFragment {

    /**
     * Target-weight picker, built on first showWightDialog call; a ReplyState event with uploading
     * set drops it so the next call rebuilds it.
     */
    public WheelPickerView unitPicker;
    public FragmentNewWeightDayBinding binding;
    /**
     * onResume reloads only while this is true and sets it back to true afterwards, so a false
     * value set elsewhere skips exactly one reload.
     */
    public boolean pendingReload = true;
    public boolean firstLoad = true;
    public WrapContentHeightViewPager viewPager;
    /**
     * "-1" is used when the chosen account is the logged-in user, otherwise the member's uid;
     * passed to every record query and to updateTargetWeight.
     */
    public String currentUid = "-1";
    /**
     * Date form of the selected day, used by event-driven queries; null until the first onResume
     * assigns it.
     */
    public Date selectedDateValue;
    public UnitBean unit;
    public AccountBean account;
    /**
     * Weight of the displayed record in the current display unit (kg or lb), or 0 when the day has
     * no records; refreshTargetWeight measures the target distance against it.
     */
    public double lastWeight = 0.0d;
    public WeightDayAdapter weightAdapter;
    public WeightDetailAdapter detailAdapter;
    /**
     * Selected day in epoch milliseconds, read from MMKV on each reload (0 if never stored).
     */
    public long selectedDate;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public ResultCallback<List<WeightingItem>> dataCallback;
    public ResultCallback<Integer> refreshCallback;
    /**
     * Last non-null record list, kept so a time-format change can redraw without a new query.
     */
    public List<WeightingItem> weightList;

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * The pager passed here is given this fragment's view at position 0 in onActivityCreated; the
     * no-argument constructor leaves it null and that step is skipped.
     */
    public WeightTabDayFragment(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public WeightTabDayFragment() {
    }

    /**
     * Re-reads the current account from UserProfile and replaces both callbacks; queries started
     * afterwards report to the new instances. Runs once in onActivityCreated, before any onResume
     * query, and again on every ActiveFlag event.
     */
    public final void initDataCallbacks() {
        AccountManager.getInstance();
        this.account = UserProfile.accountInfo;
        this.dataCallback = new ResultCallback<List<WeightingItem>>() {

            @Override
            public void onResult(List<WeightingItem> item) {
                DeviceHelper.logObject("WeightDayFragment", item, false);
                // A null result is ignored and the previous display stays; an empty list still
                // reaches updateWeightList and shows the empty state.
                if (item != null) {
                    WeightTabDayFragment.this.weightList = item;
                    WeightTabDayFragment.this.updateWeightList(item);
                }
            }
        };
        this.refreshCallback = new ResultCallback<Integer>() {

            @Override
            public void onResult(Integer result) {
                // A positive count shows dayNotAuthLayout; zero or negative hides it.
                if (result.intValue() > 0) {
                    WeightTabDayFragment.this.binding.dayNotAuthLayout.setVisibility(View.VISIBLE);
                } else {
                    WeightTabDayFragment.this.binding.dayNotAuthLayout.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Shows the account target (stored in kg) in the display unit and a message comparing it with
     * lastWeight. A target that rounds to 0.0 counts as unset and blanks all four fields.
     * Otherwise metric shows the target rounded to one decimal and imperial shows kgToPounds of
     * it. The absolute distance to lastWeight, rounded to two decimals, then picks one of three
     * messages.
     */
    public final void refreshTargetWeight() {
        AccountBean accountBean = this.account;
        if (accountBean != null) {
            UnitBean currentUnit = DeviceFacade.getUnit();
            double targetKg = CommonUtil.roundHalfUp(this.account.targe_weight, 1);
            if (targetKg == 0.0d) {
                this.binding.tagText.setText("--");
                this.binding.tagUnitText.setText("");
                this.binding.tagMassageValueText.setText("");
                this.binding.tagMassageText.setText("");
                return;
            }
            AppLogger.logTagInfo("【Scale】WeightDay", "账户的目标体重 weight:" + targetKg + ":Account uid:" + this.account.uid, true);
            // A unit weight value of 0 is treated as kilograms; any other value as pounds.
            boolean isMetric = currentUnit.weight == 0;
            String unitLabel = getString(isMetric ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB);
            double shownTarget = isMetric ? CommonUtil.roundHalfUp(accountBean.targe_weight, 1) : TimeFormatter.kgToPounds(accountBean.targe_weight);
            AppLogger.logInfo("onOptionsSelect222 weight:" + shownTarget, false);
            this.binding.tagText.setText("" + shownTarget);
            this.binding.tagUnitText.setText(unitLabel);
            // Example: shown target 65.0 kg with lastWeight 66.2 gives distance 1.2.
            double distanceToTarget = CommonUtil.roundHalfUp(Math.abs(shownTarget - this.lastWeight), 2);
            // Equality holds when lastWeight is 0 (no record that day) and the shown target has at
            // most two decimals, e.g. target 65.0 and weight 0 give distance 65.0, so message1 is
            // shown.
            if (distanceToTarget == shownTarget) {
                this.binding.tagMassageText.setText(getString(R.string.weight_tag_message1));
            } else if (distanceToTarget == 0.0d || distanceToTarget <= 0.05d) {
                this.binding.tagMassageValueText.setText("");
                this.binding.tagMassageText.setText(getContext().getString(R.string.weight_tag_message3));
            } else {
                this.binding.tagMassageValueText.setText("");
                // Any larger distance goes into message2 together with the unit label.
                this.binding.tagMassageText.setText("" + String.format(getContext().getString(R.string.weight_tag_message2), AppUtils.appendFormattedDouble(distanceToTarget, 2, new StringBuilder(), ""), unitLabel));
            }
        }
    }

    public final void updateWeightList(List<WeightingItem> list) {
        Context context;
        // Leaves the view untouched when the fragment is detached or has no context, since
        // getString and the date formatting below need one.
        if (!isAdded() || (context = getContext()) == null) {
            return;
        }
        // Empty state: dashes for values, lastWeight reset to 0 before refreshTargetWeight, no
        // record rows, and the detail grid rebuilt from a blank WeightingItem so its cells still
        // appear.
        if (CommonUtil.isEmptyList(list)) {
            this.binding.dayValueText.setText("--");
            this.binding.pbfValueText.setText("--");
            this.binding.dayTimeText.setVisibility(View.INVISIBLE);
            this.binding.dayUnitText.setText("");
            this.binding.pbfUnitText.setText("");
            this.lastWeight = 0.0d;
            this.weightAdapter.setList(null);
            refreshTargetWeight();
            WeightDetailAdapter weightDetailAdapter = this.detailAdapter;
            WeightingItem emptyItem = new WeightingItem();
            weightDetailAdapter.items.clear();
            weightDetailAdapter.items.addAll(weightDetailAdapter.buildItems(emptyItem));
            weightDetailAdapter.setList(weightDetailAdapter.items);
            return;
        }
        this.binding.dayRecordLayout.setVisibility(View.VISIBLE);
        this.binding.detailRecycler.setVisibility(View.VISIBLE);
        this.binding.dayTimeText.setVisibility(View.VISIBLE);
        // Only the first record of the list drives the headline values and the detail grid.
        WeightingItem weightingItem = list.get(0);
        double weightKg = weightingItem.weight;
        StringBuilder sb = new StringBuilder();
        // lastWeight is stored in the display unit and must be set before refreshTargetWeight at
        // the next step, which compares it with the target in that same unit.
        if (DeviceFacade.getUnit().weight == 0) {
            this.lastWeight = weightKg;
            AppUtils.setFormattedDoubleText(weightKg, 2, sb, "", this.binding.dayValueText);
            this.binding.dayUnitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            AppUtils.setDoubleTextValue(weightKg, sb, "", this.binding.dayValueText);
            this.binding.dayUnitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
            this.lastWeight = TimeFormatter.kgToPounds(weightKg);
        }
        refreshTargetWeight();
        // A body-fat value of exactly 0 is treated as missing and shown as "--".
        if (weightingItem.pbf != 0.0d) {
            AppUtils.setFormattedDoubleText(weightingItem.pbf, 2, new StringBuilder(), "", this.binding.pbfValueText);
            this.binding.pbfUnitText.setText("%");
        } else {
            this.binding.pbfValueText.setText("--");
            this.binding.pbfUnitText.setText("");
        }
        WeightDetailAdapter weightDetailAdapter = this.detailAdapter;
        weightDetailAdapter.items.clear();
        weightDetailAdapter.items.addAll(weightDetailAdapter.buildItems(weightingItem));
        weightDetailAdapter.setList(weightDetailAdapter.items);
        // The record date is a string parsed to epoch milliseconds before formatting.
        this.binding.dayTimeText.setText(TimeFormatter.formatTimeOptionalSeconds(new Date(DeviceHelper.parseLongSafe(weightingItem.date)), context, true));
        double d1 = 0.0F;
        AppLogger.logTagInfo("displayData", " weightPercent " + ((float) ((weightKg - d1) / d1)), false);
        // Only the first two records become rows. isLast marks index 0 when there is one record
        // and index 1 when there are exactly two, so with five records two rows are built and
        // neither is marked.
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < list.size(); index++) {
            if (index < 2) {
                SectionItem sectionItem = new SectionItem();
                sectionItem.extra = list.get(index);
                if ((list.size() == 2 && index == 1) || list.size() == 1) {
                    sectionItem.isLast = true;
                }
                arrayList.add(sectionItem);
            }
        }
        this.weightAdapter.setList(arrayList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both MMKV reads default to 0, i.e. the epoch, when nothing has been stored.
        if (this.pendingReload) {
            long j = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
            this.selectedDate = MMKV.defaultMMKV().getLong("first_page_selected_date", 0);
            Date date = new Date(this.selectedDate);
            AppLogger.logTagInfo("【Scale】WeightDay", AppUtils.newBuilderFromString(" 初始化日期加减器视图时间:").append(this.selectedDateValue).toString(), true);
            this.selectedDateValue = date;
            // The day view receives the selected date, then the minimum date from the stored lower
            // bound, before resetToToday is called.
            this.binding.checkWeightDayView.setInputDate(DateUtils2.toInputDate(this.selectedDateValue));
            AppUtils.setMinDateFromMillis(j, this.binding.checkWeightDayView);
            this.binding.checkWeightDayView.resetToToday();
            // The unit is captured here for showWightDialog; it is null until the first reload.
            this.unit = DeviceFacade.getUnit();
            refreshTargetWeight();
            WeightDataHelper.queryRecordsByDate(this.currentUid, new Date(this.selectedDate), this.dataCallback);
            WeightDataHelper.queryWeightCount(this.refreshCallback);
            AppLogger.logInfo("initResume 收到切换账号的通知---WeightDayFragment---- ：" + this.account.toString(), false);
        }
        // Re-armed on every resume, whether or not this one reloaded.
        this.pendingReload = true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WrapContentHeightViewPager wrapContentHeightViewPager = this.viewPager;
        if (wrapContentHeightViewPager != null) {
            wrapContentHeightViewPager.setViewForPosition(getView(), 0);
        }
        // weightAdapter (record rows) goes into detailRecycler as a vertical list, while
        // detailAdapter (detail cells) goes into dayRecycler as a three-column grid.
        this.weightAdapter = new WeightDayAdapter(getContext(), R.layout.weight_day_item_new, R.layout.weight_day_item_header, null);
        this.detailAdapter = new WeightDetailAdapter(getContext(), R.layout.weight_detail_item, R.layout.weight_detail_item, new WeightingItem());
        this.binding.detailRecycler.setAdapter(this.weightAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.binding.detailRecycler.setLayoutManager(linearLayoutManager);
        this.binding.dayRecycler.setAdapter(this.detailAdapter);
        this.binding.dayRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The listener is kept in a field so onDestroy can remove the same instance.
        this.layoutListener = new OneShotLayoutListener(this);
        this.binding.dayRecordLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Must run before onResume, which passes dataCallback and refreshCallback to the queries.
        initDataCallbacks();
        this.binding.checkWeightDayView.setDateCallback(new DateSwitchListener(this));
        this.binding.dayRecordLayout.setOnClickListener(new WeightHistoryOpener(this));
        this.binding.tagLayout.setOnClickListener(new WeightDialogClickListener(this));
        this.weightAdapter.setOnItemClickListener(new WeightRecordClickListener(this));
        this.detailAdapter.setOnItemClickListener(new WeightDetailItemClickListener(this));
        this.binding.dayNotAuthLayout.setOnClickListener(new OpenNotHandleDataAction(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightRefreshEvent(ActiveFlag activeFlag) {
        initDataCallbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queries started after this point receive null callbacks.
        this.dataCallback = null;
        this.refreshCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.binding.dayRecordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        this.layoutListener = null;
        // Whichever branch runs, viewPager ends up null.
        WrapContentHeightViewPager wrapContentHeightViewPager = this.viewPager;
        if (wrapContentHeightViewPager != null) {
            wrapContentHeightViewPager = null;
        }
        this.viewPager = wrapContentHeightViewPager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWeightDataEvent(WeightRecordWrapper weightRecordWrapper) {
        if (weightRecordWrapper != null) {
            AppLogger.logInfo("收到体重数据通知---WeightDayFragment---- ", false);
            WeightDataHelper.queryWeightCount(this.refreshCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMemberAccountEvent(AccountHolder accountHolder) {
        if (accountHolder != null) {
            AppLogger.logTagInfo("【Scale】WeightDay", "收到切换账号的通知---WeightDayFragment---- ：", false);
            String str = accountHolder.account.uid;
            // The logged-in user is mapped to "-1" so queries and target updates address the main
            // account.
            if (str.equals(ScaleCache.getLoginUserId())) {
                this.currentUid = "-1";
            } else {
                this.currentUid = str;
            }
            this.account = accountHolder.account;
            refreshTargetWeight();
            // Uses selectedDateValue, which is still null if no onResume has run yet.
            WeightDataHelper.queryRecordsByDate(this.currentUid, this.selectedDateValue, this.dataCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChangedEvent(ReplyState replyState) {
        // Dropping the picker makes the next dialog rebuild its range and title from this.unit.
        if (replyState.uploading) {
            this.unitPicker = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent stateHolderX) {
        // Redraws from the last stored list, for example to reformat the record time.
        updateWeightList(this.weightList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignWeightForAccountEvent(DeviceDataHolder deviceDataHolder) {
        WeightingItem weightingItem;
        // A holder that carries a record re-queries only when the record's formatted date matches
        // the selected day; a holder without one always re-queries. The count is refreshed in
        // every case, even for a null holder.
        if (deviceDataHolder != null && (weightingItem = deviceDataHolder.deviceData) != null) {
            String formatDate = DateUtils2.formatDate(new Date(DeviceHelper.parseLongSafe(weightingItem.date)));
            AppLogger.logTagInfo("【Scale】WeightDay", "收到分配体重给账号的通知---WeightDayFragment---eventDate- " + formatDate, false);
            if (DateUtils2.formatDate(this.selectedDateValue).equals(formatDate)) {
                WeightDataHelper.queryRecordsByDate(this.currentUid, this.selectedDateValue, this.dataCallback);
            }
        } else if (deviceDataHolder != null) {
            WeightDataHelper.queryRecordsByDate(this.currentUid, this.selectedDateValue, this.dataCallback);
        }
        WeightDataHelper.queryWeightCount(this.refreshCallback);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned root.
        this.binding = (FragmentNewWeightDayBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_new_weight_day, viewGroup, false);
        AppLogger.logInfo("CheckDistanceDayFragment111111 onCreateView", false);
        return this.binding.getRoot();
    }

    /**
     * Does nothing while the scale is syncing. The picker's whole-number column runs from 5 to 249
     * kg, or from the rounded-up pound values of those limits, and the second column holds tenths
     * 0 to 9. The range and title follow the unit at the time the picker is built; the selection
     * follows the unit of each call.
     */
    public void showWightDialog(View view) {
        if (!ScaleCache.isSyncingWithHint(true)) {
            boolean isMetric = this.unit.weight == 0;
            int defaultWeight = 5;
            if (this.unitPicker == null) {
                Context context = getContext();
                OnTimeSelectListener targetSelectListener = new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(int wholeIndex, int tenthIndex, int i3, View view) {
                        AppUtils.setFlagWithInt("onOptionsSelect options1:", wholeIndex, false);
                        if (WeightTabDayFragment.this.account != null) {
                            boolean isMetric = WeightTabDayFragment.this.unit.weight == 0;
                            // The chosen weight is the range start plus the whole index plus a
                            // tenth per tenths index, e.g. in kg indexes 60 and 5 give 5 + 60 +
                            // 0.5 = 65.5.
                            float chosenWeight = (tenthIndex * 0.1f) + (wholeIndex + (isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0))));
                            AppLogger.logInfo("onOptionsSelect options2:" + chosenWeight, false);
                            // The value is stored in kg, so pounds are converted back and
                            // kilograms are rounded to one decimal.
                            float targetKg = (float) (!isMetric ? TimeFormatter.poundsToKg(chosenWeight) : CommonUtil.roundHalfUp(chosenWeight, 1));
                            AccountManager.getInstance().updateTargetWeight(WeightTabDayFragment.this.currentUid, targetKg);
                            // The local account copy is updated too, so refreshTargetWeight shows
                            // the new target at once.
                            WeightTabDayFragment.this.account.targe_weight = targetKg;
                            AppLogger.logInfo("onOptionsSelect weight:" + targetKg, false);
                            WeightTabDayFragment.this.refreshTargetWeight();
                        }
                    }
                };
                PickerConfig pickerConfig = new PickerConfig(1);
                pickerConfig.context = context;
                pickerConfig.optionsSelectListener = targetSelectListener;
                pickerConfig.pickerType = 1;
                pickerConfig.cyclic = true;
                pickerConfig.showLabels = true;
                // Scrolling the wheels does nothing; only a confirmed selection changes the
                // target.
                pickerConfig.optionsSelectChangeListener = new OptionsSelectListener() {

                    @Override
                    public void onOptionsSelectChanged(int i, int i2, int i3) {
                    }
                };
                pickerConfig.showSubTitle = true;
                pickerConfig.itemsVisibleCount = 3;
                String unitTitle = getString(isMetric ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB);
                pickerConfig.textContentConfirm = "";
                pickerConfig.textContentTitle = unitTitle;
                pickerConfig.textContentCancel = "";
                pickerConfig.label1 = "";
                pickerConfig.textSizeContent = 12;
                this.unitPicker = new WheelPickerView<>(pickerConfig);
                List<Integer> rangeList = CommonUtil.rangeList(isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0)), isMetric ? 249 : (int) Math.ceil(TimeFormatter.kgToPounds(249)));
                List<String> decimalLabels = CommonUtil.getDecimalLabels(0, 9);
                this.unitPicker.setPicker(rangeList, decimalLabels, null);
            }
            AccountBean accountBean = this.account;
            float targetWeight = accountBean.targe_weight;
            // A positive target preselects it; zero or less falls back to the gender-based default
            // below.
            if (targetWeight > 0.0f) {
                if (!isMetric) {
                    targetWeight = (float) TimeFormatter.kgToPounds(targetWeight);
                }
                // The whole index is floor(target) minus the range start and the tenths index is
                // the leftover tenths, e.g. 65.5 kg gives 65 - 5 = 60 and 655 - 650 = 5.
                this.unitPicker.setSelectOptions(((int) Math.floor((double) targetWeight)) - (isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5))), (int) ((targetWeight * 10.0f) - ((float) (((int) Math.floor((double) targetWeight)) * 10))));
            } else {
                // With no target set, gender 2 starts at 60 kg and others at 70 kg, or their pound
                // values; the range start is subtracted to get the indexes.
                if (accountBean.gender == 2) {
                    defaultWeight = isMetric ? 60 : (int) Math.ceil(TimeFormatter.kgToPounds(60));
                } else if (isMetric) {
                    defaultWeight = 70;
                } else {
                    defaultWeight = (int) Math.ceil(TimeFormatter.kgToPounds(70));
                }
                this.unitPicker.setSelectOptions(defaultWeight - (isMetric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5))), 0);
            }
            // Shown on every call, whether the picker was just built or reused.
            this.unitPicker.show();
        }
    }
}
