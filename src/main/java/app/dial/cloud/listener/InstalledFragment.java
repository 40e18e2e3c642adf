/*
 * Lists the dials installed on the bound watch with installed and downloaded counts, and starts
 * pushing a downloaded cloud dial to the watch. onCreateView inflates the binding, then
 * onActivityCreated builds the adapter, both transfer listeners and the click handlers and calls
 * refreshInstalledList, whose callback fills the adapter and registers the listeners. A finished
 * download reaches installCloudDial, and a finished install comes back through scheduleRefresh and
 * RefreshTask to reload the list. The static NewDialActivity.tipsShown and
 * UpgradeObserver.clockFace are shared with the listeners: the flag blocks a new install while a
 * transfer is reported, and the field names the face being installed.
 */
package app.dial.cloud.listener;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import com.brirenia.letsfit.settings.fragment.InstallFragmentLoadingView;

import app.settings.adapter.DialFaceAdapter;
import app.settings.adapter.ClockFaceDataSource;
import app.ui.binding.DownloadDialBinding;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.bind.model.ObjectHolder;
import app.device.observer.UpgradeObserver;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.ui.widget.popup.config.PopupConfig;
import scale.cache.ScaleCache;
import device.callback.IndexedCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import app.ui.base.BaseFragment;
import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class InstalledFragment extends BaseFragment  implements StatusCallback {
    public DownloadDialBinding binding;
    /**
     * Built in onActivityCreated; listeners and event handlers index into its data, and most
     * readers here skip a null check.
     */
    public DialFaceAdapter adapter;

    /**
     * Uses the looper of the constructing thread; holds delayed RefreshTask posts and is cleared
     * in onDestroy.
     */
    public Handler handler = new Handler();
    public static final int PLACEHOLDER = 0;

    public LoadingPopupView loadingPopup;
    /**
     * Both listeners are created in onActivityCreated, registered only when refreshInstalledList
     * finds installed dials, and removed in onDestroy.
     */
    public UpgradeListener upgradeListener;

    public DownloadCloudItemListener downloadListener;
    /**
     * Clock dial last read from DeviceSetCache; onDeviceSettingChanged compares against it to
     * decide whether to reload.
     */
    public ClockDialBean currentDial;
    public long lastActionTime;
    public boolean editMode;
    public boolean showControls = true;

    /**
     * True between onResume and onPause; InstalledUpgradeListener.onFailed offers its reinstall
     * dialog only while this is true.
     */
    public boolean resumed;


    /**
     * Used by InstalledUpgradeListener.onSuccess; the reload runs 500 ms later and is dropped if
     * onDestroy clears the handler first.
     */
    public static void scheduleRefresh(InstalledFragment fragment) {
        fragment.handler.postDelayed(new RefreshTask(fragment), 500L);
    }

    /**
     * Returns without action while ScaleCache.isSyncingWithToast(false) or
     * BleConnectHelper.isConnectionActive() is true, before the adapter exists, or while tipsShown
     * is set; otherwise it marks the item and starts DeviceFacade.updateClockDial.
     */
    public static void installCloudDial(InstalledFragment fragment,int position) {
        if(!ScaleCache.isSyncingWithToast(false) &&  !BleConnectHelper.isConnectionActive()) {
            if(fragment.adapter != null && !NewDialActivity.tipsShown){
                // Position must be a valid index into adapter.getData(); an out-of-range position throws
                // here.
                ClockFaceItem clockFace = ((ClockFaceItem) fragment.adapter.getData().get(position));
                ClockDialBean clockDial = AppHelper.applyFaceToClockDial(clockFace);
                clockFace.setState(6);
                if(clockFace.clockCloudItem != null) {
                    clockFace.clockCloudItem.status = 6;
                    clockFace.clockCloudItem.progress = 0;
                }
                fragment.adapter.notifyItemChanged(position, 901);
                // Upgrade callbacks carry no item, so InstalledUpgradeListener finds the face
                // being installed through this static field.
                UpgradeObserver.clockFace = clockFace;
                // Set before the transfer starts, so a second call is refused until an upgrade
                // callback clears it.
                NewDialActivity.tipsShown = true;
                DeviceFacade.updateClockDial(clockDial, fragment.upgradeListener);
            }
        }
    }

    public final void refreshInstalledList() {
        AppHelper.loadInstalledCloudDials(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                List<ClockFaceItem> list = (List<ClockFaceItem>) obj;
                // Results may arrive after the fragment detaches; getString below would then
                // throw, so late results are dropped.
                if (getContext() == null) {
                    return;
                }
                adapter.getData().clear();
                if (CommonUtil.isNotEmptyList(list)) {
                    adapter.addData(list);
                }
                binding.installNumText.setText(getString(R.string.installed)  + "(" +adapter.getData().size() +")");
                // Edit shows only when dialSyncEnabled is true and the list is non-empty; e.g.,
                // sync on with 3 dials gives the label Installed(3) and a visible edit button,
                // while sync off hides it at any count.
                binding.editText.setVisibility((!DeviceFacade.getDeviceService().dialSyncEnabled ? View.GONE : adapter.getData().size() > 0 ? View.VISIBLE : View.GONE));
                adapter.notifyDataSetChanged();
                // An empty list registers neither listener, so this fragment sees no download or
                // upgrade events until a later refresh finds dials.
                if (adapter.getData().size() > 0) {
                    AppHelper.addDialDownloadListener(downloadListener);
                    DeviceFacade.addUpgradeListener(upgradeListener);
                    DeviceFacade.clearDownloads();
                }
            }
        });
    }

    public final void loadDownloadedList() {
        AppLogger.logTagInfo("InstalledFragment", "obtainDownloadDatas start_skin_id " , false);
        // Only the count argument is used, for the Downloaded(n) label; onResume and a finished
        // download call this to keep it current.
        AppHelper.loadCloudDialList("", 10, DeviceCache.getBindDeviceType(), new IndexedCallback() {
            @Override
            public void onIndexed(int count, Object obj) {
                List<ClockFaceItem> list = (List<ClockFaceItem>) obj;
                if (getContext() == null) {
                    return;
                }
                binding.downloadedText.setText(getString(R.string.downloaded) + "(" + count + ")");
            }
        });
    }


    /**
     * Moves the adapter's current item out of its active state: non-cloud faces end in state 3,
     * cloud faces with a cloud item in state 1, or in 8 when installedDialHasUpdate is true.
     * onDialInstallEvent calls this before marking the newly installed face.
     */
    public final void updateCurrentItemState() {
        int index = adapter.getCurrentPosition();
        if (index != -1) {
            ClockFaceItem clockFace = adapter.getCurrentItem();
            clockFace.setState(3);
            if (clockFace.isCloudFaceOrInsertCloudFace() && clockFace.clockCloudItem != null) {
                clockFace.setState(1);
                clockFace.clockCloudItem.status = 1;
                if (clockFace.clockCloudItem.installedDialHasUpdate()) {
                    clockFace.setState(8);
                }
            }
            adapter.notifyItemChanged(index, 901);
        }
    }

    public void exitEditMode() {
        this.editMode = false;
        if (this.binding != null) {
            TextView textView = this.binding.editText;
            if (textView != null) {
                textView.setText(getString(R.string.edit));
            }
        }

        DialFaceAdapter mAdapterClockDial = this.adapter;
        if (mAdapterClockDial != null) {
            mAdapterClockDial.setChooseMode(this.editMode);
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Order matters: the adapter and both listeners must exist before refreshInstalledList, whose
     * callback fills the adapter and registers the listeners; binding is already set by
     * onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentDial = DeviceSetCache.getClockDial();
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        TextView textView = binding.installNumText;
        textView.setText(getString(R.string.installed) + "(" + 0 + ")");
         this.binding.downloadedText.setText(getString(R.string.downloaded) + "(0)");
        upgradeListener = new InstalledUpgradeListener(this);
        downloadListener = new InstalledDownloadListener(this);

        // The loading popup exists only for IW4 devices; other uses check it for null.
        if (SelroVikType.isIW4Device(DeviceCache.getBindDevice().deviceType)) {
            Context context = InstalledFragment.this.getContext();
            if (loadingPopup == null) {
                loadingPopup = new InstallFragmentLoadingView(InstalledFragment.this, context);
                PopupConfig popupConfig = new PopupConfig();
                loadingPopup.popupConfig = popupConfig;
            }
        }
        Context context = InstalledFragment.this.getContext();
        binding.installList.setLayoutManager(new LinearLayoutManager(context));
        DragListener dragListener = new DragListener(InstalledFragment.this);
        adapter = new DialFaceAdapter(context, new ArrayList<ClockFaceItem>(), true, editMode);
        // Drag and swipe stay off, so the empty DragListener receives no drag events.
        adapter.getDraggableModule().setSwipeEnabled(false);
        adapter.getDraggableModule().setDragEnabled(false);
        adapter.getDraggableModule().setOnItemDragListener(dragListener);
        binding.installList.setAdapter(adapter);
        adapter.setDiffCallback(new ClockFaceDataSource());
        adapter.setOnItemClickListener(new DialItemClickListener(this, context));
        adapter.setOnItemChildClickListener(new DialItemChildClickListener(this, context));
        refreshInstalledList();
        this.binding.editText.setOnClickListener(new EditToggleClickListener(InstalledFragment.this));
        if(showControls){
            binding.downloadDialLayout.setVisibility(View.VISIBLE);
            binding.titleLayout.setVisibility(View.VISIBLE);
        }else {
            binding.downloadDialLayout.setVisibility(View.GONE);
            binding.titleLayout.setVisibility(View.GONE);
        }
        binding.downloadDialLayout.setOnClickListener(new OpenDownloadDialClickListener(this));
        BleConnectHelper.addConnectListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_install, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 triggers a reload here.
        if (requestCode == 2) {
           refreshInstalledList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppHelper.removeDialDownloadListener(downloadListener);
        DeviceFacade.removeUpgradeListener(upgradeListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops a pending RefreshTask so no reload runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        BleConnectHelper.removeConnectListener(this);
    }

    /**
     * Delivered on the main thread and ignored while currentDial is null. Reloads only when
     * dialStyle changes, or when old and new dials are both cloud faces whose subStyle differs;
     * e.g., cloud faces going from subStyle 2 to 3 reload, but the same change on a non-cloud dial
     * does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        AppLogger.logTagInfo("InstalledFragment", "onDeviceSettingChanged", false);
        if(currentDial != null) {
            ClockDialBean dial = DeviceSetCache.getClockDial();
            if((dial.dialStyle != currentDial.dialStyle) || (dial.isCloudOrLocalCloudFace() && currentDial.isCloudOrLocalCloudFace() && dial.subStyle != currentDial.subStyle) ) {
                currentDial = dial;
                refreshInstalledList();
            }
        }
    }

    /**
     * Delivered on the posting thread. The previous current item is reset first, then the
     * installed face is found by indexOfItem and shown in state 5 with tipsShown cleared; a face
     * missing from the list causes a full reload instead.
     */
    @Subscribe
    public void onDialInstallEvent(ObjectHolder objectHolder) {
        Object value = objectHolder.value;
        if (value instanceof ClockFaceItem) {
            ClockFaceItem clockFace = (ClockFaceItem) value;
            updateCurrentItemState();
            int index = adapter.indexOfItem(clockFace);
            if (index != -1) {
                clockFace = ((ClockFaceItem) adapter.getData().get(index));
                NewDialActivity.tipsShown = false;
                clockFace.setState(5);
                adapter.notifyItemChanged(index, 901);
            }else{
                refreshInstalledList();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDownloadedList();
        resumed = true;
    }

    /**
     * Every status except 7000 dismisses the loading popup if it exists.
     */
    @Override
    public void onStatus(int i) {
        if(i != 7000) {
            AppLogger.logTagInfo("InstalledFragment", "设备断开连接了", false);
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
        }
    }

    public InstalledFragment() {
    }

    public InstalledFragment(boolean showControls) {
        this.showControls = showControls;
    }

}
