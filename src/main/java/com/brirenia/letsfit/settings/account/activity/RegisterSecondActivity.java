/*
 * Collects the birthday, height, weight and gender of an AccountBean received in the intent, then
 * either registers it or updates it through AccountManager. The pickers and the gender list all
 * write into one shared account instance and push it into the view model's LiveData. The observer
 * set up in onCreate then rebinds the layout and rebuilds the height summary. After each pick, the
 * submit button is enabled only when all four loaded flags are set and the age is at least 13.
 * Unit settings are read in onResume and must be set before the height or weight dialogs open, and
 * onPause saves the account locally unless skipSave is set.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountDaoUtil;
import app.account.AccountManager;
import app.sync.callback.AccountBeanCallback;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.binding.BaseProfileBinding;
import app.settings.account.listener.RegisterSecondCallback;
import app.settings.account.listener.RegisterSecondSubmitCallback;
import app.profile.UserInfoViewModel;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnDateChangeListener;
import app.ui.widget.picker.listener.OptionsSelectListener;
import app.ui.widget.picker.listener.OnDateSelectListener;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.view.TimePickerView;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.device.dial.DeviceFacade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 注册 第二页   补充个人信息
 */
public class RegisterSecondActivity extends BaseActivity {
    /**
     * Holds the account being edited; the observer below reformats its height whenever account
     * is set again.
     */
    public UserInfoViewModel viewModel;
    /**
     * Cast from dataBinding in onCreate; the layout variables profile, summary and registered are
     * all set through it.
     */
    public BaseProfileBinding binding;

    /**
     * Required: onCreate finishes the activity when the intent carries no "account" extra. Every
     * picker listener writes into this same object rather than into a copy.
     */
    public AccountBean account;
    /**
     * Unit preferences where height 0 means centimetres and weight 0 means kilograms; any other
     * value selects feet and inches or pounds. The pickers' change listeners flip these values in
     * memory when the user moves the unit column.
     */
    public UnitBean unitSettings;

    /**
     * Kept alongside the formatted account.birthday string so the birthday picker can reopen on
     * the chosen date.
     */
    public Date birthday;
    /**
     * Age in years from the birthday; submit stays disabled below 13. It starts at 0, so an
     * account without a birthday cannot be submitted until one is picked.
     */
    public int age = 0;
    /**
     * Each is built on first use and then reused; it is rebuilt when the unit changed since
     * onResume or when a rebuild is forced.
     */
    public WheelPickerView heightPicker , weightPicker;
    /**
     * Built once on the first showBirthdayDialog call and afterwards only repositioned.
     */
    public TimePickerView birthdayPicker;

    /**
     * Set in onResume when the stored unit differs from the one read before; it makes the matching
     * update method rebuild its picker instead of reusing it.
     */
    public boolean heightChanged = false;
    public boolean weightChanged = false;
    /**
     * When true, onPause skips the local save.
     */
    public boolean skipSave = false;
    /**
     * Taken from the "is_register" extra, default true. When false, the back key quits the app and
     * the incoming account's values are not marked as loaded.
     */
    public boolean isRegister = true;
    /**
     * When true, the layout is bound as not registered regardless of isRegister, and register
     * passes the flag on to AccountManager.register.
     */
    public boolean isOffline = false;

    /**
     * Built lazily in showSexDialog: index 0 carries gender 2 and index 1 carries gender 1.
     */
    public List<SetListItem> sexItems;

    /**
     * Unit column last seen by the weight picker's change listener, 0 for kilograms and 1 for
     * pounds; a change event reporting the same value is ignored.
     */
    public int weightUnitIndex = 0;
    /**
     * Same role as weightUnitIndex for height: 0 for centimetres, 1 for feet and inches.
     */
    public int heightUnitIndex = 0;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    public void onBackPressed() {
        // Outside registration, the back key finishes every tracked activity and ends the process
        // instead of returning to the previous screen.
        if (!isRegister) {
            AppActivityTracker.getInstance().finishAll();
            finish();
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Valid because usesDataBinding returns true, so the base class inflated a binding for
        // activity_register_second.
        binding = (BaseProfileBinding) dataBinding;
        setTitle("");
        setTitleBarBackground(getResources().getColor(R.color.bg_main));

        // Keys that are missing keep the field defaults: account null, isRegister true and
        // isOffline false.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("account")) {
                account = (AccountBean) getIntent().getParcelableExtra("account");
            }
            if (getIntent().getExtras().containsKey("is_register")) {
                isRegister = getIntent().getBooleanExtra("is_register", true);
            }
            if (getIntent().getExtras().containsKey("is_offline")) {
                isOffline = getIntent().getBooleanExtra("is_offline", false);
            }
        }
        // Everything below dereferences account, so without it the screen closes at once.
        if (account == null) {
            finish();
            return;
        }
        if (!isRegister) {
            setLeftBackVisible(View.GONE);
        }
        // The view model is scoped to this activity and its LiveData holds the same account
        // instance. Its context is set here and cleared again in onDestroy.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.account.setValue(account);
        viewModel.context = this;

        // Runs on every setValue from the pickers and the gender list; it rebinds the profile and
        // rebuilds the height summary text.
        viewModel.account.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                AppLogger.logInfo("bean changed:" + (AccountBean) t, false);
                binding.setProfile(viewModel);

                String height = "";
                // The summary stays empty until a height is marked loaded and unit settings exist;
                // unitSettings is null until the first onResume.
                if (viewModel.heightLoaded && unitSettings != null) {
                    // With height unit 0, the stored height is shown in centimetres, rounded half
                    // up to one decimal.
                    if (unitSettings.height == 0) {
                        height = StringUtils.formatFloat((float) CommonUtil.roundHalfUp(account.height, 1))
                                + getString(R.string.devices_info_unit_item_hight_CM);
                    } else {
                        // Feet are rounded to five decimals and then turned into whole inches.
                        // Example: tmp 5.74 gives round(68.88) = 69 inches, so ft = 69 / 12 = 5 by
                        // integer division, with 9 inches left over.
                        float tmp = (float) (CommonUtil.roundHalfUp(TimeFormatter.metersToFeet(account.height), 5));
                        int ft = Math.round(tmp * 12) / 12;
                        float fraction = (Math.round(tmp * 12) % 12) / 12f;
                        // Whole feet omit the inches part; for example, 72 inches shows only 6 and
                        // the feet label.
                        if (fraction > 0) {
                            height = ft + " "
                                    + getString(R.string.devices_info_unit_item_hight_FT_lower)
                                    + " "
                                    + Math.round(fraction * 12)
                                    + " "
                                    + getString(R.string.devices_info_unit_item_hight_in);
                        } else {
                            height = ft + " "
                                    + getString(R.string.devices_info_unit_item_hight_FT_lower);
                        }
                    }
                }
                // An empty string clears the summary whenever no height can be shown.
                binding.setSummary(height);
            }
        });

        binding.setProfile(viewModel);
        // Offline accounts are always bound as not registered.
        if (isOffline) {
            binding.setRegistered(false);
        } else {
            binding.setRegistered(isRegister);
        }
        AppLogger.logInfo(account.toString(), false);
        // Only during registration are the incoming values marked as loaded; when isRegister is
        // false, the view model's loaded flags are not set from the account here.
        if (isRegister) {
            if (account.weight > 0) viewModel.weightLoaded = true;
            if (account.height > 0) viewModel.heightLoaded = true;
            if (!TextUtils.isEmpty(account.birthday)) {
                viewModel.birthdayLoaded = true;
                this.birthday = DateUtils2.parseDate(account.birthday);
                this.age = DateUtils2.calculateAge(account.birthday);
            }
            // Gender 0 counts as set; only negative values leave it unloaded.
            if (account.gender >= 0) viewModel.sexLoaded = true;
        }

        // This is the same rule every picker listener applies again: all four fields set and an
        // age of at least 13.
        binding.submitButton.setEnabled(viewModel.birthdayLoaded &&
                viewModel.heightLoaded &&
                viewModel.weightLoaded &&
                viewModel.sexLoaded &&
                age >= 13);
        // Looks up the locally stored account by email and hands the result to account.clone,
        // acting on the instance the view model and pickers share.
        AccountDaoUtil.getAccount(account.email, new AccountBeanCallback() {
            @Override
            public void onAccountLoaded(AccountBean t) {
                account.clone(t);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pickers were built with this activity as their context, so any open one is dismissed
        // here.
        if (weightPicker != null) {
            weightPicker.dismiss();
        }
        if (heightPicker != null) {
            heightPicker.dismiss();
        }
        if (birthdayPicker != null) {
            birthdayPicker.dismiss();
        }
        if (viewModel != null) {
            // A ViewModel can outlive its activity across configuration changes, so its reference
            // to this activity is dropped.
            viewModel.context = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once skipSave is set, leaving the screen writes nothing locally.
        if (skipSave) {
            return;
        }
        // Makes sure the uid check and the save below never see a null account.
        if (account == null) {
            account = new AccountBean();
        }
        // An account without a uid is saved with status -1.
        if(TextUtils.isEmpty(account.uid)){
            account.status = -1;
        }
        // Accounts without a valid email are never saved here; onCreate looks the stored record up
        // by this same email.
        if(StringUtils.isValidEmail(account.email)) AccountDaoUtil.saveAccount(account, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first call only loads the settings. Later calls compare each unit with the previous
        // value and raise a changed flag, so the next dialog rebuilds its picker for the new unit.
        if (unitSettings == null) {
            unitSettings = DeviceFacade.getUnit();
        } else {
            UnitBean temp = DeviceFacade.getUnit();
            // A null reading leaves the previous settings and flags untouched.
            if (temp != null) {
                if (temp.height != unitSettings.height) {
                    heightChanged = true;
                }
                if (temp.weight != unitSettings.weight) {
                    weightChanged = true;
                }
                unitSettings = temp;
            }
        }

        // A unit value of 0 puts the view model's height and weight display into metric mode.
        viewModel.setMetric(unitSettings.height == 0);
        viewModel.setWeightMetric(unitSettings.weight == 0);
    }

    public void register(View view) {
        if (account == null) {
            return;
        }
        // Repeats the enable check without the age rule, so a tap is ignored until all four fields
        // are set.
        if (!viewModel.birthdayLoaded || !viewModel.heightLoaded || !viewModel.weightLoaded || !viewModel.sexLoaded) {
            return;
        }

        // From here on, taps are ignored while the loading icon and the waiting text are shown.
        binding.submitButton.setClickable(false);
        Drawable drawable = getResources().getDrawable(R.drawable.anim_loading);
        // The spinner is sized to 20 dp square and placed at the button's start.
        drawable.setBounds(0, 0, TimeFormatter.dpToPx(20f), TimeFormatter.dpToPx(20f));
        binding.submitButton.setCompoundDrawables(drawable, null, null, null);
        // Toggles the animation: it starts when idle and stops if it is already running.
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (!animatable.isRunning()) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
        binding.submitButton.setText(getString(R.string.waiting));
        // New accounts go through register together with the offline flag; otherwise the existing
        // account is updated. Both callbacks receive this activity.
        if (isRegister) {
            AccountManager.getInstance().register(account, isOffline, new RegisterSecondCallback(this));
        } else {
            binding.submitButton.setText(getString(R.string.waiting));

            AccountManager.getInstance().updateAccount(account, new RegisterSecondSubmitCallback(this));
        }
    }


    public void showBirthdayDialog(View view) {
        // The picker and its listeners are created only once; later calls just reset the selected
        // date and show the picker.
        if (birthdayPicker == null) {

            Calendar startDate = Calendar.getInstance();
            // The earliest selectable birth date is 1 January 1920 (Calendar months count from 0);
            // the latest is today, set as endDate below.
            startDate.set(1920, 0, 1);
            OnDateSelectListener selectListener = new OnDateSelectListener() {

                @Override
                public void onDateSelect(Date date, View v) {
                    if (account != null) {
                        birthday = date;
                        // The Date positions the picker when it reopens, while the formatted
                        // string is what the account stores.
                        account.birthday = DateUtils2.formatDate(date);
                        age = DateUtils2.getAge(date);
                        AppLogger.logInfo("current age:" + age, false);
                        viewModel.birthdayLoaded = true;
                        // birthdayLoaded was just set, so only the other three flags and the age
                        // rule are checked.
                        binding.submitButton.setEnabled(viewModel.heightLoaded &&
                                viewModel.weightLoaded &&
                                viewModel.sexLoaded &&
                                age >= 13);

                        // Under 13, a one-button notice appears; confirming it reopens this picker
                        // so another date can be chosen, while submit stays disabled.
                        if (age < 13) {
                            PopupConfig popupConfig = new PopupConfig();
                            popupConfig.darkTheme = true;
                            String content = getString(R.string.register_notice_young);
                            String confirmText = getString(R.string.get_it);

                            ConfirmCallback callback = new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    showBirthdayDialog(null);
                                }
                            };
                            BottomConfirmPopupView confirmPopup = new BottomConfirmPopupView(RegisterSecondActivity.this);
                            confirmPopup.title = "";
                            confirmPopup.content = content;
                            confirmPopup.cancelText = "";
                            confirmPopup.confirmText = confirmText;
                            confirmPopup.cancelListener = null;
                            confirmPopup.confirmListener = callback;
                            confirmPopup.isHideCancel = true;
                            confirmPopup.popupConfig = popupConfig;
                            confirmPopup.show();
                        }
                    }
                    // Pushes the account so the observer rebinds the layout.
                    viewModel.account.setValue(account);
                    AppLogger.logInfo(account.birthday, false);
                }

            };

            // 2 selects the date picker mode
            PickerConfig config = new PickerConfig(2);
            config.context = this;
            config.timeSelectListener = selectListener;
            config.cancelable = true;
            config.option1 = 0;

            config.timeChangeListener = new OnDateChangeListener() {
                @Override
                public void onDateChanged(Date date) {

                }
            };

            // Three of the six wheel flags are on, so the picker shows three wheels.
            config.type = new boolean[]{true, true, true, false, false, false};
            config.cyclic = true;
            config.cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

            config.itemsVisibleCount = 3;
            config.showLabels = true;

            Calendar endDate = Calendar.getInstance();
            config.startDate = startDate;
            config.endDate = endDate;
            birthdayPicker = new TimePickerView(config);
        }

        // A remembered birthday reopens the picker on that date; otherwise it starts on 12
        // December 1990, since month 11 counts from 0.
        if (viewModel.birthdayLoaded && birthday != null) {
            if (birthday != null) {
                Calendar calendar = Calendar.getInstance();
                // Date.getYear counts from 1900 and getMonth from 0, which matches Calendar's
                // month numbering.
                calendar.set(birthday.getYear() + 1900, birthday.getMonth(), birthday.getDate());
                birthdayPicker.config.selectedDate = calendar;
                birthdayPicker.applyDate();
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1990, 11, 12);
            birthdayPicker.config.selectedDate = calendar;
            birthdayPicker.applyDate();
        }

        birthdayPicker.show();
    }


    public void showHeightDialog(View v) {

        // The unit column index follows the stored unit, so a change event for the unit already
        // shown is ignored.
        if (unitSettings.height == 0) {
            heightUnitIndex = 0;
        } else {
            heightUnitIndex = 1;
        }

        // Passing false lets an existing picker be reused while the unit is unchanged.
        updateHeightPicker(false);
    }

    /**
     * Either repositions the existing picker or rebuilds it; force or a unit change since onResume
     * causes a rebuild. Wheel 1 holds whole units counted from the range start, wheel 2 holds
     * tenths of a centimetre or inches 0 to 11, and wheel 3 holds the unit.
     */
    public final void updateHeightPicker(boolean force) {
        boolean isCmUnit = unitSettings.height == 0;
        // On the reuse path, only the selected position is reset.
        if (heightPicker != null && !heightChanged && !force) {
            if (!viewModel.heightLoaded && !force) {
                // With no height yet, the default is 165 for gender 2 and 175 otherwise, converted
                // in imperial mode; with gender unknown, the previous position stays.
                if (viewModel.sexLoaded) {
                    float current = account.gender == 2 ? 165 : 175;
                    if (!isCmUnit) {
                        current = (float) (CommonUtil.roundHalfUp(TimeFormatter.metersToFeet(current), 5));
                    }
                    // The index is whole units minus the range start. In centimetres, 175 gives
                    // index 125, tenths 0 and unit column 0.
                    heightPicker.setSelectOptions((int) Math.floor(current) - (isCmUnit ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50.0))),
                            isCmUnit ? (int) (current * 10 - (int) Math.floor(current) * 10) : Math.round((current - (int) current) * 12), isCmUnit ? 0 : 1);
                }
            } else {

                // Feet are snapped to the nearest twelfth so the inch wheel lands on a whole inch,
                // while centimetres keep the tenth. Example: 172.5 cm gives index 122 and tenths
                // (int)(1725 - 1720) = 5.
                float height = isCmUnit ? viewModel.getHeight() : Math.round(viewModel.getHeight() * 12) / 12f;
                heightPicker.setSelectOptions((int) Math.floor(height) - (isCmUnit ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50.0))),
                        isCmUnit ? (int) (height * 10 - (int) Math.floor(height) * 10) : Math.round((height - (int) height) * 12), isCmUnit ? 0 : 1);
            }

        } else {

            // Cleared first so the rebuilt picker replaces the old one completely.
            heightPicker = null;

            OnTimeSelectListener selectListener = new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(int option1, int option2, int option3, View v) {
                    AppLogger.logInfo("onOptionsSelect options1:" + option1, false);

                    if (account != null) {
                        boolean isCmUnit = unitSettings.height == 0;
                        // Inverts the selection maths: in centimetres, index 122 with tenths 5
                        // gives 122 + 50 + 0.5 = 172.5; in feet, the wheels give feet plus inches
                        // / 12.
                        float height = option1 + (isCmUnit ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50.0))) +
                                (isCmUnit ? option2 * 0.1f : (float) option2 / 12.0f);

                        if (!isCmUnit) {
                            // Imperial picks are converted with feetToCm and rounded half up to
                            // one decimal, so account.height keeps one unit whatever the display.
                            height = (float) (CommonUtil.roundHalfUp(TimeFormatter.feetToCm(height), 1));
                        }

                        if (height != account.height) {
                            account.height = height;
                            AppLogger.logInfo("onOptionsSelect accountBean.height:" + account.height, false);
                        }
                        // Confirming the wheels marks height as set even when the value did not
                        // change.
                        viewModel.heightLoaded = true;
                        binding.submitButton.setEnabled(viewModel.birthdayLoaded &&
                                viewModel.weightLoaded &&
                                viewModel.sexLoaded &&
                                age >= 13);
                    }

                    viewModel.setMetric(unitSettings.height == 0);
                    viewModel.account.setValue(account);
                }

            };

            // 1 selects the options picker mode
            PickerConfig config = new PickerConfig(1);
            config.context = this;
            config.optionsSelectListener = selectListener;
            config.cyclic = true;
            config.optionsSelectChangeListener = new OptionsSelectListener() {

                @Override
                public void onOptionsSelectChanged(int option1, int option2, int option3) {
                    AppLogger.logInfo("onOptionsSelectChanged options1=" + option1
                            + ";options2=" + option2
                            + ";options3=" + option3, false);
                    // This fires on any wheel move; only a change of the unit column is handled.
                    if (heightUnitIndex == option3) {
                        return;
                    }

                    heightUnitIndex = option3;
                    // isCmUnit is the unit the picker was built with. Switching to centimetres
                    // converts the current feet and inches, sets the in-memory unit to 0 and
                    // rebuilds the picker with force.
                    if (option3 == 0 && !isCmUnit) {
                        float height = (float) (CommonUtil.roundHalfUp(TimeFormatter.feetToCm(option1 + (int) Math.ceil(TimeFormatter.metersToFeet(50.0)) +
                                (float) option2 / 12.0f), 1));
                        account.height = height;
                        unitSettings.height = 0;
                        heightPicker.dismiss();
                        viewModel.setMetric(unitSettings.height == 0);
                        viewModel.account.setValue(account);
                        updateHeightPicker(true);
                    } else if (option3 == 1 && isCmUnit) {

                        // Switching to the inch column keeps the current centimetre reading as the
                        // stored height, then rebuilds the picker in feet.
                        float height = option1 + 50 + option2 * 0.1f;
                        account.height = height;
                        unitSettings.height = 1;
                        viewModel.setMetric(false);
                        viewModel.account.setValue(account);
                        heightPicker.dismiss();
                        updateHeightPicker(true);
                    }
                }
            };
            config.cancelable = true;
            config.itemsVisibleCount = 3;
            // In imperial mode, the picker is titled with the feet label.
            config.textContentTitle = isCmUnit ? "" : getString(R.string.devices_info_unit_item_hight_FT_lower);
            config.textContentCancel = "";
            config.textContentConfirm = "";

            heightPicker = new WheelPickerView<>(config);

            // The whole-unit wheel spans 50 to 219 in centimetres, or those bounds converted to
            // feet, with the start rounded up and the end rounded down.
            List<Integer> numberList = CommonUtil.rangeList(isCmUnit ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50.0)), isCmUnit ? 219 : (int) Math.floor(TimeFormatter.metersToFeet(219.0)));

            List<String> units = new ArrayList<>();
            // The unit wheel's index 0 is the centimetre label and index 1 the inch label,
            // matching heightUnitIndex.
            units.add(getString(R.string.devices_info_unit_item_hight_CM));
            units.add(getString(R.string.devices_info_unit_item_hight_in));

            if (isCmUnit) {
                List<String> decimals = CommonUtil.getDecimalLabels(0, 9);
                heightPicker.setPicker(numberList, decimals, units);
            } else {
                List<Integer> inchList = CommonUtil.rangeList(0, 11);
                heightPicker.setPicker(numberList, inchList, units);
            }

            // Starts at 175 by default, or 165 for gender 2 when no height is known; a stored
            // height or a forced rebuild starts from the view model's height instead.
            float current = 175;
            if (!isCmUnit) {
                current = (float) (CommonUtil.roundHalfUp(TimeFormatter.metersToFeet(175.0), 5));
            }

            if (!viewModel.heightLoaded && !force) {
                if (viewModel.sexLoaded && account.gender == 2) {
                    current = !isCmUnit ? (float) (CommonUtil.roundHalfUp(TimeFormatter.metersToFeet(165.0), 5)) : 165;
                }
            } else {
                current = isCmUnit ? viewModel.getHeight() : Math.round(viewModel.getHeight() * 12) / 12f;
            }
            heightPicker.setSelectOptions((int) Math.floor(current) - (isCmUnit ? 50 : (int) Math.ceil(TimeFormatter.metersToFeet(50.0))),
                    isCmUnit ? (int) (current * 10 - (int) Math.floor(current) * 10) : Math.round((current - (int) current) * 12), isCmUnit ? 0 : 1);

        }

        // Both paths end by showing the picker.
        heightPicker.show();
    }

    public void showSexDialog(View view) {

        if (sexItems == null) {
            sexItems = new ArrayList<>();
            sexItems.add(new SetListItem(getString(R.string.gender_women), 2));
            sexItems.add(new SetListItem(getString(R.string.gender_man), 1));
        }

        // -1 leaves nothing preselected while gender is unknown; gender 1 preselects index 1 and
        // gender 2 falls through to index 0.
        int selectedIndex = -1;
        if (viewModel.sexLoaded && account != null) {
            selectedIndex = account.gender == 0 ? 2 : (account.gender == 1 ? 1 : 0);
        }
        DeviceDialogUtils.showListPopup(this, "", 0.0F, sexItems, selectedIndex, new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView popupView, SetListItem item) {
                if (account != null && item != null) {
                    // The stored gender is the item's realValue, 2 or 1, not its list index.
                    account.gender = item.realValue;
                    viewModel.sexLoaded = true;
                }
                viewModel.account.setValue(account);
                binding.submitButton.setEnabled(viewModel.birthdayLoaded &&
                        viewModel.heightLoaded &&
                        viewModel.weightLoaded &&
                        viewModel.sexLoaded &&
                        age >= 13);
            }
        });
    }

    public void showWhy(View view) {
        // The popup inflates popup_show_why; its button wiring and back-key handling come from
        // ShowWhyTipsHelper.
        final BottomPopupView why = new BottomPopupView(RegisterSecondActivity.this) {

            @Override
            public int getImplLayoutId() {
                return R.layout.popup_show_why;
            }
        };

        PopupConfig popupConfig = new PopupConfig();
        popupConfig.callback = new ShowWhyTipsHelper(this, why);
        why.popupConfig = popupConfig;
        why.show();
    }

    public void showWightDialog(View view) {

        // Sets the starting unit column from the stored weight unit, as the height dialog does.
        if (unitSettings.weight == 0) {
            weightUnitIndex = 0;
        } else {
            weightUnitIndex = 1;
        }

        updateWeightPicker(false);
    }

    /**
     * Same shape as updateHeightPicker, for weight: wheel 1 holds whole kilograms from 5 or pounds
     * from the converted start, wheel 2 holds tenths in both units, and wheel 3 holds the unit.
     */
    public void updateWeightPicker(boolean force) {
        boolean isKgUnit = unitSettings.weight == 0;

        if (weightPicker != null && !weightChanged && !force) {
            if (!viewModel.weightLoaded && !force) {
                if (viewModel.sexLoaded) {
                    // With no weight yet, the default is 55 for gender 2 and 70 otherwise; in
                    // imperial mode it is converted to pounds and rounded up.
                    int current = account.gender == 2 ? 55 : 70;

                    if (!isKgUnit) {
                        current = (int) Math.ceil(TimeFormatter.kgToPounds(current));
                    }
                    // The wheel index is the weight minus the range start, as in the stored-weight
                    // branch.
                    weightPicker.setSelectOptions(current - (isKgUnit ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0))), 0, isKgUnit ? 0 : 1);
                }
            } else {
                // In kilograms, 70.5 gives index 65 and tenths (int)(705 - 700) = 5.
                float current = viewModel.getWeight();
                weightPicker.setSelectOptions((int) Math.floor(current) - (isKgUnit ? 5 :
                                (int) Math.ceil(TimeFormatter.kgToPounds(5.0))),
                        (int) (current * 10 - (int) Math.floor(current) * 10), isKgUnit ? 0 : 1);
            }
        } else {

            weightPicker = null;

            OnTimeSelectListener optionsSelectListener = new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(int options1, int options2, int options3, View v) {
                    AppLogger.logInfo("onOptionsSelect options1:" + options1, false);

                    if (account != null) {
                        boolean isKgUnit = unitSettings.weight == 0;
                        // In kilograms, index 65 with tenths 3 gives 70.3. Pound picks are
                        // converted with poundsToKg and rounded to two decimals before storing.
                        float weight = options1 + (isKgUnit ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0))) + options2 * 0.1f;

                        if (!isKgUnit) {
                            weight = (float) (CommonUtil.roundHalfUp(TimeFormatter.poundsToKg(weight), 2));
                        }

                        if (weight != account.weight) {
                            account.weight = weight;
                        }
                        // Confirming the wheels marks weight as set even when the value did not
                        // change.
                        viewModel.weightLoaded = true;
                        binding.submitButton.setEnabled(viewModel.birthdayLoaded &&
                                viewModel.heightLoaded &&
                                viewModel.sexLoaded &&
                                age >= 13);
                    }

                    viewModel.setWeightMetric(unitSettings.weight == 0);
                    viewModel.account.setValue(account);
                }
            };

            // 1 selects the options picker mode
            PickerConfig config = new PickerConfig(1);
            config.context = this;
            config.optionsSelectListener = optionsSelectListener;
            config.cyclic = true;

            config.optionsSelectChangeListener = new OptionsSelectListener() {

                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    AppLogger.logInfo("onOptionsSelectChanged options1=" + options1
                            + ";options2=" + options2
                            + ";options3=" + options3, false);
                    if (weightUnitIndex == options3) {
                        return;
                    }

                    weightUnitIndex = options3;
                    // Switching to kilograms converts the wheel's pound value, sets the in-memory
                    // unit to 0 and rebuilds the picker with force.
                    if (options3 == 0 && !isKgUnit) { // kg

                        float weight = (float) (CommonUtil.roundHalfUp(TimeFormatter.poundsToKg(options1 + (int) Math.ceil(TimeFormatter.kgToPounds(5.0)) +
                                options2 * 0.1f), 2));
                        account.weight = weight;

                        unitSettings.weight = 0;
                        viewModel.setWeightMetric(true);
                        viewModel.account.setValue(account);
                        weightPicker.dismiss();

                        updateWeightPicker(true);
                    } else if (options3 == 1 && isKgUnit) {

                        // Switching to pounds keeps the current kilogram reading as the stored
                        // weight, then rebuilds the picker in pounds.
                        unitSettings.weight = 1;

                        float weight = 5 + options1 + options2 * 0.1f;
                        account.weight = weight;

                        viewModel.setWeightMetric(false);

                        viewModel.account.setValue(account);
                        weightPicker.dismiss();
                        updateWeightPicker(true);
                    }
                }
            };

            config.cancelable = true;
            config.textContentTitle = "";
            config.textContentCancel = "";
            config.textContentConfirm = "";
            config.itemsVisibleCount = 3;

            weightPicker = new WheelPickerView<>(config);

            // The kilogram wheel spans 5 to 249; in pounds, both bounds are conversions rounded
            // up.
            int startIndex = isKgUnit ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0));
            int endIndex = isKgUnit ? 249 : (int) Math.ceil(TimeFormatter.kgToPounds(249.0));
            List<Integer> numberList = CommonUtil.rangeList(startIndex, endIndex);
            List<String> decimals = CommonUtil.getDecimalLabels(0, 9);
            List<String> units = new ArrayList<>();

            units.add(getString(R.string.devices_info_unit_item_wight_KG));
            units.add(getString(R.string.devices_info_unit_item_wight_LB));
            weightPicker.setPicker(numberList, decimals, units);

            if (!viewModel.weightLoaded && !force) {
                if (viewModel.sexLoaded) {
                    int current = account.gender == 2 ? 55 : 70;
                    if (!isKgUnit) {
                        current = (int) Math.ceil(TimeFormatter.kgToPounds(current));
                    }
                    weightPicker.setSelectOptions(current - startIndex, 0, isKgUnit ? 0 : 1);
                } else {
                    // With neither weight nor gender known, the wheel starts at 70 kg or its
                    // rounded-up pound value.
                    weightPicker.setSelectOptions((isKgUnit ? 70 : (int) Math.ceil(TimeFormatter.kgToPounds(70))) - startIndex, 0, isKgUnit ? 0 : 1);
                }
            } else {
                float current = viewModel.getWeight();
                weightPicker.setSelectOptions((int) Math.floor(current) - (isKgUnit ? 5 :
                                (int) Math.ceil(TimeFormatter.kgToPounds(5.0))),
                        (int) (current * 10 - (int) Math.floor(current) * 10), isKgUnit ? 0 : 1);
            }

        }

        // Both paths end by showing the picker.
        weightPicker.show();
    }
}
