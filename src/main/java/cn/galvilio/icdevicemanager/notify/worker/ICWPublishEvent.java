/*
 * Request to the worker manager to add or remove devices, either for measurement or for an
 * upgrade.
 */
package cn.galvilio.icdevicemanager.notify.worker;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.worker.model.publish.ICWPBaseModel;

/**
 * 发给设备工作者管理的请求
 */
public class ICWPublishEvent extends ICBaseEvent {
    public enum ICWPublishEventType {
        ICWPublishEventTypeAddDevices,
        ICWPublishEventTypeDeleteDevices,
        ICWPublishEventTypeAddOTADevices,
        ICWPublishEventTypeDeleteOTADevices
    }

    public ICWPublishEventType type;

    /**
     * The model is typed as ICWPBaseModel, narrower than the Object field in ICBaseEvent.
     * ICWPManagerDevicesModel carries the device list and the callbacks.
     */
    public static ICWPublishEvent create(ICWPublishEventType type, ICDevice device, ICWPBaseModel model) {
        ICWPublishEvent event = new ICWPublishEvent();
        event.type = type;
        event.device = device;
        event.model = model;
        return event;
    }
}
