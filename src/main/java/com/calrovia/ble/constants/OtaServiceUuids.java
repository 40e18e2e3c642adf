package com.calrovia.ble.constants;

import java.util.UUID;

/**
 * 当前时间服务 UUID
 */

public final class OtaServiceUuids {
    /** Service-标准服务UUID (0x1805) */
    public final static UUID SERVICE = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
    /** Characteristic-当前时间特征UUID （0x2A2B） */
    public final static UUID CURRENT_TIME = UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb");
    /** Characteristic-当前时区特征UUID （0x2A0F） */
    public final static UUID LOCAL_TIME = UUID.fromString("00002A0F-0000-1000-8000-00805f9b34fb");
    /** Characteristic-参考时间特征UUID （0x2A14） */
    public final static UUID REFERENCE_TIME = UUID.fromString("00002A14-0000-1000-8000-00805f9b34fb");
}
