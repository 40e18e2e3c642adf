/*
 * Handles taps on the description text of a row in the downloaded-dial list and chooses from the
 * row's numeric state what to do. Depending on that state it starts a cloud download, applies an
 * installed face to the watch, pushes a file already on the phone, or ignores the tap. Each tap is
 * first throttled through the fragment's shared lastUpdateTime. A tap is refused in edit mode,
 * while the scale sync check reports busy, and while NewDialActivity.tipsShown is set or a
 * connection is active. Starting a download sets tipsShown, and the download listener then updates
 * the same adapter rows.
 */
package app.dial.cloud.listener;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.bind.model.ObjectHolder;
import device.callback.NamedIntCallback;
import scale.cache.ScaleCache;

/**
 * 下载完的表盘列表子项点击事件处理类
 */
public class DialDescClickListener implements OnItemChildClickListener {
    /**
     * The fragment whose adapter, edit mode flag and throttle timestamp are read and written on
     * every tap.
     */
    public final DownloadedDialFragment fragment;
    public final Context context;

    public DialDescClickListener(DownloadedDialFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        // Drops taps that come within one second of the previous one. For example, a tap at 10500
        // ms after one at 10000 ms gives a difference of 500, which is at most 1000, so the method
        // returns. A stored value of zero means there was no earlier tap.
        if (fragment.lastUpdateTime != 0 && Math.abs(System.currentTimeMillis() - fragment.lastUpdateTime) <= 1000) {
            return;
        }
        // The timestamp is stored before any other check, so even a tap rejected below starts a
        // new one-second window.
        fragment.lastUpdateTime = System.currentTimeMillis();

        if (view.getId() == R.id.tv_item_dial_desc) {
            if (fragment.editMode) return;

            if (ScaleCache.isSyncingWithToast(true)) return;
            // tipsShown is a static flag that the listeners set while a download or push runs, so
            // no second transfer is started from this list while it is set.
            if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
                ToastUtils.showWithContext(context, fragment.getString(R.string.dial_replaceing_tips));
                return;
            }

            final ClockFaceItem faceItem = ((ClockFaceItem) fragment.adapter.getData().get(position));
            DialCloudBean clockCloudBean = faceItem.clockCloudItem;

            if (faceItem.getState() == 5) {
                return;
            } else if (faceItem.getState() == 9 || faceItem.getState() == 0 || faceItem.getState() == 8) {
                if (null != clockCloudBean && faceItem.isCloudFace()) {
                    if (!clockCloudBean.isSupport) {
                        ToastUtils.showWithContext(context, fragment.getString(R.string.update_firmware_version_tips));
                        return;
                    }

                    if (!CommonUtil.isNetworkAvailable(context)) {
                        ToastUtils.showWithContext(context, fragment.getString(R.string.netword_not_connected));
                        return;
                    }

                    // State 7 is the value the download listener writes while a download runs, so
                    // setting it here shows the downloading look before the first callback
                    // arrives; 901 is passed as the partial-refresh payload.
                    faceItem.setState(7);
                    fragment.adapter.notifyItemChanged(position, 901);

                    NewDialActivity.tipsShown = true;
                    AppHelper.downloadDialFile(clockCloudBean);
                }

                return;

            } else if (faceItem.getState() == 3) {
                // State 3 applies the face to the watch with an empty result callback, so the UI
                // below is updated without waiting for the device's answer.
                DeviceFacade.setClockDial(AppHelper.applyFaceToClockDial(faceItem), new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int what, String msg) {

                    }
                });

                AppHelper.onCloudDialInstalled(clockCloudBean, true);
                // After the fragment-wide refresh, this row is given state 5, the value the push
                // listener writes on success. The face is also posted to EventBus subscribers
                // wrapped in an ObjectHolder.
                fragment.refreshItemState();

                faceItem.setState(5);
                fragment.adapter.notifyItemChanged(position, 901);

                NewDialActivity.tipsShown = false;
                EventBus.getDefault().post(new ObjectHolder(faceItem));

            } else if (faceItem.getState() == 1) {

                // State 1 checks firmware support first. It then pushes at once when the file is
                // already on the phone, and falls back to a network download only when it is not.
                if (!clockCloudBean.isSupport) {
                    ToastUtils.showWithContext(context, fragment.getString(R.string.update_firmware_version_tips));
                    return;
                }

                if (faceItem.isFileReady()) {
                    /// 已经下载本地存在的，直接安装
                    DownloadedDialFragment.pushDial(fragment, position);
                    return;
                }

                if (!CommonUtil.isNetworkAvailable(context)) {
                    ToastUtils.showWithContext(context, fragment.getString(R.string.netword_not_connected));
                    return;
                }

                faceItem.setState(7);
                fragment.adapter.notifyItemChanged(position, 901);

                NewDialActivity.tipsShown = true;
                AppHelper.downloadDialFile(clockCloudBean);
            } else if (faceItem.getState() == 6) {
                return;
            } else if (faceItem.getState() == 7) {
                return;
            }
        }
    }
}
