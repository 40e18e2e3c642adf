package cn.galvilio.icdevicemanager.manager.setting;

import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.common.ICThreadManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingFeedbackEvent;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置指令: each command goes to the device's worker as an event; the worker's feedback, matched
 * by event id, is handed to the caller's callback on the main thread.
 */
public class ICSettingManagerImpl implements ICDeviceManagerSettingManager, ICNotificationCenter.ICNotificationCallBack {
    private static ICSettingManagerImpl instance;

    private final Map<Integer, ICSettingCallback> callbacks = new HashMap<>();

    public static synchronized ICSettingManagerImpl shared() {
        if (instance == null) {
            instance = new ICSettingManagerImpl();
            ICNotificationCenter.subscribe(ICSettingFeedbackEvent.class, instance);
        }
        return instance;
    }

    public void deInit() {
        ICNotificationCenter.unsubscribe(this);
        synchronized (callbacks) {
            callbacks.clear();
        }
        synchronized (ICSettingManagerImpl.class) {
            instance = null;
        }
    }

    @Override
    public void startSkipMode(ICDevice device, ICConstant.ICSkipMode mode, int setting, ICSettingCallback callback) {
        Map<String, Object> dict = new HashMap<>();
        dict.put("mode", mode);
        dict.put("setting", setting);
        post(ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetSkipMode, device, dict, callback);
    }

    @Override
    public void stopSkip(ICDevice device, ICSettingCallback callback) {
        post(ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetSkipStop, device, null, callback);
    }

    private void post(ICSettingPublishEvent.ICSettingPublishCode code, ICDevice device, Object model, ICSettingCallback callback) {
        ICSettingPublishEvent event = ICSettingPublishEvent.create(code, device, model);
        event.eventId = nextEventId();
        if (callback != null) {
            synchronized (callbacks) {
                callbacks.put(event.eventId, callback);
            }
        }
        ICNotificationCenter.post(event);
    }

    private static int eventSeq = 0x10000;

    private static synchronized int nextEventId() {
        return ++eventSeq;
    }

    @Override
    public void onNotificationCallBack(ICBaseEvent event) {
        final ICSettingFeedbackEvent feedback = (ICSettingFeedbackEvent) event;
        final ICSettingCallback callback;
        synchronized (callbacks) {
            callback = callbacks.remove(feedback.feedbackEventId);
        }
        if (callback != null) {
            ICThreadManager.shared().runOnMainThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    callback.onCallBack(feedback.code);
                }
            });
        }
    }
}
