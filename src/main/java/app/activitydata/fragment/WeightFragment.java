/*
 * Hosts the weight section: a title bar showing the local part of the account email with a
 * member-switch popup, four tab pages (day, week, month, annual) in a view pager, a one-time sync
 * tips popup and an email-verification banner. onCreateView inflates binding, and
 * onActivityCreated then wires every view through it. When skipIntro is set, onResume also stores
 * the current time as the selected date, starts the health data upload, listens for scale
 * connection changes and refreshes the banner. The static pendingAccountName is cleared on create
 * and destroy, and onResume consumes it to select an account in the popup.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.fragment.WeightSyncTipsPopupView;
import com.brirenia.letsfit.activitydata.view.SwitchMemberAccountPartShadowPopupView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;

import app.activitydata.databinding.WeightBaseBinding;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.ui.base.BaseFragment;
import app.ui.widget.TabPagerAdapter;
import app.ui.widget.popup.config.PopupConfig;
import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.sync.callback.RequestCallback;
import app.util.AppUtils;
import app.scale.connect.ScaleConnectHelper;
import scale.cache.ScaleCache;
import device.callback.StatusCallback;

public class WeightFragment extends BaseFragment {
    public WeightBaseBinding binding;
    public SwitchMemberAccountPartShadowPopupView switchAccountPopup;
    /**
     * When true, the back icon is hidden, and onResume runs the upload, connection-listener and
     * banner steps.
     */
    public boolean skipIntro = false;
    public boolean hideEmailTip = false;
    public TextView emailTextView;
    public BottomConfirmPopupView confirmPopup;
    /**
     * Holds the last state reported by connectListener, and a reported state of 7000 also starts a
     * health data upload.
     */
    public int connectState = 7002;

    public RequestCallback<String> accountCallback;
    /**
     * Makes sure refreshEmailVerifyView sends its re-login at most once per fragment instance,
     * however often the banner is refreshed.
     */
    public boolean hasRequestedAccount = false;

    /**
     * Added in onResume only when skipIntro is set, and removed in onDestroy.
     */
    public StatusCallback connectListener = new StatusCallback() {
        @Override
        public void onStatus(int state) {
            AppUtils.logWithInt("体脂秤连接状态发生变化----> ", state, "【Scale】WeightFragment");
            connectState = state;
            if (state == 7000) {
                HealthDataUploader.getInstance().startUpload();
            }
        }
    };

    /**
     * Shows the verify-email banner only when an account exists with positive weight and height,
     * its status is neither active nor offline, AccountManager.authenticating is true and the user
     * has not closed the tips (MMKV is_has_close_email_tips). The first time the banner is shown,
     * it sends a login with mode 1, and on success it runs again to re-check the refreshed
     * account. A failed login leaves the banner as it is.
     */
    public final void refreshEmailVerifyView() {
        // When hideEmailTip is set, the banner is hidden and none of the account checks
        // run.
        if (hideEmailTip) {
            binding.verifyEmailLayout.setVisibility(View.GONE);
            return;
        }

        AccountBean currentAccount = AccountManager.getInstance().getAccountInfo();

        if (null != currentAccount) {
            AppLogger.logInfo("initEmailNoVerifyView currentAccount:" + currentAccount, false);
        } else {
            binding.verifyEmailLayout.setVisibility(View.GONE);
            return;
        }
        if (currentAccount.weight <= 0
                || currentAccount.height <= 0
                || AccountStatus.isActive(currentAccount.status)
                || AccountStatus.isOfflineAccount(currentAccount.status)
                || !AccountManager.getInstance().authenticating) {
            binding.verifyEmailLayout.setVisibility(View.GONE);
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        boolean closed = mmkv.getBoolean("is_has_close_email_tips", false);
        if (closed) {
            binding.verifyEmailLayout.setVisibility(View.GONE);
            return;
        }
        binding.verifyEmailLayout.setVisibility(View.VISIBLE);

        // The flag is set before the request, so the call from onSuccess re-checks the account
        // without logging in again.
        if (!hasRequestedAccount) {
            AppLogger.logInfo("当前用户未激活，重新请求用户信息", false);
            hasRequestedAccount = true;
            AccountManager.getInstance()
                    .login(1, currentAccount, new RequestCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            refreshEmailVerifyView();
                        }

                        @Override
                        public void onFail(int errCode, String errorMsg) {

                        }
                    });
        }
    }


    /**
     * skipIntro and hideEmailTip are fixed at construction, and the no-argument constructor leaves
     * both false.
     */
    public WeightFragment(boolean skipIntro, boolean hideEmailTip) {
        super();

        this.skipIntro = skipIntro;
        this.hideEmailTip = hideEmailTip;



    }

    public WeightFragment() {
        super();
    }

    /**
     * Runs after onCreateView has set binding. It builds the title bar, popups, tabs and click
     * listeners, and it creates the switchAccountPopup that onResume uses.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView titleTextView = binding.titleText;
        titleTextView.setTextColor(getContext().getColor(R.color.color_e4e4e4));
        titleTextView.setText(getString(R.string.user_weight));

        binding.leftIconView.setVisibility(skipIntro?View.GONE:View.VISIBLE);
        binding.titleLayout.setVisibility(View.VISIBLE);
        emailTextView = binding.rightTextView;
        emailTextView.setVisibility(View.VISIBLE);
        emailTextView.setTextColor(getContext().getColor(R.color.color_e4e4e4));
        AccountBean accountInfo = AccountManager.getInstance().getAccountInfo();
        String email = null != accountInfo ? accountInfo.email : null;
        try {
            email = email.substring(0, email.lastIndexOf("@"));
        } catch (Exception e) {
        }

        emailTextView.setText(StringUtils.formatDisplayName(email));
        emailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.unfold, 0);
        // The popup is built only once and reused if the view is created again, and it is anchored
        // to dividingView.
        if (null == switchAccountPopup) {
            PopupConfig config = new PopupConfig();
            config.anchorView = binding.dividingView;
            config.callback = new ExpandArrowCallback(this);
            switchAccountPopup = new SwitchMemberAccountPartShadowPopupView(getContext(), false);
            switchAccountPopup.popupInfo = config;
        }
        emailTextView.setOnClickListener(new ToggleAction(this));

        // Page order must match the titleIds order (day, week, month, annual), and every page
        // receives the same view pager.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new WeightTabDayFragment(binding.weekViewPager));
        fragmentList.add(new WeightTabWeekFragment(binding.weekViewPager));
        fragmentList.add(new WeightTabMonthFragment(binding.weekViewPager));
        fragmentList.add(new WeightTabYearFragment(binding.weekViewPager));
        ArrayList<String> titleIds = new ArrayList<>();
        titleIds.add(getString(R.string.day));
        titleIds.add(getString(R.string.week));
        titleIds.add(getString(R.string.month));
        titleIds.add(getString(R.string.weight_annul));

        // Keeps up to two pages on each side of the selected tab loaded.
        binding.weekViewPager.setOffscreenPageLimit(2);

        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, titleIds);
        binding.weekViewPager.setAdapter(tabPagerAdapter);
        binding.weightTabLayout.setupWithViewPager(binding.weekViewPager);
        binding.weightTabLayout.getTabAt(0).select();
        binding.weightTabLayout.getTabAt(0).view.setBackground(getResources().getDrawable(R.drawable.tab_indicator_bg_shape_s));
        binding.weightTabLayout.addOnTabSelectedListener(new ActivityTabListener(this));
        binding.weekViewPager.selectPage(0);
        // The flag is written before show(), so the tips appear only once, even if the popup is
        // dismissed straight away.
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isFirstWeightReminder = mmkv.getBoolean("first_weight_reminder", false);
        if (!isFirstWeightReminder) {
            WeightSyncTipsPopupView tips = new WeightSyncTipsPopupView(this, getContext());
            PopupConfig config = new PopupConfig();
            config.callback = new SyncTipsPopup(this, tips);
            tips.popupInfo = config;
            MMKV.defaultMMKV().putBoolean("first_weight_reminder", true);
            tips.show();
        }

        if (null != switchAccountPopup) {
            switchAccountPopup.setOnWrappedItemClickListener(new NicknameUpdateListener(this));
        }
        binding.leftIconView.setOnClickListener(new BackClickListener(this));
        binding.verifyCloseView.setOnClickListener(new EmailTipsCloseListener(this));

        binding.retryText.setOnClickListener(new ResendEmailAction(this));
        accountCallback = new EmailVerifyCallback(this);

    }

    /**
     * Because this field is static, a name set before the fragment resumes survives until onResume
     * passes it to the popup. It is cleared on create, on destroy and after use.
     */
    public static String pendingAccountName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment manager attaches the
        // returned root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight, container, false);
        pendingAccountName = "";
        AppLogger.logInfo("CheckDistanceDayFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingAccountName = "";
        ScaleConnectHelper.removeConnectListener(connectListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static long lastUpdateTime = 0L;

    @Override
    public void onResume() {
        super.onResume();
        // These steps repeat on every resume, so the selected date is reset to the current time
        // each time the page comes back.
        if (skipIntro) {
            Calendar calendar = Calendar.getInstance();
            MMKV.defaultMMKV().putLong("first_page_selected_date", calendar.getTimeInMillis());
            HealthDataUploader.getInstance().startUpload();
            ScaleConnectHelper.addConnectListener(connectListener);

            ScaleCache.fetchHealthDailyActivity(new WeightTabFarthestDateCallback(this));

            refreshEmailVerifyView();
        }
        AppLogger.logInfo(">>WeightFragment:onResume", false);
        if (switchAccountPopup != null) {
            AppLogger.logInfo(">>WeightFragment:onResume11:"+pendingAccountName, false);
            // When nothing is pending, an empty name is passed.
            switchAccountPopup.selectAccountByUid(pendingAccountName);
            pendingAccountName = "";
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

}
