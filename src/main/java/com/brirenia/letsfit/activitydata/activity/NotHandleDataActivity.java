/*
 * Lists unassigned weight records in a sectioned, selectable list with pull-to-refresh and
 * load-more. onCreate registers on EventBus and builds a member-account bottom popup plus a
 * non-dismissable "deleting" loading popup. It then wires the adapter, refresh listeners, query
 * callback and two buttons to listener objects built with this activity. A TimeHoursChangeEvent
 * re-runs the unassigned-weight query. deleteSelectedData copies the adapter's selection into an
 * array and deletes it asynchronously through WeightRepository. onDestroy dismisses the loading
 * popup, drops the query callback, unregisters and disposes the Rx subscription.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SwitchMemberAccountBottomPopupView;

import app.feedback.model.TimeHoursChangeEvent;
import app.common.CommonUtil;
import app.ui.widget.popup.config.PopupConfig;
import activity.sleep.adapter.SelectableWeightDayAdapter;
import app.bean.SectionItem;
import app.activitydata.databinding.BaseSmartRefreshBinding;
import app.activitydata.ui.NotHandleAccountListener;
import app.activitydata.ui.NotHandleDataCallback;
import app.activitydata.ui.NotHandleDataItemClickListener;
import app.activitydata.ui.NotHandleDataQueryCallback;
import app.activitydata.ui.NotHandleDataRefreshListener;
import app.activitydata.ui.NotHandleRefreshListener;
import app.activitydata.ui.NotHandleUploadTask;
import app.activitydata.ui.ScanToggleAction;
import app.activitydata.ui.SwitchMemberAccountClearer;
import app.util.AppUtils;
import device.callback.IndexedCallback;
import app.model.weight.WeightingItem;
import app.health.weight.task.DeleteWeightItems;
import app.health.weight.task.WeightRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotHandleDataActivity extends BaseActivity {

    public BaseSmartRefreshBinding binding11;

    /**
     * Passed together with pageSize to queryUnassignedWeightDetails when the time or hour setting
     * changes.
     */
    public long lastClickTime = 0;
    public int pageIndex = 0;
    /**
     * Page size of 20 sent with each re-query from onTimeHoursChangeEvent.
     */
    public int pageSize = 20;

    /**
     * Created in onCreate and set to null in onDestroy.
     */
    public IndexedCallback<List<WeightingItem>> dataCallback;

    /**
     * Disposed and cleared in onDestroy, so no pending subscription is kept past destruction.
     */
    public io.reactivex.disposables.Disposable disposable;

    public SwitchMemberAccountBottomPopupView accountPopup;

    public LoadingPopupView loadingPopup;

    public boolean isLoading, isRefreshing;

    /**
     * Its selected items decide whether the right button is enabled, and they are the records
     * deleteSelectedData removes.
     */
    public SelectableWeightDayAdapter adapter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_not_handle_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {

            binding11 = (BaseSmartRefreshBinding) dataBinding;
        }
        // The guard avoids registering twice, because EventBus throws if the same subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setTitle(getString(R.string.not_handle));

        // Built only once per instance; SwitchMemberAccountClearer becomes the popup's callback
        // through its config.
        if (accountPopup == null) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.callback = new SwitchMemberAccountClearer(this);

            SwitchMemberAccountBottomPopupView popupView = new SwitchMemberAccountBottomPopupView(
                    this, "NotHandleDataActivity", null,
                    false);
            boolean isCenterPopup = (Object) popupView instanceof CenterPopupView;
            popupView.popupConfig = popupConfig;
            accountPopup = popupView;
        }

        if (loadingPopup == null) {
            // The anonymous subclass only swaps in the _xpopup_impl_loading layout.
            LoadingPopupView popupView = new LoadingPopupView(this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading;
                }
            };
            loadingPopup = popupView;
            popupView.title = getString(R.string.deleting);
            popupView.setup();
            PopupConfig popupConfig = new PopupConfig();
            // With both dismiss flags off, the loading popup cannot be closed by the back key or
            // an outside tap; it stays until code calls dismiss(), as deleteSelectedData and
            // onDestroy do.
            popupConfig.dismissOnBackPressed = false;
            popupConfig.dismissOnTouchOutside = false;
            BasePopupView basePopup = loadingPopup;
            if (!(basePopup instanceof CenterPopupView) && !(basePopup instanceof BottomPopupView)) {
                boolean isPositionPopup = basePopup instanceof PositionPopupView;
            }
            basePopup.popupConfig = popupConfig;
        }

        List<SectionItem> sectionList = new ArrayList<>();
        // The adapter starts with an empty section list and the two item layouts, one for rows and
        // one for headers.
        adapter =
                new SelectableWeightDayAdapter(this, R.layout.weight_day_item, R.layout.weight_day_item_header, sectionList,
                        true,
                        false
                );

        binding11.recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding11.recyclerView.setLayoutManager(linearLayoutManager);

        CustomHeader customHeader = new CustomHeader(this);
        binding11.refreshLayout.setRefreshHeader(customHeader);

        binding11.refreshLayout.setHeaderHeight(40f);

        // Pull-to-refresh and load-more go to separate listener objects; auto load-more starts
        // loading when the list reaches its end.
        binding11.refreshLayout.setOnRefreshListener(new NotHandleRefreshListener(this));
        binding11.refreshLayout.setEnableLoadMore(true);
        binding11.refreshLayout.setEnableAutoLoadMore(true);

        binding11.refreshLayout.setOnLoadMoreListener(new NotHandleDataRefreshListener(this));


        // Created after the listeners are set; onTimeHoursChangeEvent passes this callback to the
        // query.
        dataCallback = new NotHandleDataQueryCallback(this);


        adapter.setOnItemClickListener(new NotHandleDataItemClickListener(this));

        // Starts disabled; onResume enables it once the adapter reports a selection.
        binding11.rightButton.setEnabled(false);
        binding11.rightButton.setOnClickListener(new ScanToggleAction(this));
        binding11.leftButton.setOnClickListener(new NotHandleUploadTask(this));

        if (accountPopup != null) {
            accountPopup.setOnWrappedItemClickListener(new NotHandleAccountListener(this));
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the popup does not stay attached after the activity is destroyed.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        dataCallback = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 若已选中，则右侧按钮启用
        boolean isEmpty = CommonUtil.isEmptyList(adapter.getSelectedItems());
        // The enabled state is worked out again on every resume, not only at creation.
        binding11.rightButton.setEnabled(!isEmpty);
    }

    /**
     * 时区/时间变化时重新请求数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent _Event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the query starts from the UI
        // thread.
        app.activitydata.weight.WeightDataHelper.queryUnassignedWeightDetails(pageSize, lastClickTime, dataCallback);
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * 删除选择的数据
     */
    public static void deleteSelectedData(NotHandleDataActivity activity) {
        // Static and handed the activity, so all state it touches comes through that reference;
        // the loading popup is dismissed before deletion starts.
        if (activity.loadingPopup != null) {
            activity.loadingPopup.dismiss();
        }

        NotHandleDataCallback deleteSelectedCallback = new NotHandleDataCallback(activity);

        // The array is sized to the selection count, so toArray fills it and returns that same
        // array; an empty selection gives an empty array.
        WeightingItem[] temp = new WeightingItem[((ArrayList<?>) activity.adapter.getSelectedItems()).size()];
        WeightingItem[] selectedData = activity.adapter.getSelectedItems().toArray(temp);

        // 异步删除选中的数据
        WeightRepository repository = WeightRepository.getInstance();
        // Deletion runs through CommonUtil.runAsyncFlow; the result is delivered to the
        // NotHandleDataCallback built with this activity.
        CommonUtil.runAsyncFlow(WeightRepository.class,
                new DeleteWeightItems(repository, selectedData, deleteSelectedCallback));
    }
}
