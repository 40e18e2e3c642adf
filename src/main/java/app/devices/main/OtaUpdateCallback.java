/*
 * Handles an OTA query result. It caches the dial count and posts a DialUpdateEvent, refreshes the
 * page and its upgrade row, and then shows the upgrade dialog when forced or when the result's
 * flag is "1".
 */
package app.devices.main;

import com.hb.devices.cache.CloudDialCache;
import com.brirenia.common.net.response.OTAUpdateResult;

import app.feedback.model.DialUpdateEvent;
import org.greenrobot.eventbus.EventBus;
import device.callback.ResultCallback;

/**
 * 处理设备固件更新请求的回调
 */
public class OtaUpdateCallback implements ResultCallback {

    public final DeviceMainFragment fragment;
    public final boolean forceShow;

    public OtaUpdateCallback(DeviceMainFragment fragment, boolean forceShow) {
        this.fragment = fragment;
        this.forceShow = forceShow;
    }

    @Override
    public void onResult(Object obj) {
        // A null result still refreshes the page and the upgrade row; only the dial caching is
        // skipped.
        OTAUpdateResult result = (OTAUpdateResult) obj;
        //保存表盘最新信息
        if (result != null) {
            CloudDialCache.saveDialCount(result.skin_count);
            EventBus.getDefault().post(new DialUpdateEvent());
        }
        fragment.refreshDeviceView();
        fragment.updateUpgradeItem(result);
        // With forceShow true, the dialog opens even for a null result, as UpdateCheckCallback
        // requests.
        if (forceShow || (result != null && "1".equals(result.flag))) {
            DeviceMainFragment.showUpgradeDialog(fragment, result);
        }
    }
}
