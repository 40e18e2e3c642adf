/*
 * Setting command aimed at one device. The type selects the command and the model holds its
 * argument.
 */
package cn.galvilio.icdevicemanager.notify.setting;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;

/**
 * 设置指令: sent to the worker of the device; it answers with an ICSettingFeedbackEvent that
 * carries this event's id.
 */
public class ICSettingPublishEvent extends ICBaseEvent {
    public enum ICSettingPublishCode {
        ICSettingPublishCodeSetUserInfo,
        ICSettingPublishCodeSetSkipMode,
        ICSettingPublishCodeSetSkipStop,
        ICSettingPublishCodeSetKitchenScaleUnit,
        ICSettingPublishCodeSetKitchenScaleTareWeight,
        ICSettingPublishCodeSetKitchenScalePowerOff,
        ICSettingPublishCodeSetKitchenScaleWeight,
        ICSettingPublishCodeSetKitchenScaleFactory,
        ICSettingPublishCodeSetKitchenScaleCMD
    }

    public ICSettingPublishCode type;

    /**
     * eventId stays null until ICNotificationCenter.post assigns one. A caller that matches the
     * reply's feedbackEventId must therefore read the id only after posting.
     */
    public static ICSettingPublishEvent create(ICSettingPublishCode type, ICDevice device, Object model) {
        ICSettingPublishEvent event = new ICSettingPublishEvent();
        event.type = type;
        event.device = device;
        event.model = model;
        return event;
    }
}
