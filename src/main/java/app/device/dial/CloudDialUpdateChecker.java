/*
 * Decides from an indexed list of cloud dial beans whether any cloud dial has a newer version than
 * its local copy, and reports a Boolean through a ResultCallback. Mode 2 answers from that
 * comparison alone. Any other mode hands the result to DialUpdateCheckCallback, which also
 * inspects the installed dials, and separately queries the bound device's dial sort with
 * EmptySortCallback.
 */
package app.device.dial;

import app.activity.sync.DialSortManager;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.response.DialCloudBean;
import device.callback.IndexedCallback;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 云表盘更新检查器
 * 主要作用是检查云端是否有新的表盘版本可供更新
 */
public class CloudDialUpdateChecker implements IndexedCallback {
    
    /**
     * 当前检查模式
     */
    public final int mode;
    
    /**
     * 回调接口
     * 用于通知调用者检查结果
     */
    public final ResultCallback callback;
    
    /**
     * 构造函数
     * 
     * @param callback 回调接口，用于通知检查结果
     * @param mode 检查模式
     */
    public CloudDialUpdateChecker(ResultCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    /**
     * 回调方法，当检查完成时执行
     * 
     * @param count 表盘总数
     * @param result 表盘列表
     */
    @Override
    public void onIndexed(int count, Object result) {
        List list = (List) result;
        boolean hasUpdate = false;
        
        // 如果列表为空，直接回调结果
        if (list == null || list.size() == 0) {
            // A null or empty list reports false in every mode and skips both the installed-dial
            // check and the sort query.
            if(callback != null) {
                callback.onResult(Boolean.valueOf(false));
            }
            return;
        }

        // 遍历表盘列表，检查是否有更新
        for (int i = 0; i < list.size(); i++) {
            DialCloudBean dialCloudBean = (DialCloudBean) list.get(i);
            // Null entries are skipped, and the first bean whose cloud version exceeds localVer
            // ends the scan. Example: version 5 with localVer 4 sets hasUpdate true.
            if (dialCloudBean != null && dialCloudBean.version > dialCloudBean.localVer) {
                hasUpdate = true;
                break;
            }
        }

        // 模式2：直接回调结果
        if(mode == 2) {
            // In mode 2 a null callback means nothing is reported and no further check runs.
            if (callback != null) {
                callback.onResult(Boolean.valueOf(hasUpdate));
                return;
            }
        } else {
            // 其他模式：需要进一步检查安装状态
            AppHelper.loadInstalledCloudDials(new DialUpdateCheckCallback(this, hasUpdate));

            // 查询原有排序
            DialSortManager.getInstance().querySort(DeviceCache.getBindMac(), DeviceCache.getBindDeviceType(), new EmptySortCallback(this));
        }
    }
}
