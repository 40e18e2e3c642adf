/*
 * Pairs a characteristic id with its property bit mask.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

/**
 * 特征: its UUID and GATT property bits.
 */
public class ICBleCharacteristicModel {
    public String characteristic;
    /**
     * An OR of ICBleCharacteristicProperty values; for example 0x12 means Read plus Notify.
     */
    public int property;

    public ICBleCharacteristicModel() {
    }

    public ICBleCharacteristicModel(String characteristic, int property) {
        this.characteristic = characteristic;
        this.property = property;
    }
}
