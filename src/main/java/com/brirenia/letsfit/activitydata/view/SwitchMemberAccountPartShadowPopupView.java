/*
 * Shows a drop-down popup that lists accounts fetched from AccountManager, one row per account
 * followed by a single add row, and reports the chosen account through an AccountCallback.
 * loadAccounts builds the rows asynchronously and marks one as selected. selectAccountByUid and
 * row taps then move the selection, and each passes the resulting AccountBean to
 * itemClickListener. The adapter is created in the constructor but bound to the RecyclerView only
 * in onCreate. An EventBus subscription reloads the list when a UserAccount event arrives, and
 * destroy removes it.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.impl.PartShadowPopupView;

import app.account.AccountManager;
import app.sync.callback.AccountBeanListCallback;
import activity.sleep.adapter.FilterAdapter;
import app.bean.TypedItem;
import app.sleep.ui.AccountCallback;
import app.feedback.model.UserAccount;
import app.log.AppLogger;
import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 辅助登录账号
 */
public class SwitchMemberAccountPartShadowPopupView extends PartShadowPopupView {

  /**
   * Holds TypedItem rows: itemType 1 rows carry an AccountBean payload, and the itemType 2 row is
   * the add entry that loadAccounts appends last.
   */
  public FilterAdapter adapter;

  public boolean isWeightPage;

  public AccountCallback itemClickListener;

  /**
   * Starts the first account load and registers with EventBus before the popup is shown; the
   * isRegistered check keeps register from being called twice for the same instance.
   */
  public SwitchMemberAccountPartShadowPopupView(Context context, boolean isWeightPage) {
    super(context);
    this.isWeightPage = isWeightPage;
    adapter = new FilterAdapter(null);
    // A null selection makes the loader mark the first account as selected.
    loadAccounts(null, true);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    AppLogger.logTagInfo("【Scale】APSPopup", "   SwitchMemberAccountPartShadowPopupView()", false);
  }

  /**
   * 按uid选中账号并刷新ui
   */
  public void selectAccountByUid(String selectId) {
    // Does nothing when no rows are loaded yet. Otherwise each row with a payload is selected only
    // if its uid matches, so uids [a, b] with selectId b leave only b selected.
    final List<TypedItem> data = adapter.getData();
    AppLogger.logTagInfo(
        "【Scale】APSPopup",
        ">>WeightFragment:onResume22:selectDataFromUserID:" + data.size(), false);
    if (data.size() > 0) {
      boolean flag = false;
      AccountBean accountBean = null;
      for (TypedItem item : data) {
        Object payload = item.payload;
        if (payload != null) {
          if (((AccountBean) payload).uid.equals("" + selectId)) {
            flag = true;
            accountBean = (AccountBean) payload;
            item.selected = true;
          } else {
            item.selected = false;
          }
        }
      }
      // With no uid match, the first row is selected and reported instead, so an unknown id still
      // yields an account.
      if (!flag) {
        data.get(0).selected = true;
        accountBean = (AccountBean) data.get(0).payload;
      }
      //状态驱动ui
      if (itemClickListener != null) {
        // Position 0 is passed whichever row matched.
        itemClickListener.onAccountUpdated(accountBean, 0);
      }
      adapter.setList(data);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public int getImplLayoutId() {
    if (!!CommonUtil.isLargeScreen(getContext().getApplicationContext())) {
      return R.layout.switch_account_part_shadow_popup;
    } else {
      return R.layout.switch_account_part_shadow_popup1;
    }
  }

  /**
   * Called on the main thread for each posted UserAccount; a null event is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddAccountEvent(UserAccount data) {
    if (data != null) {
      String Darg = data.token + "";
      AppLogger
          .logTagInfo("【Scale】APSPopup", "收到添加账号通知----SwitchMemberAccountPartShadowPopupView----:" + data.token, true);
      // Because selectedItem is null here, the comeSoure flag derived from the token does not
      // change the outcome: the first account ends up selected either way.
      loadAccounts(null, Darg.equals("WeightActivity") ? true : false);
    }
  }

  @Override
  public void destroy() {
    super.destroy();
    // Unregisters after the base teardown so this popup stops receiving reload events.
    EventBus.getDefault().unregister(this);
  }

  public void setOnWrappedItemClickListener(AccountCallback itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void onLayoutReady() {

  }

  @Override
  public void onCreate() {
    RecyclerView rcvFilter = findViewById(R.id.rcv_filter);
    rcvFilter.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rcvFilter.setLayoutManager(layoutManager);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        final List<TypedItem> data = adapter.getData();
        // On account rows the callback fires only when the tapped row is not already selected, so
        // re-tapping the current account reports nothing but still dismisses the popup.
        if (data.get(position).itemType == 1) {
          if (!data.get(position).selected) {
            if (itemClickListener != null) {
              itemClickListener.onAccountUpdated((AccountBean) (data.get(position).payload), position);
            }
          }
          // Only account rows change selection; the add row's flag is left untouched.
          for (int i = 0; i < data.size(); i++) {
            final TypedItem item = data.get(i);
            if (item.itemType == 1) {
              if (i == position) {
                item.selected = true;
              } else {
                item.selected = false;
              }
            }
          }
          adapter.notifyDataSetChanged();
          // Dismisses 200 ms later so the new check state is visible first.
          delayDismiss(200L);
        } else {
          //点击添加跳转页面
          if (adapter.getData().size() <= 9) {
            ARouter.getInstance()
                .build("/subAccount/add")
                .withCharSequence("comeSoure", "WeightActivity")
                .navigation();
          }
        }
      }
    });
  }

  /**
   * Fetches accounts asynchronously and rebuilds the rows in the callback; nothing changes when
   * the fetched list is null. When selectedItem is non-null and comeSoure is true, the row with
   * the same uid is selected; otherwise the first account is selected.
   */
  public final void loadAccounts(AccountBean selectedItem, boolean comeSoure) {
    AppLogger.logTagInfo("【Scale】APSPopup", "   getAccout()", false);
    AccountManager.getInstance().fetchHealthData(true, new AccountBeanListCallback() {
      @Override
      public void onAccountListLoaded(List<AccountBean> accountBeanList) {
        ArrayList<TypedItem> data = new ArrayList<>();
        //选中标志；
        boolean isDeleteFlag = false;
        if (selectedItem != null && comeSoure) {
          isDeleteFlag = true;
        }
        AccountBean accountBean = selectedItem;
        if (accountBeanList != null) {
          AppLogger.logTagInfo("【Scale】APSPopup",
              "   收到添加账号通知222----SwitchMemberAccountBottomPopupView--comeSource--" + accountBeanList.size(),
              true);

          for (AccountBean item : accountBeanList) {
            final TypedItem typedItem = new TypedItem(1, item.nickName);
            typedItem.payload = item;
            // isDeleteFlag starts false only in first-account mode, so this branch marks the first
            // item and then never runs again.
            if (!isDeleteFlag) {
              typedItem.selected = true;
              isDeleteFlag = true;
              accountBean = item;
            }
            // Example: accounts [A, B, C] with selectedItem B and comeSoure true select only B and
            // report B.
            if (selectedItem != null && selectedItem.uid.equals(item.uid) && comeSoure) {
              typedItem.selected = true;
              accountBean = item;
            }

            data.add(typedItem);
          }
          // The add row always goes last, after every account.
          TypedItem typedItem = new TypedItem(2, "");
          data.add(typedItem);
          //状态驱动ui
          if (itemClickListener != null) {
            // Position -1 marks a load-driven update rather than a tap; with an empty account list
            // the reported account is selectedItem, which may be null.
            itemClickListener.onAccountUpdated(accountBean, -1);
          }
          // 数据填充UI
          adapter.setList(data);
        }
      }
    });
  }
}
