package devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth LE device in the phone's range, played on Robolectric's Bluetooth
 * shadows (no device can be had here). It advertises (a scan result of the shadow scanner, also
 * handed to the scans running), takes each GATT connection the app opens to its address (the
 * shadow device's connection interceptor), offers its services, and sees what the app writes by
 * relaying the app's GATT callback. What the device sends goes to the app's
 * onCharacteristicChanged, posted on the main looper's Handler, never inside a write callback.
 * Subclasses play one device's protocol from what the app wrote.
 */
public abstract class BleDeviceStandIn {

    static final UUID CLIENT_CONFIG = uuid("2902");

    protected final String mac;
    protected final String name;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected BluetoothGatt gatt;
    private BluetoothGattCallback app;

    protected BleDeviceStandIn(String mac, String name) {
        this.mac = mac.toUpperCase();
        this.name = name;
    }

    public static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }

    /** The services of a new connection. */
    protected abstract List<BluetoothGattService> services();

    /** The 16-bit service UUIDs the advert lists. */
    protected abstract int[] advertisedServices();

    /** A new link: the app's GATT is connected and nothing is enabled yet. */
    protected abstract void onLink();

    /** The app wrote value to a characteristic. */
    protected abstract void onWrite(UUID characteristic, byte[] value);

    /** The app turned the notifications of a characteristic on. */
    protected abstract void onSubscribed(UUID characteristic);

    /** Its link ended (the app disconnected it, or it dropped). */
    protected void onUnlink() {
    }

    /** Puts the device in range of the phone (one with Bluetooth LE, on): it advertises and takes connections. */
    public void putInRange() {
        Application phone = RuntimeEnvironment.getApplication();
        shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(phone).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advert()), -55,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (final ScanCallback callback : scanner.getScanCallbacks()) {
            handler.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    private byte[] advert() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        out.write(text.length + 1);
        out.write(0x09);
        out.write(text, 0, text.length);
        int[] uuids = advertisedServices();
        if (uuids.length > 0) {
            out.write(uuids.length * 2 + 1);
            out.write(0x03);
            for (int uuid : uuids) {
                out.write(uuid & 0xFF);
                out.write(uuid >> 8);
            }
        }
        return out.toByteArray();
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        final ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Relay(newGatt));
        for (BluetoothGattService service : services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadow.allowCharacteristicNotification(characteristic);
                }
            }
        }
        gatt = newGatt;
        onLink();
        handler.post(() -> shadow.notifyConnection(mac));
    }

    /** Sends value as a notification of a characteristic (posted). */
    protected void notifyApp(final UUID characteristic, final byte[] value) {
        final BluetoothGatt target = gatt;
        handler.post(() -> {
            if (target != gatt || shadowOf(target).isClosed()) {
                return;
            }
            for (BluetoothGattService service : target.getServices()) {
                BluetoothGattCharacteristic c = service.getCharacteristic(characteristic);
                if (c != null) {
                    c.setValue(value);
                    app.onCharacteristicChanged(target, c);
                    return;
                }
            }
        });
    }

    /**
     * A restart: afterMs later the link drops, links fail while it boots, and 4 s after that it is back in range (the
     * app's own reconnect finds it).
     */
    protected void restart(long afterMs) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        BluetoothGatt linked = gatt;
        handler.postDelayed(() -> {
            if (linked != null) {
                shadowOf(linked).notifyDisconnection(mac);
            }
            shadowOf(device).setGattConnectionInterceptor(g -> later(() -> shadowOf(g).getGattCallback()
                    .onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED)));
            handler.postDelayed(this::putInRange, 4000);
        }, afterMs);
    }

    /** Runs a step of the device later (posted after what is queued). */
    protected void later(Runnable step) {
        handler.post(step);
    }

    protected static BluetoothGattService service(String uuid16, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid(uuid16), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    protected static BluetoothGattCharacteristic notifying(String uuid16) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(uuid16),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    protected static BluetoothGattCharacteristic writable(String uuid16) {
        return new BluetoothGattCharacteristic(uuid(uuid16), BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    protected static BluetoothGattCharacteristic readable(String uuid16, String text) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(uuid16),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(text.getBytes(StandardCharsets.UTF_8));
        return c;
    }

    /** The app's GATT callback, with what the app wrote handed to the device (posted). */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGatt own;
        private final BluetoothGattCallback target = app;

        Relay(BluetoothGatt own) {
            this.own = own;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                target.onConnectionStateChange(g, status, newState);
                return;
            }
            // a phone reports a link's end later, not inside disconnect(); a closed GATT hears no more
            handler.post(() -> {
                if (!shadowOf(g).isClosed()) {
                    target.onConnectionStateChange(g, status, newState);
                }
                if (own == gatt) {
                    onUnlink();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            target.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            target.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            final UUID uuid = c.getUuid();
            target.onCharacteristicWrite(g, c, status);
            handler.post(() -> {
                if (own == gatt) {
                    onWrite(uuid, value);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            target.onCharacteristicChanged(g, c);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            final boolean on = !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            final UUID uuid = d.getCharacteristic().getUuid();
            handler.post(() -> target.onDescriptorWrite(g, d, status)); // after the write call returns, as on a phone
            if (on) {
                handler.post(() -> {
                    if (own == gatt) {
                        onSubscribed(uuid);
                    }
                });
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            target.onMtuChanged(g, mtu, status);
        }
    }
}
