/*
 * Builds a comma-joined sort string from the dial keys of the given clock faces in list order,
 * tags it with the bound device's MAC and type, and hands it to DialSortManager.removeSort,
 * refreshing the device config when that call reports back. Nothing happens on construction; the
 * work runs when the callback is invoked.
 */
package app.device.dial;

import android.text.TextUtils;

import app.activity.sync.DialSortManager;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.dial.HbCloudDialSort;
import app.sport.SportTypeUtils;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 表盘排序上传器
 * 将新的表盘排序信息上传到云端
 */
public class DialSortUploader implements NamedIntCallback {
    
    /**
     * 表盘列表
     * 存储需要上传排序信息的表盘
     */
    public final List clockFaces;
    
    /**
     * 构造函数
     * 
     * @param clockFaces 表盘列表
     */
    public DialSortUploader(List clockFaces) {
        this.clockFaces = clockFaces;
    }

    /**
     * 回调方法，构建排序并上传
     */
    @Override
    public void onNamedValue(int resultCode, String message) {
        HbCloudDialSort sort = new HbCloudDialSort();
        sort.d_mac = DeviceCache.getBindMac();
        sort.deviceType = DeviceCache.getBindDeviceType();
        
        // 构建排序字符串
        StringBuilder sortBuilder = new StringBuilder();
        // Example: faces with keys k1, k2 and k3 give "k1,k2,k3", and a single face gives its key
        // with no comma.
        for (int i = 0; i < clockFaces.size(); i++) {
            // 获取表盘的唯一标识符
            String dialKey = DeviceHelper.getDialKey((ClockFaceItem) clockFaces.get(i));
            sortBuilder.append(dialKey);
            
            // 在每个表盘后添加逗号，最后一个表盘除外
            if (i != clockFaces.size() - 1) {
                sortBuilder.append(",");
            }
        }
        
        sort.sort = sortBuilder.toString();
        sort.isUpload = 0; // 标记为未上传

        // 检查排序字符串是否为空
        if (TextUtils.isEmpty(sort.sort)) {
            // An empty clockFaces list yields an empty string, so nothing is submitted and no
            // refresh follows.
            return;
        }

        AppLogger.logInfo("云表盘updateClockDialSort", false);
        
        // 上传新的排序
        DialSortManager.getInstance().removeSort(sort, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                Boolean uploaded = (Boolean) result;
                // The config is refreshed whatever Boolean comes back.
                DeviceHelper.notifyRefreshConfig();
            }
        });
    }
}
