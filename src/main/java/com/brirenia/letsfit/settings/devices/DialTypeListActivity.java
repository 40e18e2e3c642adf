/*
 * Shows a two-column grid of cloud dials for one dial type, loaded 10 per page, and starts
 * installing a chosen dial on the device. onCreate reads the type id, title and a caller-supplied
 * dial list from the intent, then builds the adapter, loading popup and listeners and loads page
 * 0. loadListData takes a page from CloudDialCache when one is cached and otherwise requests it
 * over HTTP. Both paths end in one callback, which fills the adapter and decides whether load-more
 * stays enabled. A RefreshConfigEvent reloads the grid when the device's dial changes, onStatus
 * shows a disconnect dialog guarded by a flag shared with other dial screens, and the static
 * helpers take the activity as a parameter to change a row's status and start
 * DeviceFacade.updateClockDial.
 */
package com.brirenia.letsfit.settings.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.RequestCloudDialBean;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialMarketSpecListResult;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import device.callback.ResultCallback;
import device.callback.StatusCallback;
import app.ble.scan.DeviceHelper;
import app.device.observer.UpgradeObserver;
import scale.cache.ScaleCache;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.ui.widget.popup.config.PopupConfig;
import app.settings.adapter.DialMarketAdapter;
import app.settings.adapter.DialMarketDataSource;
import app.ui.binding.DialTypeListBinding;
import app.devices.dial.listeners.DialDownloadListener;
import app.devices.dial.listeners.DialMarketItemClickListener;
import app.devices.dial.listeners.DialTypeListExitListener;
import app.devices.dial.listeners.DialTypeListRefreshListener;
import app.devices.dial.listeners.DialTypeUpgradeListener;
import app.devices.dial.listeners.ReplaceDialHelpAction;
import app.dial.market.model.DialMarketEntity;
import app.util.AppUtils;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.MarketSpecListCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Lists the cloud dials of one type and installs the chosen dial on the device.
 * </p>
 */

public class DialTypeListActivity extends BaseActivity implements StatusCallback {

    /**
     * An empty string when the intent's type_id is 0 or missing, otherwise built from the int by
     * AppUtils.concatIntString.
     */
    public String typeId;
    public DialMarketAdapter adapter;
    /**
     * Zero-based page number. loadListData resets it to 0 on a refresh and increments it on a
     * load-more.
     */
    public int pageIndex;
    public DialTypeListBinding binding;
    /**
     * Dials handed in by the caller. When a fetched dial has the same skin_id as one of these, the
     * grid entry holds this object in place of the fetched one.
     */
    public List<DialCloudBean> sourceList;
    public CommonDialog alertDialog;
    public long lastUpdateTime;
    public UpgradeListener upgradeListener;
    /**
     * Snapshot of the device's dial, compared in onDeviceSettingChanged to decide whether a reload
     * is needed.
     */
    public ClockDialBean clockDial;
    public DownloadCloudItemListener downloadListener;
    public LoadingPopupView loadingPopup;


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
        return R.layout.activity_dial_type_list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != dataBinding) {
            binding = (DialTypeListBinding) dataBinding;
        }
        // Taken before registering with EventBus, so the first RefreshConfigEvent has a dial to
        // compare against.
        clockDial = DeviceSetCache.getClockDial();
        // Registering twice would make EventBus throw, so registration happens only when not
        // already done.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRightImage2(R.mipmap.explanation);
        setRightImgClickListener(new ReplaceDialHelpAction(this));
        if(loadingPopup == null) {
            loadingPopup = new LoadingPopupView(DialTypeListActivity.this) {
                @Override
                public int getImplLayoutId() {
                    return R.layout._xpopup_impl_loading_net;
                }
            };
            PopupConfig popupConfig = new PopupConfig();
            // With both flags false, the popup stays up until the load callback's delayDismiss or
            // onStatus's dismiss closes it.
            popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
            loadingPopup.popupConfig = popupConfig;
        }
        upgradeListener = new DialTypeUpgradeListener(this);
        downloadListener = new DialDownloadListener(this);
        Intent mIntent = getIntent();
        String toolbarTitle = mIntent.getStringExtra("type_name");
        int typeIdInt = mIntent.getIntExtra("type_id", 0);
        this.typeId = typeIdInt != 0 ? AppUtils.concatIntString(typeIdInt,"") : "";
        sourceList = (List<DialCloudBean>) mIntent.getSerializableExtra("source_list");
        // The local copy shadows the field for the first load only. Later loads read the field.
        String typeId = this.typeId;
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.dialTypeList.setLayoutManager(new GridLayoutManager(this, 2));
        List<DialMarketEntity> data = new ArrayList<>();
        // Starts empty and is filled by the loadListData callback.
        this.adapter = new DialMarketAdapter(DialTypeListActivity.this, R.layout.item_dial_market, R.layout.item_dial_market_head, data, 2);
        DialMarketItemClickListener itemClickListener = new DialMarketItemClickListener(this);
        adapter.setOnItemChildClickListener(itemClickListener);
        binding.dialTypeList.setAdapter(adapter);
        adapter.setDiffCallback(new DialMarketDataSource());
        // refresh=true sets pageIndex to 0, and showLoading=true shows the popup.
        loadListData(typeId,true,true);
        if (StringUtils.isNotEmpty(toolbarTitle)) {
            setTitle(toolbarTitle);
        }
        // Load-more stays disabled here and is enabled only by the load callback when more items
        // remain.
        binding.refreshLayout.setOnLoadMoreListener(new DialTypeListRefreshListener(this));
        // Registers onStatus for BLE status changes. onDestroy removes it.
        BleConnectHelper.addConnectListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the download and upgrade listeners that the load callback adds after any load
        // that leaves the grid non-empty.
        AppHelper.removeDialDownloadListener(downloadListener);
        DeviceFacade.removeUpgradeListener(upgradeListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BleConnectHelper.removeConnectListener(this);
    }

    /**
     * Runs on the main thread. It returns early when dialStyle is unchanged and subStyle either
     * matches or is ignored; subStyle counts only when both dials are cloud faces. For example,
     * two cloud faces with the same style and subStyle 2 versus 3 cause a reload. A reload
     * replaces the snapshot and reloads page 0 without the popup. Nothing happens while clockDial
     * is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        AppLogger.logTagInfo(pageTag, "onDeviceSettingChanged", false);
        if (clockDial != null) {
            ClockDialBean temp = DeviceSetCache.getClockDial();
            if (temp.dialStyle == clockDial.dialStyle && (!temp.isCloudOrLocalCloudFace() || !clockDial.isCloudOrLocalCloudFace() || temp.subStyle == clockDial.subStyle)) {
                return;
            }
            clockDial = temp;
            loadListData(typeId,true,false);
        }
    }

    public final void loadListData(String dialTypeId,boolean refresh, boolean showLoading){
        // Offline: hides the list, shows the no-network text, and returns before pageIndex or the
        // popup are touched.
        if(!CommonUtil.isNetworkAvailable(this)){
            binding.refreshLayout.setVisibility(View.GONE);
            binding.noNetworkText.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.noNetworkText.setVisibility(View.GONE);
        }
        if(refresh) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        if(showLoading) {
            if(loadingPopup != null && !loadingPopup.isShow()) {
                loadingPopup.show();
            }
        }
        // Copied so that both the cache lookup and the request use the page number in effect at
        // call time.
        int currentPage = pageIndex;
        // Shared by the cache path, which calls it at once on the same thread, and the network
        // path, which gets it through MarketSpecListCallback.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                DialMarketSpecListResult result = (DialMarketSpecListResult) obj;
                if(loadingPopup != null) {
                    // Scheduled before the finishing check, so the popup is dismissed even when
                    // the activity is closing.
                    loadingPopup.delayDismiss(300L);
                }
                if(isFinishing() || isDestroyed()){
                    return;
                }
                // A refresh clears the old rows so the new page replaces them. A load-more appends
                // to them.
                if(refresh) {
                    adapter.getData().clear();
                }
                if(result != null && result.data != null && result.data.length>0){
                    for (int i = 0; i < result.data.length; i++) {
                        DialCloudBean dialCloud = result.data[i];
                        DialMarketEntity entity = new DialMarketEntity();
                        entity.data = dialCloud;
                        // The first sourceList entry whose skin_id matches is used.
                        if (CommonUtil.isNotEmptyList(sourceList)) {
                            for (int j = 0; j < sourceList.size(); j++) {
                                DialCloudBean dialCloudSrc = sourceList.get(j);
                                if (dialCloud.skin_id.equals(dialCloudSrc.skin_id)) {
                                    entity.data = dialCloudSrc;
                                    break;
                                }
                            }
                        }
                        entity.header = false;
                        adapter.addData(entity);
                    }
                }
                adapter.notifyDataSetChanged();
                // The listeners are added and pending downloads are cleared only once the grid
                // shows at least one dial.
                if (adapter.getData().size() > 0) {
                    AppHelper.addDialDownloadListener(downloadListener);
                    //添加升级监听
                    DeviceFacade.addUpgradeListener(upgradeListener);
                    DeviceFacade.clearDownloads();
                }
                if(result!=null){
                    AppLogger.logTagInfo(pageTag, AppUtils.newBuilderFromString(" obtainListData count ").append(result.count).append(" size ").append(adapter.getData().size()).toString(), false);
                }
                // Load-more stays on while fewer items are shown than result.count. With a count
                // of 25, pages 0 and 1 show 10 and 20 items and keep it on; page 2 brings 25 and
                // ends with no more data.
                if(result!=null && result.count > 0 && adapter.getData().size() > 0){
                    if(adapter.getData().size() < result.count){
                        binding.refreshLayout.setEnableLoadMore(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        binding.refreshLayout.setNoMoreData(false);
                        binding.refreshLayout.finishLoadMore();
                    }else{
                        binding.refreshLayout.setEnableLoadMore(false);
                        binding.refreshLayout.setEnableLoadMore(false);
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    binding.refreshLayout.setEnableLoadMore(false);
                    binding.refreshLayout.setEnableLoadMore(false);
                    binding.refreshLayout.finishLoadMore();
                }
            }
        };
        // The page size is fixed at 10. The cache is keyed by type id, page size and page.
        DialMarketSpecListResult specListCache = CloudDialCache.getSpecListResultByTypeId(dialTypeId, 10, currentPage);
        if(specListCache != null && specListCache.data != null) {
            DeviceHelper.logObject("云表盘按类型查找缓存", specListCache, false);
            //填充状态
            DialCloudBean[] data = specListCache.data;
            // Each cached dial goes through AppHelper.fillCloudDialStatus with the type id parsed
            // by parseIntSafe before the callback runs.
            if(data != null && data.length>0){
                for (int i = 0; i < data.length; i++) {
                    DialCloudBean singleDial = data[i];
                    AppHelper.fillCloudDialStatus(DeviceHelper.parseIntSafe(dialTypeId), singleDial);
                    data[i] = singleDial;
                }
            }
            callback.onResult(specListCache);
        } else {
            // On a cache miss, MarketSpecListCallback is given the same type, size and page as the
            // request.
            RequestCloudDialBean reqBean = DeviceHelper.buildCloudDialRequest();
            MarketSpecListCallback holder = new MarketSpecListCallback(dialTypeId, 10, currentPage, callback);
            AccountHttp.getInstance().getCloudListByTypeId(dialTypeId, 10, currentPage, reqBean, holder);
        }
    }

    public String disconnectTips;

    /**
     * Any status other than 7000 takes this path. The loading popup is dismissed first. The dialog
     * appears only when this activity is on top, resumed and NewDialActivity.tipsShownGlobal is
     * still false, and not while a dialog is already showing.
     */
    @Override
    public void onStatus(int bleStatus) {
        if(bleStatus != 7000){
            AppLogger.logTagInfo(pageTag, "设备断开连接了", false);
            disconnectTips = getString(R.string.device_disconnect_then_tips);
            if(null != loadingPopup){
                loadingPopup.dismiss();
            }
            if (CommonUtil.isAppActivityTop(DialTypeListActivity.class)  && isResumed && !NewDialActivity.tipsShownGlobal) {
                if (this.alertDialog == null || !this.alertDialog.isShowing()) {
                    // disconnectTips was just set to device_disconnect_then_tips, so the second
                    // comparison holds and a new dialog is created here.
                    if (getString(R.string.please_open_ble).equals(disconnectTips) || getString(R.string.device_disconnect_then_tips).equals(disconnectTips)) {
                        alertDialog = CommonDialog.createSimple(DialTypeListActivity.this, disconnectTips, DialTypeListActivity.this.getString(R.string.get_it), new DialTypeListExitListener(this));
                    }
                    if(!isFinishing()) {
                        alertDialog.show();
                        // The global flag is also checked by DownloadDialActivity, so one
                        // disconnect dialog covers all the dial screens.
                        NewDialActivity.tipsShownGlobal = true;
                    }
                }
            }
        }
    }

    /**
     * Uses the adapter's current dial index, where -1 means none. It sets status 1 on that row's
     * DialCloudBean and refreshes the row with payload 901.
     */
    public static void updateDownloadStatus(DialTypeListActivity that){
        if(null!=that.adapter){
            int position = that.adapter.getCurrentDialIndex();
            if(position != -1){
                Object mObj = that.adapter.getCurrentDialItem().data;
                if(mObj instanceof DialCloudBean) {
                    DialCloudBean dialCloud = (DialCloudBean) mObj;
                    dialCloud.status = 1;
                }
                that.adapter.notifyItemChanged(position, 901);
            }
        }
    }

    /**
     * The guards run in this order: a scale sync in progress (checked without a toast),
     * BleConnectHelper.isConnectionActive() returning true, NewDialActivity.tipsShown already set,
     * and no adapter. Any one of them returns without changes.
     */
    public static void startDownload(DialTypeListActivity that,int position){
        if(ScaleCache.isSyncingWithToast(false)){
            //同步中不提示
            return;
        }
        if(BleConnectHelper.isConnectionActive()) {
            return;
        }
        if(NewDialActivity.tipsShown){
            return;
        }
        if(that.adapter == null){
            return;
        }
        DialMarketEntity entity = (DialMarketEntity) that.adapter.getData().get(position);
        Object rawData = entity.data;
        // Rows whose data is not a DialCloudBean cannot be installed and are skipped.
        if(!(rawData instanceof DialCloudBean)){
            return;
        }
        DialCloudBean bean = (DialCloudBean) rawData;
        ClockDialBean updateClockDial = AppHelper.toClockDialBean(bean);
        // The status and progress are set before notifyItemChanged so the row redraws with them.
        bean.status = 6;
        bean.progress = 0;
        that.adapter.notifyItemChanged(position, 901);
        UpgradeObserver.clockFace = AppHelper.toClockFaceItem(bean);
        // While this flag stays set, further calls to startDownload return early.
        NewDialActivity.tipsShown = true;
        DeviceFacade.updateClockDial(updateClockDial,that.upgradeListener);
    }

    /**
     * Set by onResume and cleared by onPause. onStatus reads it so the dialog is shown only while
     * the page is in the foreground.
     */
    public boolean isResumed;

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }



}
