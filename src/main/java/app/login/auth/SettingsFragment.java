/*
 * Runs the settings page. onCreateView inflates the bound layout once, sends its rows to one
 * shared click handler and registers the fragment on EventBus. Both onCreateView and onResume call
 * refreshItems, which redraws the rows from the current account and the cached country. Online
 * accounts get family rows plus either shop or account-switch rows, while an offline account sends
 * a single login request whose answer reveals the login-status row. Most clicks open activities,
 * but the family row may first refresh the account status through UserInfoCallback and
 * FamilyCallback, and account switching goes through refreshAccount with a loading popup and
 * LoginCallback. The binding, the account field and the two popup fields are shared by these
 * paths.
 */
package app.login.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.request.RequestAccountBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AboutActivity;
import com.brirenia.letsfit.settings.account.activity.BackgroundProcessActivity;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;
import com.brirenia.letsfit.settings.account.activity.LawActivity;
import com.brirenia.letsfit.settings.account.activity.SpeechSettingActivity;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;
import com.brirenia.letsfit.settings.account.activity.ThirdAppAuthActivity;
import com.brirenia.letsfit.settings.account.activity.UserInfoActivity;
import com.brirenia.letsfit.settings.account.activity.UserSettingActivity;
import com.brirenia.letsfit.settings.account.fragment.NetLoadingPopupView;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;
import com.tencent.mmkv.MMKV;

import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseFragment;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.bootstrap.UrlConfig;
import app.ui.util.screen.DensityUtils;
import app.device6.LogAndCacheClearAction;
import app.device6.ToastUtils;
import app.feedback.model.FailureFlag;
import app.device.dial.AppHelper;
import app.location.Locator;
import app.log.AppLogger;
import app.util.AppUtils;
import app.livechat.ZohoBadgeChangeEvent;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
import app.sync.callback.AccountBeanCallback;
import app.sync.callback.FamilyBeanCallback;
import app.ui.binding.SettingsBinding;
import app.account2.UserProfile;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;

/**
 * 我的-设置
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Data-binding object for the settings layout. It stays null until onCreateView first runs,
     * which is why the refresh methods check it before touching views; CountryCallback also writes
     * through it.
     */
    public SettingsBinding binding;
    /**
     * Account last read from AccountManager, replaced on every refreshItems and onResume and read
     * by the click handler and the offline login request.
     */
    public AccountBean account;
    /**
     * Password prompt shown when switching to a main account with no bound device; it is kept so
     * that a new prompt can dismiss the earlier one first.
     */
    public BasePopupView confirmPopup;
    /**
     * Created on the first refreshAccount call and reused afterwards, so its popup config is
     * applied only once.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Cached root view; once it is set, onCreateView skips inflation, listener wiring and EventBus
     * registration and only refreshes the items.
     */
    public View rootView;
    public TextView titleView;
    /**
     * Set the first time refreshItems sees an offline account, so the offline login request goes
     * out at most once per fragment instance.
     */
    public boolean offlineLoginSent = false;

    @Override
    public String getPageName() {
        return "设置";
    }

    /**
     * Logs in again as the given account behind a loading popup the user cannot close, handing the
     * outcome and both flags to LoginCallback. A null account returns at once and leaves any popup
     * untouched. It is static and takes the fragment explicitly, so listeners and callbacks can
     * call it.
     */
    public static void refreshAccount(SettingsFragment fragment, AccountBean accountBean, boolean offlineLogin, boolean isRedirect) {
        if (accountBean == null) {
            return;
        }
        //先隐藏之前的提示框
        if (fragment.loadingPopup != null) {
            // The popup instance is reused, so an earlier showing is dismissed before it is shown
            // again.
            fragment.loadingPopup.dismiss();
        }
        if (fragment.loadingPopup == null) {
            // NetLoadingPopupView receives the fragment as well as its context.
            fragment.loadingPopup = new NetLoadingPopupView(fragment, fragment.getContext());
            PopupConfig config = new PopupConfig();
            // Neither a touch outside nor the back button closes the loading popup.
            config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
            BasePopupView popup = fragment.loadingPopup;
            if (!(popup instanceof CenterPopupView) && !(popup instanceof BottomPopupView)) {
                boolean isPositionPopup = popup instanceof PositionPopupView;
            }
            popup.popupConfig = config;
        }
        //再显示加载框
        fragment.loadingPopup.show();
        // Uses login mode 0 here, while the offline request in refreshItems uses mode 1. The
        // offline flag goes both to the login call and to LoginCallback.
        AccountManager.getInstance().loginInternal(0, accountBean, false, offlineLogin, new LoginCallback(fragment, accountBean, offlineLogin, isRedirect));
    }

    // 客服消息未读时显示红点
    public final void refreshPointBadge() {
        // Guards against calls before the view exists, such as a badge event arriving before
        // onCreateView has run.
        if (binding != null && binding.helpText != null) {
            // The red dot needs both unread messages and a bound device: three unread messages
            // with no bound device still leave it hidden.
            if (AppUtils.getUnreadCount() > 0 && AppHelper.hasBoundDevice()) {
                binding.helpText.setItemShowPoint(true);
                binding.helpText.setItemShowPointColor(R.drawable.point_red_bg);
            } else {
                binding.helpText.setItemShowPoint(false);
            }
        }
    }

    /**
     * Rebuilds row visibility and listeners from the current state. It runs from onCreateView and
     * from every onResume, so each step has to be repeatable, and each listener set here replaces
     * the earlier one. It returns at once until the binding exists.
     */
    public final void refreshItems() {
        if (binding == null) {
            return;
        }
        binding.buyText.setTitleColor(getContext().getColor(R.color.tab_enable));
        // The buy row starts hidden on each refresh. The cached-country check below, a later
        // CountryCallback or the non-family account branch may show it again.
        binding.buyText.setVisibility(View.GONE);
        binding.buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openUrl(AppActivityTracker.getInstance().getCurrentActivity(),
                        "https://acmewear.example/?utm_source=app&utm_medium=mobileapp&utm_campaign=2021app&utm_id=applink",
                        getString(R.string.settings_shop));
                AppHelper.logAnalyticsEventString("APP设置点击官网", "action", "购买");
            }
        });
        ListItemView buyItem = binding.buyText;
        // Makes the right-hand icon a 40dp square tap target; the padding below (22dp left, 11dp
        // top and bottom, none right) insets the image inside it.
        int iconWidth = DensityUtils.dpToPx(40.0F);
        int iconHeight = DensityUtils.dpToPx(40.0F);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buyItem.nextImage.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = iconHeight;
        binding.buyText.nextImage.setPadding(DensityUtils.dpToPx(22.0F), DensityUtils.dpToPx(11.0F),
                DensityUtils.dpToPx(0.0F), DensityUtils.dpToPx(11.0F));
        // The right icon shares the shop link as text, while a tap on the row itself opens it.
        binding.buyText.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.shareText(getActivity(),
                        "https://acmewear.example/?utm_source=app&utm_medium=mobileapp&utm_campaign=2021app&utm_id=applink");
                AppHelper.logAnalyticsEventString("APP设置点击官网", "action", "分享");
            }
        });
        // Family accounts skip the country check and the location lookup entirely.
        if (!FamilyAccountDaoUtil.isFamilyAccount()) {
            // An empty default marks that no country has been cached yet.
            String country = MMKV.defaultMMKV().getString("location_address_country", "");
            boolean needLocate;
            // Once any country is cached, no lookup is made. For example, a cached "de" leaves the
            // row hidden, and no new lookup happens while it stays cached.
            if (!TextUtils.isEmpty(country)) {
                if (country.equalsIgnoreCase("us") || country.equalsIgnoreCase("CN")) {
                    binding.buyText.setVisibility(View.VISIBLE);
                }
                needLocate = false;
            } else {
                needLocate = true;
            }
            if (needLocate) {
                // This lookup is asynchronous, so CountryCallback may cache the code and show the
                // row after this method has returned.
                Locator.requestAddress(new CountryCallback(this));
            }
        }
        // The account is read fresh on each refresh and pushed into the binding for the layout's
        // bound fields.
        AccountBean bean = account = AccountManager.getInstance().getAccountInfo();
        binding.setAccount(bean);
        // account.status is read with no null check, so AccountManager must return an account
        // here.
        if (!AccountStatus.isOfflineAccount(account.status)) {
            // Online accounts never show the login-status row.
            binding.userLoginStatus.setVisibility(View.GONE);
            binding.userName.setItemName(getString(R.string.account));
            // Family members show their nickname in this row, where other accounts show their
            // email.
            if (FamilyAccountDaoUtil.isFamilyAccount()) {
                binding.userName.setItemDesc(account.nickName);
            } else {
                binding.userName.setItemDesc(account.email);
            }
            binding.userFamily.setVisibility(View.VISIBLE);
            binding.userFamily.setOnClickListener(this);
            binding.userFamily.setItemName(getString(R.string.family_37));
            binding.userFamily.setItemDescLeft(true);
            binding.userFamily.setItemDesc(getString(R.string.family_43));
            // Non-family online accounts show the shop group and the buy row regardless of
            // country, overriding the hidden state left by the check above. Family accounts
            // instead get the switch-account row.
            if (!FamilyAccountDaoUtil.isFamilyAccount()) {
                binding.shopGroup.setVisibility(View.VISIBLE);
                binding.shopDivider.setVisibility(View.VISIBLE);
                binding.buyText.setVisibility(View.VISIBLE);
                binding.switchGroup.setVisibility(View.GONE);
                binding.switchAccount.setVisibility(View.GONE);
            } else {
                binding.shopGroup.setVisibility(View.GONE);
                binding.shopDivider.setVisibility(View.GONE);
                binding.buyText.setVisibility(View.GONE);
                binding.switchGroup.setVisibility(View.VISIBLE);
                binding.switchAccount.setVisibility(View.VISIBLE);
                binding.switchAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps so that only one account lookup starts.
                        if (CommonUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Loads the main account asynchronously; a null result does nothing.
                        FamilyAccountDaoUtil.getCurrentAccount(new AccountBeanCallback() {
                            @Override
                            public void onAccountLoaded(AccountBean mainAccount) {
                                if (mainAccount != null) {
                                    // The uid is turned into a string to match the cache lookup.
                                    // With a bound device, the switch happens at once with
                                    // offlineLogin false and isRedirect true; otherwise the
                                    // password is asked for first.
                                    if (DeviceCache.isBinded("" + mainAccount.uid)) {
                                        refreshAccount(SettingsFragment.this, mainAccount, false, true);
                                    } else {
                                        SettingsFragment fragment = SettingsFragment.this;
                                        BasePopupView previous = fragment.confirmPopup;
                                        // Closes any earlier password prompt so that only one is
                                        // on screen.
                                        if (previous != null) {
                                            previous.dismiss();
                                        }
                                        Context context = fragment.getContext();
                                        String title = fragment.getString(R.string.family_26);
                                        String hint = fragment.getString(R.string.hint_mail_password);
                                        PasswordInputListener confirmListener = new PasswordInputListener(fragment, mainAccount);
                                        CancelListener cancelListener = new CancelListener(fragment);
                                        // The emoji filter is the only input filter on the
                                        // password field.
                                        InputFilter[] filters = {new com.brirenia.control.customview.ListItemView.EmojiInputFilter()};
                                        PopupConfig config = new PopupConfig();
                                        // The prompt neither closes on an outside touch nor
                                        // dismisses itself automatically, so it stays until it is
                                        // dismissed explicitly.
                                        config.dismissOnTouchOutside = config.autoDismiss = Boolean.FALSE;
                                        // Caps the width at the screen width minus 24dp converted
                                        // to pixels: if that conversion gives 72px on a 1080px
                                        // screen, the cap is 1008px.
                                        config.maxWidth = ScreenUtil.getScreenWidth(context) - DensityUtils.dpToPx(24.0F);
                                        InputConfirmPopupView popupView = new InputConfirmPopupView(context);
                                        popupView.title = title;
                                        popupView.content = null;
                                        popupView.hint = hint;
                                        popupView.setTitleGravity(Gravity.CENTER);
                                        popupView.inputContent = null;
                                        popupView.cancelListener = cancelListener;
                                        popupView.confirmListener = confirmListener;
                                        popupView.popupConfig = config;
                                        popupView.maxLength = -1;
                                        popupView.inputFilters = filters;
                                        popupView.inputType = 129;
                                        popupView.show();
                                        // Stored so that the next prompt can dismiss this one.
                                        fragment.confirmPopup = popupView;
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // Hidden until the offline login below answers; later refreshes keep what its answer
            // showed, as the login is not sent again.
            if (!offlineLoginSent) {
                binding.userLoginStatus.setVisibility(View.GONE);
            }
            // Offline accounts get no family or switch rows, and the name row shows the profile
            // label with an empty description.
            binding.userFamily.setVisibility(View.GONE);
            binding.switchGroup.setVisibility(View.GONE);
            binding.userName.setItemName(getString(R.string.profile));
            binding.userName.setItemDesc("");
            if (!offlineLoginSent) {
                offlineLoginSent = true;
                // Device MACs, types and names are gathered from the bound-device and jump-device
                // caches, skipping empty values, and sent with the login request.
                ArrayList<String> macList = new ArrayList<>();
                if (!TextUtils.isEmpty(DeviceCache.getBindMac())) {
                    macList.add(DeviceCache.getBindMac());
                }
                if (!TextUtils.isEmpty(DeviceCache.getBindMac())) {
                    macList.add(DeviceCache.getBindMac());
                }
                ArrayList<String> typeList = new ArrayList<>();
                if (!TextUtils.isEmpty(DeviceCache.getBindDeviceType())) {
                    typeList.add(DeviceCache.getBindDeviceType());
                }
                if (!TextUtils.isEmpty(DeviceCache.getBindDeviceType())) {
                    typeList.add(DeviceCache.getBindDeviceType());
                }
                if (!TextUtils.isEmpty(MachineCache.getBindJumpDevice().getDeviceType())) {
                    typeList.add(MachineCache.getBindJumpDevice().getDeviceType());
                }
                ArrayList<String> nameList = new ArrayList<>();
                if (!TextUtils.isEmpty(DeviceCache.getBindDevice().getDeviceName())) {
                    nameList.add(DeviceCache.getBindDevice().getDeviceName());
                }
                if (!TextUtils.isEmpty(DeviceCache.getBindDevice().getDeviceName())) {
                    nameList.add(DeviceCache.getBindDevice().getDeviceName());
                }
                if (!TextUtils.isEmpty(MachineCache.getBindJumpDevice().getDeviceName())) {
                    nameList.add(MachineCache.getBindJumpDevice().getDeviceName());
                }
                AccountHttp http = AccountHttp.getInstance();
                // When account is null, the request is sent with RequestAccountBean's default
                // fields.
                AccountBean current = account;
                RequestAccountBean request = new RequestAccountBean();
                if (current != null) {
                    request.birthday = current.birthday;
                    // The email is trimmed, so it must be non-null whenever the account is
                    // non-null.
                    request.email = current.email.trim();
                    request.nickName = current.nickName;
                    request.password = current.password;
                    request.status = current.status;
                    request.uid = current.uid;
                    request.gender = current.gender;
                    request.weight = current.weight;
                    request.height = current.height;
                    // Token and uuid are read directly from the AccountManager singleton's fields.
                    AccountManager manager = AccountManager.instance;
                    request.token = manager.token;
                    request.uuid = manager.uuid;
                }
                // Login mode 1 with the collected device lists; the two callbacks below decide
                // whether the login-status row appears.
                http.login(1, macList, typeList, nameList, request, false, new ResultCallback() {
                    @Override
                    public void onFail(int code) {
                        AppLogger.logInfo("offline account login onFail:" + code, false);
                        // Only codes below 10000 reveal the row: 401 shows it, while 10001 is only
                        // logged and leaves the row hidden.
                        if (code < 10000) {
                            binding.userLoginStatus.setVisibility(View.VISIBLE);
                            // Zeroes the name row's top margin and keeps its other three margins;
                            // new params are built when the view has none.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.userName.getLayoutParams();
                            if (params == null) {
                                params = new LinearLayout.LayoutParams(-1, -2);
                            }
                            params.setMargins(params.leftMargin, 0, params.rightMargin,
                                    params.bottomMargin);
                            binding.userName.setLayoutParams(params);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        AppLogger.logInfo("offline account login onSuccess:" + (LoginResult) o, false);
                        // Success always reveals the status row and applies the same margin change
                        // as a failure with a low code.
                        binding.userLoginStatus.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.userName.getLayoutParams();
                        if (params == null) {
                            params = new LinearLayout.LayoutParams(-1, -2);
                        }
                        params.setMargins(params.leftMargin, 0, params.rightMargin,
                                params.bottomMargin);
                        binding.userName.setLayoutParams(params);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //通知数量变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZohoBadgeChangeEvent(ZohoBadgeChangeEvent event) {
        AppLogger.logInfo("onZohoBadgeChangeEvent:", false);
        refreshPointBadge();
    }


    @Override
    public void onClick(View v) {
        // Without an activity the fragment is detached, so the click does nothing.
        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Dispatches on the clicked view id; an id matching no branch is ignored.
        if (v.getId() == com.brirenia.letsfit.settings.R.id.user_name) {
            CommonUtil.startActivity(activity, UserInfoActivity.class);
        } else if (v.getId() == R.id.btn_add) {
            CommonUtil.startActivity(activity,
                    ChooseDeviceActivity.class);
        } else if (v.getId() == R.id.txt_office) {
            CommonUtil.openUrl(activity, UrlConfig.websiteUrl, "Acmewear");
            AppHelper.logAnalyticsEvent("APP设置点击官网");
        } else if (v.getId() == R.id.user_login_status) {
            if (getActivity() != null) {
                // Opens the law page with isLogin false, can_back true and the current account
                // passed as a Parcelable.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLogin", false);
                bundle.putParcelable("account", account);
                bundle.putBoolean("can_back", true);
                CommonUtil.startActivityWithBundle(getActivity(), LawActivity.class, false, bundle);
            }
        } else if (v.getId() == R.id.txt_help) {
            AppUtils.openFeedbackHelp(getContext(), AppHelper.hasBoundDevice());
        } else if (v.getId() == R.id.txt_feebback) {
            Intent intent = new Intent(getContext(), FeedbackSubmitActivity.class);
            CommonUtil.startActivityWithAnim(getContext(), intent);
        } else if (v.getId() == R.id.app_about) {
            CommonUtil.startActivity(getActivity(), AboutActivity.class);
        } else if (v.getId() == R.id.app_setting) {
            CommonUtil.startActivityWithOptions(getActivity(), UserSettingActivity.class, false, false, false);
        } else if (v.getId() == com.brirenia.letsfit.settings.R.id.author_data) {
            CommonUtil.startActivity(getActivity(), ThirdAppAuthActivity.class);
        } else if (v.getId() == com.brirenia.letsfit.settings.R.id.background_process) {
            CommonUtil.startActivity(getActivity(), BackgroundProcessActivity.class);
        } else if (v.getId() == com.brirenia.letsfit.settings.R.id.item_target) {// 运动目标
            CommonUtil.startActivity(getActivity(), TargetActivity.class);
        } else if (v.getId() == com.brirenia.letsfit.settings.R.id.clear_cache) {
            // Asks for confirmation first; cancel does nothing.
            DeviceDialogUtils.showPopupWithOption(getContext(), "", getString(R.string.clear_cache_desc), getString(R.string.cancel), new CancelCallback() {
                @Override
                public void onCancel() {
                }
            }, getString(R.string.submit), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    Context ctx = getContext();
                    // After the background clear finishes, this callback re-reads the cache size
                    // into the row.
                    app.feedback.callback.ResultCallback task = new app.feedback.callback.ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            Boolean result = (Boolean) o;
                            binding.clearCache.setItemDesc(CommonUtil.getCacheSizeText(getContext()));
                        }
                    };
                    // Glide's memory cache is cleared on the calling thread, while the log and
                    // cache clear runs through CommonUtil.runAsync.
                    Glide.get(ctx).clearMemory();
                    CommonUtil.runAsync(new LogAndCacheClearAction(ctx, task));
                }
            }, false);
        } else if (v.getId() == com.brirenia.letsfit.settings.R.id.speech) {
            CommonUtil.startActivity(getActivity(), SpeechSettingActivity.class);
        } else if (v.getId() == R.id.user_family) {
            AppLogger.logInfo("点击了家庭按钮", false);
            AppHelper.logAnalyticsEvent("APP我的家庭");
            // Active accounts go straight to the family lookup. Other accounts first ask the
            // server for fresh user info through UserInfoCallback, which repeats that lookup only
            // if the new status is active.
            if (AccountStatus.isActive(account.status)) {
                // The lookup uses the uid from UserProfile.accountInfo, not from the fragment's
                // account field.
                FamilyAccountDaoUtil.getFamily(UserProfile.accountInfo.uid, new FamilyBeanCallback() {
                    @Override
                    public void onFamilyLoaded(FamilyBean familyBean) {
                        if (familyBean != null) {
                            CommonUtil.startActivity(getActivity(), FamilyActivity.class);
                        } else {
                            CommonUtil.startActivity(getActivity(), FamilyNoneActivity.class);
                        }
                    }
                });
            } else {
                AccountHttp.getInstance().getUserInfo(new UserInfoCallback());
            }
        }
    }

    /**
     * Handles the user-info reply for the family row. It stores the new status on the shared
     * profile and in the family account store, then opens a family screen through FamilyCallback
     * if the status is active, or shows a toast otherwise. Its fragment field is how
     * FamilyCallback reaches the activity.
     */
    class UserInfoCallback implements ResultCallback {
        final SettingsFragment fragment = SettingsFragment.this;

        @Override
        public void onFail(int code) {
            ToastUtils.show(getString(R.string.family_4));
        }

        @Override
        public void onSuccess(Object o) {
            // The payload is cast to LoginResult, and its status is written into the shared
            // profile before the check below.
            LoginResult loginResult = (LoginResult) o;
            AccountBean accountInfo = UserProfile.accountInfo;
            int status = accountInfo.status = loginResult.status;
            FamilyAccountDaoUtil.updateAccountStatus(accountInfo.uid, status);
            AppLogger.logInfo(loginResult + "", false);
            if (AccountStatus.isActive(loginResult.status)) {
                // Posts a FailureFlag with failed set to true before the family is loaded.
                FailureFlag evt = new FailureFlag();
                evt.failed = true;
                EventBus.getDefault().post(evt);
                FamilyAccountDaoUtil.getFamily(accountInfo.uid, new FamilyCallback(this));

            } else {
                ToastUtils.show(getString(R.string.family_4));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires everything only the first time. A recreated view reuses rootView, so
        // listeners and the EventBus registration happen once per fragment instance.
        if (rootView == null) {
            // The isRegistered check matters because EventBus throws when a subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            binding = (SettingsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), com.brirenia.letsfit.settings.R.layout.fragment_userinfo, container, false);
            rootView = binding.getRoot();
            rootView.findViewById(R.id.user_name).setOnClickListener(this);
            rootView.findViewById(R.id.txt_office).setOnClickListener(this);
            rootView.findViewById(R.id.user_login_status).setOnClickListener(this);
            rootView.findViewById(R.id.txt_help).setOnClickListener(this);
            rootView.findViewById(R.id.txt_feebback).setOnClickListener(this);
            rootView.findViewById(R.id.app_about).setOnClickListener(this);
            rootView.findViewById(R.id.app_setting).setOnClickListener(this);
            rootView.findViewById(R.id.author_data).setOnClickListener(this);
            rootView.findViewById(R.id.background_process).setOnClickListener(this);
            rootView.findViewById(R.id.clear_cache).setOnClickListener(this);
            rootView.findViewById(R.id.speech).setOnClickListener(this);
            rootView.findViewById(R.id.item_target).setOnClickListener(this);
            // Clears the backgrounds of these rows.
            binding.userName.setBackground(null);
            binding.userLoginStatus.setBackground(null);
            binding.feedbackHelp.setBackground(null);
            binding.appSetting.setBackground(null);
            binding.backgroundProcess.setBackground(null);
            binding.authorData.setBackground(null);
            binding.appAbout.setBackground(null);
            binding.officeText.setBackground(null);
            binding.userFamily.setBackground(null);
            binding.speech.setBackground(null);
            titleView = ((TextView) rootView.findViewById(com.brirenia.letsfit.settings.R.id.txt_title));
            titleView.setText(getString(com.brirenia.letsfit.settings.R.string.more));
        }
        // Runs on every view creation, including the reused-view path.
        refreshItems();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only on destroy, pairing with the once-only registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshItems also ran in onCreateView, so on first display the items are refreshed
        // twice; offlineLoginSent keeps the login request from being sent twice.
        refreshItems();
        refreshPointBadge();
        // Reads the account again after refreshItems and rebinds it only when the view exists.
        AccountBean newAcct = account = AccountManager.getInstance().getAccountInfo();
        if (binding != null) {
            binding.setAccount(newAcct);
            // The speech row shows only when the jump flag is set. The background-process row
            // hides only when that flag is set and ConnectCache reports no binding, so both false
            // gives VISIBLE.
            binding.speech.setVisibility(MachineCache.getIsJumpBind() ? View.VISIBLE : View.GONE);
            binding.backgroundProcess.setVisibility(MachineCache.getIsJumpBind() && !ConnectCache.isBinded() ?
                    View.GONE : View.VISIBLE);
        }
        if (binding != null && binding.authorData != null) {
            if (AppHelper.isHealthSeriesShown()) {
                binding.authorData.setVisibility(View.VISIBLE);
            } else {
                binding.authorData.setVisibility(View.GONE);
            }
        }
        if (binding != null && binding.clearCache != null) {
            // Recomputes the displayed cache size on each resume.
            binding.clearCache.setItemDesc(CommonUtil.getCacheSizeText(getContext()));
        }
        if (null != account) {
            AppLogger.logInfo(account.toString(), false);
        }
        try {
            // Stops the foreground service when it is running and ConnectCache reports no binding;
            // any exception from this is printed and swallowed.
            if (ForegroundService.running && !ConnectCache.isBinded() && getActivity() != null) {
                Intent it = new Intent();
                it.setClass(getActivity(), ForegroundService.class);
                // The stop intent carries a notify extra set to false.
                it.putExtra("notify", false);
                getActivity().stopService(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
