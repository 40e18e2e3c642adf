/*
 * Bottom popup that lists the user's accounts to pick from, plus an entry for adding an account.
 * The constructors create the adapter and start loadAccounts, which fetches the account list
 * asynchronously and fills the adapter with items, setting which are checked. onCreate binds the
 * list, registers for EventBus account-added events, and handles taps: choosing an account tells
 * the AccountCallback and closes the popup, while the add entry opens the add-account route.
 * Events whose token matches sourceTag reload the list with the new account preselected; destroy
 * unregisters from EventBus.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;

import app.util.AppUtils;
import app.account.AccountManager;
import app.sync.callback.AccountBeanListCallback;
import activity.sleep.adapter.FilterAdapter;
import app.bean.TypedItem;
import app.sleep.ui.AccountCallback;
import app.feedback.model.UserAccount;
import app.log.AppLogger;
import app.common.CommonUtil;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 切换账户的底部弹出筛选器
 */
public class SwitchMemberAccountBottomPopupView extends BottomPopupView {
    /**
     * Holds TypedItem rows: type 1 rows are accounts carrying an AccountBean payload, type 2 is
     * the add-account entry.
     */
    public FilterAdapter adapter;
    public AccountCallback itemClickListener;

    /**
     * Matched against event tokens in onAddAccountEvent and passed to the add-account screen, so
     * only the popup that opened that screen reacts.
     */
    public String sourceTag;
    public boolean autoSelectDefault=true;
    /**
     * 当前选中的对象,可以空，空时则默认
     */
    public WeightingItem currentAccount;

    /**
     * The list is loaded here, before onCreate has bound the RecyclerView; the adapter keeps the
     * rows until it is attached.
     */
    public SwitchMemberAccountBottomPopupView(Context context, String sourceTag, WeightingItem currentAccount) {
        super(context);
        this.sourceTag = sourceTag;
        this.currentAccount = currentAccount;
        this.autoSelectDefault=true;
        adapter = new FilterAdapter(null);
        if (this.currentAccount == null) {
            loadAccounts(null);
        } else {
            AccountBean account = new AccountBean();
            // A uid of "-1" stands for the logged-in user, so it is replaced with that user's id
            // before matching.
            if (this.currentAccount.uid.equals("-1")) {
                account.uid = ScaleCache.getLoginUserId();
            } else {
                account.uid = this.currentAccount.uid;
            }
            loadAccounts(account);
        }
    }

    public SwitchMemberAccountBottomPopupView(Context context, String sourceTag, WeightingItem currentAccount, boolean autoSelectDefault) {
        super(context);
        this.sourceTag = sourceTag;
        // currentAccount is set to null whatever is passed, so this path always loads with no
        // preselected account.
        this.currentAccount = null;
        this.autoSelectDefault=autoSelectDefault;
        adapter = new FilterAdapter(null);
        if (this.currentAccount == null) {
            loadAccounts(null);
        } else {
            AccountBean account = new AccountBean();
            if (this.currentAccount.uid.equals("-1")) {
                account.uid = ScaleCache.getLoginUserId();
            } else {
                account.uid = this.currentAccount.uid;
            }
            loadAccounts(account);
        }
    }

    /**
     * 加载布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.switch_account_part_shadow_popup_new;
    }

    /**
     * Runs on the main thread; only an event whose token equals sourceTag reloads the list with
     * the new account and reports it to the listener with position -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAccountEvent(UserAccount userAccount) {
        AppLogger.logTagInfo("【Scale】ABPopup", AppUtils.newBuilderFromString("收到添加账号通知 onAddAccountEvent ----SwitchMemberAccountPartShadowPopupView2----:").append(userAccount.token).toString(),true);
        String CurTag = AppUtils.appendTwoStrings(new StringBuilder(), userAccount.token, "");
        if (CurTag.equals(sourceTag)) {
            //刷新接口
            loadAccounts(userAccount.account);
            if (itemClickListener != null) {
                itemClickListener.onAccountUpdated(userAccount.account, -1);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Matches the registration in onCreate so the destroyed popup stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    public void setOnWrappedItemClickListener(AccountCallback _itemClickListener) {
        this.itemClickListener = _itemClickListener;
    }

    @Override
    public void onCreate() {
        // The check keeps a repeated onCreate from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View pv = this.getContentView();
        if (pv != null) {
            pv.setBackground(getResources().getDrawable(com.brirenia.letsfit.theme.R.drawable.bg_all_circle_filter));
        }
        RecyclerView recyclerView = findViewById(R.id.rcv_filter);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List lists = SwitchMemberAccountBottomPopupView.this.adapter.getData();
                // Tapping an account reports it only if it was not already checked, then checks it
                // alone among account rows, refreshes the list and dismisses after 500 ms.
                if (((TypedItem) lists.get(position)).itemType == 1) {
                    if (!((TypedItem) lists.get(position)).selected) {
                        if (SwitchMemberAccountBottomPopupView.this.itemClickListener != null) {
                            SwitchMemberAccountBottomPopupView.this.itemClickListener.onAccountUpdated((AccountBean) ((TypedItem) lists.get(position)).payload, position);
                        }
                    }
                    //设置选中或者不选中
                    for (int i = 0; i < lists.size(); i++) {
                        TypedItem item = (TypedItem) lists.get(i);
                        if (item.itemType == 1) {
                            if (i == position) {
                                item.selected = true;
                            } else {
                                item.selected = false;
                            }
                        }
                    }
                    SwitchMemberAccountBottomPopupView.this.adapter.notifyDataSetChanged();
                    SwitchMemberAccountBottomPopupView.this.delayDismiss(500L);
                } else {
                    // Any non-account row opens the add-account screen with sourceTag; the added
                    // account then comes back through onAddAccountEvent.
                    ARouter.getInstance().build("/subAccount/add")
                            .withCharSequence("comeSoure", sourceTag)
                            .navigation();
                }
            }
        });
    }

    @Override
    public BasePopupView show() {
        super.show();
        return this;
    }

    /**
     * Touching outside dismisses the popup except on large screens.
     */
    public boolean isDismissOnTouchOutside() {
        // 是否在点击外部时进行 dismiss 操作
        return !CommonUtil.isLargeScreen(getContext().getApplicationContext());
    }

    /**
     * Fetches the account list and rebuilds the rows; a null list leaves the adapter unchanged.
     */
    public void loadAccounts(final AccountBean curSelected) {
        AccountManager.getInstance().fetchHealthData(true, new AccountBeanListCallback() {
            @Override
            public void onAccountListLoaded(List<AccountBean> list) {
                if (list != null) {
                    //以第一个或者传入的curSelected为准
                    boolean bSetDefaultChecked = false;
                    AppLogger.logTagInfo("【Scale】ABPopup", AppUtils.newBuilderFromString("收到添加账号通知----SwitchMemberAccountBottomPopupView--getAccout()--").append(list.size()).toString(),true);
                    ArrayList lists = new ArrayList<>();
                    // With a curSelected account, the first-row default is skipped and only the
                    // row with matching uid is checked; with none, the first row is checked. When
                    // autoSelectDefault is false, no row is checked.
                    if (curSelected != null) {
                        bSetDefaultChecked = true;
                    }
                    for (AccountBean accountBean : list) {
                        TypedItem item = new TypedItem(1, accountBean.nickName);
                        item.payload = accountBean;
                        if (!bSetDefaultChecked && autoSelectDefault) {
                            //默认选中第一个
                            item.selected = true;
                            bSetDefaultChecked = true;
                        }
                        if (curSelected != null) {
                            if (curSelected.uid.equals(accountBean.uid)) {
                                if(autoSelectDefault){
                                    item.selected = true;
                                }
                            }
                        }
                        lists.add(item);
                    }
                    //账号少于9个时追加添加入口
                    if (list.size() < 9) {
                        lists.add(new TypedItem(2, ""));
                    }
                    SwitchMemberAccountBottomPopupView.this.adapter.setList(lists);
                }
            }
        });
    }
}
