/*
 * Event the BLE layer posts with a typed result. create fills type, identifier, model and error in
 * one step.
 */
package cn.galvilio.icdevicemanager.notify.ble.model;

import cn.galvilio.icdevicemanager.notify.ICBaseEvent;

/**
 * BLE 层上报的结果
 */
public class ICBleUploadEvent extends ICBaseEvent {
    public enum ICBleUploadEventType {
        ICBleUploadEventTypeStateChanged,
        ICBleUploadEventTypeScanDevice,
        ICBleUploadEventTypeConnectChanged,
        ICBleUploadEventTypeDiscoverService,
        ICBleUploadEventTypeDiscoverCharacteristic,
        ICBleUploadEventTypeSetNotify,
        ICBleUploadEventTypeReadData,
        ICBleUploadEventTypeWriteData,
        ICBleUploadEventTypeReadRSSI
    }

    public ICBleUploadEventType type;

    /**
     * device and eventId stay null; ICNotificationCenter.post numbers the event.
     */
    public static ICBleUploadEvent create(ICBleUploadEventType type, String identifier, Object model, Exception error) {
        ICBleUploadEvent event = new ICBleUploadEvent();
        event.type = type;
        event.identifier = identifier;
        event.model = model;
        event.error = error;
        return event;
    }
}
