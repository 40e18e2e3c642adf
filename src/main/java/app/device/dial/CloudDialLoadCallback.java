/*
 * Converts a loaded list of cloud dial beans into clock face items appended to a shared list, puts
 * the inserted cloud face at its head, then marks downloaded dials and reports the count and the
 * marked list to an IndexedCallback. The same path runs when it is called as a ResultCallback with
 * the cloud list or run as a Runnable with null.
 */
package app.device.dial;

import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.common.net.response.DialCloudBean;
import device.callback.IndexedCallback;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 云表盘加载回调
 * 主要作用是处理云表盘数据加载完成后的后续操作
 */
public class CloudDialLoadCallback implements ResultCallback, Runnable {
    
    /**
     * 回调
     */
    public final IndexedCallback callback;
    
    /**
     * 表盘列表，存储加载后的表盘数据
     */
    public final List dialList;
    
    /**
     * 构造函数
     * 
     * @param callback 回调
     * @param dialList 表盘列表
     */
    public CloudDialLoadCallback(IndexedCallback callback, List dialList) {
        this.callback = callback;
        this.dialList = dialList;
    }

    /**
     * 回调方法，当云表盘数据加载完成时执行
     * 
     * @param obj 加载结果，包含云表盘数据
     */
    @Override
    public void run() {
        // Posted with no cloud dial loaded: only the inserted cloud face, if any, is reported.
        onResult(null);
    }

    @Override
    public void onResult(Object obj) {
        // A null or empty list adds nothing, so length then counts only the inserted face.
        // Example: three beans plus an inserted face give length 4.
        List cloudList = (List) obj;
        int length = 0;
        // 处理加载的表盘数据
        if (cloudList != null && cloudList.size() > 0) {
            length = cloudList.size();
            // 将云表盘数据转换为本地表盘项
            for (int i = 0; i < cloudList.size(); i++) {
                dialList.add(DeviceHelper.toClockFaceItem((DialCloudBean) cloudList.get(i), DeviceFacade.getDialSortManager()));
            }
        }

        // 处理插入的云表盘
        ClockFaceItem insertCloudClockFaceItem = AppHelper.getInsertCloudFaceItem();
        if (insertCloudClockFaceItem != null) {
            length = length + 1;
            // Index 0 puts the inserted face before the converted cloud items and before anything
            // the list held on construction.
            dialList.add(0, insertCloudClockFaceItem);
        }
        
        // 标记已下载的云表盘，并回调结果
        if (callback != null) {
            List l = AppHelper.markCloudDialsDownloaded(dialList, AppHelper.getClockFaceWidth(), AppHelper.getClockFaceHeight());
            AppLogger.logInfo("云表盘已下载 count=" + length, false);
            // The count passed on is the number of items added here, not dialList.size(), which
            // can also include items the caller put in first.
            callback.onIndexed(length, l);
        }
    }
}
