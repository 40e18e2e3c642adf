/*
 * Drives the plugin's Bluetooth stack end to end against Robolectric's shadow GATT, with the test
 * playing the band. It adds the A5 service, fires connection changes and characteristic
 * notifications, and reads back what the plugin wrote. Work is posted to the main looper, each
 * link's worker looper and the sync controller's looper, and none of it runs until the test idles
 * that looper, so each step idles the right one before asserting. The plugin objects are
 * process-wide singletons: setUp initialises them against each test's application, and tearDown
 * drops every client so a later test finds none left under the same address.
 */
package com.calrovia.plugin.ble.device.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSOtaProfilesConfig;
import com.calrovia.plugin.ble.data.tracker.ATDataProfile;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.ATHeartRateData;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.device.proto.GattUuids;
import com.calrovia.plugin.ble.device.proto.A5.A5SyncWorker;
import com.calrovia.plugin.ble.device.proto.A5.parser.PacketCodec;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattOperationQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An activity tracker synced by the plugin: connected, its A5 service found, notifications turned
 * on, its login answered, and a record it uploads reported to the app and acknowledged. The band
 * is played by the test through Robolectric's GATT.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerSyncFlowTest {

    /**
     * The address keys the client in GattClientManager and names the link's worker thread
     * "WorkerHandler[address]", which the retry tests search for.
     */
    private static final String MAC = "C0:11:22:33:44:55";

    /**
     * Filled by the listener callbacks; JUnit builds a new instance per test, so each test starts
     * with empty lists.
     */
    private final List<LSConnectState> states = new ArrayList<>();
    private final List<ATDeviceData> records = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LSBluetoothManager.getInstance().initManager(app);
        // The plugin is set up once a process; each test has an application of its own.
        BluetoothAdapterHelper.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // Without this, a client left in the singleton would be returned by getClient(MAC) in the
        // next test.
        GattClientManager.getInstance().removeAllClients();
    }

    @Test
    public void trackerLogsInAndItsRecordIsReportedAndAcknowledged() {
        // connectDevice creates the client before returning, so getClient on the next lines
        // already finds it.
        LSSyncController.getInstance().connectDevice(tracker(), new OnSyncingListener() {
            @Override
            public void onStateChanged(String broadcastId, LSConnectState state) {
                states.add(state);
            }

            @Override
            public void onActivityTrackerDataUpdate(String broadcastId, int cmd, ATDeviceData data) {
                records.add(data);
            }
        });

        GattClient connection = GattClientManager.getInstance().getClient(MAC);
        BluetoothDevice remote = connection.getDevice();
        // Only one GATT has been opened for the device so far, hence index 0.
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
        ShadowBluetoothGatt band = shadowOf(gatt);
        // The band offers one A5 service holding a notify characteristic, which carries its client
        // configuration descriptor, and a write characteristic that accepts both write types.
        BluetoothGattService service = new BluetoothGattService(GattUuids.SERVICE_UUID_A5, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(GattUuids.CHARACTERISTIC_UUID_A5_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(GattOperationQueue.CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(GattUuids.CHARACTERISTIC_UUID_A5_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        band.addDiscoverableService(service);
        // Lets the shadow accept a request to turn on notifications for this characteristic.
        band.allowCharacteristicNotification(notify);

        // Connected: services are discovered after the configured delay, then the A5 worker turns
        // the notifications on.
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Runs the main looper one millisecond past the discovery delay, so the delayed service
        // discovery has run.
        ShadowLooper.idleMainLooper(connection.getConfig().getServiceDiscoveryDelayTime() + 1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(connection.getGattHandler() instanceof A5SyncWorker);
        // The worker's looper is not run automatically; every step after this calls idle on it
        // before looking at what was written.
        Looper worker = connection.getGattHandler().mWorkerHandler.getLooper();
        idle(worker);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, band.getLatestWrittenBytes());

        // The band logs in; the worker answers with status 1 and the link is ready.
        PacketCodec bandCodec = new PacketCodec(MAC, null);
        // notifyFrom delivers the encoded login as one notification per frame, as the band would.
        notifyFrom(band, gatt, notify, bandCodec.encodePackage(PacketCodec.CMD_LOGIN, new byte[]{0x10, 0x20}, "01"));
        idle(worker);
        byte[] answer = band.getLatestWrittenBytes();
        // The reply's first two bytes read "AA02", and its payload starts at index 5, where status
        // 1 stands.
        assertEquals("AA02", String.format("%02X%02X", answer[0], answer[1]));
        assertEquals(1, answer[5]);
        // The state change is posted to the sync controller's looper, so it must be drained before
        // the last state is read.
        idle(LSSyncController.getInstance().getSyncHandler().getLooper());
        assertEquals(LSConnectState.ConnectSuccess, states.get(states.size() - 1));

        // A heart rate record: reported to the app and acknowledged under its command byte.
        byte[] record = {(byte) ATDataProfile.CMD_HEART_RATE, 0x60, 0x00, 0x00, 0x10, 0x00, 0x3C, 0x02, 72, 80};
        notifyFrom(band, gatt, notify, bandCodec.encodePackage(PacketCodec.CMD_DATA, record, "01"));
        idle(worker);
        // The parsed record goes from the worker to the sync controller, so both loopers are
        // drained before the listener's list is read.
        idle(LSSyncController.getInstance().getSyncHandler().getLooper());
        assertEquals(1, records.size());
        assertEquals(Arrays.asList(72, 80), ((ATHeartRateData) records.get(0)).getHeartRates());
        byte[] ack = band.getLatestWrittenBytes();
        assertEquals("AA01", String.format("%02X%02X", ack[0], ack[1]));
        // The acknowledgement payload is status 1 followed by the command byte of the record it
        // confirms.
        assertArrayEquals(new byte[]{1, (byte) ATDataProfile.CMD_HEART_RATE}, Arrays.copyOfRange(ack, 5, ack.length));
    }

    @Test
    public void aLinkLostBeforeItsServicesIsRetriedQuietlyTwiceThenClosed() {
        final List<ConnectState> seen = new ArrayList<>();
        // A one-element array so the anonymous callback can increment it.
        final int[] closed = {0};
        // Builds the connection directly through GattClientManager, without the sync controller in
        // between.
        GattClient connection = GattClientManager.getInstance().createConnection(tracker(), ConnectMode.Sync, new GattCallback() {
            @Override
            public void onClientStateChanged(String deviceMac, ConnectState state, GattClient client) {
                seen.add(state);
            }

            @Override
            public void onClientData(String deviceMac, GattClient client, Object data) {
            }

            @Override
            public void onClientClosed(String deviceMac, GattClient client) {
                closed[0]++;
            }
        });
        BluetoothDevice remote = connection.getDevice();
        Looper worker = null;
        // Finds the link's worker looper by its thread name; if several match, the last one found
        // is used.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("WorkerHandler[" + MAC + "]")) {
                worker = looper;
            }
        }

        for (int attempt = 1; attempt <= 3; attempt++) {
            // One GATT per attempt: before the drop of attempt n exactly n have been opened.
            assertEquals(attempt, shadowOf(remote).getBluetoothGatts().size());
            BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(attempt - 1);
            // Reports a drop with status 8 before any service discovery, through the callback the
            // client gave the shadow.
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
            // Retries wait the reconnect time; none starts at once.
            assertEquals(attempt, shadowOf(remote).getBluetoothGatts().size());
            shadowOf(worker).idleFor(Duration.ofMillis(connection.getConfig().getReconnectTime()));
        }

        // Three attempts in all (counts 0 to 2); the drops are kept from the listener, which is told
        // that the connection ended once the last retry is refused.
        assertEquals(Arrays.asList(ConnectState.Connecting, ConnectState.Connecting, ConnectState.Connecting), seen);
        assertEquals(1, closed[0]);
        assertEquals(3, shadowOf(remote).getBluetoothGatts().size());
    }

    @Test
    public void aSyncTheAppStoppedStaysStoppedWhenBluetoothComesBack() {
        LSBluetoothManager manager = LSBluetoothManager.getInstance();
        // An empty listener; only the manager's status is checked.
        manager.startDeviceSync(new OnSyncingListener() {
        });
        manager.stopDeviceSync();

        // A Bluetooth-on event after an explicit stop must not resume syncing, so the status stays
        // Free.
        manager.onBluetoothStateChanged(true);

        assertEquals(LSManagerStatus.Free, manager.getManagerStatus());
    }

    @Test
    public void aFirmwareForATrackerOutOfReachFailsOnceItsLinkGivesUp() throws InterruptedException {
        final List<Integer> failures = new ArrayList<>();
        LSBluetoothManager.getInstance().setManagerConfig(new LSOtaProfilesConfig(true));
        // Pushing a setting to a tracker with no client creates a connection for it, which
        // getClient below returns.
        LSBluetoothManager.getInstance().pushSyncSetting(MAC, new ATFileSetting(), new OnSettingListener() {
            @Override
            public void onFailure(int errorCode) {
                failures.add(errorCode);
            }
        });
        GattClient connection = GattClientManager.getInstance().getClient(MAC);
        BluetoothDevice remote = connection.getDevice();
        Looper worker = null;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only a live thread is taken, so a worker with the same name left by an earlier test
            // is not picked.
            if (looper.getThread().getName().equals("WorkerHandler[" + MAC + "]") && looper.getThread().isAlive()) {
                worker = looper;
            }
        }

        for (int attempt = 1; attempt <= 3; attempt++) {
            BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(attempt - 1);
            // Each of the three attempts drops before it connects, as in the retry test above.
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
            shadowOf(worker).idleFor(Duration.ofMillis(connection.getConfig().getReconnectTime()));
        }
        // the last retry is refused on the link's thread, which ends with the link
        worker.getThread().join(5000);

        // The pending setting fails exactly once, with the not-connected code, and the client is
        // removed from the manager.
        assertEquals(Arrays.asList(LSErrorCode.DeviceNotConnected.getCode()), failures);
        assertNull(GattClientManager.getInstance().getClient(MAC));
    }

    private static LSDeviceInfo tracker() {
        LSDeviceInfo device = new LSDeviceInfo();
        device.setMacAddress(MAC);
        // The broadcast ID is the address without colons, e.g. C01122334455.
        device.setBroadcastID(MAC.replace(":", ""));
        device.setProtocolType("A5");
        return device;
    }

    private static void notifyFrom(ShadowBluetoothGatt band, BluetoothGatt gatt, BluetoothGattCharacteristic notify, byte[] frames) {
        // Splits into FRAME_SIZE chunks; the last may be shorter.
        for (int i = 0; i < frames.length; i += PacketCodec.FRAME_SIZE) {
            notify.setValue(Arrays.copyOfRange(frames, i, Math.min(frames.length, i + PacketCodec.FRAME_SIZE)));
            // Each chunk becomes the characteristic's value and is reported through the client's
            // callback on the test thread.
            band.getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }

    private static void idle(Looper looper) {
        shadowOf(looper).idle();
    }
}
