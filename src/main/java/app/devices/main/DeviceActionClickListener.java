/*
 * Handles taps on device action items. A tap is refused with a toast while the panel is
 * disconnected and ignored during a scale sync or without a context. Repeat taps within one second
 * are debounced through the panel's shared lastTimestamp, and any other tap opens the dial page
 * with argument 1.
 */
package app.devices.main;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirenia.letsfit.settings.R;

import app.device6.ToastUtils;
import scale.cache.ScaleCache;

public class DeviceActionClickListener implements OnItemClickListener {
    public final DeviceMainFragment panel;
    public final Context context;

    public DeviceActionClickListener(DeviceMainFragment panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 首先检查连接状态
        if (!this.panel.isConnected) {
            this.panel.getContext();
            ToastUtils.show(this.panel.getContext().getString(R.string.device_disconnect_then_tips));
            return;
        }

        // 正在同步或上下文为空时忽略点击
        if (ScaleCache.isSyncingWithHint(true) || this.context == null || ScaleCache.isSyncingWithToast(true)) {
            return;
        }

        // 防重复点击：1 秒内的重复点击只更新时间戳
        if (this.panel.lastTimestamp != 0 && Math.abs(System.currentTimeMillis() - this.panel.lastTimestamp) <= 1000) {
            this.panel.lastTimestamp = System.currentTimeMillis();
            return;
        }

        this.panel.lastTimestamp = System.currentTimeMillis();
        this.panel.openDialPage(1);
    }
}
