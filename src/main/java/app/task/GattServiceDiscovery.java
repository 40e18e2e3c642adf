/*
 * Finds the band's known GATT services and turns on notifications for their characteristics, one
 * descriptor write at a time. The scan records up to four services on the bracelet and queues
 * their characteristics in pendingCharacteristics; the loop then writes the client-configuration
 * descriptor of the queue head whenever descriptorOk is true and posts a 2000 ms channel timeout
 * after each write. Once channelTimeout is true, an empty queue counts as success (loopEnabled
 * set, onConnectSuccess, each ServiceCallback's onConnected), while still-queued characteristics
 * lead to disconnectDevice2. An empty service list or a failed descriptor write goes to
 * handleConnectError instead.
 */
package app.task;

import app.ble.log.Logger;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import app.listener.ServiceCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * BLE 服务发现任务
 * 遍历 GATT 服务，启用特征通知
 */
public final class GattServiceDiscovery implements Runnable {
    public final BraceletService.GattCallback callback;
    /**
     * Used only for the device name and address on success; the service list and every descriptor
     * write go through the bracelet's own bluetoothGatt field.
     */
    public final BluetoothGatt gatt;

    public GattServiceDiscovery(BraceletService.GattCallback callback, BluetoothGatt gatt) {
        this.callback = callback;
        this.gatt = gatt;
    }

    @Override
    public final void run() {
        BraceletService.GattCallback cb = this.callback;
        BluetoothGatt bluetoothGatt = this.gatt;

        try {
            BraceletService service = cb.bracelet;
            // A null bluetoothGatt yields a null service list and so takes the no-services error
            // branch.
            BluetoothGatt gatt = service.bluetoothGatt;
            List<BluetoothGattService> services = (gatt == null) ? null : gatt.getServices();

            // 重置状态
            service.protocol.themeInfoReceived = false;
            service.protocol.themeMtuReceived = false;
            // notifyEnabled starts false and becomes true only when the big service is found in
            // the scan; that field, not a local flag, then decides whether the big service's write
            // characteristic is queued.
            service.notifyEnabled = false;

            if (services != null && services.size() != 0) {
                boolean hasSystemService = false;
                boolean hasProtobufService = false;
                boolean hasThemeService = false;

                // 遍历所有服务
                for (BluetoothGattService svc : services) {
                    UUID uuid = svc.getUuid();
                    if (uuid == null) continue;

                    if (uuid.equals(BleUuids.systemServiceUuid)) {
                        hasSystemService = true;
                        Logger.info("FatherBraceletService.class",
                                "find UUID_SYSTEM_SERVICE endTime = " +
                                (System.currentTimeMillis() - cb.bracelet.lastConnectionTime) + " ms");
                        cb.bracelet.heartRateService = svc;
                    }

                    if (uuid.equals(BleUuids.bigServiceUuid)) {
                        Logger.info("FatherBraceletService.class",
                                "find UUID_BIG_SERVICE endTime = " +
                                (System.currentTimeMillis() - cb.bracelet.lastConnectionTime) + " ms");
                        cb.bracelet.sportService = svc;
                        cb.bracelet.notifyEnabled = true;
                    }

                    if (uuid.equals(BleUuids.themeServiceUuid)) {
                        hasThemeService = true;
                        Logger.info("FatherBraceletService.class",
                                "find UUID_THEME_SERVICE endTime = " +
                                (System.currentTimeMillis() - cb.bracelet.lastConnectionTime) + " ms");
                        cb.bracelet.fitnessService = svc;
                    }

                    if (uuid.equals(BleUuids.protobufServiceUuid)) {
                        hasProtobufService = true;
                        Logger.info("FatherBraceletService.class",
                                "find UUID_PROTOBUF_SERVICE endTime = " +
                                (System.currentTimeMillis() - cb.bracelet.lastConnectionTime) + " ms");
                        cb.bracelet.otaService = svc;
                    }
                }

                // 初始化状态
                cb.bracelet.descriptorWritten = false;
                // descriptorWritten and writeInProgress are cleared here and set again only when
                // the system or the big service was found; the timeout branch reads them together
                // to tell whether either service was present.
                cb.bracelet.writeInProgress = false;
                cb.bracelet.protocol.mtuLocked = false;

                // 启用 System Service 通知
                if (hasSystemService) {
                    // Assigns a static field, so the value is shared by every BleProtocol rather
                    // than held per connection.
                    BleProtocol.characteristicUuid = BleUuids.systemCharacteristicUuid;
                    cb.bracelet.readCharacteristic = cb.bracelet.heartRateService
                            .getCharacteristic(BleUuids.readCharacteristicUuid);
                    // getCharacteristic returns null when the service lacks that UUID, and the
                    // null is still queued; its write later fails and ends the loop through the
                    // error path.
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.readCharacteristic);
                    cb.bracelet.descriptorWritten = true;
                }

                // 启用 Big Service 通知
                if (cb.bracelet.notifyEnabled) {
                    cb.bracelet.protocol.setCharacteristicUuid(BleUuids.bigCharacteristicUuid);
                    cb.bracelet.writeCharacteristic = cb.bracelet.sportService
                            .getCharacteristic(BleUuids.bigWriteUuid);
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.writeCharacteristic);
                    cb.bracelet.writeInProgress = true;
                    // mtuLocked becomes true only when the big service is present.
                    cb.bracelet.protocol.mtuLocked = true;
                }

                // 启用 Theme Service 通知
                if (hasThemeService) {
                    cb.bracelet.notifyCharacteristic = cb.bracelet.fitnessService
                            .getCharacteristic(BleUuids.themeNotifyUuid);
                    cb.bracelet.fitnessService.getCharacteristic(BleUuids.themeCharacteristicUuid);
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.notifyCharacteristic);
                }

                // 启用 Protobuf Service 通知
                if (hasProtobufService) {
                    cb.bracelet.indicateCharacteristic = cb.bracelet.otaService
                            .getCharacteristic(BleUuids.protobufIndicateUuid);
                    cb.bracelet.rxCharacteristic = cb.bracelet.otaService
                            .getCharacteristic(BleUuids.protobufRxUuid);
                    cb.bracelet.txCharacteristic = cb.bracelet.otaService
                            .getCharacteristic(BleUuids.protobufTxUuid);
                    cb.bracelet.otaCharacteristic = cb.bracelet.otaService
                            .getCharacteristic(BleUuids.protobufOtaUuid);

                    // Queue order, and so enabling order, is system read, big write, theme notify,
                    // then these four protobuf characteristics; a band with all four services
                    // queues seven entries.
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.indicateCharacteristic);
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.rxCharacteristic);
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.txCharacteristic);
                    cb.bracelet.pendingCharacteristics.add(cb.bracelet.otaCharacteristic);
                }

                // 开始启用通知
                cb.bracelet.descriptorOk = true;

                // Each pass first checks channelTimeout and then, if descriptorOk is true, starts
                // one descriptor write. This method sets descriptorOk to false after each started
                // write and sets channelTimeout only on a failed write, so moving on after a write
                // depends on other code changing those fields.
                while (true) {
                    if (cb.bracelet.channelTimeout) {
                        // 通道处理结束
                        if (!cb.bracelet.servicesReady) {
                            // With servicesReady false the run ends here, with no disconnect,
                            // error handler or callbacks.
                            return;
                        }

                        // 等待所有特征启用完成
                        Thread.sleep(400L);

                        // Both flags are false only when neither the system service nor the big
                        // service was found, whatever theme or protobuf services exist.
                        if (!cb.bracelet.descriptorWritten && !cb.bracelet.writeInProgress) {
                            // 服务不可用
                            Logger.info("FatherBraceletService.class", "no service");
                            return;
                        }

                        if (cb.bracelet.pendingCharacteristics.size() == 0) {
                            // 启用成功
                            Logger.info("FatherBraceletService.class", "enable success");
                            // Success path: reached only when every queued characteristic had its
                            // descriptor write started before the channel ended.
                            cb.bracelet.protocol.loopEnabled = true;
                            bluetoothGatt.getDevice().getName();
                            String address = bluetoothGatt.getDevice().getAddress();
                            cb.bracelet.onConnectSuccess(address);

                            // 通知连接回调
                            ArrayList<ServiceCallback> callbacks = cb.bracelet.pendingRequests;
                            // Callbacks run in list order on this runnable's thread.
                            for (int i = 0; i < callbacks.size(); i++) {
                                // onConnected is what gets called on success here.
                                callbacks.get(i).onConnected();
                            }
                            return;
                        }

                        // 启用失败
                        Logger.info("FatherBraceletService.class", "enable fail");
                        // Reached when the channel ended with characteristics still queued.
                        cb.bracelet.disconnectDevice2();
                        return;
                    }

                    if (cb.bracelet.descriptorOk) {
                        if (cb.bracelet.pendingCharacteristics.size() > 0) {
                            // 取出一个特征并启用通知
                            BluetoothGattCharacteristic characteristic =
                                    cb.bracelet.pendingCharacteristics.remove(0);
                            BluetoothGatt gattInstance = cb.bracelet.bluetoothGatt;
                            cb.bracelet.enableStartTime = System.currentTimeMillis();

                            boolean success = false;
                            // A null gatt or a null characteristic leaves success false, which
                            // sets channelTimeout and breaks out of the loop.
                            if (gattInstance != null && characteristic != null) {
                                // 启用通知
                                gattInstance.setCharacteristicNotification(characteristic, true);

                                // 设置描述符写入通知
                                BluetoothGattDescriptor descriptor =
                                        characteristic.getDescriptor(BleUuids.clientConfigUuid);
                                if (descriptor != null) {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    // Only writeDescriptor's result decides success; the return
                                    // value of setCharacteristicNotification is ignored. On
                                    // Android a true result means the write was started, and its
                                    // outcome arrives later through the GATT callback.
                                    success = gattInstance.writeDescriptor(descriptor);
                                }
                            }

                            if (success) {
                                // 启用成功，启动超时定时器
                                cb.bracelet.descriptorOk = false;
                                Logger.info("FatherBraceletService.class",
                                        characteristic.getUuid().toString() +
                                        " enableNotification channel start channel size = " +
                                        cb.bracelet.pendingCharacteristics.size());
                                // Each started write gets its own 2000 ms post of
                                // channelTimeOutTask, with removeChannelTimer called just before
                                // it.
                                cb.bracelet.removeChannelTimer();

                                // 设置超时定时器 (2秒超时)
                                cb.bracelet.channelTimerHandler.postDelayed(
                                        cb.bracelet.channelTimeOutTask, 2000L);
                            } else {
                                // 启用失败，标记结束
                                cb.bracelet.channelTimeout = true;
                                // Leaving by break, not return, lets control fall through to the
                                // handleConnectError call after the if/else, so a failed write is
                                // handled like finding no services.
                                break;
                            }
                        } else {
                            // 队列已空，等待处理结束
                            Logger.info("FatherBraceletService.class",
                                    "enableNotification  channel size = " +
                                    cb.bracelet.pendingCharacteristics.size());
                        }
                    }
                }
            } else {
                // 未找到任何服务
                BraceletService.handleConnectError(cb.bracelet);
                return;
            }

            // 处理错误
            BraceletService.handleConnectError(cb.bracelet);
        } catch (Exception e) {
            // Any exception, including an InterruptedException from the 400 ms sleep, is printed
            // and the run ends with no error handler, disconnect or callback.
            e.printStackTrace();
        }
    }
}
