/*
 * Handles taps on the delete icon and the description button of rows in the installed dial list.
 * Delete asks for confirmation in a bottom popup and hands the work to DialDeleteAction. The
 * description button acts on the row's state: it downloads a cloud dial, sets a dial as current on
 * the watch, or installs one whose file is ready. Both paths refuse while data is syncing, while a
 * connection action is active or while NewDialActivity.tipsShown is set.
 */
package app.dial.cloud.listener;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Context;
import android.view.View;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import app.common.CommonUtil;
import app.device.bind.model.ObjectHolder;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.observer.UpgradeObserver;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import device.callback.NamedIntCallback;
import scale.cache.ScaleCache;

/**
 * 表盘编辑项按钮点击监听器
 */
public class DialItemChildClickListener implements OnItemChildClickListener {
    public final InstalledFragment fragment;
    public final Context context;

    public DialItemChildClickListener(InstalledFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within one second of the previous one are dropped, and a lastActionTime of 0 means
        // there was no earlier tap. The timestamp is stored before the view id is checked, so a
        // tap on any other child also starts a new window.
        if (fragment.lastActionTime != 0 && Math.abs(System.currentTimeMillis() - fragment.lastActionTime) <= 1000) {
            return;
        }
        fragment.lastActionTime = System.currentTimeMillis();
        final int id = view.getId();
        if (id == R.id.iv_item_dial_del) {
            this.onDeleteClick(position);
        } else if (id == R.id.tv_item_dial_desc) {
            this.onItemDescClick(position);
        }
    }

    /**
     * 删除表盘
     */
    private void onDeleteClick(final int position) {
        if (ScaleCache.isSyncingWithToast(true)) {
            return;
        }
        if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
            ToastUtils.showWithContext(context, fragment.getString(R.string.dial_replaceing_tips));
            return;
        }
        ClockFaceItem item = ((ClockFaceItem) fragment.adapter.getData().get(position));
        // Only cloud faces or inserted cloud faces can be deleted; built-in faces get no popup.
        if (!item.isCloudFaceOrInsertCloudFace()) {
            return;
        }
        PopupConfig config = new PopupConfig();
        final Context context = this.context;
        final String title = context.getString(R.string.ask_del_dial);
        final String cancelText = this.context.getString(R.string.cancel);
        final String confirmText = this.context.getString(R.string.submit);
        // The confirm callback keeps this listener and the position, so the row removed after the
        // device answers is the one tapped here. Cancel does nothing.
        ConfirmCallback confirmCallback = new DialDeleteAction(this, position);
        CancelCallback cancelCallback = new CancelCallback() {
            @Override
            public void onCancel() {

            }
        };

        BottomConfirmPopupView popupView = new BottomConfirmPopupView(context);
        popupView.content = null;
        popupView.title = title;
        popupView.cancelText = cancelText;
        popupView.confirmText = confirmText;
        popupView.cancelListener = cancelCallback;
        popupView.confirmListener = confirmCallback;
        popupView.popupConfig = config;
        popupView.show();
    }

    //设置当前表盘，点击“更新/下载/安装”
    private void onItemDescClick(int position) {
        if (fragment.editMode) {
            return;
        }
        final ClockFaceItem item = ((ClockFaceItem) fragment.adapter.getData().get(position));
        if (item.isSupportEditDial()) {
            return;
        }
        //正在同步原始数据
        if (ScaleCache.isSyncingWithToast(true)) {
            return;
        }
        if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
            ToastUtils.showWithContext(context, fragment.getString(R.string.dial_replaceing_tips));
            return;
        }
        final DialCloudBean clockCloudItem = item.clockCloudItem;
        // Non-cloud faces are logged to analytics by index before the state checks, so a tap is
        // counted even when nothing else happens.
        if (!item.isCloudFaceOrInsertCloudFace()) {
            String name = "内置表盘" + item.index.getValue();
            AppLogger.logInfo("云表盘统计 name=" + name + ";deviceType=" + DeviceCache.getBindDeviceType(), false);
            AppHelper.logAnalyticsEventString("云表盘" + DeviceCache.getBindDeviceType(), "设置表盘名称", name);
        }
        // State 5 is the value set below once a face is chosen, so a second tap on such a row does
        // nothing.
        if (item.getState() == 5) {
            return;
        }
        // States 9, 0 and 8 start a download, but only for a cloud face with cloud data and
        // network access. The row shows state 7 at once, and tipsShown blocks other actions until
        // a download event clears it.
        if (item.getState() == 9 || item.getState() == 0 || item.getState() == 8) {
            if (clockCloudItem != null && item.isCloudFace()) {
                //需要下载表盘
                if (!CommonUtil.isNetworkAvailable(context)) {
                    ToastUtils.showWithContext(context, fragment.getString(R.string.netword_not_connected));
                    return;
                }
                item.setState(7);
                fragment.adapter.notifyItemChanged(position, 901);
                NewDialActivity.tipsShown = true;
                AppHelper.downloadDialFile(clockCloudItem);
            }
        } else if (item.getState() == 3) {
            //设置为当前表盘
            if (SelroVikType.isIW4Device(DeviceCache.getBindDevice().deviceType)) {
                if (fragment.loadingPopup != null && !fragment.loadingPopup.isShowing()) {
                    fragment.loadingPopup.show();
                    fragment.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment.loadingPopup != null) {
                                fragment.loadingPopup.dismiss();
                            }
                        }
                    }, 2500L);
                }
            }
            ClockDialBean clockDial = AppHelper.applyFaceToClockDial(item);
            clockDial.checkCloudFileThenPush = true;
            // A reply value of 1 clears tipsShown and schedules a list refresh. Any other value
            // leaves the row in state 5 until the next refresh.
            DeviceFacade.setClockDial(clockDial, new NamedIntCallback() {
                @Override
                public void onNamedValue(int value, String msg) {
                    boolean result = (value == 1);
                    if (result) {
                        NewDialActivity.tipsShown = false;
                        InstalledFragment.scheduleRefresh(fragment);
                    }
                }
            });

            // updateCurrentItemState runs before this row's state is set. The item is then posted
            // on EventBus and stored in UpgradeObserver.clockFace so that push progress can be
            // matched to it.
            fragment.updateCurrentItemState();
            item.setState(5);
            fragment.adapter.notifyItemChanged(position, 901);

            //表盘升级进度处理
            NewDialActivity.tipsShown = false;
            EventBus.getDefault().post(new ObjectHolder(item));
            UpgradeObserver.clockFace = item;
        } else if (item.getState() == 1) {
            // State 1 installs straight away when the file is ready. Otherwise it downloads the
            // file first, as for states 9, 0 and 8, but without checking that the item is a cloud
            // face.
            if (item.isFileReady()) {
                //表盘文件已就绪
                InstalledFragment.installCloudDial(fragment, position);
            } else {
                //需要下载表盘
                if (!CommonUtil.isNetworkAvailable(context)) {
                    ToastUtils.showWithContext(context, fragment.getString(R.string.netword_not_connected));
                    return;
                }

                item.setState(7);
                fragment.adapter.notifyItemChanged(position, 901);
                NewDialActivity.tipsShown = true;
                AppHelper.downloadDialFile(clockCloudItem);
            }
        } else if (item.getState() == 6) {
            //推送中
            return;
        } else if (item.getState() == 7) {
            //下载中
            return;
        }
    }
}
