package cn.galvilio.icdevicemanager.notify;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

/**
 * 事件基类: who sent it (identifier of a worker), for which device, its payload and error.
 */
public class ICBaseEvent {
    public Integer eventId;
    public String identifier;
    public ICDevice device;
    public Object model;
    public Exception error;
}
