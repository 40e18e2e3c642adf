/*
 * Shows the health cards in a vertical RecyclerView inside a pull-to-refresh layout, with a
 * blurred header whose visibility sets the alpha of two header texts. onCreateView builds the
 * binding and the BatchParser presenter, then registers with EventBus. It also starts a 500 ms
 * install-reminder timer, a one-shot 1 s init timer and a time-broadcast receiver whose ticks pass
 * through a 1 s debounce to HideLoadingConsumer. The EventBus handlers mostly either rebuild the
 * card list through the presenter or refresh its adapter. onResume reconciles the card types and
 * re-refreshes when the day has changed; onDestroyView and onDestroy release the receiver,
 * subscriptions and listeners. Static helpers take the fragment as an argument and update its
 * public fields for the Bluetooth-off dialog and per-device connect-failure counts.
 */
package app.healthcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.ActivitySupportEvent;
import com.hb.devices.event.ForceResSetEvent;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.jump.TrainInsertFinishEvent;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.honfit.healthcard.SyncTipsPopupView;
import com.brirenia.honfit.healthcard.R;
import app.module.healthcard.main.BatchParser;
import com.tencent.mmkv.MMKV;

import eightbitlab.com.blurview.RenderScriptBlur;

import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.TrainOverviewCallback;
import device.callback.ResultCallback;
import device.callback.PlaceholderCallback;
import device.callback.StatusCallback;
import device.callback.SyncCallback;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;
import app.health.weight.task.FindLatestWeightByUid;
import app.health.weight.task.WeightRepository;
import app.model.weight.WeightingItem;
import ui.dialog.CommonDialog;
import app.feedback.model.ActiveFlag;
import app.feedback.model.CountState;
import app.feedback.model.EmitterHolder;
import app.feedback.model.EnabledFlag;
import app.feedback.model.IntHolder;
import app.feedback.model.LoadingFlag;
import app.feedback.model.ReplyState;
import app.feedback.model.TimeHoursChangeEvent;
import app.log.AppLogger;
import app.device6.BluetoothGpsHelper;
import app.device6.DateUtils2;
import app.ui.util.screen.DensityUtils;
import app.ui.util.screen.StatusBarUtils;
import app.common.CommonUtil;
import app.account.HealthDataUploader;
import app.fit.data.goal.WeekGoalManager;
import app.healthcard.binding.HealthCardBaseBinding;
import app.healthcard.flag.Placeholder;
import app.trend.base.BaseCardAdapter;
import app.data.holder.SetRegularSleepTimeEvent;
import app.data.holder.SleepModifyEvent;
import app.ui.manager.AppActivityTracker;
import app.ui.base.BaseFragment;
import app.ui.widget.SpaceItemDecoration;
import app.ui.widget.popup.config.PopupConfig;
import app.device.util.CalendarSchemeFactory;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State is kept in public fields, and the static helpers below read and write them through the
 * fragment reference they receive.
 */
public class HealthCardFragment extends BaseFragment implements PlaceholderCallback {
    @Override
    public String getPageName() {
        return "HealthCardFragment";
    }

    /**
     * Set in onCreateView; updateConnectStatus and the delayed refresh check it for null before
     * touching views.
     */
    public HealthCardBaseBinding binding;
    /**
     * Owns the adapter, the card items and the cardTypes list that onResume compares against the
     * current series list.
     */
    public BatchParser presenter;
    public SyncCallback callback;
    /**
     * 1 while the blurred header is visible; updateHeaderAlpha may drop it to 0, and the header
     * texts use 1 minus this value as their alpha.
     */
    public float headerAlpha = 1f;
    /**
     * Created once by checkBleEnabled; while it is non-null no further Bluetooth prompt is built.
     */
    public Dialog bleDialog;

    /**
     * Reset to true in onDestroyView, so a recreated view repeats the first-resume Bluetooth check
     * instead of the day-change refresh.
     */
    public boolean firstResume = true;
    public BottomPopupView guidePopup;
    public BluetoothGpsHelper.DialogHolder dataCache;
    /**
     * Keyed by the bound device id; counts failures reported while failDialog already exists.
     */
    public HashMap<String, Integer> connectFailCounts = new HashMap<>();

    public int pendingCount;
    public BasePopupView failDialog;//蓝牙连接失败弹框

    /**
     * Handed to verifyView in onCreateView before its first refresh.
     */
    public boolean forceShowVerify = false;

    public HealthCardFragment(boolean mode){
        forceShowVerify = mode;
    }

    public HealthCardFragment() {}

    public static HashMap<String, Boolean> sFlagMap = new HashMap<>();

    public static void updateHeaderAlpha(HealthCardFragment fragment) {
        // The blur view is re-laid out on every call, whichever alpha branch follows.
        fragment.binding.blurView.requestLayout();
        if (fragment.binding.blurView.getVisibility() == View.VISIBLE) {
            fragment.headerAlpha = 1;
        }else{
            // headerAlpha drops to 0 only when it was still 1 and the container sits at the top of
            // its scroll view (screen Y 0 when the page fills the screen; the host's title bar puts
            // both lower). Any other state keeps the previous value.
            if(fragment.headerAlpha == 1f && CommonUtil.getViewScreenY(fragment.binding.container) == CommonUtil.getViewScreenY(fragment.binding.scrollView)){
                fragment.headerAlpha = 0f;
            }
        }
        //随模糊视图alpha变化的view
        ArrayList<View> changeViews = new ArrayList<>();
        changeViews.add(fragment.binding.editText);
        changeViews.add(fragment.binding.overviewText);
        //对改变组件的alpha值
        for (View v : changeViews) {
            // Worked example: with the blur visible, headerAlpha is 1 and both texts get alpha 0;
            // once it has dropped to 0 they become fully opaque.
            v.setAlpha(1f - fragment.headerAlpha);
        }
    }

    @Override
    public void refreshData() {
        AppLogger.logInfo("【自动同步】ActivityDataFragment---去刷新数据了----",false);

        // Scrolls back to the top first, then updates the header text without asking for a
        // sync-time update.
        binding.scrollView.scrollTo(0,0);
        updateConnectStatus(false);
    }

    /**
     * 蓝牙未开启时弹出提示框
     */
    public static boolean checkBleEnabled(HealthCardFragment fragment) {
        // Returns false when Bluetooth is off and true otherwise. The timestamp is written on
        // every off check, even when the dialog already exists and nothing new is shown.
        if (!BluetoothGpsHelper.isBluetoothEnabled()) {
            fragment.lastBleDialogTime = System.currentTimeMillis();
            // Only the first off check builds and shows the dialog; later calls reuse the stored
            // reference and show nothing.
            if (fragment.bleDialog == null) {
                fragment.bleDialog = CommonDialog.createSimple(fragment.getActivity(), fragment.getString(R.string.please_open_ble), fragment.getString(R.string.get_it),
                        new BluetoothEnableClickListener(fragment));
                fragment.bleDialog.show();
            }
            return false;
        }
        return true;
    }

    public void onTrainingFinished(int finishType, Map<Integer, Integer> valueMap) {
        DeviceHelper.logObject("【训练 TAB】页 --- 结果finish回调了----> " + finishType, valueMap, false);
        // Finish type 1 starts the health data upload; type 2 and any other value take no action
        // here.
        switch (finishType) {
            case 1:
                HealthDataUploader.getInstance().startUpload();
                if (!CommonUtil.isEmptyMap(valueMap)) {
                    Set<Map.Entry<Integer, Integer>> entries = valueMap.entrySet();
                    if (entries != null) {
                        Iterator<Map.Entry<Integer, Integer>> iterator = entries.iterator();
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                Map.Entry<Integer, Integer> next = iterator.next();
                            }
                        }
                    }
                }
                break;

            case 2: {

            }
            break;
        }
    }

    /**
     * 根据连接状态更新刷新头文本
     */
    public final void updateConnectStatus(boolean needUpdateSyncTime) {
        // Picks the refresh-header text from the cached connect status. For 7000, the text is null
        // while the scale is syncing, otherwise the synced string formatted with "0%". For 7001 it
        // is the connecting string. Any other status gives the disconnect string when a device is
        // bound, or an empty string when none is.
        if (binding == null) {
            return;
        }
        String headRefreshingText = null;//刷新头 显示文本
        int connectStatus = ConnectCache.getConnectStatus();
        if (connectStatus == 7000) {
            if (ScaleCache.isSyncing()) {
                headRefreshingText = null;

            } else {
                headRefreshingText = String.format(getString(com.brirenia.letsfit.activitydata.R.string.synced), "0%");
            }
            // Every branch except the unbound one forces needUpdateSyncTime to true, so the
            // caller's false only survives when no device is bound.
            needUpdateSyncTime = true;
        } else if (connectStatus == 7001) {
            headRefreshingText = getString(com.brirenia.letsfit.activitydata.R.string.device_connecting);
            needUpdateSyncTime = true;
        } else {
            if (ConnectCache.isBinded()) {
                headRefreshingText = getString(com.brirenia.letsfit.activitydata.R.string.device_disconnect);
                needUpdateSyncTime = true;
            } else {
                headRefreshingText = "";
            }
        }

        ((CustomHeader) binding.refreshLayout.getRefreshHeader())
                .setSrl_header_refreshing(headRefreshingText);
        if (needUpdateSyncTime) {
            // While a refresh is already running, the Refreshing state is delivered to the header
            // again after its text has been changed.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.getRefreshHeader().onStateChanged(binding.refreshLayout, RefreshState.Refreshing, RefreshState.Refreshing);
            }
            // Refresh is enabled only on the sync-time path; in the unbound case with false passed
            // in, the layout's enable flag is left as it was.
            binding.refreshLayout.setEnableRefresh(true);

        }
    }

    public void syncTrainingData() {
        // Only logs; it starts no sync work.
        AppLogger.logInfo("syncTrainingData start",false);
    }

    public final void startRefreshTimer(boolean needUpdateSyncTime) {
        // Disposes any pending timer first, so several calls within 500 ms end in a single refresh
        // after the last call.
        if (delaySubscription != null) {
            delaySubscription.dispose();
            delaySubscription = null;
        }
        delaySubscription =
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (binding != null) {
                                    //刷新界面
                                    if (needUpdateSyncTime) {
                                        // This stamp is what onResume compares with the current
                                        // date to decide whether a new day needs a refresh.
                                        lastSyncTime = new Date();
                                    }
                                    // The presenter and its adapter are both null-checked; the
                                    // refresh is skipped silently if either is missing.
                                    if (presenter != null) {
                                        HealthCardAdapter adapter = presenter.adapter;
                                        if (adapter != null) {
                                            adapter.refreshData();
                                        }
                                    }
                                }
                            }
                        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }

    public StatusCallback connectListener;
    public Disposable delaySubscription;
    /**
     * One-shot 1 s timer from onCreateView; disposed before being replaced and again in onDestroy.
     */
    public Disposable clockSubscription;
    /**
     * Null after onDestroyView; onResume treats null as a reason to refresh.
     */
    public Date lastSyncTime;
    /**
     * Guards unregisterReceiver in onDestroyView, so the receiver is removed only once per
     * registration.
     */
    public boolean receiverRegistered;
    /**
     * Cached 12/24-hour setting that the time receiver compares against to detect a flip.
     */
    public boolean is24HourFormat;
    /**
     * All of its pending callbacks and messages are removed in onDestroy.
     */
    public Handler handler = new Handler();
    /**
     * Holds the emitter of the debounced tick stream; the time receiver pushes into it while it is
     * non-null.
     */
    public EmitterHolder<Object> tickSubject;
    public Disposable refreshSubscription;
    /**
     * Written by checkBleEnabled each time Bluetooth is found off.
     */
    public long lastBleDialogTime = 0L;

    public boolean resumed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a LayoutInflater taken from the context, passing the container but not
        // attaching to it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_healthcard, container, false);
        AppLogger.logInfo("HealthCardFragment onCreateView", false);
        // The presenter is built before the layout manager is set, but buildList runs only after
        // the recycler view is fully configured below.
        presenter = new BatchParser(getActivity(), binding.recyclerView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // Sizes the blur header as 44 dp plus the status bar height. For example, a 72 px status
        // bar adds 72 px to the converted 44 dp; when the height reads 0, the layout's own height
        // is kept.
        if (statusBarHeight != 0) {
            binding.blurView.getLayoutParams().height = DensityUtils.dpToPx(44f) + statusBarHeight;
        }
        binding.refreshLayout.setReboundInterpolator(new LinearInterpolator());
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        // The blur header starts hidden, so updateHeaderAlpha takes its scroll-position branch
        // until the header is shown.
        binding.blurView.setVisibility(View.GONE);
        binding.verifyView.setForceShowVerifyView(forceShowVerify);
        binding.verifyView.refresh();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(16f)));
        // With no item animator, refreshed cards update in place without change animations.
        binding.recyclerView.setItemAnimator(null);
        presenter.buildList();
        // The guard avoids a second register, which EventBus rejects, when the view is recreated:
        // the fragment is unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.refreshLayout.setHeaderHeightPx(SmartUtil.dp2px(64f));
        ((CustomHeader) binding.refreshLayout.getRefreshHeader())
                .setNeedPullToRefresh(ConnectCache.isBinded());
        binding.refreshLayout.setOnRefreshListener(new RefreshHandler(this));
        binding.editText.setOnClickListener(new OpenEditCardClickListener(this));
        Activity activity = getActivity();
        if (activity != null) {
            Drawable windowBackground = activity.getWindow().getDecorView().getBackground();
            // Blurs the content layout at radius 20, clearing each frame with the window
            // background first.
            binding.blurView.setupWith(binding.contentLayout)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(new RenderScriptBlur(activity))
                    .setBlurRadius(20f)
                    .setHasFixedTransformationMatrix(true);
        }
        if (AppHelper.isHealthSeriesShown()) {
            boolean reminded = MMKV.defaultMMKV().getBoolean("fist_install_reminder_sycn", false);
            boolean syncSucWithDays = DeviceCache.isSyncSucWithDays(5);
            // Since && binds before ||, the reminder shows when it was never acknowledged, or when
            // a device is bound and isSyncSucWithDays(5) returns false. Example: reminded true,
            // bound true, sync check false gives true.
            if (!reminded || ConnectCache.isBinded() && !syncSucWithDays) {
                if (guidePopup == null) {
                    guidePopup = new SyncTipsPopupView(this, getActivity());
                    getActivity();
                    PopupConfig popupConfig = new PopupConfig();
                    popupConfig.callback = new SyncTipsPopup(this);
                    BasePopupView popupView = guidePopup;
                    if (!(popupView instanceof CenterPopupView) && !(popupView instanceof BottomPopupView)) {
                        boolean isPositionPopup = popupView instanceof PositionPopupView;
                    }
                    // The config carrying the SyncTipsPopup callback is attached directly to the
                    // popup after construction.
                    popupView.popupConfig = popupConfig;
                }
                // The popup is shown 500 ms later on the main thread, and only when it is not showing
                // on the existing popup.
                if (!guidePopup.isShow()) {
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new InstallReminderConsumer(this, reminded),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
            }
        }
        // Fetches daily activity through the scale cache; the result goes to
        // FarthestDateResultCallback.
        ScaleCache.fetchHealthDailyActivity(new FarthestDateResultCallback(this));
        CommonUtil.runAsync(new SilentRateAction(this));
        // Any earlier init timer is disposed so a recreated view does not leave two pending.
        if (clockSubscription != null) {
            clockSubscription.dispose();
            clockSubscription = null;
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Fires once, 1000 ms later, on the main thread into InitViewConsumer.
        clockSubscription = Observable.timer(1000L, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InitViewConsumer(this),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Stamped at creation, so later resumes on the same day do not trigger a refresh.
        lastSyncTime = new Date();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered on every onCreateView and paired with the flagged unregister in
        // onDestroyView.
        getContext().registerReceiver(timeReceiver, filter);
        receiverRegistered = true;
        is24HourFormat = DateFormat.is24HourFormat(getContext());
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        // The EmitterHolder supplies the emitter the time receiver pushes into. Debounce collapses
        // bursts: time-changed and timezone-changed 200 ms apart yield one HideLoadingConsumer
        // call 1 s after the last.
        refreshSubscription = Observable.create(tickSubject = new EmitterHolder<>())
                .debounce(1000L, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HideLoadingConsumer(this),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepModify(SleepModifyEvent event) {
        if (presenter.heartItem != null) {
            // Sets the heart item's count to its own index value.
            presenter.heartItem.setCount(presenter.heartItem.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRegularSleepTimeEvent(SetRegularSleepTimeEvent event) {
        // The weekly-report result is cast to Boolean and rebroadcast as an EnabledFlag event.
        AppHelper.checkWeeklyReport(true, new ResultCallback() {
            @Override
            public void onResult(Object value) {
                EventBus.getDefault().post(new EnabledFlag((Boolean) value));
            }
        });

    }

    /**
     * Being sticky, the last posted LoadingFlag is delivered during register in onCreateView,
     * which runs after the presenter has been created.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHealthRefresh(LoadingFlag stateHolder) {
        if (stateHolder != null) {
            AppLogger.logTagInfo("HealthCardFragment","onHealthRefresh",  false);
            presenter.adapter.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightRefreshEvent(ActiveFlag event) {
        // Runs the latest-weight lookup for uid "-1" asynchronously and hands the result to the
        // step item's own callback.
        if (presenter.stepItem != null) {
            ResultCallback<WeightingItem> weightCallback = presenter.stepItem.callback;
            WeightRepository repository = WeightRepository.getInstance();
            CommonUtil.runAsyncFlow(WeightRepository.class,
                    new FindLatestWeightByUid(repository, "-1", weightCallback));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChangedEvent(ReplyState event) {
        // The flags are tested in order replying, submitting, closed; only the first true flag is
        // acted on.
        if (event.replying) {
            AppHelper.checkWeeklyReport(true, new ResultCallback() {
                @Override
                public void onResult(Object value) {
                    EventBus.getDefault().post(new EnabledFlag((Boolean) value));
                }
            });
        } else if (event.submitting) {
            presenter.adapter.refreshData();
        } else if (event.closed) {
            //检测周目标数据是否合法
            AppLogger.logInfo("年龄改变，检测周目标是否合法",false);
            WeekGoalManager.getInstance().checkGoal();
            // This fragment's onTargetChanged also receives this IntHolder and refreshes the
            // adapter.
            EventBus.getDefault().post(new IntHolder(6));
        }
    }

    /**
     * 蓝牙连接失败弹框
     */
    public static void handleConnectFailure(HealthCardFragment fragment) {
        // Failures are counted per currently bound device id.
        String deviceId = DeviceCache.getBindDeviceId();
        Integer currentFailCount = 0;
        // Seeding 0 keeps get from returning null, so unboxing in the increment cannot fail.
        if (!fragment.connectFailCounts.containsKey(deviceId)) {
            fragment.connectFailCounts.put(deviceId, 0);
        }
        currentFailCount = fragment.connectFailCounts.get(deviceId);
        AppLogger.logInfo("failCount:" + currentFailCount,false);

        // With no dialog yet, the count is reset to 0, the stored show time is set to 0 and the
        // fail dialog is shown. With one already held, only the count rises, for example 2 to 3.
        if (fragment.failDialog == null) {
            fragment.connectFailCounts.put(deviceId, 0);
            MMKV.defaultMMKV().putLong("connect_fail_dialog_show_time", 0L);
            fragment.failDialog =
                    DeviceDialogUtils.showDeviceFailPopup(fragment.getContext(), fragment.getString(R.string.device_connect_fail),
                            fragment.getString(R.string.device_connect_fail_notice), fragment.getString(R.string.cancel), new DialogCancelListener(fragment),
                            fragment.getString(R.string.reset), new RefreshResetListener(fragment),new OpenSettingsAction(fragment),new EventPostAction(fragment));

        } else {
            fragment.connectFailCounts.put(deviceId, currentFailCount + 1);
        }
    }

    private static boolean compare(List<Integer> first, List<Integer> second) {
        // Both lists are sorted in place, so the caller's lists come back reordered. A null first
        // list or a size mismatch returns false. Example: [2,0,1] and [1,2,0] both sort to [0,1,2]
        // and compare equal.
        if (first != null && first.size() == second.size()) {
            Collections.sort(first);
            Collections.sort(second);
            for (int i = 0; i < first.size(); i++) {
                if (!first.get(i).equals(second.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (presenter != null) {
            List<Integer> items = AppHelper.getSeriesList();
            // When both lists contain 0, only the trend item's notice is updated, even if other
            // card types differ; otherwise the list is rebuilt when the sorted contents differ.
            if (presenter.cardTypes.contains(0) && items.contains(0)) {
                if (presenter.trendItem != null) {
                    presenter.trendItem.updateNoticeVisibility();
                }
            } else if (!compare(presenter.cardTypes, items)) {
                presenter.cardTypes.clear();
                presenter.cardTypes.addAll(items);
                presenter.buildList();
            }
        }
        if (binding != null && binding.overviewText!=null) {
            // The overview text is shown only for the default sport scheme.
            if (CalendarSchemeFactory.isDefaultSport()) {
                binding.overviewText.setVisibility(View.VISIBLE);
            } else {
                binding.overviewText.setVisibility(View.GONE);
            }
        }
        if (binding != null && binding.refreshLayout.getRefreshHeader() instanceof CustomHeader) {
            // Re-applies pull-to-refresh on each resume, since a device may have been bound or
            // unbound elsewhere.
            boolean isConn = ConnectCache.isBinded();
            ((CustomHeader) binding.refreshLayout.getRefreshHeader())
                    .setNeedPullToRefresh(isConn);
        }
        if (firstResume) {
            firstResume = false;
            //首次进入页面 检查是否开启蓝牙
            if (MachineCache.getIsJumpBind() && !DeviceCache.isBinded()) {
                BluetoothGpsHelper.ensureBluetoothPermission(getActivity(), null);
            }
        }else {
            if (binding == null) {
                return;
            }
            // On later resumes a refresh is scheduled when no stamp exists or the stamp is from
            // another day. Example: stamped 23:50, resumed 00:10 next day, so a refresh runs and
            // restamps.
            if (lastSyncTime == null) {
                startRefreshTimer(true);
            } else {
                long date2 = lastSyncTime.getTime();
                if (!DateUtils2.isSameDay(date2, new Date().getTime())) {
                    startRefreshTimer(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so other code can tell the fragment is not in the foreground.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus registration and handler callbacks outlive the view and are only released here,
        // when the fragment itself is destroyed.
        if (connectListener != null) {
            BleConnectHelper.removeConnectListener(connectListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (clockSubscription != null) {
            clockSubscription.dispose();
            clockSubscription = null;
        }
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag makes this unregister run once; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (receiverRegistered) {
            receiverRegistered = false;
            getContext().unregisterReceiver(timeReceiver);
        }
        if (delaySubscription != null) {
            delaySubscription.dispose();
            delaySubscription = null;
        }
        // Disposing the debounced stream stops pending HideLoadingConsumer calls for the destroyed
        // view.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        // The receiver checks tickSubject for null before emitting, so clearing it stops any
        // further pushes.
        if (tickSubject != null) {
            tickSubject = null;
        }
        is24HourFormat = false;
        // Resetting these makes the next view behave like a first creation, including the
        // first-resume branch.
        firstResume = true;
        lastSyncTime = null;
        // Each card adapter item is unregistered from EventBus; presenter is assumed non-null
        // because onCreateView created it.
        List<BaseCardAdapter> itemList = presenter.items;
        if (itemList != null) {
            for (BaseCardAdapter item : itemList) {
                EventBus.getDefault().unregister(item);
            }
        }
    }

    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three registered actions can push a tick into the debounced stream; the
            // pushes are coalesced downstream.
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_CHANGED: {
                    // A TimeHoursChangeEvent is posted only when the 12/24-hour setting actually flipped,
                    // and is24HourFormat is then stored for the next comparison.
                    if (DateFormat.is24HourFormat(context) != is24HourFormat) {
                        EventBus.getDefault().post(new TimeHoursChangeEvent());
                    }
                    // Stored after the comparison so that the next time change is compared with
                    // the current setting.
                    is24HourFormat = DateFormat.is24HourFormat(context);
                    EmitterHolder<Object> subject = tickSubject;
                    if (subject != null) {
                        subject.emitter.onNext(new Object());
                    }
                    break;
                }
                case Intent.ACTION_TIME_TICK: {
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int seconds = calendar.get(Calendar.SECOND);
                    // The tick is pushed only when the broadcast arrives at exactly 00:00:00. For
                    // example, 00:00:00 pushes a tick, but 00:00:01 does not.
                    if (hour == 0 && minute == 0 && seconds == 0) {
                        EmitterHolder<Object> subject = tickSubject;
                        if (subject != null) {
                            subject.emitter.onNext(new Object());
                        }
                    }
                    break;
                }
                case Intent.ACTION_TIMEZONE_CHANGED: {
                    EmitterHolder<Object> subject = tickSubject;
                    if (subject != null) {
                        // A timezone change always pushes a tick, with no further check.
                        subject.emitter.onNext(new Object());
                    }
                    break;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceResSetEvent(ForceResSetEvent event) {
        if (event != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppLogger.logTagInfo("HealthCardFragment", "要求设备强制重置----> " + event + " activity " + activity.getClass().getSimpleName(),
                        false);
                Activity topActivity = AppActivityTracker.getInstance().getTopActivity();
                boolean shouldShow = true;
                // The dialog is suppressed only while the top activity's simple class name is
                // DeviceBindingActivity.
                if ("DeviceBindingActivity".equals(topActivity.getClass().getSimpleName())) {
                    shouldShow = false;
                }
                if (shouldShow) {
                    CommonDialog.createSimple(activity,
                            getString(R.string.force_reset_msg),
                            getString(R.string.get_it),
                            v -> {
                                // Confirming the force-reset dialog only stops BLE scanning.
                                BleConnectHelper.stopScanning();

                            }).show();
                }
            } else {
                AppLogger.logTagInfo("HealthCardFragment", "要求设备强制重置----> " + event + " activity null ",
                        false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardEditChangeEvent(Placeholder event) {
        if (presenter != null) {
            // A card-edit change rebuilds the whole list, not just the adapter contents.
            presenter.buildList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes act only while a device is bound. Code 1 re-requests permission when
        // Bluetooth is now on and logs error 8002 when it is still off; code 2 re-requests
        // permission unconditionally.
        if (requestCode == 1) {
            if (ConnectCache.isBinded()) {
                if (BluetoothGpsHelper.isBluetoothEnabled()) {
                    AppLogger.logInfo("用户选择：打开蓝牙", false);
                    BluetoothGpsHelper.ensureBluetoothPermission(getActivity(), null);
                } else {
                    AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                    AppHelper.logDeviceError(8002);
                }
            }
        } else if (requestCode == 2) {
            if (ConnectCache.isBinded()) {
                BluetoothGpsHelper.ensureBluetoothPermission(getActivity(), null);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitySupportEvent(ActivitySupportEvent event) {
        if (event != null) {
            // The adapter is refreshed only when the event's result map is non-empty.
            if (!CommonUtil.isEmptyMap(event.result)) {
                AppLogger.logInfo("主页---接收到大补缺通知，开始更新UI...",false);
                presenter.adapter.refreshData();
            }
        }
    }

    @Subscribe
    public void onTabFragmentRefreshEvent(CountState event) {
        int current = event.count;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetChanged(IntHolder event) {
        if (event != null) {
            // Any IntHolder, including the 6 posted from onUnitChangedEvent, refreshes the
            // adapter.
            presenter.adapter.refreshData();
        }
    }

    /**
     * 单训练完成刷新相关数据
     */
    @Subscribe
    public void onTrainInsertFinishEvent(TrainInsertFinishEvent event) {
        // With no threadMode, EventBus delivers this on the posting thread.
        if (presenter.headerItem != null) {
            presenter.headerItem.setCount(0);
        }
        if (presenter.trendItem != null && presenter.trendItem.adapter3 != null) {
            // The trend overview is re-queried only when the trend item and its adapter3 both
            // exist; the query result goes to TrainOverviewCallback.
            AppHelper.queryHealthTrainOverview(0, 0L, 2, new TrainOverviewCallback(presenter.trendItem));
        }
        if (presenter.sleepItem != null) {
            presenter.sleepItem.setCount(0);
        }
        if (presenter.footerItem != null) {
            presenter.footerItem.setCount(0);
        }
        // The upload starts after the card counts are reset, whichever items exist.
        HealthDataUploader.getInstance().startUpload();
    }


}
