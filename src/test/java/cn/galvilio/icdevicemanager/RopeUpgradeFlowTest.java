/*
 * Runs a whole rope firmware upgrade through ICWorkerManager with no Bluetooth. The test
 * subscribes to the BLE publish events the worker posts, queues them in requests and answers each
 * one in serve as a DFU target would, by posting the matching BLE upload event. write keeps the
 * target's state in step: control-point op codes set it, and it decides how each packet write is
 * read. Progress events are collected and the worker-over event ends the loop. The worker is given
 * a zip of manifest, image and init file, and the test checks that the target received both files
 * and that progress ran 44, 88, 100.
 */
package cn.galvilio.icdevicemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.manager.worker.ICWorkerManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.ble.ICBlePublishEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.ICBleUploadEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUConnectModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanDeviceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanServiceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUSetNotifyModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUWriteDataResultModel;
import cn.galvilio.icdevicemanager.notify.worker.ICWPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;
import cn.galvilio.icdevicemanager.notify.worker.model.publish.ICWPManagerDevicesModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A rope's firmware upgrade through the SDK's upgrade worker: the .zip is unpacked, the rope found and
 * connected, and the image sent by Nordic's legacy DFU to a plain DFU target that the test plays
 * (control point answers, packet receipts every 10 packets).
 */
@RunWith(RobolectricTestRunner.class)
public class RopeUpgradeFlowTest {
    /**
     * The UUIDs the target reports; write tells control-point writes apart from packet writes by
     * comparing the characteristic with CONTROL.
     */
    private static final String DFU = "00001530-1212-efde-1523-785feabcd123";
    private static final String CONTROL = "00001531-1212-efde-1523-785feabcd123";
    private static final String PACKET = "00001532-1212-efde-1523-785feabcd123";
    private static final String VERSION = "00001534-1212-efde-1523-785feabcd123";

    /**
     * Filled by the subscriber and drained by the test loop, which locks the list while it takes
     * the head.
     */
    private final List<ICBlePublishEvent> requests = Collections.synchronizedList(new ArrayList<ICBlePublishEvent>());
    /**
     * Progress maps from upload-data events in arrival order; events whose model is not a Map are
     * dropped.
     */
    private final List<Map<?, ?>> progress = new ArrayList<>();
    /**
     * Set by the worker-over event; ends the serving loop.
     */
    private boolean workerOver;

    // the DFU target's state
    private int step;
    /**
     * Receipt interval taken from control op 0x08; while it is 0, the counter below never matches
     * and no receipts are sent.
     */
    private int prn;
    /**
     * Image packets since the last receipt; reset to 0 each time a receipt goes out.
     */
    private int packetsSinceReceipt;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * The packet written during step 0x02, compared with the zip's .dat file at the end.
     */
    private byte[] init = new byte[0];
    /**
     * Taken from the size packet in step 0x01; the bytes received are compared with it to tell
     * when the image is complete.
     */
    private int imageSize;

    @Before
    public void setUp() {
        ICConfigManager.shared().setContext(RuntimeEnvironment.getApplication());
        // Every BLE request the worker publishes is queued rather than answered at once, so the
        // test answers them one at a time, in order.
        ICNotificationCenter.subscribe(ICBlePublishEvent.class, new ICNotificationCenter.ICNotificationCallBack() {
            @Override
            public void onNotificationCallBack(ICBaseEvent event) {
                requests.add((ICBlePublishEvent) event);
            }
        });
        ICNotificationCenter.subscribe(ICWUploadEvent.class, new ICNotificationCenter.ICNotificationCallBack() {
            @Override
            public void onNotificationCallBack(ICBaseEvent event) {
                ICWUploadEvent e = (ICWUploadEvent) event;
                if (e.type == ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData && e.model instanceof Map) {
                    progress.add((Map<?, ?>) e.model);
                } else if (e.type == ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeWorkerOver) {
                    workerOver = true;
                }
            }
        });
        // Makes sure the shared worker manager exists before the upgrade event is posted.
        ICWorkerManager.shared();
    }

    @After
    public void tearDown() {
        // Shuts down the worker manager and the notification center that setUp subscribed to.
        ICWorkerManager.shared().deInit();
        ICNotificationCenter.deInit();
    }

    /**
     * The upload event carries the identifier of the request being answered.
     */
    private static void answer(ICBleUploadEvent.ICBleUploadEventType type, String id, Object model) {
        ICNotificationCenter.post(ICBleUploadEvent.create(type, id, model, null));
    }

    /**
     * Sends a control-point notification with the given bytes; here the first byte is 0x10 for a
     * response or 0x11 for a receipt.
     */
    private static void notifyControl(String id, byte... value) {
        ICBleUReadDataModel data = new ICBleUReadDataModel();
        data.service = DFU;
        data.characteristic = new ICBleCharacteristicModel(CONTROL, 0x10);
        data.data = value;
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeReadData, id, data);
    }

    /** The DFU target: answers one request of the worker. */
    private void serve(ICBlePublishEvent request) {
        String id = request.identifier;
        switch (request.type) {
            case ICBlePublishEventTypeStartScan: {
                ICBleUScanDeviceModel seen = new ICBleUScanDeviceModel();
                // Lower case here, while the test's device address is upper case.
                seen.macAddr = "aa:bb:cc:dd:ee:02";
                seen.services.add(DFU);
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeScanDevice, id, seen);
                break;
            }
            case ICBlePublishEventTypeConnect: {
                ICBleUConnectModel connected = new ICBleUConnectModel();
                connected.state = ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected;
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeConnectChanged, id, connected);
                break;
            }
            case ICBlePublishEventTypeDiscoverService: {
                ICBleUScanServiceModel services = new ICBleUScanServiceModel();
                services.services = Arrays.asList(DFU);
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeDiscoverService, id, services);
                break;
            }
            case ICBlePublishEventTypeDiscoverCharacteristic: {
                ICBleUScanCharacteristicModel characteristics = new ICBleUScanCharacteristicModel();
                characteristics.service = DFU;
                characteristics.characteristics = Arrays.asList(new ICBleCharacteristicModel(CONTROL, 0x18),
                        new ICBleCharacteristicModel(PACKET, 0x04), new ICBleCharacteristicModel(VERSION, 0x02));
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeDiscoverCharacteristic, id, characteristics);
                break;
            }
            case ICBlePublishEventTypeReadValue: {
                ICBleUReadDataModel version = new ICBleUReadDataModel();
                version.service = DFU;
                // Every read is answered on the characteristic that was asked for, with the bytes
                // 0 and 8.
                version.characteristic = new ICBleCharacteristicModel(((ICBlePReadDataModel) request.model).characteristic, 0x02);
                version.data = new byte[]{0, 8};
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeReadData, id, version);
                break;
            }
            case ICBlePublishEventTypeSetNotify: {
                ICBleUSetNotifyModel notifying = new ICBleUSetNotifyModel();
                notifying.service = DFU;
                notifying.characteristic = new ICBleCharacteristicModel(CONTROL, 0x18);
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeSetNotify, id, notifying);
                break;
            }
            case ICBlePublishEventTypeWriteValue:
                write(id, (ICBlePWriteDataModel) request.model);
                break;
            default:
                break;
        }
    }

    /**
     * Every write is acknowledged first and then interpreted: a control-point write may answer at
     * once and always becomes the step, while a packet write is read according to the current
     * step.
     */
    private void write(String id, ICBlePWriteDataModel write) {
        ICBleUWriteDataResultModel result = new ICBleUWriteDataResultModel();
        result.service = DFU;
        result.characteristic = new ICBleCharacteristicModel(write.characteristic, 0x08);
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeWriteData, id, result);
        byte[] data = write.data;
        if (write.characteristic.equalsIgnoreCase(CONTROL)) {
            int op = data[0];
            if (op == 0x08) {
                // For example, prn 10 with 20-byte packets gives a receipt every 200 bytes.
                prn = data[1] & 0xFF;
            } else if (op == 0x02 && data[1] == 0x01) {
                notifyControl(id, (byte) 0x10, (byte) 0x02, (byte) 0x01);
            } else if (op == 0x04) {
                notifyControl(id, (byte) 0x10, (byte) 0x04, (byte) 0x01);
            } else if (op == 0x05) {
                // Op 0x05 is answered with a disconnect event.
                ICBleUConnectModel reset = new ICBleUConnectModel();
                reset.state = ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected;
                answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeConnectChanged, id, reset);
            }
            // Every control write becomes the step, even one with an unknown op code.
            step = op;
            return;
        }
        if (step == 0x01) {
            // Bytes 8 and 9 are read low byte first: 450 arrives as 0xC2, 0x01 and reads back as
            // 450. Once the size is known, the target answers op 1 with success.
            imageSize = (data[8] & 0xFF) | (data[9] & 0xFF) << 8;
            notifyControl(id, (byte) 0x10, (byte) 0x01, (byte) 0x01);
        } else if (step == 0x02) {
            init = data;
        } else if (step == 0x03) {
            received.write(data, 0, data.length);
            int size = received.size();
            // When the last bytes arrive, the target sends the final response instead of a
            // receipt, and the counter is not advanced.
            if (size == imageSize) {
                notifyControl(id, (byte) 0x10, (byte) 0x03, (byte) 0x01);
            } else if (++packetsSinceReceipt == prn) {
                packetsSinceReceipt = 0;
                // The byte count is sent as four bytes, low byte first; only the low two carry the
                // count, which covers sizes below 65536.
                notifyControl(id, (byte) 0x11, (byte) size, (byte) (size >> 8), (byte) 0, (byte) 0);
            }
        }
    }

    /**
     * The manifest names app.bin and app.dat, and the zip holds both as entries.
     */
    private static File firmwareZip(byte[] image, byte[] dat) throws Exception {
        File zip = File.createTempFile("rope-fw", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}"
                    .getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("app.bin"));
            out.write(image);
            out.putNextEntry(new ZipEntry("app.dat"));
            out.write(dat);
        }
        return zip;
    }

    @Test
    public void aRopeIsUpgradedFromAZipFile() throws Exception {
        // 450 bytes of varied content, so bytes sent in the wrong order would show in the final
        // comparison.
        byte[] image = new byte[450];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        byte[] dat = {1, 2, 3, 4, 5, 6};
        ICDevice rope = new ICDevice();
        rope.macAddr = "AA:BB:CC:DD:EE:02";
        ICWPManagerDevicesModel upgrade = new ICWPManagerDevicesModel();
        upgrade.devices = Arrays.asList(rope);
        upgrade.filepath = firmwareZip(image, dat).getPath();
        // The loop below ends at once unless this post has already queued the worker's first
        // request.
        ICNotificationCenter.post(ICWPublishEvent.create(ICWPublishEvent.ICWPublishEventType.ICWPublishEventTypeAddOTADevices, null, upgrade));

        // Serves at most 500 requests and stops at the worker-over event or when the queue is
        // empty, so the next request must already be queued when serve returns.
        for (int i = 0; i < 500 && !workerOver; i++) {
            ICBlePublishEvent next;
            synchronized (requests) {
                if (requests.isEmpty()) {
                    break;
                }
                // Taken under the list's lock and served outside it, because serving posts events
                // that can add requests.
                next = requests.remove(0);
            }
            serve(next);
        }

        assertArrayEquals(dat, init);
        assertArrayEquals(image, received.toByteArray());
        // Percentages are whole numbers: 200 of 450 bytes gives 44 and 400 gives 88, both rounded
        // down.
        List<Object> percents = new ArrayList<>();
        for (Map<?, ?> p : progress) {
            percents.add(p.get("percent"));
        }
        // receipts after 200 and 400 bytes, then the activation
        assertEquals(Arrays.<Object>asList(44, 88, 100), percents);
        // The final progress map carries the success status.
        assertEquals(ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess, progress.get(progress.size() - 1).get("status"));
        assertTrue(workerOver);
    }
}
