/*
 * Shows a weight reading passed in the "entity" extra and lets the user choose which account it
 * belongs to before submitting. onCreate fills the header and the value, shows a placeholder list,
 * then calls loadAccounts. The asynchronous callback of loadAccounts replaces the list with the
 * fetched accounts and records the chosen one in selectedAccount, where the submit and item-click
 * handlers built with this activity can read it. EventBus events drive the rest: an incoming
 * weight record closes the page, and an added-account event tagged for this page reloads the list
 * with that account selected.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;
import app.device.dial.DeviceFacade;
import app.account.AccountManager;
import app.sync.callback.AccountBeanListCallback;
import app.feedback.model.UserAccount;
import app.log.AppLogger;
import app.device6.StringUtils;
import activity.sleep.adapter.FilterAdapter;
import app.bean.TypedItem;
import app.activitydata.databinding.AssignWeightBaseBinding;
import app.activitydata.ui.AssignAccountItemClickListener;
import app.activitydata.ui.AssignWeightAction;
import app.activitydata.ui.AssignWeightExitTask;
import app.activitydata.ui.AssignWeightResultCallback;
import app.scale.model.WeightRecordWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分配体重
 */
@Route(path = "/activitydata/AssignWeightActivity")
public class AssignWeightActivity extends BaseActivity {
    public FilterAdapter accountAdapter;
    public static final int NONE_TYPE = 0;
    /**
     * Observer for the weight result, created in onCreate and set to null in onDestroy.
     */
    public ResultCallback<WeightingItem> accountObserver;
    /**
     * Account currently ticked in the list; written only inside loadAccounts, and left unchanged
     * when a reload ticks no row.
     */
    public AccountBean selectedAccount;
    /**
     * Reading received through the intent; when it is absent the value shown is 0.
     */
    public WeightingItem weightEntity;
    public AssignWeightBaseBinding contentBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign_weight;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            this.contentBinding = (AssignWeightBaseBinding) dataBinding;
        }
        // The isRegistered check keeps a second registration from reaching EventBus, which throws
        // when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            //register eventbus
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.assign_weight));
        setLeftBackVisible(View.VISIBLE);
        setLeftText(getString(R.string.cancel));
        setLeftBackVisible(View.GONE);
        setLeftClickListener(new AssignWeightExitTask(this));
        setRightText(getString(R.string.submit));
        getRightTextView().setTextColor(getColor(R.color.color_32D74B));
        getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        this.weightEntity = (WeightingItem) getIntent().getSerializableExtra("entity");
        double oriWeight = weightEntity == null ? 0 : weightEntity.weight;
        // Unit setting 0 shows the value with two decimals and the kilogram label, so 65.5 shows
        // as "65.50"; any other setting formats it through AppUtils and shows the pound label.
        if (DeviceFacade.getUnit().weight == 0) {
            this.contentBinding.valueView.setText("" + String.format("%.2f", oriWeight));
            this.contentBinding.unitView.setText(this.getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            double wgt = oriWeight;
            AppUtils.setDoubleTextValue(wgt, new StringBuilder(), "", this.contentBinding.valueView);
            this.contentBinding.unitView.setText(this.getString(R.string.devices_info_unit_item_wight_LB));
        }

        // A single type-2 row fills the list until the account fetch answers, so the list is never
        // empty while waiting.
        List<TypedItem> dataList = new ArrayList<>();
        dataList.add(new TypedItem(2, ""));

        this.accountAdapter = new FilterAdapter(dataList, false);
        contentBinding.recyclerView.setAdapter(accountAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(linearLayoutManager);
        accountAdapter.setOnItemClickListener(new AssignAccountItemClickListener(this));

        // Passing null lets the stored last-used uid decide which account is ticked.
        loadAccounts(null);

        // Both handlers receive this activity and are created after the account fetch has started.
        this.accountObserver = new AssignWeightResultCallback(this);
        AssignWeightAction listener = new AssignWeightAction(this);
        if (this.titleLayout != null) {
            titleLayout.setRightTextClickListener(listener);
        }
    }

    /**
     * Rebuilds the account list from freshly fetched health data. With newAccount set, that
     * account is selected; otherwise the account of the stored last-used uid (the first account if
     * it is gone), and none when no uid is stored.
     */
    public final void loadAccounts(AccountBean newAccount) {
        // The key is scoped by the user prefix, so each user keeps a separate last-used account;
        // an absent key yields the empty string.
        String lastAccountUid = MMKV.defaultMMKV().getString(ScaleCache.getUserPrefix() + "bind_weight_allocation_account", "");
        AccountManager.getInstance().fetchHealthData(true, (AccountBeanListCallback) accountBeans -> {
            List<TypedItem> dataList = new ArrayList<>();
            // hadSelect starting true stops the first account from being auto-ticked: either a
            // specific new account is wanted or no uid is stored.
            boolean hadSelect = newAccount != null;
            if (StringUtils.isEmpty(lastAccountUid)) {
                hadSelect = true;
            }
            for (AccountBean accountBean : accountBeans) {
                // type 1: account entry
                TypedItem typedItem = new TypedItem(1, accountBean.nickName);
                typedItem.payload = accountBean;
                if (hadSelect == false) {
                    typedItem.selected = true;
                    this.selectedAccount = (AccountBean) typedItem.payload;
                    hadSelect = true;
                }
                // This condition selects the account whose uid equals the stored, non-empty
                // lastAccountUid, in place of the first account picked above.
                if (newAccount == null && !StringUtils.isEmpty(lastAccountUid) && lastAccountUid.equals(accountBean.uid)) {
                    for (TypedItem item : dataList) {
                        item.selected = false;
                    }
                    typedItem.selected = true;
                    this.selectedAccount = (AccountBean) typedItem.payload;
                }
                // If newAccount's uid matches no fetched account, no row is ticked and
                // selectedAccount keeps its earlier value.
                if (newAccount != null && newAccount.uid.equals(accountBean.uid)) {
                    typedItem.selected = true;
                    this.selectedAccount = (AccountBean) typedItem.payload;
                }
                dataList.add(typedItem);
            }
            // The add row is appended only below nine accounts: eight accounts give nine rows
            // including it, nine accounts give nine rows without it.
            if (accountBeans.size() < 9) {
                // type 2: "add account" entry
                dataList.add(new TypedItem(2, ""));
            }
            accountAdapter.setNewData(dataList);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the page flag in MMKV, as onBackPressed and the weight event also do.
        MMKV.defaultMMKV().putBoolean("assign_weight_page", false);
        EventBus.getDefault().unregister(this);
        AppLogger.logInfo("onDestroy----AssignWeightActivity----", false);
        this.accountObserver = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWeightDataEvent(WeightRecordWrapper data) {
        if (data != null) {
            AppLogger.logTagInfo("【Scale】AssignWeight", "收到体重数据通知----AssignWeightActivity----", true);
            MMKV.defaultMMKV().putBoolean("assign_weight_page", false);
            // finish() sets its own exit transition first; the call that follows then sets a
            // transition with both an enter and an exit animation.
            finish();
            overridePendingTransition(R.anim.from_bottom_to_up, R.anim.from_up_to_bottom);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAccountEvent(UserAccount event) {
        // The token filter makes this page ignore account additions raised for other screens; the
        // reload then ticks event.account.
        if (event != null && event.token.equals("AssignWeightActivity")) {
            AppLogger.logTagInfo("【Scale】AssignWeight", AppUtils.newBuilderFromString("收到添加账号通知----AssignWeightActivity----:")
                    .append(event.account)
                    .toString(), true);
            loadAccounts(event.account);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 leaves the revealed screen unanimated while this one slides out
        // with from_up_to_bottom.
        overridePendingTransition(0, R.anim.from_up_to_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MMKV.defaultMMKV().putBoolean("assign_weight_page", false);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
