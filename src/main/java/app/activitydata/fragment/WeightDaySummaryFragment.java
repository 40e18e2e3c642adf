/*
 * Shows one day's weight, BMI and target weight inside a pager hosted by WeightSummaryFragment,
 * and lets the user set a new target through a wheel picker. onActivityCreated and onResume each
 * build a WeightingItem whose date is the chosen day in epoch milliseconds and pass it to
 * WeightDataHelper.queryDeviceStatus, which reports to weightDataCallback. refreshWeight renders a
 * record and stores its weight in the display unit as lastWeight; refreshTarget then compares that
 * value with the target to pick the status message. Choosing a new target saves it and posts an
 * ActiveFlag, then after the cloud update a TimeHoursChangeEvent, and this fragment's own handlers
 * for both re-render the last record. EventBus registration starts in onActivityCreated and ends
 * in onDestroy.
 */
package app.activitydata.fragment;

import app.common.CommonUtil;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.sync.callback.RequestCallback;
import app.account.sleep.UserTargetManager;
import app.activitydata.databinding.WeightDayBaseBinding;
import app.feedback.model.ActiveFlag;
import app.feedback.model.ReplyState;
import app.feedback.model.TimeHoursChangeEvent;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.account2.UserProfile;
import app.util.AppUtils;
import app.ui.base.BaseFragment;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import app.activitydata.weight.WeightDataHelper;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import app.scale.model.WeightRecordWrapper;
import app.device.dial.DeviceFacade;

/**
 * 天页面
 */
public class WeightDaySummaryFragment extends BaseFragment {
    public WeightDayBaseBinding binding;
    public WeightSummaryFragment host;
    //目标体重选择器
    public WheelPickerView weightPicker;

    public boolean isFirst = true;
    /**
     * Set in onResume and read by showWightDialog and its picker listener, so the dialog relies on
     * onResume having run.
     */
    public UnitBean unit;
    public AccountBean account;
    /**
     * Filled only by the success callback of the asynchronous target load in refreshTarget; while
     * it is null, a chosen target is not sent to the cloud.
     */
    public AccountTargetBean targetBean;

    public String accountUid = "-1";

    //上次的体重
    public double lastWeight = 0;
    public WrapContentHeightViewPager viewPager;
    public Date selectedDate;
    public WeightingItem lastWeightData = null;
    /**
     * Epoch milliseconds of the page's day; 0 means today and is replaced by the current time on
     * the first onResume.
     */
    public long dateMillis;

    public ResultCallback<WeightingItem> weightDataCallback;
    public ResultCallback<Integer> dataChangeListener;
    //身高(米)
    public float bmi;
    /**
     * onResume reloads only while this is true and sets it back to true afterwards, so setting it
     * to false skips exactly one reload.
     */
    public boolean shouldRefresh = true;

    public WeightDaySummaryFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (viewPager != null) {
            // This page takes index 0 in the pager; the week fragment takes index 1.
            viewPager.setViewForPosition(getView(), 0);
        }

        CommonUtil.applyRegularFont(getContext(), binding.tagUnitText);

        WeightingItem data = new WeightingItem();
        // With no date given, the query uses the start of today; a given value is used as it is,
        // without normalizing to the start of its day.
        if (dateMillis == 0) {
            data.date = new StringBuilder().append(DateUtils2.startOfDay(new Date())
                    .getTime()).toString();
        } else {
            data.date = new StringBuilder().append(dateMillis).toString();
        }

        AccountManager.getInstance();
        this.account = UserProfile.accountInfo;
        // Created before the query below, which delivers its result to this callback.
        weightDataCallback = new WeightDaySummaryCallback(this);

        WeightDataHelper.queryDeviceStatus(data, weightDataCallback);

        // Receives the weight-count result requested in onResume and in onReceiveWeightDataEvent.
        dataChangeListener = new IntegerResultCallback(this);
        binding.editButton.setText(getString(R.string.weight_detail_text)
                + "\n" + getString(R.string.weight_bmi_detail_text));
        binding.checkWeightPlusMinus.setDateCallback(new WeightDaySummaryDateChangeListener(this));
        binding.notAuthLayout.setOnClickListener(new WeightDaySummaryDialogClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_day_summary, container, false);
        AppLogger.logInfo("CheckDistanceDayFragment111111 onCreateView", false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        weightDataCallback = null;
        dataChangeListener = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (viewPager != null) {
            viewPager = null;
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWeightDataEvent(WeightRecordWrapper weightRecord) {
        if (weightRecord == null) {
            return;
        }
        AppLogger.logInfo("收到体重数据通知---WeightDayFragment---- ", false);
        // A new weight record only triggers a recount here; this handler does not reload the
        // displayed day.
        WeightDataHelper.queryWeightCount(dataChangeListener);
    }

    /**
     * Must run after lastWeight is updated, because the status message comes from the gap between
     * the target and lastWeight; refreshWeight calls it in that order.
     */
    public final void refreshTarget() {
        //读取最新目标
        UserTargetManager targetManager = UserTargetManager.getInstance();
        AccountManager.getInstance();
        AccountBean currentAccount = UserProfile.accountInfo;
        // The load is asynchronous; the rest of the method does not wait for it and works from the
        // local account's targe_weight.
        targetManager.loadTarget(currentAccount.uid, new RequestCallback() {
            @Override
            public void onSuccess(Object target) {
                AccountTargetBean bean = (AccountTargetBean) target;
                targetBean = bean;
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
        // account is the copy taken in onActivityCreated, while currentAccount is read fresh from
        // UserProfile for height, birthday and gender.
        if (account == null) {
            return;
        }

        UnitBean unit = DeviceFacade.getUnit();//体重单位 0:Kg, 1:Lb

        // Kept in kilograms and converted only for display below.
        double targetWeight = account.targe_weight;
        //用户设置过目标者 不赋值
        if (targetWeight == 0) {
            //如果没有目标体重，按BMI阈值计算
            float height = currentAccount.height;
            float threshold = WeightDataHelper.getBmiThreshold(DateUtils2.calcAge(currentAccount.birthday), currentAccount.gender == 1);
            // Height is in centimetres, so dividing by 100 gives metres; for example, a threshold
            // of 22 and a height of 170 give 22 × 1.7 × 1.7 = 63.58 kg.
            targetWeight = threshold * (height / 100) * (height / 100);
            // Writing the computed value back makes later calls and the picker's preselection
            // treat it as the target.
            account.targe_weight = (float) targetWeight;
        }
        // The target is still 0 when the height or the threshold is 0, and placeholders are shown
        // then.
        if (targetWeight == 0) {
            binding.tagMassageText.setText("--");
            binding.bmiText.setText("");
            binding.tagMassageValue.setText("");
            if (unit.weight == 0) {
                binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_KG));
            } else {
                binding.weightUnitText.setText(getString(R.string.devices_info_unit_item_wight_LB));
            }

        } else {
            AppLogger.logTagInfo("【Scale】WeightDay", "账户的目标体重 weight:" + targetWeight + ":Account uid:" + account.uid, true);

            //是否显示公制单位
            boolean useMetric = unit.weight == 0;

            String weightUnitString = useMetric ?
                    getString(R.string.devices_info_unit_item_wight_KG) :
                    getString(R.string.devices_info_unit_item_wight_LB);

            // Kilograms are rounded half up to one decimal, while pounds come straight from the
            // conversion, so both sides of the comparison below use the display unit.
            double displayWeight = useMetric ?
                    CommonUtil.roundHalfUp(targetWeight, 1) :
                    TimeFormatter.kgToPounds(targetWeight);

            AppLogger.logInfo("onOptionsSelect222 weight:" + displayWeight, false);

            binding.tagMassageText.setText(StringUtils.formatFloat((float) displayWeight));
            binding.weightUnitText.setText(weightUnitString);

            // Example in kg: a target of 63.6 and a lastWeight of 62.35 give 1.25, which
            // weight_tag_message2 shows together with the unit.
            double abs_dif = CommonUtil.roundHalfUp(Math.abs(displayWeight - lastWeight), 2);

            // When lastWeight is 0, as refreshWeight sets it for a day without a record, the
            // difference equals the target itself and the not-measured text is chosen.
            if (abs_dif == displayWeight) {
                binding.tagMassageValue.setText(getString(R.string.weight_tag_message1));//未测量
            } else {
                // A difference of up to 0.05 in the display unit counts as reaching the target;
                // for example, 63.6 against 63.57 gives 0.03.
                if (abs_dif == 0 || abs_dif <= 0.05) {
                    binding.bmiText.setText("");
                    binding.tagMassageValue.setText(getContext().getString(R.string.weight_tag_message3));
                } else {
                    binding.bmiText.setText("");
                    String sub_string = getContext().getString(R.string.weight_tag_message2);
                    String tempAbsValue = "" + StringUtils.formatFloat((float) CommonUtil.roundHalfUp(abs_dif, 2));
                    binding.tagMassageValue
                            .setText("" + String.format(sub_string, tempAbsValue, weightUnitString));
                }
            }
        }
    }

    //接收单位changed事件,重置本页面的目标选择器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChangedEvent(ReplyState replyState) {
        // Dropping the picker forces showWightDialog to rebuild it with the range and label of the
        // new unit.
        if (replyState.uploading) {
            weightPicker = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightRefreshEvent(ActiveFlag activeFlag) {
        // An active flag re-queries using the current time in milliseconds and moves the date
        // control to today; an inactive flag, which the target picker posts, only re-renders
        // lastWeightData.
        if (activeFlag != null && activeFlag.active) {
            WeightingItem data = new WeightingItem();
            data.date = new StringBuilder().append(new Date()
                    .getTime()).toString();
            WeightDataHelper.queryDeviceStatus(data, weightDataCallback);
            binding.checkWeightPlusMinus.setInputDate(DateUtils2.startOfDay(new Date()));
        } else {
            refreshWeight(lastWeightData);
        }
    }

    //显示目标体重弹窗
    public void showWightDialog(View view) {
        // No picker is shown while ScaleCache reports a sync in progress.
        boolean isSyncing = ScaleCache.isSyncingWithHint(true);
        if (isSyncing) {
            return;
        }

        //是否显示公制单位
        boolean isUnitWeightDefault = unit.weight == 0;

        // The picker and its lists are built once; later calls only reset the selection and show
        // it again.
        if (weightPicker == null) {
            Context context = getContext();
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是选择三个级别的选中位置
                    AppLogger.logInfo("onOptionsSelect options1:" + options1, false);
                    if (account != null) {
                        boolean isUnitWeightDefault = unit.weight == 0;
                        //KG单位基数为5
                        int baseFloorValue = isUnitWeightDefault ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5));
                        // The first wheel's index is added to the range start and the second wheel
                        // gives tenths; in kg, indexes 55 and 3 give 5 + 55 + 0.3 = 60.3.
                        float requiredWeight = baseFloorValue
                                + options1 + options2 * 0.1f;
                        AppLogger.logInfo("onOptionsSelect options2:" + requiredWeight, false);

                        // Saved in kilograms: kg values are rounded to one decimal and pound
                        // values are converted back.
                        float weight = isUnitWeightDefault ?
                                (float) CommonUtil.roundHalfUp(requiredWeight, 1) :
                                (float) TimeFormatter.poundsToKg(requiredWeight);

                        //以KG保存目标体重
                        AccountManager.getInstance().updateTargetWeight(accountUid, weight);
                        // Updating the local account first lets refreshTarget below show the new
                        // target at once.
                        account.targe_weight = weight;
                        AppLogger.logInfo("onOptionsSelect weight:" + weight, false);
                        refreshTarget();
                        //通知更新目标
                        ActiveFlag activeFlag = new ActiveFlag();
                        // An inactive flag makes onWeightRefreshEvent in this fragment re-render
                        // the last record instead of re-querying.
                        activeFlag.active = false;
                        EventBus.getDefault().post(activeFlag);
                        HealthDataUploader.getInstance().startUpload();
                        //通知Cloud更新目标
                        if (targetBean != null) {
                            targetBean.t_weight = weight;//账户目标赋值
                            AccountManager.setTargetValue(targetBean, new RequestCallback() {
                                @Override
                                public void onSuccess(Object target) {
                                    Boolean isOK = (Boolean) target;
                                    // After a successful cloud update, this event reaches
                                    // onTimeHoursChangeEvent, which re-renders the last record
                                    // again.
                                    EventBus.getDefault().post(new TimeHoursChangeEvent(5));
                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });
                        }
                    }
                }
            };

            PickerConfig minConfig = new PickerConfig(1);


            minConfig.context = context;
            minConfig.optionsSelectListener = listener;
            minConfig.pickerType = 1;
            minConfig.cyclic = true;
            minConfig.showLabels = true;

            minConfig.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                }
            };

            minConfig.cancelable = true;
            minConfig.itemsVisibleCount = 3;

            String weightUnitString = isUnitWeightDefault ? getString(R.string.devices_info_unit_item_wight_KG)
                    : getString(R.string.devices_info_unit_item_wight_LB);
            minConfig.label1 = "";
            // The unit label sits on the second, tenths wheel, so it reads after the decimal
            // digit.
            minConfig.label2 = weightUnitString;
            minConfig.label3 = "";

            minConfig.textContentTitle = getString(R.string.reset_target);
            minConfig.textColorTitle = getContext().getColor(R.color.tab_enable);
            minConfig.textSizeContent = 12;

            weightPicker = new WheelPickerView(minConfig);

            // 体重分为两部分(整数部分+小数点部分)
            List<Integer> rangeList = CommonUtil.rangeList(isUnitWeightDefault ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5)),
                    //LB单位begin算作整数，所以这里需要向上取整
                    isUnitWeightDefault ? 249 : (int) Math.ceil(TimeFormatter.kgToPounds(249)));

            List<String> decimalLabels = CommonUtil.getDecimalLabels(0, 9);
            weightPicker.setPicker(rangeList, decimalLabels, null);
        }
        // Preselects the saved target, converted to pounds in lb mode: the whole part minus the
        // range start gives the first index and the tenths digit gives the second. Example: 63.58
        // kg gives 63 − 5 = 58 and 635.8 − 630 = 5.8, rounded up to 6. Rounding to one decimal
        // before Math.ceil keeps float noise such as 3.0000153 from becoming 4.
        if (account.targe_weight > 0) {
            //把目标值作为选中项
            float weight2Set = account.targe_weight;
            if (!isUnitWeightDefault) {
                weight2Set = (float) TimeFormatter.kgToPounds(account.targe_weight);
            }
            //Kg/LB
            weightPicker.setSelectOptions((int) Math.floor(weight2Set/*向下取整*/) /*left*/ -
                            (isUnitWeightDefault ? 5 :
                                    //LB单位时基数向上取整,这里的结果需要和生成的范围一致
                                    (int) Math.ceil(TimeFormatter.kgToPounds(5)))
                    /*以5kg为基数修正左值*/,
                    //right
                    (int) Math.ceil(CommonUtil.roundHalfUp(weight2Set * 10
                                    - (int) Math.floor(weight2Set) * 10, 1)));


        } else {

            // Without a target, 60 or 70 kg is preselected, offset from the range start to give
            // its index.
            int baseWeight = 0;
            // Example in kg: gender 2 gives 60, which is selected at index 60 − 5 = 55 with tenths
            // 0.
            if (account.gender == 2) {
                baseWeight = isUnitWeightDefault ? 60 : (int) Math.ceil(TimeFormatter.kgToPounds(60));
            } else {
                baseWeight = isUnitWeightDefault ? 70 : (int) Math.ceil(TimeFormatter.kgToPounds(70));
            }

            weightPicker.setSelectOptions(baseWeight - (isUnitWeightDefault ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5))), 0);

        }

        // The title view is moved to the right edge and made clickable, so tapping it resets the
        // selection to a default weight derived from BMI.
        Dialog dialog = weightPicker.dialog;
        if (dialog != null) {
            View tvTitle = dialog.findViewById(R.id.tvTitle);
            if (tvTitle != null) {
                if (tvTitle instanceof TextView) {

                    if (tvTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                        linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); //右对齐
                        tvTitle.setLayoutParams(linearParams);
                    }
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //默认体重
                            AccountBean accountBean = UserProfile.accountInfo;
                            //根据BMI获取公斤值
                            float height = accountBean.height;
                            float threshold = WeightDataHelper.getBmiThreshold(DateUtils2.calcAge(accountBean.birthday), accountBean.gender == 1);
                            // Example: a threshold of 22 and a height of 170 give 63.58, rounded
                            // to 63.6, so the indexes become 58 and 6; Math.round absorbs the
                            // float noise left in the tenths.
                            double weight = (float) CommonUtil.roundHalfUp(threshold * (height / 100) * (height / 100), 1);

                            if (weight > 0) {
                                double weight2Set = weight;
                                if (!isUnitWeightDefault) {
                                    weight2Set = (float) TimeFormatter.kgToPounds(weight);
                                }
                                //Kg/LB
                                weightPicker.setSelectOptions((int) Math.floor(weight2Set/*向下取整*/) /*left*/ -
                                                (isUnitWeightDefault ? 5 :
                                                        //LB单位时基数向上取整,这里的结果需要和生成的范围一致
                                                        (int) Math.ceil(TimeFormatter.kgToPounds(5)))
                                                /*以5kg为基数修正左值*/,
                                        //right
                                        (int) Math.round(weight2Set * 10
                                                - (int) Math.floor(weight2Set) * 10));
                            } else {

                                // This fallback applies when the computed weight is not positive,
                                // for example when the height is 0.
                                int baseWeight = 0;
                                if (account.gender == 2) {
                                    baseWeight = isUnitWeightDefault ? 60 : (int) Math.ceil(TimeFormatter.kgToPounds(60));
                                } else {
                                    baseWeight = isUnitWeightDefault ? 70 : (int) Math.ceil(TimeFormatter.kgToPounds(70));
                                }

                                weightPicker.setSelectOptions(baseWeight - (isUnitWeightDefault ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5))), 0);
                            }

                        }
                    });
                }
            }
        }

        //显示弹窗
        weightPicker.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent data) {
        // Fires after a successful cloud target update and re-renders the last record so the
        // target message follows.
        refreshWeight(lastWeightData);
    }

    public final void refreshWeight(WeightingItem data) {
        // Events can arrive while the fragment is detached, and getString throws when the fragment
        // is not attached.
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Shares the displayed record with the host; host must come from the three-argument
        // constructor, because the no-argument one leaves it null.
        this.host.selectedRecord = data;
        if (data == null) {
            binding.tagUnitText.setText("--");
            binding.weightIndicator.setPercent(0);
            binding.timeText.setText(getString(R.string.weight_bmi) + " --");
            binding.tagText.setText("");
            if (DeviceFacade.getUnit().weight == 0) {
                binding.tagText.setText(getString(R.string.devices_info_unit_item_wight_KG));
            } else {
                binding.tagText.setText(getString(R.string.devices_info_unit_item_wight_LB));
            }
            // 0 marks a missing record for refreshTarget, which then shows the not-measured text.
            lastWeight = 0;
            refreshTarget();
        } else {

            // Record weights are in kilograms; lastWeight is kept in the display unit to match the
            // target shown by refreshTarget.
            double weight = data.weight;
            boolean useMetric = DeviceFacade.getUnit().weight == 0;
            if (useMetric) {
                lastWeight = weight;//KG原值记录为上次的体重
                binding.tagUnitText.setText(StringUtils.formatFloat((float) CommonUtil.roundHalfUp(weight, 1)));
                binding.tagText.setText(getString(R.string.devices_info_unit_item_wight_KG));
            } else {
                binding.tagUnitText.setText(StringUtils.formatFloat((float) TimeFormatter.kgToPounds(weight)));
                binding.tagText.setText(getString(R.string.devices_info_unit_item_wight_LB));
                //LB单位下记录转换后的体重
                lastWeight = TimeFormatter.kgToPounds(weight);
            }
            //目标值
            refreshTarget();
            //BMI
            AccountBean account = UserProfile.accountInfo;
            //身高(米)
            bmi = account.height / 100.0F;


            SegmentedIndicatorView archView = binding.weightIndicator;
            // The indicator value is the BMI itself: 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.86.
            // The indicator is hidden unless this value is positive.
            float subPercent = (float) (weight / (bmi * bmi));

            subPercent = subPercent < 0 ? 65 : subPercent;
            archView.currentValue = subPercent;
            archView.showIndicator = subPercent > 0;
            archView.invalidate();

            // Without a height, the BMI text keeps whatever it showed before.
            if (bmi != 0) {
                double weight2bim = weight / (bmi * bmi);

                // The three bounds are upper limits in ascending order, and each check is
                // inclusive; for example 24.9 with a second bound of 24.9 still counts as normal.
                float subThreshold[] = WeightDataHelper.getBmiRanges(DateUtils2.calcAge(account.birthday), account.gender == 1);

                String subOutPutString1 = null;

                if (weight2bim <= subThreshold[0]) {
                    subOutPutString1 = getString(R.string.weight_light);
                } else if (weight2bim <= subThreshold[1]) {

                    subOutPutString1 = getString(R.string.weight_normal);
                } else if (weight2bim <= subThreshold[2]) {
                    subOutPutString1 = getString(R.string.weight_partiality);
                } else {
                    subOutPutString1 = getString(R.string.weight_heavy);
                }

                // Joins the BMI label, the value formatted by StringUtils and the category,
                // separated by " | ".
                binding.timeText.setText(getString(R.string.weight_bmi) + " " + StringUtils.formatFloat((float) weight2bim) + " | " + subOutPutString1);
            }
        }

    }

    /**
     * A null or empty string leaves dateMillis at 0, which later means today; any other string is
     * parsed as epoch milliseconds.
     */
    public WeightDaySummaryFragment(WeightSummaryFragment host, WrapContentHeightViewPager viewPager, String dateMillis) {
        this.viewPager = viewPager;
        if (!TextUtils.isEmpty(dateMillis)) {
            this.dateMillis = CommonUtil.parseLongSafe(dateMillis);
        }
        this.host = host;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            long minDate = MMKV.defaultMMKV().getLong("minumum_check_data_date", 0);
            Date selectedDate = new Date();

            // Storing the current time keeps the page on the same day for later resumes.
            if (dateMillis == 0) {
                dateMillis = selectedDate.getTime();
            } else {
                selectedDate = new Date(dateMillis);
            }
            this.selectedDate = selectedDate;
            AppLogger.logTagInfo("【Scale】WeightDay", " 初始化日期加减器视图时间:" + this.selectedDate, true);
            binding.checkWeightPlusMinus.resetToToday();
            binding.checkWeightPlusMinus.setInputDate(DateUtils2.startOfDay(selectedDate));
            // The earliest selectable day comes from MMKV and is 0 if it was never stored.
            binding.checkWeightPlusMinus.setMinDate(new Date(minDate));

            // Read here so that showWightDialog sees the current unit.
            unit = DeviceFacade.getUnit();

            // Runs before the day's record arrives, so it first compares the target with the
            // previous lastWeight.
            refreshTarget();
            // Unlike onActivityCreated, this query always normalizes to the start of the selected
            // day.
            WeightingItem data = new WeightingItem();
            data.date = new StringBuilder().append(DateUtils2.startOfDay(new Date(dateMillis))
                    .getTime()).toString();
            WeightDataHelper.queryDeviceStatus(data, weightDataCallback);

            // The count is requested again on every refreshing resume.
            WeightDataHelper.queryWeightCount(dataChangeListener);
            AppLogger.logInfo("initResume 收到切换账号的通知---WeightDayFragment---- ：" + this.account.toString(), false);
        }
        shouldRefresh = true;
    }

}
