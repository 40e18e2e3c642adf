package app.task;

import java.util.UUID;

/**
 * GATT services and characteristics of the ZH bracelet that BraceletService talks to: the system and
 * big services carry the 0xAB command frames, the theme service the dial/firmware upload, and the
 * protobuf service the wear packets on its four channels.
 */
public class BleUuids {
    private static UUID uuid(int shortId) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
    }

    public static final UUID clientConfigUuid = uuid(0x2902);

    public static final UUID systemServiceUuid = uuid(0xfd00);
    public static final UUID systemCharacteristicUuid = uuid(0xfd01);
    public static final UUID readCharacteristicUuid = uuid(0xfd02);

    public static final UUID bigServiceUuid = uuid(0xfd10);
    public static final UUID bigCharacteristicUuid = uuid(0xfd11);
    public static final UUID bigWriteUuid = uuid(0xfd12);

    public static final UUID themeServiceUuid = uuid(0xfd20);
    public static final UUID themeCharacteristicUuid = uuid(0xfd21);
    public static final UUID themeNotifyUuid = uuid(0xfd22);

    public static final UUID protobufServiceUuid = uuid(0xfd30);
    public static final UUID protobufIndicateUuid = uuid(0xfd31);
    public static final UUID protobufRxUuid = uuid(0xfd32);
    public static final UUID protobufTxUuid = uuid(0xfd33);
    public static final UUID protobufOtaUuid = uuid(0xfd34);

    /** Notifications of the 0xAB command frames (system and big service). */
    public static final UUID DATA_NOTIFY = readCharacteristicUuid;
    public static final UUID DATA_NOTIFY_2 = bigWriteUuid;
    /** Upload (dial, firmware) channel and its status notifications. */
    public static final UUID BIG_DATA_SERVICE = themeServiceUuid;
    public static final UUID BIG_DATA_CHARACTERISTIC = themeCharacteristicUuid;
    public static final UUID THEME_NOTIFY = themeNotifyUuid;
    /** The protobuf service and its channels. */
    public static final UUID WRITE_SERVICE = protobufServiceUuid;
    public static final UUID CHANNEL_1 = protobufIndicateUuid;
    public static final UUID CHANNEL_2 = protobufRxUuid;
    public static final UUID CHANNEL_3 = protobufTxUuid;
    public static final UUID CHANNEL_4 = protobufOtaUuid;
}
