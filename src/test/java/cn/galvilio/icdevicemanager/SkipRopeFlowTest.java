package cn.galvilio.icdevicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icdevicemanager.manager.setting.ICSettingManagerImpl;
import cn.galvilio.icdevicemanager.manager.worker.ICWorkerManager;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.ble.ICBlePublishEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.ICBleUploadEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUConnectModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanDeviceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanServiceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUSetNotifyModel;
import cn.galvilio.icdevicemanager.notify.worker.ICWPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;
import cn.galvilio.icdevicemanager.notify.worker.model.publish.ICWPManagerDevicesModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A skipping rope added to the SDK: found by the scan, connected and set up by its worker, then
 * started in timing mode and reporting a round. The BLE layer is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class SkipRopeFlowTest {
    private static final String SERVICE = "0000ffb0-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY = "0000ffb2-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000ffb1-0000-1000-8000-00805f9b34fb";

    private final List<ICBlePublishEvent> bleRequests = Collections.synchronizedList(new ArrayList<ICBlePublishEvent>());
    private final List<ICWUploadEvent> workerEvents = Collections.synchronizedList(new ArrayList<ICWUploadEvent>());

    @Before
    public void setUp() {
        ICNotificationCenter.subscribe(ICBlePublishEvent.class, new ICNotificationCenter.ICNotificationCallBack() {
            @Override
            public void onNotificationCallBack(ICBaseEvent event) {
                bleRequests.add((ICBlePublishEvent) event);
            }
        });
        ICNotificationCenter.subscribe(ICWUploadEvent.class, new ICNotificationCenter.ICNotificationCallBack() {
            @Override
            public void onNotificationCallBack(ICBaseEvent event) {
                workerEvents.add((ICWUploadEvent) event);
            }
        });
        ICWorkerManager.shared();
        ICSettingManagerImpl.shared();
    }

    @After
    public void tearDown() {
        ICWorkerManager.shared().deInit();
        ICSettingManagerImpl.shared().deInit();
        ICNotificationCenter.deInit();
    }

    private ICBlePublishEvent takeRequest(ICBlePublishEvent.ICBlePublishEventType type) {
        synchronized (bleRequests) {
            for (ICBlePublishEvent request : bleRequests) {
                if (request.type == type) {
                    bleRequests.remove(request);
                    return request;
                }
            }
        }
        throw new AssertionError("no " + type + " request in " + bleRequests.size());
    }

    private ICWUploadEvent takeWorkerEvent(ICWUploadEvent.ICWUploadEventType type) {
        synchronized (workerEvents) {
            for (ICWUploadEvent event : workerEvents) {
                if (event.type == type) {
                    workerEvents.remove(event);
                    return event;
                }
            }
        }
        throw new AssertionError("no " + type + " event");
    }

    private static void answer(ICBleUploadEvent.ICBleUploadEventType type, String id, Object model) {
        ICNotificationCenter.post(ICBleUploadEvent.create(type, id, model, null));
    }

    private void notifyFrame(String id, byte[] frame) {
        ICBleUReadDataModel data = new ICBleUReadDataModel();
        data.service = SERVICE;
        data.characteristic = new ICBleCharacteristicModel(NOTIFY, 0x10);
        data.data = frame;
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeReadData, id, data);
    }

    @Test
    public void aRopeIsConnectedStartedAndReportsItsRound() {
        ICDevice rope = new ICDevice();
        rope.macAddr = "AA:BB:CC:DD:EE:01";
        ICWPManagerDevicesModel add = new ICWPManagerDevicesModel();
        add.devices = Arrays.asList(rope);
        ICNotificationCenter.post(ICWPublishEvent.create(ICWPublishEvent.ICWPublishEventType.ICWPublishEventTypeAddDevices, null, add));
        assertEquals(ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess,
                ((cn.galvilio.icdevicemanager.notify.worker.model.upload.ICWUDeviceOperateModel)
                        takeWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDeviceOperate).model).addCode);
        String scanner = takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStartScan).identifier;

        ICBleUScanDeviceModel seen = new ICBleUScanDeviceModel();
        seen.macAddr = "aa:bb:cc:dd:ee:01";
        seen.services.add(SERVICE);
        seen.type = ICConstant.ICDeviceType.ICDeviceTypeSkip;
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeScanDevice, scanner, seen);
        takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStopScan);
        String id = takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeConnect).identifier;

        ICBleUConnectModel connected = new ICBleUConnectModel();
        connected.state = ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected;
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeConnectChanged, id, connected);
        takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeDiscoverService);
        ICBleUScanServiceModel services = new ICBleUScanServiceModel();
        services.services = Arrays.asList(SERVICE);
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeDiscoverService, id, services);
        takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeDiscoverCharacteristic);
        ICBleUScanCharacteristicModel characteristics = new ICBleUScanCharacteristicModel();
        characteristics.service = SERVICE;
        characteristics.characteristics = Arrays.asList(new ICBleCharacteristicModel(WRITE, 0x08), new ICBleCharacteristicModel(NOTIFY, 0x10));
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeDiscoverCharacteristic, id, characteristics);
        takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeSetNotify);
        ICBleUSetNotifyModel notifying = new ICBleUSetNotifyModel();
        notifying.service = SERVICE;
        notifying.characteristic = new ICBleCharacteristicModel(NOTIFY, 0x10);
        answer(ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeSetNotify, id, notifying);
        takeWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected);
        takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeWriteValue);

        final ICConstant.ICSettingCallBackCode[] code = new ICConstant.ICSettingCallBackCode[1];
        ICSettingManagerImpl.shared().startSkipMode(rope, ICConstant.ICSkipMode.ICSkipModeTiming, 60, new ICDeviceManagerSettingManager.ICSettingCallback() {
            @Override
            public void onCallBack(ICConstant.ICSettingCallBackCode c) {
                code[0] = c;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess, code[0]);
        byte[] settings = ((ICBlePWriteDataModel) takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeWriteValue).model).data;
        assertEquals(0xC0, settings[1] & 0xFF);
        // device type, time (4 bytes), then the mode: timing is 2 on the wire, and 60 s
        assertEquals(2, settings[3 + 5]);
        assertEquals(60, settings[3 + 6]);

        // the finished round: timing 60 s, 58 s, 120 skips, avg 130, fastest 160, one 58 s segment
        notifyFrame(id, ICBleProtocol.frame(0xA3, new byte[]{2, 60, 0, 58, 0, 1, 0, 0, 0, 120, 0, (byte) 130, 0, (byte) 160, 0, 2, 58, 0, 120, 0}));
        ICSkipData round = (ICSkipData) takeWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadHistoryData).model;
        assertNotNull(round);
        assertTrue(round.isStabilized);
        assertEquals(ICConstant.ICSkipMode.ICSkipModeTiming, round.mode);
        assertEquals(120, round.skip_count);
        assertEquals(58, round.elapsed_time);
        // the default 60 kg over 58 s burns 11.6 calories, rounded up
        assertEquals(12, round.calories_burned, 0);
        assertEquals(1, round.freqs.size());
        assertEquals(120, round.freqs.get(0).skip_count);
        byte[] ack = ((ICBlePWriteDataModel) takeRequest(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeWriteValue).model).data;
        assertEquals(0xC2, ack[1] & 0xFF);
        assertEquals(0xA3, ack[5] & 0xFF);
    }
}
