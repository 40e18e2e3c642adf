/*
 * Shows the cloud dial market: a banner carousel and a three-column grid of dials grouped under
 * type headers, each filled from a cache when present and otherwise from a network request.
 * Tapping a dial either hands a ready file to DeviceFacade.updateClockDial or starts a download,
 * and each row's status field plus a partial rebind with payload 901 reflect that. The static
 * NewDialActivity.tipsShown works as a busy flag: it is set when an install or download starts and
 * cleared on a matching install event, on a disconnect and in onDestroy.
 */
package app.dial.cloud.listener;

import app.ui.widget.popup.config.PopupConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.CloudDialCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.RequestCloudDialBean;
import com.brirenia.common.net.response.DialBannerBean;
import com.brirenia.common.net.response.DialBannerListResult;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.common.net.response.DialMarketListResult;
import com.brirenia.common.net.response.DialMarketTypeListResult;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.core.BottomPopupView;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.PositionPopupView;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.ToastUtils;
import app.settings.adapter.DialMarketAdapter;
import app.settings.adapter.DialMarketDataSource;
import app.ui.binding.AbstractDialMarketBinding;
import app.device.bind.model.ObjectHolder;
import app.dial.market.model.DialMarketEntity;
import app.ui.base.BaseFragment;
import scale.cache.ScaleCache;
import device.callback.ResultListener;
import device.callback.StatusCallback;
import app.ble.scan.DeviceHelper;
import app.device.observer.UpgradeObserver;
import app.device.dial.AppHelper;
import app.device.dial.BannerListCallback;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.MarketTypeListCallback;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialMarketFragment extends BaseFragment implements StatusCallback {
    /**
     * Type id 0 is the second key of the market list cache and request, and the type sent to the
     * all-dials screen.
     */
    public static final int DEFAULT_TYPE_ID = 0;
    public AbstractDialMarketBinding binding;
    public DialMarketAdapter adapter;
    public UpgradeListener upgradeListener;
    public DownloadCloudItemListener downloadListener;
    public long lastLoadTime;
    /**
     * Screen width and height from CommonUtil.getScreenSize, set once in onActivityCreated.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Last dial setting seen from DeviceSetCache; onDeviceSettingChanged compares the new setting
     * against it to decide whether to reload.
     */
    public ClockDialBean clockDial;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;
    /**
     * Created once and reused; dismissed when market data arrives or when the device disconnects.
     */
    public LoadingPopupView loadingPopup;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so later callbacks can reach the banner, the grid and the text
        // views.
        binding = (AbstractDialMarketBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_dial_market, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before the first load so the first RefreshConfigEvent has a baseline to compare
        // with.
        clockDial = DeviceSetCache.getClockDial();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Index 0 is the width and index 1 is the height.
        int[] screenSize = CommonUtil.getScreenSize(getContext());
        screenHeight = screenSize[1];
        screenWidth = screenSize[0];
        upgradeListener = new PushWallpaperUpgradeListener(this);
        downloadListener = new DialDownloadListener(this);
        // The banner advances after a 5000 delay with a 1500 transition duration.
        binding.banner.setDelayedTime(5000);
        binding.banner.setDuration(1500);
        binding.banner.setBannerPageClickListener(new BannerClickListener(this));
        binding.banner.setIndicatorVisible(true);
        binding.banner.addPageChangeListener(new BannerPageChangeListener(this));
        // With no network, the banner and its title are hidden and the no-network text is shown; 8
        // is View.GONE and 0 is View.VISIBLE.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            binding.noNetworkText.setVisibility(8);
            BannerListResultCallback callback = new BannerListResultCallback(this);
            // A cached banner list goes straight to the same callback the request would use, so
            // both paths render the same way and no request is made.
            DialBannerListResult cachedBanners = CloudDialCache.getBannerListResult();
            if (cachedBanners != null) {
                DeviceHelper.logObject("云表盘轮播图缓存数据", cachedBanners, false);
                callback.onResult(cachedBanners);
            } else {
                AccountHttp.getInstance().getMarketDialBannerList(DeviceHelper.buildCloudDialRequest(), new BannerListCallback(callback));
            }
        } else {
            binding.noNetworkText.setVisibility(0);
            binding.dialMarketTitleText.setVisibility(8);
            binding.banner.setVisibility(8);
        }
        // The loading popup can't be closed by the back key or an outside touch, so only code
        // dismisses it.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(getContext()) {
            };
            PopupConfig config = new PopupConfig();
            Boolean bool = Boolean.FALSE;
            config.dismissOnBackPressed = bool;
            config.dismissOnTouchOutside = bool;
            getContext();
            BasePopupView popupView = loadingPopup;
            if (popupView instanceof CenterPopupView) {
            } else if (popupView instanceof BottomPopupView) {
            } else if (popupView instanceof PositionPopupView) {
            }
            loadingPopup.popupConfig = config;
        }
        // The grid has three columns.
        binding.dialMarketList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ArrayList<DialMarketEntity> data = new ArrayList<>();
        DialMarketAdapter adapter = new DialMarketAdapter(getContext(), R.layout.item_dial_market, R.layout.item_dial_market_head, data, 3);
        this.adapter = adapter;
        adapter.setOnItemChildClickListener(new DialMarketChildClickListener(this));
        binding.dialMarketList.setAdapter(this.adapter);
        this.adapter.setDiffCallback(new DialMarketDataSource());
        // Runs after the adapter exists, because its callback writes into the adapter data.
        loadMarketDials();
        // Registers for connection status changes, which arrive in onStatus.
        BleConnectHelper.addConnectListener(this);
        binding.dialMarketAllLayout.setOnClickListener(new OpenDialTypeListListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onActivityCreated and loadMarketDials, and resets
        // tipsShown so a later screen does not start with the flag set.
        AppHelper.removeDialDownloadListener(downloadListener);
        DeviceFacade.removeUpgradeListener(upgradeListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        NewDialActivity.tipsShown = false;
        BleConnectHelper.removeConnectListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The carousel runs only while the fragment is resumed; onPause pauses it.
        binding.banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        binding.banner.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        AppLogger.logTagInfo("DialMarketFragment", "onDeviceSettingChanged", false);
        // A reload happens only when the dial style changes, or when the sub style changes and
        // both old and new are cloud or local cloud faces. For example, style 3 to 3 with sub
        // style 1 to 2 reloads only in that second case; other setting changes keep the current
        // list.
        if (clockDial != null) {
            ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
            if (clockDialBean.dialStyle != clockDial.dialStyle || (clockDialBean.isCloudOrLocalCloudFace() && clockDial.isCloudOrLocalCloudFace() && clockDialBean.subStyle != clockDial.subStyle)) {
                clockDial = clockDialBean;
                loadMarketDials();
            }
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onDialInstallEvent(ObjectHolder objectHolder) {
        // Any row currently marked as the active dial goes back to status 1 first, whatever the
        // payload.
        resetDialStatus();
        DialCloudBean dialBean;
        Object obj = objectHolder.value;
        // The payload may be a DialCloudBean or a ClockFaceItem wrapping one; any other payload
        // only triggers the reset above.
        if ((obj instanceof DialCloudBean) || (obj instanceof ClockFaceItem)) {
            if (obj instanceof DialCloudBean) {
                dialBean = (DialCloudBean) obj;
            } else {
                dialBean = ((ClockFaceItem) obj).clockCloudItem;
            }
            if (dialBean == null) {
                return;
            }
            int dialPosition = adapter.indexOfDial(dialBean);
            // A result of -1 means the installed dial is not in the market list, so nothing more
            // changes.
            if (dialPosition != -1) {
                DialCloudBean dialCloudBean = (DialCloudBean) ((DialMarketEntity) adapter.getData().get(dialPosition)).data;
                NewDialActivity.tipsShown = false;
                // Status 5 marks the installed dial, and payload 901 asks the adapter for a
                // partial rebind of that row.
                dialCloudBean.status = 5;
                adapter.notifyItemChanged(adapter.indexOfDial(dialCloudBean), 901);
            }
        }
    }

    /**
     * Handles a tap on the market row at position. The tap is ignored while a scale sync runs,
     * while a connection is active, while tipsShown is set, or before the adapter exists. A dial
     * whose file is ready, or one with no ClockDialBean, gets status 6 and progress 0 and goes to
     * updateClockDial. Otherwise, with a network, the row gets status 7 and a download starts;
     * without one, a toast is shown.
     */
    public static void clickDialItem(DialMarketFragment fragment, int position) {
        Objects.requireNonNull(fragment);
        if (!ScaleCache.isSyncingWithToast(false) && !BleConnectHelper.isConnectionActive() && !NewDialActivity.tipsShown && fragment.adapter != null) {
            Object data = ((DialMarketEntity) fragment.adapter.getData().get(position)).data;
            // Header rows hold a DialMarketListResult, so only DialCloudBean rows react.
            if (data instanceof DialCloudBean) {
                DialCloudBean cloudBean = (DialCloudBean) data;
                ClockDialBean clockDialBean = AppHelper.toClockDialBean(cloudBean);
                if (clockDialBean == null || clockDialBean.isFileReady()) {
                    cloudBean.status = 6;
                    cloudBean.progress = 0;
                    fragment.adapter.notifyItemChanged(position, 901);
                    // Records the dial being installed so onStatus can find its row and reset it
                    // after a disconnect.
                    UpgradeObserver.clockFace = AppHelper.toClockFaceItem(cloudBean);
                    // Set before the update starts, so further taps are ignored until the flag
                    // clears.
                    NewDialActivity.tipsShown = true;
                    DeviceFacade.updateClockDial(clockDialBean, fragment.upgradeListener);
                } else if (!CommonUtil.isNetworkAvailable(fragment.getContext())) {
                    ToastUtils.showWithContext(fragment.getContext(), fragment.getString(R.string.netword_not_connected));
                } else {
                    cloudBean.status = 7;
                    fragment.adapter.notifyItemChanged(position, 901);
                    NewDialActivity.tipsShown = true;
                    AppHelper.downloadDialFile(cloudBean);
                }
            }
        }
    }

    /**
     * Fills the grid from the cached type list when there is one, otherwise from the network. Both
     * sources end in the same callback; with no network, the grid and the all-dials link are
     * hidden.
     */
    public final void loadMarketDials() {
        if (CommonUtil.isNetworkAvailable(getContext())) {
            binding.dialMarketList.setVisibility(0);
            binding.dialMarketAllLayout.setVisibility(0);
            // Runs for cached and fetched results alike: it dismisses the loading popup and, while
            // getContext() is non-null, rebuilds all adapter rows.
            ResultListener callback = new ResultListener() {
                @Override
                public void onResult(Object o) {
                    DialMarketTypeListResult result = (DialMarketTypeListResult) o;
                    BasePopupView popupView = loadingPopup;
                    if (popupView != null) {
                        popupView.dismiss();
                    }
                    if (getContext() != null) {
                        // Clearing first means a null or empty result leaves an empty grid rather
                        // than the old rows.
                        adapter.getData().clear();
                        if (result != null) {
                            DialMarketListResult[] typeResults = result.data;
                            if (typeResults != null && typeResults.length > 0) {
                                for (int i = 0; i < typeResults.length; i++) {
                                    DialMarketListResult typeResult = typeResults[i];
                                    DialCloudBean[] dialBeans = typeResult.list;
                                    // A type with no dials gets no header either; a kept type with
                                    // 5 dials adds one header and three dial rows, 4 rows in all.
                                    if (dialBeans != null && dialBeans.length > 0) {
                                        DialMarketEntity header = new DialMarketEntity();
                                        header.header = true;
                                        header.data = typeResult;
                                        adapter.addData(header);
                                        // only the first three dials of each type are listed
                                        int j = 0;
                                        for (int count = 0; j < dialBeans.length && count < 3; count++, j++) {
                                            DialMarketEntity item = new DialMarketEntity();
                                            item.data = dialBeans[j];
                                            item.header = false;
                                            adapter.addData(item);
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The download and upgrade listeners are added, and
                        // DeviceFacade.clearDownloads is called, each time a non-empty list loads.
                        if (adapter.getData().size() > 0) {
                            AppHelper.addDialDownloadListener(downloadListener);
                            DeviceFacade.addUpgradeListener(upgradeListener);
                            DeviceFacade.clearDownloads();
                            binding.dialMarketAllLayout.setVisibility(0);
                        } else {
                            binding.dialMarketAllLayout.setVisibility(8);
                        }
                    }
                }
            };
            // The single type id 10, paired with DEFAULT_TYPE_ID, keys both the cache lookup and
            // the request.
            int[] dialTypeIds = {10};
            DialMarketTypeListResult cachedResult = CloudDialCache.getTypeListResult(dialTypeIds[0], DEFAULT_TYPE_ID);
            // A cached result whose data array is null falls through to the network request.
            if (cachedResult != null) {
                DialMarketListResult[] cachedResults = cachedResult.data;
                if (cachedResults != null) {
                    for (int i = 0; i < cachedResults.length; i++) {
                        DialCloudBean[] dialBeans = cachedResults[i].list;
                        // A cached type's list may be null; such a type is skipped here.
                        for (int j = 0; dialBeans != null && j < dialBeans.length; j++) {
                            // Each cached dial's status is filled in by
                            // AppHelper.fillCloudDialStatus before the callback renders it.
                            AppHelper.fillCloudDialStatus(cachedResults[i].typeId, dialBeans[j]);
                            dialBeans[j] = dialBeans[j];
                        }
                    }
                    DeviceHelper.logObject("云表盘获取市场缓存列表", cachedResult, false);
                    callback.onResult(cachedResult);
                    return;
                }
            }
            RequestCloudDialBean requestBean = DeviceHelper.buildCloudDialRequest();
            // MarketTypeListCallback gets the same key pair together with the shared callback.
            MarketTypeListCallback listener = new MarketTypeListCallback(dialTypeIds[0], DEFAULT_TYPE_ID, callback);
            AccountHttp.getInstance().getMarketCloudDialList(dialTypeIds[0], DEFAULT_TYPE_ID, requestBean, listener);
            return;
        }
        binding.dialMarketList.setVisibility(8);
        binding.dialMarketAllLayout.setVisibility(8);
    }

    /**
     * Sets the adapter's current dial row back to status 1 and rebinds it. A missing adapter or an
     * index of -1 means there is nothing to reset; a row that is not a cloud dial is rebound but
     * keeps its status.
     */
    public final void resetDialStatus() {
        if (adapter == null) {
            return;
        }
        int position = adapter.getCurrentDialIndex();
        if (position != -1) {
            Object data = adapter.getCurrentDialItem().data;
            if (data instanceof DialCloudBean) {
                ((DialCloudBean) data).status = 1;
            }
            adapter.notifyItemChanged(position, 901);
        }
    }

    /**
     * Any state other than 7000 is handled as a disconnect: the loading popup closes and, if
     * tipsShown was set, the flag clears and the row for UpgradeObserver.clockFace goes back to
     * status 1.
     */
    @Override
    public void onStatus(int state) {
        if (state != 7000) {
            AppLogger.logTagInfo("DialMarketFragment", "表盘市场页，设备断开连接了", false);
            String tips = getString(R.string.device_disconnect_then_tips);
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            if (NewDialActivity.tipsShown) {
                NewDialActivity.tipsShown = false;
                AppLogger.logError("设备断开连接了,重置表盘信息", true);
                ClockFaceItem clockFace = UpgradeObserver.clockFace;
                if (clockFace != null) {
                    DialCloudBean bean = clockFace.clockCloudItem;
                    if (bean == null || adapter == null) {
                        return;
                    }
                    // The one-element loop visits only indexOfDial's result; -1 means the dial is
                    // not listed.
                    for (int index : new int[]{adapter.indexOfDial(bean)}) {
                        if (index != -1) {
                            DialCloudBean dialCloudBean = (DialCloudBean) ((DialMarketEntity) adapter.getData().get(index)).data;
                            dialCloudBean.status = 1;
                            adapter.notifyItemChanged(index, 901);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and binds one carousel page per DialBannerBean; as an inner class it can reach the
     * fragment's activity in onBind.
     */
    public class BannerHolder implements MZViewHolder<DialBannerBean> {
        public ImageView bannerImage;

        public BannerHolder() {
        }

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so no container's layout params are applied to the page
            // root.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, (ViewGroup) null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            LinearLayout linear = (LinearLayout) view.findViewById(R.id.banner_parent);
            ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
            int imageHeight = screenHeight;
            return view;
        }

        @Override
        public void onBind(Context context, int position, DialBannerBean data) {
            DialBannerBean url = data;
            // Only valid URLs load, and only while the activity is neither destroyed nor
            // finishing.
            if (URLUtil.isValidUrl(url.imgs)) {
                if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    // DiskCacheStrategy.DATA caches the downloaded source data, and dontAnimate
                    // shows the image without a fade-in.
                    Glide.with(context).load(url.imgs).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate()
                            .into(new DialDrawableTarget(this));
                }
            }
        }
    }
}
