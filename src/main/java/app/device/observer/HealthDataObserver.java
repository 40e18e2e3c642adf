/*
 * Singleton that forwards sleep and training records to every registered HealthDataCallback; each
 * notify method logs the list, then calls the matching listener method in registration order.
 */
package app.device.observer;

import static app.ble.scan.DeviceHelper.logObject;

import com.hb.devices.po.activity.HbHealthSleepItem;
import com.hb.devices.po.training.HbHealthTraining;

import app.common.CommonUtil;
import device.callback.HealthDataCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 健康数据观察者
 */
public class HealthDataObserver {

    public List<HealthDataCallback> listeners;
    public static HealthDataObserver instance;

    /***
     * 多播观察者设计模式
     */
    public static synchronized HealthDataObserver getInstance() {
        if (instance == null) {
            instance = new HealthDataObserver();
        }
        return instance;
    }

    /***
     * 构造函数
     */
    public HealthDataObserver() {
        listeners = new ArrayList<>();
        listeners.clear();
    }

    /**
     * 通知睡眠数据
     */
    public void notifySleepData(List<HbHealthSleepItem> list) {
        // A list that CommonUtil.isEmptyList reports as null or empty ends here without logging or
        // notifying anyone.
        if(CommonUtil.isEmptyList(list)){
            return;
        }
        logObject("睡眠数据--插入数据库--完成，发送通知---> ", list,false);
        if (listeners != null) {
            Iterator<HealthDataCallback> it = listeners.iterator();
            while (it.hasNext()) {
                HealthDataCallback listener = it.next();
                // Every listener gets the same list instance, so a change one listener makes to it
                // is seen by the later ones.
                listener.onSleepLoaded(list);
            }
        }
    }

    /**
     * 通知训练数据
     */
    public void notifyTrainingData(List<HbHealthTraining> list) {
        // Same empty-list guard as for sleep data.
        if(CommonUtil.isEmptyList(list)){
            return;
        }
        logObject("训练数据--插入数据库--完成，发送通知---> ", list,false);
        if (listeners != null) {
            Iterator<HealthDataCallback> it = listeners.iterator();
            while (it.hasNext()) {
                HealthDataCallback listener = it.next();
                listener.onTrainingLoaded(list);
            }
        }
    }


}
