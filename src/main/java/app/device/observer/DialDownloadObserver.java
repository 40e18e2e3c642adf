/*
 * Singleton that tells registered listeners a dial file download succeeded, passing each the
 * DialCloudBean held in dialCloud.
 */
package app.device.observer;

import com.hb.devices.downfile.DownloadCloudItemListener;
import com.brirenia.common.net.response.DialCloudBean;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表盘文件下载的状态变更通知类
 */
public class DialDownloadObserver {

    public List<DownloadCloudItemListener> listeners;
    public static DialDownloadObserver instance;
    /**
     * Item passed to every listener on success; it has to be set before notifySuccess, which sends
     * whatever it holds, null included.
     */
    public DialCloudBean dialCloud;
    public boolean downloading = false;


    public DialDownloadObserver() {
        listeners = new ArrayList<>();
        listeners.clear();
    }

    public static synchronized DialDownloadObserver getInstance() {
        if (instance == null) {
            instance = new DialDownloadObserver();
        }
        return instance;
    }


    /**
     * 成功
     */
    public void notifySuccess() {
        AppLogger.logInfo("DialDownLoadObserve onSuccess ", false);
        // The downloading flag is cleared before listeners run, so they already see no download in
        // progress.
        downloading = false;
        if (listeners != null) {
            Iterator<DownloadCloudItemListener> it = listeners.iterator();
            while (it.hasNext()) {
                DownloadCloudItemListener listener = it.next();
                AppLogger.logInfo("DialDownLoadObserve onSuccess"+listener, false);
                listener.onSuccess(dialCloud);
            }
        }
    }


}
