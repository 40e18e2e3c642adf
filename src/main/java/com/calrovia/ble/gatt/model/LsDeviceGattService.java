/*
 * Sorts a list of discovered GATT services into the groups a connection needs. Only services that
 * the protocol resolver supports, or that match the device-info, OTA or firmware service UUIDs,
 * are examined. For each one, its UUID is recorded, it may become the device service, and its
 * characteristics are filed into an all queue plus read, write and enable queues by their
 * properties and UUIDs. The parse runs once in the constructor and its outcome is kept as
 * discoveredSucceed. The queues are returned directly, so callers that poll them change this
 * object's state.
 */
package com.calrovia.ble.gatt.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.FirmwareServiceUuids;
import com.calrovia.ble.constants.OtaServiceUuids;
import com.calrovia.ble.constants.ProtocolResolver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

@SuppressLint("NewApi")
public class LsDeviceGattService {

    /**
     * Holds the last examined service whose UUID is a key of BleUuids.deviceServiceMap other than
     * the DFU service; null when there is none.
     */
    private UUID deviceServiceUuid;

    private List gattServices = new ArrayList();

    private Queue readCharacteristics = new LinkedList();

    private Queue writeCharacteristics = new LinkedList();

    /**
     * Can hold a characteristic twice: once for matching the RX UUID and again if it also has the
     * descriptor and passes isEnableCharacteristic.
     */
    private Queue enableCharacteristics = new LinkedList();


    private Queue allCharacteristics = new LinkedList();

    private boolean discoveredSucceed;

    public LsDeviceGattService(List gatt) {
        this.discoveredSucceed = parseServices(gatt);
    }

    private boolean parseServices(List discoveredServices) {
        boolean discoveredSucceed = false;
        // A null or empty list yields false, with every collection left empty.
        if (discoveredServices == null || discoveredServices.size() == 0) {
            return false;
        }
        for (BluetoothGattService gattSrv : (List<BluetoothGattService>) discoveredServices) {
            if ((ProtocolResolver.getInstance().isSupportedService(gattSrv.getUuid()))
                    || (BleUuids.DEVICEINFO_SERVICE_UUID.equals(gattSrv.getUuid()))
                    || OtaServiceUuids.SERVICE.equals(gattSrv.getUuid())
                    || (FirmwareServiceUuids.SERVICE.equals(gattSrv.getUuid()))
                    ) {
                if (null != gattSrv.getUuid()) {
                    gattServices.add(gattSrv.getUuid());
                }
                // Keys are compared as strings without regard to case; the DFU key is skipped, so
                // that service can never become the device service.
                for (String uuid : (Set<String>) BleUuids.deviceServiceMap.keySet()) {
                    if ((uuid.equalsIgnoreCase(BleUuids.DEVICE_DFU_SERVICE_UUID.toString()))) {
                        continue;
                    }
                    if (uuid.equalsIgnoreCase(gattSrv.getUuid().toString())) {
                        this.deviceServiceUuid = gattSrv.getUuid();
                    }
                }
                List<BluetoothGattCharacteristic> characteristics = gattSrv.getCharacteristics();
                for (BluetoothGattCharacteristic ch : characteristics) {

                    // Every characteristic of a kept service lands here, whatever its properties.
                    allCharacteristics.add(ch);

                    if (BleUuids.CHARACTERISTIC_TX_UUID.equals(ch.getUuid())) {
                    } else if (BleUuids.CHARACTERISTIC_RX_UUID.equals(ch.getUuid())) {
                        enableCharacteristics.add(ch);
                    }

                    // A characteristic that is both readable and writable goes into both queues.
                    if (CharacteristicUtils.isReadCharacteristic(ch)) {
                        readCharacteristics.add(ch);
                    }
                    if (CharacteristicUtils.isWriteCharacteristic(ch)) {
                        writeCharacteristics.add(ch);
                    }
                    if (ch.getDescriptors() != null) {
                        for (BluetoothGattDescriptor desc : ch.getDescriptors()) {
                            // Only the DESCRIPTOR_UUID descriptor qualifies a characteristic for
                            // enabling, though any descriptor counts toward success below.
                            if (desc.getUuid().equals(BleUuids.DESCRIPTOR_UUID)) {
                                if (CharacteristicUtils.isEnableCharacteristic(ch)) {
                                    enableCharacteristics.add(ch);
                                }
                            }
                            // succeeds once any characteristic exposes a descriptor
                            discoveredSucceed = true;
                        }
                    }
                }
            }
        }
        return discoveredSucceed;
    }

    public UUID getServiceUuid() {
        return deviceServiceUuid;
    }

    /**
     * Replaces the queue as a whole; hasEnableCharacteristics then reports on the new one.
     */
    public void setEnableCharacteristics(Queue enableCharacteristics) {
        this.enableCharacteristics = enableCharacteristics;
    }

    public List getGattServices() {
        return gattServices;
    }

    public Queue getReadCharacteristics() {
        return readCharacteristics;
    }

    public Queue getWriteCharacteristics() {
        return writeCharacteristics;
    }

    public Queue getEnableCharacteristics() {
        return enableCharacteristics;
    }

    public boolean isDiscoveredSucceed() {
        return discoveredSucceed;
    }

    public Queue getAllCharacteristics() {
        return this.allCharacteristics;
    }

    public boolean hasReadCharacteristics(){
        return (null != this.readCharacteristics && 0 != this.readCharacteristics.size());
    }

    public boolean hasEnableCharacteristics(){
        // The null check covers a null queue installed through setEnableCharacteristics.
        return (null != this.enableCharacteristics && 0 != this.enableCharacteristics.size());
    }

    @Override
    public String toString() {
        return "LSDeviceGattService [gattServices=" + gattServices + ", readCharacteristics=" + readCharacteristics + ", " +
                "writeCharacteristics=" + writeCharacteristics + ", enableCharacteristics=" + enableCharacteristics + ", " +
                "isDiscoveredSucceed=" + discoveredSucceed + "]";
    }

}
