/*
 * Shows the user's downloaded cloud dials in a list and loads them in pages from AppHelper. It
 * lets the user push one dial to the device, and select and delete dials. The binding, adapter and
 * counters are public so the listener classes in this package read and change them directly.
 * onCreateView must run first to create the binding; onActivityCreated then builds the adapter,
 * wires the listeners and starts the first load. EventBus events reload the list when the active
 * dial changes and update row states after an install, and onDestroy removes the registrations it
 * made.
 */
package app.dial.cloud.listener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.DownloadCloudItemListener;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.settings.adapter.ClockFaceDataSource;
import app.settings.adapter.DialFaceAdapter;
import app.ui.binding.BaseDownloadedDialBinding;
import app.ui.base.BaseFragment;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.observer.UpgradeObserver;
import app.device.bind.model.ObjectHolder;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.IndexedCallback;
import device.dial.DialPushCache;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedDialFragment extends BaseFragment {

    /**
     * Created in onCreateView; every member and listener that touches a view relies on it being
     * set.
     */
    public BaseDownloadedDialBinding binding;

    // 总量
    public int totalCount;
    public static final int START_PAGE = 0;

    // 是否选择模式
    public boolean editMode = false;
    /**
     * Registered with AppHelper after a load that leaves rows in the list, and removed in
     * onDestroy.
     */
    public DownloadCloudItemListener downloadListener;
    /**
     * Holds the ClockFaceItem rows; their isSelect flags are the selection that the delete and
     * select-all actions use.
     */
    public DialFaceAdapter adapter;
    /**
     * Created in onActivityCreated; it is passed to DeviceFacade when pushing a dial and
     * registered there after a load that yields rows.
     */
    public UpgradeListener upgradeListener;

    public long lastUpdateTime;
    /**
     * Dial settings as of the last reload; onDeviceSettingChanged compares them with the cache to
     * decide whether to reload.
     */
    public ClockDialBean clockDial;
    /**
     * Bound to the looper of the thread that creates the fragment; its pending messages are
     * cleared in onDestroy.
     */
    public Handler handler = new Handler();

    /**
     * 推送指定位置的表盘到设备
     */
    public static void pushDial(DownloadedDialFragment fragment, int position) {
        // A push is allowed only when no sync runs, no connection is active and
        // NewDialActivity.tipsShown is false. Setting that flag below blocks further pushes until
        // onDialInstallEvent clears it.
        if (!ScaleCache.isSyncingWithToast(false) && !BleConnectHelper.isConnectionActive() && !NewDialActivity.tipsShown) {
            DialFaceAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // position must be a valid index into the adapter data.
                ClockFaceItem item = (ClockFaceItem) adapter.getData().get(position);
                ClockDialBean bean = AppHelper.applyFaceToClockDial(item);
                // The row is set to state 6 and redrawn with payload 901, which updates only that
                // row rather than rebinding the whole list.
                item.setState(6);
                fragment.adapter.notifyItemChanged(position, 901);
                // The pushed item is recorded in DialPushCache and UpgradeObserver before
                // DeviceFacade.updateClockDial is called.
                DialPushCache.pushingItem = item;
                NewDialActivity.tipsShown = true;
                bean.checkCloudFileThenPush = true;
                UpgradeObserver.clockFace = item;
                DeviceFacade.updateClockDial(bean, fragment.upgradeListener);
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Baseline dial settings for onDeviceSettingChanged.
        clockDial = DeviceSetCache.getClockDial();
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The header shows a zero count until the first load answers.
        binding.tvFgDownloadedDialNum.setText(getString(R.string.downloaded) + "(0)");

        Drawable checkBoxDrawable = getResources().getDrawable(R.drawable.check_box_selector);
        // The checkbox drawable is sized to a 20 dp square; setCompoundDrawables needs explicit
        // bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
        int imageSize = TimeFormatter.dpToPx(20.0F);
        checkBoxDrawable.setBounds(0, 0, imageSize, imageSize);
        binding.tvFgDownloadDialAllCheck.setCompoundDrawables(checkBoxDrawable, null, null, null);

        upgradeListener = new DialUpgradeListener(this);
        downloadListener = new DownloadedDialDownloadListener(this);

        Context context = getContext();
        binding.rcvFgDownloadedDial.setLayoutManager(new LinearLayoutManager(context));
        // Refresh and load-more start disabled; loadDials turns load-more on only when more rows
        // remain.
        binding.srlDownloadedDialList.setEnableAutoLoadMore(false);
        binding.srlDownloadedDialList.setEnableRefresh(false);
        binding.srlDownloadedDialList.setEnableLoadMore(false);

        List<ClockFaceItem> data = new ArrayList<>();
        // The adapter starts empty and outside edit mode; the first loadDials call fills it.
        adapter = new DialFaceAdapter(context, data, false, editMode);
        adapter.setAnimationFirstOnly(false);
        adapter.setAnimationEnable(false);

        binding.rcvFgDownloadedDial.setAdapter(adapter);
        adapter.setDiffCallback(new ClockFaceDataSource());
        adapter.setOnItemClickListener(new DialSelectClickListener(this, context));
        adapter.setOnItemChildClickListener(new DialDescClickListener(this, context));

        loadDials(true);

        // 编辑
        binding.tvFgDownloadedDialEdit.setOnClickListener(new DownloadedDialEditToggleListener(this, context));
        // 全选
        binding.tvFgDownloadDialAllCheck.setOnClickListener(new SelectAllClickListener(this));
        // 删除
        binding.tvFgDownloadDialDel.setOnClickListener(new DeleteClickListener(this, context));
        // 加载更多
        binding.srlDownloadedDialList.setOnLoadMoreListener(new LoadMoreListener(this));
    }




    /**
     * Requests dials from AppHelper. When first is false it starts after the skin_id of the last
     * loaded row; when first is true, or the last row has no cloud record, it passes an empty
     * start id. Integer.MAX_VALUE is passed as the page size. The callback's indexed value becomes
     * totalCount and decides whether load-more stays on.
     */
    public final void loadDials(boolean first) {
        List<ClockFaceItem> data = adapter.getData();
        String start_skin_id = "";
        if (!first) {
            if (CommonUtil.isNotEmptyList(data) && data.get(data.size() - 1).clockCloudItem != null) {
                start_skin_id = data.get(data.size() - 1).clockCloudItem.skin_id;
            }
        }
        AppLogger.logTagInfo("DownloadedFragment", "obtainDatas start_skin_id " + start_skin_id, false);
        // 获取已下载表盘列表
        AppHelper.loadCloudDialList(start_skin_id, Integer.MAX_VALUE, DeviceCache.getBindDeviceType(),
                new IndexedCallback() {
            @Override
            public void onIndexed(int indexed, Object data) {
                List<ClockFaceItem> clockFaceItems = (List<ClockFaceItem>) data;
                totalCount = indexed;
                // totalCount is updated even when the fragment has no context; all view work stops
                // here in that case.
                if (getContext() == null) return;

                // A first load clears the rows before adding, so a reload after a dial change does
                // not duplicate rows.
                if (first) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }

                if (CommonUtil.isNotEmptyList(clockFaceItems)) {
                    adapter.addData(clockFaceItems);
                }
                AppUtils.setTextFromBuilderParts(new StringBuilder().append(getString(R.string.downloaded)).append("("), totalCount, ")", binding.tvFgDownloadedDialNum);
                binding.tvFgDownloadedDialEdit.setVisibility(adapter.getCanDeleteCount() <= 0 ? View.GONE : View.VISIBLE);

                // Download and upgrade listeners are registered, and pending downloads cleared,
                // only when the list has rows.
                if (adapter.getData().size() > 0) {
                    AppHelper.addDialDownloadListener(downloadListener);
                    DeviceFacade.addUpgradeListener(upgradeListener);
                    DeviceFacade.clearDownloads();
                    binding.rlFgDownloadDialParent.setVisibility(View.VISIBLE);
                    binding.tvFgDownloadNoDial.setVisibility(View.GONE);
                }else {
                    binding.rlFgDownloadDialParent.setVisibility(View.GONE);
                    binding.tvFgDownloadNoDial.setVisibility(View.VISIBLE);
                }

                // Load-more is switched off when the reply is empty, the total is zero or less, or
                // the list is still empty.
                if (CommonUtil.isEmptyList(clockFaceItems) || indexed <= 0 || adapter.getData().size() <= 0) {
                    // 没有更多了
                    binding.srlDownloadedDialList.setEnableLoadMore(false);
                    binding.srlDownloadedDialList.setEnableAutoLoadMore(false);
                    binding.srlDownloadedDialList.finishLoadMore();
                }else {
                    // More rows remain only while fewer are shown than the total. For example, 20
                    // loaded of 35 keeps load-more on, while 35 of 35 turns it off.
                    if (adapter.getData().size() < indexed) {
                        // 还有更多
                        binding.srlDownloadedDialList.setEnableLoadMore(true);
                        binding.srlDownloadedDialList.setEnableAutoLoadMore(true);
                        binding.srlDownloadedDialList.setNoMoreData(false);
                        binding.srlDownloadedDialList.finishLoadMore();
                    }else {
                        // 没有更多了
                        binding.srlDownloadedDialList.setEnableLoadMore(false);
                        binding.srlDownloadedDialList.setEnableAutoLoadMore(false);
                        binding.srlDownloadedDialList.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Resets the adapter's current row after an install. It sets state 1 and cloud status 1, or
     * state 8 when downloadedDialHasUpdate reports an update. It does nothing when
     * getCurrentPosition returns -1.
     */
    public final void refreshItemState() {
        int position = adapter.getCurrentPosition();
        if(position != -1) {
            ClockFaceItem clockFaceItem = adapter.getCurrentItem();
            clockFaceItem.setState(1);
            DialCloudBean clockCloudItem = clockFaceItem.clockCloudItem;
            if(clockCloudItem != null) {
                clockCloudItem.status = 1;
                if(clockCloudItem.downloadedDialHasUpdate()) {
                    clockFaceItem.setState(8);
                }
            }
            adapter.notifyItemChanged(position, 901);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before onActivityCreated, which reads binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_downloaded_dial, container, false);
        return binding.getRoot();
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes what loadDials and onActivityCreated registered, and drops pending handler work.
        AppHelper.removeDialDownloadListener(downloadListener);
        DeviceFacade.removeUpgradeListener(upgradeListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Runs on the main thread and is ignored until clockDial has been stored. It reloads from the
     * start when the dial style changed, or when the old and new dials are both cloud faces with a
     * different subStyle. Other setting changes do not reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        AppLogger.logTagInfo("DownloadedFragment", "onDeviceSettingChanged", false);
        if (clockDial == null) {
            return;
        }
        //切换表盘"面"或者云表盘的"类型"需要更新
        ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
        if(clockDialBean.dialStyle != clockDial.dialStyle
                || (clockDialBean.isCloudOrLocalCloudFace() && clockDial.isCloudOrLocalCloudFace() && clockDialBean.subStyle != clockDial.subStyle)) {
            // The baseline is updated before reloading, so a later event with the same settings
            // does not reload again.
            clockDial = clockDialBean;
            loadDials(true);
            return;
        }
    }

    /**
     * 表盘安装事件，刷新对应Item的状态
     */
    @Subscribe
    public void onDialInstallEvent(ObjectHolder holder) {
        // Only ClockFaceItem values are handled, and other ObjectHolder values are ignored. No
        // thread mode is given, so EventBus calls this on the posting thread.
        Object value = holder.value;
        if (value instanceof ClockFaceItem) {
            ClockFaceItem clockFaceItem = (ClockFaceItem) value;
            refreshItemState();
            // When the item is found, tipsShown is cleared so pushDial accepts the next push, and
            // the row is set to state 5. When it is not found, only the previous current row is
            // reset.
            int index = adapter.indexOfItem(clockFaceItem);
            if (index != -1) {
                ClockFaceItem item = (ClockFaceItem) adapter.getData().get(index);
                NewDialActivity.tipsShown = false;
                item.setState(5);
                adapter.notifyItemChanged(index, 901);
            }
        }
    }

}
