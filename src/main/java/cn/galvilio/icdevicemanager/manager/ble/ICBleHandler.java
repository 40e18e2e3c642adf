package cn.galvilio.icdevicemanager.manager.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.ble.ICBlePublishEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.ICBleUploadEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePScanModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePSetNotifyModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUConnectModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUReadRSSIModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanDeviceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanServiceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUSetNotifyModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUStateModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUWriteDataResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * BLE 层: carries out the workers' and the manager's BLE requests (ICBlePublishEvent) on the
 * Android Bluetooth stack and reports each result as an ICBleUploadEvent. A request's identifier
 * is the MAC of the device it is for (the manager scans with none).
 */
@SuppressLint("MissingPermission")
public class ICBleHandler implements ICNotificationCenter.ICNotificationCallBack {
    private static final String MODULE = "ICBLE";
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // 跳绳广播的服务
    private static final String SKIP_SERVICE = "0000ffb0-0000-1000-8000-00805f9b34fb";

    private static ICBleHandler instance;

    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Set<String> scanners = new HashSet<>();
    private boolean scanning;
    private BroadcastReceiver stateReceiver;

    public static synchronized ICBleHandler shared() {
        if (instance == null) {
            instance = new ICBleHandler();
            instance.init();
        }
        return instance;
    }

    private void init() {
        ICNotificationCenter.subscribe(ICBlePublishEvent.class, this);
        Context context = ICConfigManager.shared().getContext();
        if (context != null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    postState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON);
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        BluetoothAdapter adapter = adapter();
        postState(adapter != null && adapter.isEnabled());
    }

    public void deInit() {
        ICNotificationCenter.unsubscribe(this);
        stopScan();
        synchronized (gatts) {
            for (BluetoothGatt gatt : gatts.values()) {
                gatt.close();
            }
            gatts.clear();
        }
        Context context = ICConfigManager.shared().getContext();
        if (context != null && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
        }
        synchronized (ICBleHandler.class) {
            instance = null;
        }
    }

    private BluetoothAdapter adapter() {
        Context context = ICConfigManager.shared().getContext();
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    private void postState(boolean on) {
        ICBleUStateModel model = new ICBleUStateModel();
        model.state = on ? ICConstant.ICBleState.ICBleStatePoweredOn : ICConstant.ICBleState.ICBleStatePoweredOff;
        post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeStateChanged, null, model, null);
    }

    private void post(ICBleUploadEvent.ICBleUploadEventType type, String identifier, Object model, Exception error) {
        ICNotificationCenter.post(ICBleUploadEvent.create(type, identifier, model, error));
    }

    @Override
    public void onNotificationCallBack(ICBaseEvent event) {
        ICBlePublishEvent request = (ICBlePublishEvent) event;
        try {
            handle(request);
        } catch (Exception e) {
            ICLoggerHandler.logWarn(MODULE, "request %s failed: %s", request.type, e);
        }
    }

    private void handle(ICBlePublishEvent request) {
        String id = request.identifier;
        BluetoothGatt gatt;
        synchronized (gatts) {
            gatt = id != null ? gatts.get(id) : null;
        }
        switch (request.type) {
            case ICBlePublishEventTypeStartScan:
                synchronized (scanners) {
                    scanners.add(id == null ? "" : id);
                }
                startScan();
                break;
            case ICBlePublishEventTypeStopScan:
                synchronized (scanners) {
                    scanners.remove(id == null ? "" : id);
                    if (!scanners.isEmpty()) {
                        break;
                    }
                }
                stopScan();
                break;
            case ICBlePublishEventTypeConnect:
                connect(id);
                break;
            case ICBlePublishEventTypeDisconnect:
                if (gatt != null) {
                    gatt.disconnect();
                }
                break;
            case ICBlePublishEventTypeDiscoverService:
                if (gatt != null) {
                    gatt.discoverServices();
                }
                break;
            case ICBlePublishEventTypeDiscoverCharacteristic: {
                String service = ((ICBlePScanModel) request.model).service;
                ICBleUScanCharacteristicModel model = new ICBleUScanCharacteristicModel();
                model.service = service;
                model.characteristics = new ArrayList<>();
                BluetoothGattService gattService = gatt != null ? gatt.getService(UUID.fromString(service)) : null;
                if (gattService != null) {
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        model.characteristics.add(new ICBleCharacteristicModel(c.getUuid().toString(), c.getProperties()));
                    }
                }
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeDiscoverCharacteristic, id, model,
                        gattService == null ? new Exception("service not found") : null);
                break;
            }
            case ICBlePublishEventTypeSetNotify: {
                ICBlePSetNotifyModel model = (ICBlePSetNotifyModel) request.model;
                BluetoothGattCharacteristic c = characteristic(gatt, model.service, model.characteristic);
                if (c == null) {
                    break;
                }
                gatt.setCharacteristicNotification(c, model.enable);
                BluetoothGattDescriptor descriptor = c.getDescriptor(CCC_DESCRIPTOR);
                if (descriptor != null) {
                    descriptor.setValue(model.enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
                break;
            }
            case ICBlePublishEventTypeWriteValue: {
                ICBlePWriteDataModel model = (ICBlePWriteDataModel) request.model;
                BluetoothGattCharacteristic c = characteristic(gatt, model.service, model.characteristic);
                if (c == null) {
                    break;
                }
                c.setWriteType(model.type == ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse
                        ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                c.setValue(model.data);
                gatt.writeCharacteristic(c);
                break;
            }
            case ICBlePublishEventTypeReadValue: {
                ICBlePReadDataModel model = (ICBlePReadDataModel) request.model;
                BluetoothGattCharacteristic c = characteristic(gatt, model.service, model.characteristic);
                if (c != null) {
                    gatt.readCharacteristic(c);
                }
                break;
            }
            case ICBlePublishEventTypeReadRSSI:
                if (gatt != null) {
                    gatt.readRemoteRssi();
                }
                break;
            default:
                break;
        }
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String service, String characteristic) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(UUID.fromString(service));
        return s != null ? s.getCharacteristic(UUID.fromString(characteristic)) : null;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ICBleUScanDeviceModel model = new ICBleUScanDeviceModel();
            model.macAddr = result.getDevice().getAddress();
            model.rssi = result.getRssi();
            if (result.getScanRecord() != null) {
                model.broadcastName = result.getScanRecord().getDeviceName();
                model.data = result.getScanRecord().getBytes();
                List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
                if (uuids != null) {
                    for (ParcelUuid uuid : uuids) {
                        model.services.add(uuid.getUuid().toString());
                    }
                }
            }
            if (model.services.contains(SKIP_SERVICE)) {
                model.type = ICConstant.ICDeviceType.ICDeviceTypeSkip;
            }
            List<String> targets;
            synchronized (scanners) {
                targets = new ArrayList<>(scanners);
            }
            for (String target : targets) {
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeScanDevice, target.isEmpty() ? null : target, model, null);
            }
        }
    };

    private void startScan() {
        BluetoothAdapter adapter = adapter();
        if (scanning || adapter == null || !adapter.isEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
            scanning = true;
        }
    }

    private void stopScan() {
        BluetoothAdapter adapter = adapter();
        if (!scanning || adapter == null) {
            return;
        }
        scanning = false;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    private void connect(final String id) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || id == null) {
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(ICCommon.prettyMacAddr(id));
        BluetoothGatt gatt = device.connectGatt(ICConfigManager.shared().getContext(), false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                ICBleUConnectModel model = new ICBleUConnectModel();
                model.state = newState == BluetoothProfile.STATE_CONNECTED
                        ? ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected
                        : ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected;
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    synchronized (gatts) {
                        gatts.remove(id);
                    }
                    gatt.close();
                }
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeConnectChanged, id, model,
                        status == BluetoothGatt.GATT_SUCCESS ? null : new Exception("gatt status " + status));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                ICBleUScanServiceModel model = new ICBleUScanServiceModel();
                model.services = new ArrayList<>();
                for (BluetoothGattService service : gatt.getServices()) {
                    model.services.add(service.getUuid().toString());
                }
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeDiscoverService, id, model,
                        status == BluetoothGatt.GATT_SUCCESS ? null : new Exception("gatt status " + status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                BluetoothGattCharacteristic c = descriptor.getCharacteristic();
                ICBleUSetNotifyModel model = new ICBleUSetNotifyModel();
                model.service = c.getService().getUuid().toString();
                model.characteristic = new ICBleCharacteristicModel(c.getUuid().toString(), c.getProperties());
                model.enable = descriptor.getValue() != null && descriptor.getValue().length > 0 && descriptor.getValue()[0] != 0;
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeSetNotify, id, model,
                        status == BluetoothGatt.GATT_SUCCESS ? null : new Exception("gatt status " + status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                ICBleUWriteDataResultModel model = new ICBleUWriteDataResultModel();
                model.service = c.getService().getUuid().toString();
                model.characteristic = new ICBleCharacteristicModel(c.getUuid().toString(), c.getProperties());
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeWriteData, id, model,
                        status == BluetoothGatt.GATT_SUCCESS ? null : new Exception("gatt status " + status));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                postData(c, status == BluetoothGatt.GATT_SUCCESS ? null : new Exception("gatt status " + status));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
                postData(c, null);
            }

            private void postData(BluetoothGattCharacteristic c, Exception error) {
                ICBleUReadDataModel model = new ICBleUReadDataModel();
                model.service = c.getService().getUuid().toString();
                model.characteristic = new ICBleCharacteristicModel(c.getUuid().toString(), c.getProperties());
                model.data = c.getValue();
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeReadData, id, model, error);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                ICBleUReadRSSIModel model = new ICBleUReadRSSIModel();
                model.rssi = rssi;
                post(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeReadRSSI, id, model,
                        status == BluetoothGatt.GATT_SUCCESS ? null : new Exception("gatt status " + status));
            }
        });
        if (gatt != null) {
            synchronized (gatts) {
                gatts.put(id, gatt);
            }
        }
    }
}
