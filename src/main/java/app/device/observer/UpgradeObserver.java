/*
 * Singleton that tracks one running upgrade through the upgrading flag and the static progress
 * value and relays each stage to registered UpgradeListeners. notifyStart opens an upgrade;
 * notifyProgress only forwards while it is open and closes it at 100; the success, failure, cancel
 * and file-error notices reset both fields before calling listeners. notifyCurrentProgress replays
 * the last progress to listeners.
 */
package app.device.observer;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.downfile.UpgradeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 升级状态观察者
 */
public class UpgradeObserver {

    public List<UpgradeListener> listeners;
    public static UpgradeObserver instance;
    /**
     * Static and left untouched by every method here, including resetStatus and the end notices.
     */
    public static ClockFaceItem clockFace;
    public boolean upgrading = false;
    //进度
    public static int progress = 0;

    /***
     * 多播观察者设计模式
     */
    public static synchronized UpgradeObserver getInstance() {
        if (instance == null) {
            instance = new UpgradeObserver();
        }
        return instance;
    }

    /***
     * 构造函数
     */
    public UpgradeObserver() {
        listeners = new ArrayList<>();
        // progress is static, so creating a new instance also zeroes the progress left by an
        // earlier one.
        progress = 0;
        listeners.clear();
    }

    /** Adds a listener of the running upgrade, once. */
    public void addAutoUpgradeListener(UpgradeListener listener) {
        // Null listeners are refused and duplicates skipped.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAutoUpgradeListener(UpgradeListener listener) {
        listeners.remove(listener);
    }

    /** Zeroes the upgrade state; the face being pushed stays, as its push's callbacks find its row by it. */
    public void resetStatus() {
        upgrading = false;
        progress = 0;
    }

    /**
     * canceled通知
     */
    public void notifyCanceled() {
        progress = 0;
        upgrading = false;
        if (listeners!= null) {
            Iterator<UpgradeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onCanceled();
            }
        }
    }

    /**
     * failed通知
     */
    public void notifyFailed(int failedCode) {
        progress = 0;
        upgrading = false;
        if (listeners!= null) {
            Iterator<UpgradeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onFailed(failedCode);
            }
        }
    }
    public void notifyFileError() {
        progress = 0;
        upgrading = false;
        if (listeners!= null) {
            Iterator<UpgradeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onFileError();
            }
        }
    }

    /**
     * progress通知
     */
    public void notifyProgress(int value) {
        // Progress before notifyStart or after the upgrade closed is dropped without updating
        // progress or calling listeners.
        if(upgrading== false){
            return;
        }
        // At 100 the upgrade is closed, yet progress stays 100 and listeners still receive it; any
        // later notifyProgress is ignored.
        if(value==100){
            upgrading =false;
        }
        progress = value;
        if (listeners!= null) {
            Iterator<UpgradeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onProgress(value);
            }
        }
    }

    /**
     * start通知
     */
    public void notifyStart() {
        progress = 0;
        upgrading = true;
        if (listeners!= null) {
            Iterator<UpgradeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onStart();
            }
        }
    }

    /**
     * succeed通知
     */
    public void notifySuccess() {
        progress = 0;
        upgrading = false;
        if (listeners!= null) {
            Iterator<UpgradeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onSuccess();
            }
        }
    }

    public void notifyCurrentProgress(){
        if (listeners!= null) {
            // Replays only a stored value from 1 to 100; 0, as left by start or any end notice,
            // sends nothing, while a run that reached 100 with no end notice replays 100.
            if(progress>0 && progress<=100){
                Iterator<UpgradeListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onProgress(progress);
                }
            }
        }
    }



}
