/*
 * Screen for creating or editing a sub-account, which collects nickname, gender, birthday, height
 * and weight into one AccountBean. The pickers and the name screen write into that bean and set
 * flags on UserInfoViewModel: gender sets loading, birthday sets loaded, height sets saving and
 * weight sets changed. After each change, updateSubmitState enables submit only when the nickname
 * is non-empty and the first three flags are set. Submitting stores the account only locally when
 * the computed age is under 13; otherwise it calls AccountHttp first and stores the account
 * locally after that. onResume reloads the unit settings, which decide metric or imperial labels,
 * picker ranges and whether the pickers are rebuilt.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.cache.StepTools;
import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.StrideCheckEntity;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.SubAccountAddResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.DeviceUnitActivity;

import org.greenrobot.eventbus.EventBus;

import app.health.weight.task.WeightTaskSingleton;
import app.device.dial.DeviceFacade;
import app.account.AccountManager;
import app.feedback.model.ReplyState;
import app.feedback.model.UserAccount;
import app.log.AppLogger;
import app.device6.TimeFormatter;
import app.device6.DateUtils2;
import app.device6.ToastUtils;
import app.device6.ThrottledClickListener;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OnDateChangeListener;
import app.ui.widget.picker.listener.OnDateSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.picker.view.TimePickerView;
import app.settings.account.listener.SubAccountDeleteCallback;
import app.ui.binding.ActivitySubAccountAddBinding;
import app.profile.UserInfoViewModel;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.sync.callback.RequestCallback;
import app.util.AppUtils;
import app.ble.scan.DeviceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @类描述 子账户添加
 */
@Route(path = "/subAccount/add")
public class SubAccountAddActivity extends BaseActivity {


    /**
     * Last date chosen in the birthday picker. When it is null, showBirthdayDialog parses
     * account.birthday instead.
     */
    public Date birthDate;

    /**
     * Built on first use in showSexDialog: index 0 is women with value 2, and index 1 is man with
     * value 1.
     */
    public List<SetListItem> genderItems;
    /**
     * The two wheel pickers are built lazily. They are rebuilt when null or when onResume saw a
     * unit change, and they are dropped in onDestroy.
     */
    public WheelPickerView weightPicker;
    public WheelPickerView heightPicker;
    public UserInfoViewModel viewModel;
    public TimePickerView birthdayPicker;
    public ActivitySubAccountAddBinding accountBinding;
    /**
     * Set in onResume when the height or weight unit differs from the last one seen. Nothing here
     * clears them, so after one change every later open rebuilds that picker.
     */
    public boolean heightChanged = false;
    public boolean weightChanged = false;
    public AccountBean account;
    public String cachedNickName = "";
    /**
     * True when an existing account was passed in. It blocks birthday editing and sends submit to
     * the update calls instead of the add calls.
     */
    public boolean modifyMode = false;
    /**
     * Blocks repeated submits. Only the network failure callbacks set it back to false.
     */
    public boolean submitting = false;
    /**
     * Blocks a second delete confirmation while one is open. Cancel clears it.
     */
    public boolean deleting = false;
    /**
     * For both height and weight, a unit value of 0 means metric.
     */
    public UnitBean unitBean;
    public LoadingPopupView loadingPopup;
    /**
     * Injected by ARouter from the launch extra. It is passed on as the token of every UserAccount
     * event this screen posts.
     */
    @Autowired(name = "comeSoure")
    public String comeSource;

    /**
     * 页面是否允许使用Databinding，若不使用Databinding，记得将该方法返回false
     */
    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

	@Override
	public int getLayoutId() {
		return R.layout.activity_sub_account_add;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run after super.onCreate and before anything reads comeSource. The ARouter injector
        // fills that field from the intent.
        ARouter.getInstance().inject(this);


        setTitle(getString(R.string.sub_account_add));
        setRightText(getString(R.string.submit));
        setRightTextColorRes(R.color.color_32D74B);

        // The right-hand title text acts as the submit button. The throttled listener limits how
        // often rapid taps can call submit.
        ThrottledClickListener onRightButtonClick = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                submit(getRightTextView());
            }
        };
        // If the base activity has no title layout, the title text has no submit handler.
        if (titleLayout != null)
            titleLayout.setRightTextClickListener(onRightButtonClick);
        // The cast depends on usesDataBinding returning true and on the layout from getLayoutId
        // being bound to this binding class.
        accountBinding = (ActivitySubAccountAddBinding) this.dataBinding;
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("account")) {
            account = bundle.getParcelable("account");
            if (account != null) {
                // Edit mode sets all four flags to true. That marks every field as already filled,
                // so submit is enabled at once and the pickers preselect the stored values.
                modifyMode = true;
                viewModel.loading = true;
                viewModel.loaded = true;
                viewModel.saving = true;
                viewModel.changed = true;
                setTitle(getString(R.string.modify_info));
                accountBinding.btnDelete.setVisibility(View.VISIBLE);
                accountBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!deleting) {
                            deleting = true;
                            DeviceDialogUtils.showSimplePopup(SubAccountAddActivity.this, getString(R.string.sub_account_delete_confirm), getString(R.string.cancel), new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    deleting = false;
                                }
                            },getString(R.string.submit), new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // Account uids that parse to -3 or below are deleted only on
                                    // the device. Any other uid goes through the server delete,
                                    // with a progress popup.
                                    if (DeviceHelper.parseIntSafe(account.uid) <= -3) {
                                        deleteLocalSubAccount();
                                    }else {
                                        if (loadingPopup != null) {
                                            // The popup is shown only while it is hidden, so a
                                            // second confirm does not stack another show. The
                                            // title is reset because submit may have changed it to
                                            // "adding".
                                            if (loadingPopup.isDismiss()) {
                                                loadingPopup.show();
                                                loadingPopup.title = getString(R.string.deleting);
                                                loadingPopup.updateTitle();
                                            }
                                        }
                                        // The outcome of the delete request is handled by
                                        // SubAccountDeleteCallback, which holds a reference to
                                        // this activity.
                                        AccountHttp.getInstance().deleteSubAccount(account, new SubAccountDeleteCallback(SubAccountAddActivity.this));
                                    }
                                }
                            });

                        }
                    }

                });

            }
        }

        // Add mode starts from an empty bean with all flags false, so submit stays disabled until
        // gender, birthday and height are picked.
        if (account == null) {
            account = new AccountBean();
            viewModel.loading = false;
            viewModel.loaded = false;
            viewModel.saving = false;
            viewModel.changed = false;
        }
        // Runs each time the account LiveData is set. It rebinds the view model and rebuilds the
        // height label from this.account, not from the value passed in.
        viewModel.account.observe(this, new Observer<AccountBean>() {
            @Override
            public void onChanged(AccountBean accountBean) {
                accountBinding.setDeviceInfo(viewModel);
                String unit = "";
                // Before onResume has loaded a unit, the label stays empty.
                if (null == unitBean) {
                    unit = "";
                } else if (0 == unitBean.height) {
                    final StringBuilder stringBuilder = new StringBuilder();
                    // The metric label is the height rounded to one decimal plus the cm suffix.
                    // For example, 170.04 becomes "170.0" followed by the suffix.
                    float value = (float) CommonUtil.roundHalfUp(account.height, 1);
                    AppUtils.appendFloatFormatted(value, stringBuilder, " ");
                    stringBuilder.append(getString(R.string.devices_info_unit_item_hight_CM));
                    unit = stringBuilder.toString();
                } else {
                    // The imperial label splits the converted value into whole feet and the
                    // fraction times 12, rounded to inches. For example, 5.99 gives 5 ft, and 0.99
                    // × 12 = 11.88 rounds to 12, which carries over to 6 ft 0 in.
                    double feetValue = TimeFormatter.metersToFeet(account.height);
                    float value = (float) CommonUtil.roundHalfUp(feetValue, 5);
                    int ft = (int) value;
                    float decimalPart = value - ft;
                    if (decimalPart > 0) {
                        int inch = Math.round(decimalPart * 12);
                        if (inch == 12) {
                            ft++;
                            inch = 0;
                        }
                        unit = AppUtils.buildIntString(ft, " ").append(getString(R.string.devices_info_unit_item_hight_FT_lower)).append(" ")
                                .append(inch).append(" ").append(getString(R.string.devices_info_unit_item_hight_in)).toString();

                    } else {
                        // A value with no fraction is shown as whole feet only, without an inches
                        // part.
                        final StringBuilder stringBuilder = new StringBuilder();
                        AppUtils.appendIntFormatted(ft, stringBuilder, " ");
                        stringBuilder.append(getString(R.string.devices_info_unit_item_hight_FT_lower));
                        unit = stringBuilder.toString();
                    }

                }

                accountBinding.setItemText(unit);

            }
        });
        // The view model holds this context until onDestroy clears it.
        viewModel.context = this;
        cachedNickName = account.nickName;
        accountBinding.setChecked(true);
        // The loading popup is created once. It cannot be dismissed by touching outside or
        // pressing back, so it stays up until dismissLoading runs or the screen is destroyed. Its
        // title defaults to "deleting", and submit changes it to "adding".
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(SubAccountAddActivity.this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading;
                }
            };
            loadingPopup.title = getString(R.string.deleting);
            loadingPopup.updateTitle();
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
            loadingPopup.popupConfig = popupConfig;
        }


    }

    /**
     * Removes the account from AccountManager, deletes its stored weight items by uid, and posts
     * the same UserAccount event as a successful add. Then it closes the screen.
     */
    public final void deleteLocalSubAccount() {
        AppLogger.logTagInfo("【Scale】SubAccountAdd", "删除本地子账户数据和数据库", true);
        AccountManager.getInstance().deleteLocalAccount(account);
        String accountId = this.account.uid;

        WeightTaskSingleton.getInstance().deleteWeightItemsLocal(accountId, null);
        UserAccount userAccount = new UserAccount();
        userAccount.account = account;
        userAccount.token = comeSource;
        EventBus.getDefault().post(userAccount);
        finish();
    }

    /**
     * Moves to the UI thread so network callbacks can call it from any thread. The popup closes
     * after a 300 ms delay, and only if it is showing.
     */
    public void dismissLoading() {
        SubAccountAddActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (loadingPopup != null) {
                    if (!loadingPopup.isDismiss()) {
                        loadingPopup.delayDismiss(300L);
                    }
                }


            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, for 100. onActivityResult runs before
        // onResume, so the following onResume sees the new nickname and re-enables submit.
        if (resultCode == 100) {
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            if (bundle.containsKey("name")) {
                String name = bundle.getString("name");
                account.nickName = name;
                cachedNickName = name;
            }
        }
    }


    /**
     * Used by both AccountManager add paths. On success it announces the new account with
     * comeSource as the token and then closes the screen. onFail changes nothing.
     */
    public RequestCallback<Boolean> resultCallback = new RequestCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            UserAccount userAccount = new UserAccount();
            userAccount.account = account;
            userAccount.token = comeSource;
            EventBus.getDefault().post(userAccount);
            finish();

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    };

    @Override
    public void onDestroy() {
        // Releases the view model's reference to this activity and destroys the popup. This also
        // covers the paths that finish while the popup is still showing.
        super.onDestroy();
        if (viewModel != null)
            viewModel.context = null;
        if (loadingPopup != null)
            loadingPopup.destroy();
        heightPicker = null;
        weightPicker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, the unit is only recorded. On later resumes, for example after
        // returning from DeviceUnitActivity, it is compared with the stored unit to flag pickers
        // for rebuilding.
        if (unitBean == null) {
            unitBean = DeviceFacade.getUnit();
        } else {
            UnitBean newUnit = DeviceFacade.getUnit();
            if (newUnit != null) {
                if (newUnit.height != unitBean.height) {
                    heightChanged = true;
                }
                if (newUnit.weight != unitBean.weight) {
                    weightChanged = true;
                }
                unitBean = newUnit;
            }
        }

        // Pushes the current unit into the view model and re-emits the account. This makes the
        // observer rebuild the height label in the current unit before the submit state is
        // recomputed.
        viewModel.setMetric(unitBean.height == 0);
        viewModel.setWeightMetric(unitBean.weight == 0);
        viewModel.account.setValue(account);
        accountBinding.setDeviceInfo(viewModel);
        if (cachedNickName.equals(account.nickName)) {
        }
        cachedNickName = account.nickName;
        updateSubmitState();
    }

    public final void updateSubmitState() {
        // 昵称不为空且性别、生日、身高都已设置时，提交按钮才可用
        boolean canSubmit = !TextUtils.isEmpty(account.nickName) && viewModel.loaded && viewModel.loading && viewModel.saving;
        accountBinding.btnLogout.setEnabled(canSubmit);

        // The bottom button and the title submit text are enabled together. The title text also
        // switches between green and grey.
        getRightTextView().setEnabled(canSubmit);
        setRightTextColorRes(canSubmit ? R.color.color_32D74B : R.color.color_8a8a8a);
    }

    /**
     * Opens unit settings. Any unit change there is picked up by onResume when this screen comes
     * back.
     */
    public void unit(View view) {
        CommonUtil.startActivity(this, DeviceUnitActivity.class);
    }

    public void safe(View view) {
        CommonUtil.startActivity(this, SafeActivity.class);
    }

    public void subAccount(View view) {
        CommonUtil.startActivity(this, SubAccountActivity.class);
    }

    public void submit(View view) {


        // Uses the same three flags and the nickname check as updateSubmitState, because the
        // throttled title listener calls submit even when the text is disabled.
        if (viewModel.loading && viewModel.loaded && viewModel.saving && !(TextUtils.isEmpty(account.nickName))) {
            if (!submitting) {
                submitting = true;
                if (loadingPopup != null) {
                    loadingPopup.title = "" + getString(R.string.adding);
                    loadingPopup.updateTitle();
                }
                // The age from the stored birthday string picks the path. Under 13, the account is
                // stored only locally; otherwise the server is called first.
                int age = DateUtils2.getAge(this.account.birthday);
                AppLogger.logTagInfo("【Scale】SubAccountAdd", AppUtils.buildStringIntString("添加本地子账户数据和数据库:age:", age, ":是否是新增加:").append(!modifyMode).toString(), true);


                if (modifyMode) {
                    if (loadingPopup != null) {
                        loadingPopup.show();
                    }
                    // An under-13 edit updates only the local record and closes the screen while
                    // the popup shown above is still up; onDestroy destroys it.
                    if (age < 13) {
                        AccountManager.getInstance().updateLocalAccount(account);
                        finish();
                    } else {
                        AccountHttp.getInstance().updateSubAccount(account, new ResultCallback<String>() {
                            @Override
                            public void onFail(int errorCode) {
                                // On failure, the popup is hidden and submitting is cleared so the
                                // user can retry. The error code is turned into a toast message.
                                dismissLoading();
                                submitting = false;
                                ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
                            }

                            @Override
                            public void onSuccess(String result) {
                                dismissLoading();
                                // The local copy is changed only after the server accepts the
                                // update. No UserAccount event is posted on the edit path.
                                AccountManager.getInstance().updateLocalAccount(account);
                                finish();
                            }
                        });
                    }
                } else {
                    if (age < 13) {
                        // Stored only on the device: resultCallback posts the event on success,
                        // and the screen is closed straight away without waiting for it.
                        AccountManager.getInstance().addLocalOnlyAccount(account, resultCallback);
                        finish();
                    } else {
                        if (loadingPopup != null) {
                            loadingPopup.show();
                        }
                        AccountHttp.getInstance().addSubAccount(account, new ResultCallback<SubAccountAddResult>() {
                            @Override
                            public void onFail(int errorCode) {
                                dismissLoading();
                                submitting = false;
                                ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
                            }

                            @Override
                            public void onSuccess(SubAccountAddResult subAccountAddResult) {
                                dismissLoading();
                                // The uid from the server replaces the local one before the
                                // account is stored locally. resultCallback then posts the event
                                // and closes the screen.
                                account.uid = "" + subAccountAddResult.uid;
                                AccountManager.getInstance().addLocalAccount(account, resultCallback);
                            }
                        });
                    }
                }


            }
        }

    }

    /**
     * Recalculates two stride lengths from height, using a rate that depends on gender (value 2 or
     * anything else). It overwrites a stored stride only when that entry exists and its action is
     * 3. For example, height 170 with gender 2 gives round(170 × 0.413) = 70 for type 1 and
     * round(170 × 0.51625) = 88 for type 2.
     */
    public static void updateStepLength(SubAccountAddActivity activity) {


        double rate = activity.account.gender == 2 ? 0.413 : 0.415;
        long stepLength = Math.round(activity.account.height * rate);


        StrideCheckEntity strideCheckEntity = StepTools.getStepLength(activity.account.uid, 1);
        if (strideCheckEntity != null) {
            if (strideCheckEntity.getAction() == 3) {
                StepTools.setStepLength(activity.account.uid, stepLength, 1, 3);
            }

        }

        // The second pair of rates is the first pair times 1.25: 0.413 × 1.25 = 0.51625 and 0.415
        // × 1.25 = 0.51875.
        rate = activity.account.gender == 2 ? 0.51625 : 0.5187499999999999;
        stepLength = Math.round(activity.account.height * rate);
        strideCheckEntity = StepTools.getStepLength(activity.account.uid, 2);
        if (strideCheckEntity != null) {

            if (strideCheckEntity.getAction() == 3) {
                StepTools.setStepLength(activity.account.uid, stepLength, 2, 3);
            }
        }


    }

    /**
     * Routes row clicks by view id. The name row opens ModifyNameActivity for a result with code
     * 100 and the current name. The step-length row opens CheckStrideActivity with isStride set.
     */
    public void showDialog(View item) {
        if (item.getId() == R.id.user_name) {

            Intent intent = new Intent();
            intent.setClass(SubAccountAddActivity.this, ModifyNameActivity.class);
            intent.putExtra("name", account.nickName);
            CommonUtil.startActivityForResultWithAnim(this, intent, 100);
        } else if (item.getId() == R.id.user_step_length) {
            Intent intent = new Intent(SubAccountAddActivity.this, CheckStrideActivity.class);
            intent.putExtra("isStride", true);
            startActivity(intent);
        }
    }

    public void showSexDialog(View item) {
        if (genderItems == null) {
            genderItems = new ArrayList<>();
            genderItems.add(new SetListItem(getString(R.string.gender_women), 2));
            genderItems.add(new SetListItem(getString(R.string.gender_man), 1));
        }

        // The picker starts on index 1 (man) unless a gender has already been chosen. After that,
        // gender 1 selects index 1 and any value other than 0 or 1 selects index 0.
        int checkIndex = 1;
        if (viewModel.loading) {
            if (account != null) {
                if (account.gender == 0) {
                    checkIndex = 2;
                } else if (account.gender == 1) {
                    checkIndex = 1;
                } else {
                    checkIndex = 0;
                }
            } else {
                checkIndex = 1;
            }
        }

        DeviceDialogUtils.showListPopup(this, getString(R.string.register_note),
                12, genderItems, checkIndex, new DeviceDialogUtils.OnListItemSelectedListener() {
                    @Override
                    public void onItemSelected(BottomListPopupView view, SetListItem item) {

                        if (account != null) {
                            if (item != null) {

                                // The chosen item's realValue (2 or 1) becomes the gender. Stride
                                // lengths are recalculated because their rates depend on gender.
                                account.gender = item.realValue;
                                viewModel.loading = true;
                                updateSubmitState();
                                updateStepLength(SubAccountAddActivity.this);
                            }
                        }
                        viewModel.account.setValue(account);

                    }
                });
    }

    public void showWightDialog(View view) {
        boolean isMetric;
        isMetric = unitBean.weight == 0;

        // The picker is rebuilt when it does not exist yet or when the weight unit changed,
        // because the unit decides the ranges and labels.
        if (weightPicker == null || weightChanged) {

            OnTimeSelectListener commonListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int options1, int options2, int options3, View v) {
                    AppUtils.setFlagWithInt("【Scale】SubAccountAddonOptionsSelect options1:", options1, false);
                    if (account != null) {

                        // The first column starts at 3 kg, or at the whole-pound ceiling of 3 kg,
                        // so index plus base gives the whole value. The second column adds tenths.
                        // For example, in metric, index 67 and 5 give 70.5 kg. Imperial picks are
                        // converted back to kg and rounded to 2 decimals.
                        float speed = options1 + (unitBean.weight == 0 ? 3 : (int) Math.ceil(TimeFormatter.kgToPounds(3)));

                        float value = speed + options2 * 0.1f;

                        if (unitBean.weight != 0)
                            value = (float) CommonUtil.roundHalfUp(TimeFormatter.poundsToKg(value), 2);

                        if (value != account.weight) {
                            account.weight = value;
                        }
                        viewModel.changed = true;
                        updateSubmitState();
                    }
                    viewModel.account.setValue(account);
                }
            };

            PickerConfig config = new PickerConfig(1);
            config.context =  SubAccountAddActivity.this;
            config.optionsSelectListener = commonListener;
            config.cancelable = true;
            config.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }

            };

            config.textSizeContent = 3;
            String kg = isMetric ? getString(R.string.devices_info_unit_item_wight_KG) : getString(R.string.devices_info_unit_item_wight_LB);
            config.label1 = "";
            config.label2 = kg;
            config.label3 = "";
            config.textContentTitle = getString(R.string.register_note);
            config.textSizeTitle = 12;

            weightPicker = new WheelPickerView(config);


            // The whole-number column covers 3 to 639 kg, or the pound ceilings of both ends. The
            // second column lists the tenths 0 to 9.
            List<Integer> weights = CommonUtil.rangeList(isMetric ? 3 : (int) Math.ceil(TimeFormatter.kgToPounds(3)), isMetric ? 639 : (int) Math.ceil(TimeFormatter.kgToPounds(639)));
            List<String> decimals = CommonUtil.getDecimalLabels(0, 9);
            weightPicker.setPicker(weights, decimals, null);
        }
        if (viewModel.changed) {
            float weightValue = viewModel.getWeight();
            // An existing weight is split into a whole-number index (value minus base) and its
            // tenths digit. For example, in metric 70.5 gives indexes 67 and 5.
            weightPicker.setSelectOptions(((int) Math.floor(weightValue)) - (isMetric ? 3 : (int) Math.ceil(TimeFormatter.kgToPounds(3))), (int) (weightValue * 10 - ((int) Math.floor(weightValue)) * 10));
        } else {
            if (viewModel.loading) {

                // If only a gender is set, the picker starts at index 62 for gender 2 and 72
                // otherwise. In metric that is 65.0 kg and 75.0 kg.
                weightPicker.setSelectOptions(account.gender == 2 ? (isMetric ? 62 : (int) Math.ceil(TimeFormatter.kgToPounds(62))) : (isMetric ? 72 : (int) Math.ceil(TimeFormatter.kgToPounds(72))), 0);
            }
        }
        weightPicker.show();
    }

    public void showBirthdayDialog(View view) {
        // The birthday cannot be changed on an existing account, so edit mode shows a message
        // instead of the picker.
        if (modifyMode) {
            ToastUtils.show(getString(R.string.weight_account_message));
            return;
        }
        if (birthdayPicker == null) {
            Calendar calendar = Calendar.getInstance();
            // The picker is built once and allows dates from 1 January 1920 (Calendar month 0) up
            // to the date it is built. It shows only year, month and day columns.
            calendar.set(1920, 0, 1);
            OnDateSelectListener dateSelectListener = new OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date, View v) {
                    if (account != null) {
                        // The raw date is kept so the next open can preselect it without parsing.
                        // The formatted string is what the age check in submit reads.
                        birthDate = date;
                        String birthday = DateUtils2.formatDate(date);
                        if (!birthday.equals(account.birthday))
                            account.birthday = birthday;
                        viewModel.loaded = true;
                        updateSubmitState();
                    }
                    viewModel.account.setValue(account);
                    AppLogger.logInfo(account.birthday, false);
                    ReplyState replyState = new ReplyState();
                    replyState.closed = true;
                    // After each pick, a ReplyState event with closed set to true is posted on the
                    // default EventBus.
                    EventBus.getDefault().post(replyState);
                }
            };

            PickerConfig config = new PickerConfig(2);
            config.context = SubAccountAddActivity.this;
            config.timeSelectListener = dateSelectListener;
            config.textColorCancel = 0;
            config.timeChangeListener = new OnDateChangeListener() {
                @Override
                public void onDateChanged(Date date) {

                }
            };
            config.type = new boolean[]{true, true, true, false, false, false};
            config.cancelable = true;
            config.cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            config.textSizeContent = 3;
            config.showLabels = true;
            config.startDate = calendar;
            config.endDate = Calendar.getInstance();
            config.textContentTitle = getString(R.string.weight_account_message);
            config.textSizeTitle = 12;

            birthdayPicker = new TimePickerView(config);
        }


        // With no birthday set, the picker starts at 12 December 1990, since Calendar month 11 is
        // December.
        if (!viewModel.loaded) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1990, 11, 12);
            birthdayPicker.config.selectedDate = calendar;
            birthdayPicker.applyDate();
        } else {
            if (birthDate == null)
                birthDate = DateUtils2.parseDate(account.birthday);
            if (birthDate != null) {
                Calendar calendar = Calendar.getInstance();
                // Date.getYear counts years from 1900, so 1900 is added back. getMonth is already
                // zero-based, like Calendar.
                calendar.set(1900 + birthDate.getYear(), birthDate.getMonth(), birthDate.getDate());
                birthdayPicker.config.selectedDate = calendar;
                birthdayPicker.applyDate();
            }
        }
        birthdayPicker.show();
    }

    public void showHeightDialog(View item) {
        boolean isMetric;
        isMetric = unitBean.height == 0;
        // The picker is rebuilt when it does not exist yet or when the height unit changed.
        if (heightPicker == null || heightChanged) {
            OnTimeSelectListener commonListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int options1, int options2, int options3, View v) {
                    if (account != null) {
                        // Metric: index plus 50 cm, plus tenths. For example, indexes 120 and 5
                        // give 170.5 cm. Imperial: index plus the base foot count plus inches /
                        // 12, converted to cm and rounded to one decimal.
                        float cm = options1 + (unitBean.height == 0 ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50)));

                        float value = cm + (unitBean.height == 0 ? options2 * 0.1f : options2 / (float) 12);

                        if (unitBean.height != 0)
                            value = (float) CommonUtil.roundHalfUp(TimeFormatter.feetToCm(value), 1);
                        // A changed height also recalculates both stride lengths, since they are
                        // proportional to height.
                        if (value != account.height) {
                            account.height = value;
                            AppLogger.logInfo(AppUtils.newBuilderFromString("【Scale】SubAccountAddonOptionsSelect accountBean.height:").append(account.height).toString(), false);
                            updateStepLength(SubAccountAddActivity.this);
                        }
                        viewModel.saving = true;
                        updateSubmitState();
                    }

                    viewModel.account.setValue(account);

                }
            };
            PickerConfig config = new PickerConfig(1);
            config.context = SubAccountAddActivity.this;
            config.optionsSelectListener = commonListener;
            config.cancelable = true;
            config.textSizeContent = 3;
            config.optionsSelectChangeListener = new OptionsSelectListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                }

            };

            String lb = "";
            if (!isMetric)
                lb = getString(R.string.devices_info_unit_item_hight_FT_lower);
            String kg = isMetric ? getString(R.string.devices_info_unit_item_hight_CM) : getString(R.string.devices_info_unit_item_hight_in);
                config.label1 = lb;
                config.label2 = kg;
                config.label3 = "";
                config.textContentTitle = getString(R.string.register_note);
                config.textSizeTitle = 12;

            heightPicker = new WheelPickerView(config);


            // Metric rows run from 50 to 219 whole cm, with tenths in the second column. Imperial
            // rows run from the rounded-up foot value of 50 to the rounded-down value of 219, with
            // 0 to 11 inches.
            List<Integer> values = CommonUtil.rangeList(isMetric ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50)), isMetric ? 219 : (int) Math.floor(TimeFormatter.metersToFeet(219)));


            if (isMetric) {
                List<String> decimals = CommonUtil.getDecimalLabels(0, 9);
                heightPicker.setPicker(values, decimals, null);

            } else {
                List<Integer> decimals = CommonUtil.rangeList(0, 11);
                heightPicker.setPicker(values, decimals, null);
            }


        }
        if (viewModel.saving) {

            // Imperial heights are first rounded to whole inches. For example, 5.99 ft becomes 72
            // / 12 = 6.0, which selects 6 ft and 0 in rather than index 12 in the inches column.
            float height = isMetric ? viewModel.getHeight() : Math.round(viewModel.getHeight() * 12) / 12f;
            heightPicker.setSelectOptions(((int) Math.floor(height)) - (unitBean.height == 0 ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50))),
                    isMetric ? (int) (height * 10 - ((int) Math.floor(height)) * 10) : Math.round((height - (int) height) * 12)
            );
        } else {
            if (viewModel.loading) {

                // If only a gender is set, the metric default index is 115 for gender 2 and 125
                // otherwise, which is 165 cm and 175 cm.
                heightPicker.setSelectOptions(account.gender == 2 ? (isMetric ? 115 : (int) Math.ceil(TimeFormatter.metersToFeet(135))) : (isMetric ? 125 : (int) Math.ceil(TimeFormatter.metersToFeet(145))), 0);
            }
        }
        heightPicker.show();
    }
}
