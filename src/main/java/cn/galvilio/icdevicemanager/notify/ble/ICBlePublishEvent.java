/*
 * Request event for the BLE layer: a type from the enum plus the identifier and model inherited
 * from ICBaseEvent, filled in by create.
 */
package cn.galvilio.icdevicemanager.notify.ble;

import cn.galvilio.icdevicemanager.notify.ICBaseEvent;

/**
 * 发给 BLE 层的请求
 */
public class ICBlePublishEvent extends ICBaseEvent {
    public enum ICBlePublishEventType {
        ICBlePublishEventTypeStartScan,
        ICBlePublishEventTypeStopScan,
        ICBlePublishEventTypeConnect,
        ICBlePublishEventTypeDisconnect,
        ICBlePublishEventTypeDiscoverService,
        ICBlePublishEventTypeDiscoverCharacteristic,
        ICBlePublishEventTypeSetNotify,
        ICBlePublishEventTypeWriteValue,
        ICBlePublishEventTypeReadValue,
        ICBlePublishEventTypeReadRSSI,
        ICBlePublishEventTypePostAdv
    }

    public ICBlePublishEventType type;

    /**
     * Leaves device, eventId and error null; ICNotificationCenter.post assigns the id.
     */
    public static ICBlePublishEvent create(ICBlePublishEventType type, String identifier, Object model) {
        ICBlePublishEvent event = new ICBlePublishEvent();
        event.type = type;
        event.identifier = identifier;
        event.model = model;
        return event;
    }
}
