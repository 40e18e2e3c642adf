/*
 * Common parent of the BLE result models; it holds only the property bit enum.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

/**
 * BLE 上报结果的基类
 */
public class ICBleUBaseModel {
    // GATT 特征属性位
    public enum ICBleCharacteristicProperty {
        ICBleCharacteristicPropertyRead(0x02),
        ICBleCharacteristicPropertyWriteWithoutResponse(0x04),
        ICBleCharacteristicPropertyWrite(0x08),
        ICBleCharacteristicPropertyNotify(0x10),
        ICBleCharacteristicPropertyIndicate(0x20);

        /**
         * A single bit. Test a mask with (property & getValue()) != 0; for example 0x0A includes
         * Write (0x08) but not Notify.
         */
        private final int value;

        ICBleCharacteristicProperty(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
