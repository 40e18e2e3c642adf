/*
 * SDK-wide event carrying a type and an untyped model.
 */
package cn.galvilio.icdevicemanager.notify.global;

import cn.galvilio.icdevicemanager.notify.ICBaseEvent;

/**
 * 全局事件
 */
public class ICGPublishEvent extends ICBaseEvent {
    public enum ICGPublishEventType {
        ICGPublishEventTypeMemoryWaring,
        ICGPublishEventTypeUpdateUserInfo,
        ICGPublishEventTypeUpdateUserInfoList
    }

    public ICGPublishEventType type;

    /**
     * Sets only type and model; identifier and device stay null.
     */
    public static ICGPublishEvent create(ICGPublishEventType type, Object model) {
        ICGPublishEvent event = new ICGPublishEvent();
        event.type = type;
        event.model = model;
        return event;
    }
}
