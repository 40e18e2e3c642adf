/*
 * Lists sub accounts in a vertical RecyclerView, with an Add action in the title bar that opens
 * SubAccountAddActivity. onCreate sets up the empty list, the adapter and the title bar. onResume
 * fetches the account list every time the page is shown, so returning from the add page refreshes
 * it. Each fetch copies the list into both the activity's list and the adapter's, dims the Add
 * action at eight or more accounts and shows an age notice only when accounts exist.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device.enums.QuickMode;
import app.account.AccountManager;
import app.sync.callback.AccountBeanListCallback;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.settings.adapter.AccountAdapter;
import app.ui.binding.RecyclerTextBinding;

import java.util.ArrayList;
import java.util.List;

public class SubAccountActivity extends BaseActivity {
    /**
     * Starts empty and is filled only by the onResume fetch.
     */
    public List<AccountBean> accounts;
    public AccountAdapter adapter;
    public RecyclerTextBinding binding;
    /**
     * Read in onCreate and given defaults there; nothing else in this class reads it afterwards.
     */
    public QuickModeBean quickMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_shortcut;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickMode = DeviceSetCache.getQuickMode();
        // A missing cached bean or a missing modeType each fall back to a default, so
        // quickMode.modeType is never null after these checks.
        if (quickMode == null) {
            quickMode = new QuickModeBean();
        }
        if (quickMode.modeType == null) {
            quickMode.modeType = QuickMode.TodayOverview;
        }
        binding = (RecyclerTextBinding) dataBinding;
        setTitle(getString(R.string.sub_account));
        setTitleColorRes(R.color.color_e4e4e4);
        setRightText(getString(R.string.add));
        setRightTextColorRes(R.color.color_32D74B);
        // Taps go through ThrottledClickListener, so only onThrottledClick opens the add page.
        ThrottledClickListener addClickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                AppLogger.logTagInfo("【Scale】" + "SubAccount", "add sub account", false);
                CommonUtil.startActivity(SubAccountActivity.this, SubAccountAddActivity.class);
            }
        };

        // The Add listener is attached only when the title layout exists; without it the right
        // text stays unclickable.
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(addClickListener);
        }
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        // The adapter is built on the still-empty list, and onResume fills it later.
        adapter = new AccountAdapter(this, accounts);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The false flag is passed through unchanged; results arrive asynchronously in the
        // callback.
        AccountManager.getInstance().fetchHealthData(false, new AccountBeanListCallback() {
            @Override
            public void onAccountListLoaded(List<AccountBean> accountList) {
                // A null result leaves the list, the Add button and the tips text as they were.
                if (accountList != null) {
                    accounts.clear();
                    accounts.addAll(accountList);
                    if (accounts != null) {
                        // The adapter's own list is replaced as well, so the adapter shows the new
                        // data after notifyDataSetChanged.
                        adapter.accounts.clear();
                        adapter.accounts.addAll(accounts);
                    }
                    adapter.notifyDataSetChanged();
                    // at most 8 sub accounts can be added
                    if (accountList.size() >= 8) {
                        // With 8 accounts the Add text turns to the faded color and is disabled;
                        // with 7 it is green and enabled again, so the state follows each refresh.
                        setRightTextColorRes(R.color.color_6632D74B);
                        getRightTextView().setEnabled(false);
                    } else {
                        setRightTextColorRes(R.color.color_32D74B);
                        getRightTextView().setEnabled(true);
                    }
                    // The notice appears once at least one sub account exists and is hidden for an
                    // empty list.
                    if (accounts.size() > 0) {
                        binding.tipsText.setVisibility(View.VISIBLE);
                        binding.tipsText.setText(R.string.sub_account_too_young_notice);
                    } else {
                        binding.tipsText.setVisibility(View.GONE);
                    }
                }
            }
        });

    }
}
