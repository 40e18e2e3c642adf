/*
 * Container screen for weight. It builds the title bar, an account-switch popup, and three tabs
 * tied to a pager of day, week and month summary fragments. When standalone, onResume stores the
 * current time as the selected date in MMKV and starts the health upload. It also listens for
 * scale connection changes and fetches daily activity. The static pendingAccount is handed to the
 * popup's selectAccountByUid in onResume and then cleared. The popup is created in
 * onActivityCreated and destroyed in onDestroy.
 */
package app.activitydata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SwitchMemberAccountPartShadowPopupView;
import com.brirenia.letsfit.activitydata.view.TabItemDetailView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;

import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.account2.UserProfile;
import app.activitydata.databinding.WeightFragmentBindingBase;
import app.ui.base.BaseFragment;
import app.ui.widget.TabPagerAdapter;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.widget.popup.config.PopupConfig;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import scale.cache.ScaleCache;
import app.scale.connect.ScaleConnectHelper;
import app.trend.TrendHelper;
import app.util.AppUtils;
import device.callback.StatusCallback;

public class WeightSummaryFragment extends BaseFragment {
    public WeightFragmentBindingBase binding;
    public WheelPickerView dataHelper;
    public UnitBean unitBean;
    /**
     * When true, the back icon is hidden, and onResume starts the upload, the scale listener and
     * the activity fetch.
     */
    public boolean isStandalone = false;
    public AccountBean accountBean;

    /*体脂秤连接状态*/
    public int connectState = 7002;

    /**
     * Static, so all instances share it; it is reset in onCreateView, in onDestroy and after each
     * use in onResume.
     */
    public static String pendingAccount = "";

    public WeightingItem selectedRecord = null;

    public SwitchMemberAccountPartShadowPopupView switchAccountPopup;

    public String selectedDate = "";

    /**
     * targetDate becomes selectedDate, which is passed to each of the three summary pages.
     */
    public WeightSummaryFragment(boolean standalone, boolean specialMode, String targetDate) {
        isStandalone = standalone;

        selectedDate = targetDate;
    }

    public WeightSummaryFragment() {
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AccountManager.getInstance();
        accountBean = UserProfile.accountInfo;
        binding.titleText.setTextColor(getContext().getColor(R.color.color_e4e4e4));
        binding.titleText.setText(getString(R.string.user_weight));

        binding.leftIcon.setVisibility(isStandalone ? View.GONE : View.VISIBLE);
        binding.titleLayout.setVisibility(View.VISIBLE);

        binding.rightIcon.setOnClickListener(new WeightTargetClickListener(this));

        AccountManager.getInstance();
        String userEmail = accountBean.email;
        try {
            userEmail.substring(0, userEmail.lastIndexOf("@"));
        } catch (Exception e) {
        }

        // The popup is built once per instance, with ChartVisibilityListener as its PopupConfig
        // callback.
        if (null == switchAccountPopup) {
            getContext();
            PopupConfig config = new PopupConfig();
            config.callback = new ChartVisibilityListener(this);
            switchAccountPopup = new SwitchMemberAccountPartShadowPopupView(getContext(), false);
            if ((Object) switchAccountPopup instanceof CenterPopupView) {
            } else if ((Object) switchAccountPopup instanceof BottomPopupView) {
            } else if ((Object) switchAccountPopup instanceof PositionPopupView) {
            }
            switchAccountPopup.popupInfo = config;
        }

        // Pages and tabs are both added in day, week, month order, so a tab index and a page index
        // name the same period.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new WeightDaySummaryFragment(this, binding.weightPager, selectedDate));
        fragmentList.add(new WeightWeekSummaryFragment(binding.weightPager, selectedDate));
        fragmentList.add(new WeightMonthSummaryFragment(binding.weightPager, selectedDate));

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.day));
        titleList.add(getString(R.string.week));
        titleList.add(getString(R.string.month));
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.setSelectedTabIndicator(null);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(new TabItemDetailView(getActivity(), R.string.day, R.drawable.selector_sleep)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(new TabItemDetailView(getActivity(), R.string.week, R.drawable.selector_sleep)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(new TabItemDetailView(getActivity(), R.string.month, R.drawable.selector_sleep)));
        //设置预加载数量
        binding.weightPager.setOffscreenPageLimit(2);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        binding.weightPager.setAdapter(adapter);
        // The first tab and page are selected before the tab listener is attached, so this initial
        // selection does not pass through TabSelectionListener.
        binding.tabLayout.getTabAt(0).select();
        binding.tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        binding.weightPager.selectPage(0);

        TrendHelper.loadLatestTrend(TrendTypeEnum.weight.getCommand(), new UnlockButtonCallback(this));

        if (null != switchAccountPopup) {
            switchAccountPopup.setOnWrappedItemClickListener(new AccountSelectListener(this));
        }

        binding.leftIcon.setOnClickListener(new WeightSummaryBackClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_weight_summary, container, false);
        pendingAccount = "";
        AppLogger.logInfo("CheckDistanceDayFragment onCreateView", false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingAccount = "";
        // Relies on onActivityCreated having run, since the popup is created there.
        switchAccountPopup.destroy();
        ScaleConnectHelper.removeConnectListener(connectListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStandalone) {
            Calendar calendar = Calendar.getInstance();
            // Writes the current time to the same key that the fragments above read in
            // onActivityCreated.
            MMKV.defaultMMKV().putLong("first_page_selected_date", calendar.getTimeInMillis());

            HealthDataUploader.getInstance().startUpload();

            ScaleConnectHelper.addConnectListener(connectListener);
            ScaleCache.fetchHealthDailyActivity(new FarthestDateCallback(this));
        }
        AppLogger.logInfo(">>WeightFragment:onResume", false);

        // pendingAccount is used once: it is passed to the popup and then cleared, so later
        // resumes pass an empty uid.
        if (switchAccountPopup != null) {
            AppLogger.logInfo(">>WeightFragment:onResume11:" + pendingAccount, false);
            switchAccountPopup.selectAccountByUid(pendingAccount);
            pendingAccount = "";
        }
    }

    /**
     * Created as a field initialiser, so it exists before onResume registers it. Every state is
     * stored in connectState (initially 7002), and only 7000 restarts the upload.
     */
    public StatusCallback connectListener = new StatusCallback() {
        @Override
        public void onStatus(int state) {
            AppUtils.logWithInt(
                    "体脂秤连接状态发生变化----> ",
                    state,
                    "【Scale】WeightFragment");

            connectState = state;
            if (connectState == 7000) {
                HealthDataUploader.getInstance().startUpload();
            }
        }
    };
}
