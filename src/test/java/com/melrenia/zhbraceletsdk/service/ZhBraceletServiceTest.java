/*
 * Exercises ZhBraceletService without a band. Settings calls are checked against the command
 * frames left in protocol.commandQueue and the value kept in the service's preferences. A framed
 * WearPacket split over two notifications is dispatched to the protocol, and the test checks that
 * it is assembled before its heart-rate settings are read. A simulated drop of a linked IW1 Lite
 * must leave the connect status at 7001 and queue no new frame.
 */
package com.melrenia.zhbraceletsdk.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;
import app.device.observer.ConnectManager;
import app.model3.SwitchInfo;
import app.permission.PermissionHelper;
import app.task.BleProtocol;
import app.task.BleUuids;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.tencent.mmkv.MMKV;
import com.zh.wear.protobuf.FitnessProtos;
import com.zh.wear.protobuf.WearProtos;

/**
 * The band's settings: each becomes one 0xAB command frame queued for the band and is kept on the phone. A link
 * that drops is reported to the waiting connect manager as lost.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhBraceletServiceTest {

    @Test
    public void switchesAndStepTargetBecomeCommandFrames() {
        // Builds the service and runs its onCreate.
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();

        // 24-hour clock off, imperial units, raise-to-wake, no continuous heart rate, do-not-disturb.
        service.setSwitchState(new SwitchInfo(false, true, true, false, true));
        // 70000 is 0x011170; it becomes the last three bytes, 0x01, 0x11, 0x70, of the second
        // frame.
        service.setUserTargetStep(70000);

        // Only the last two frames are checked, since the service may have queued others before
        // them.
        List<byte[]> frames = service.protocol.commandQueue;
        // Byte 3 counts the bytes from index 8 onward: 1, 0, 30, 0, 1 and the flag byte make 6.
        // The last byte, 0x40 | 0x20 | 4 = 0x64, has one bit for each of the three switches turned
        // on.
        assertArrayEquals(new byte[]{(byte) 0xAB, 0, 0, 6, 0, 0, 0, 0, 1, 0, 30, 0, 1, 0x40 | 0x20 | 4},
                frames.get(frames.size() - 2));
        // By the same count, the bytes from index 8 onward number 9, the step target taking the
        // last three.
        assertArrayEquals(new byte[]{(byte) 0xAB, 0, 0, 9, 0, 0, 0, 0, 1, 0, 3, 0, 4, 0, 1, 0x11, 0x70},
                frames.get(frames.size() - 1));
        // The target is also stored under "step_target" in the service's preferences.
        assertEquals(70000, service.deviceStorage.getPreferences().getInt("step_target", 0));
    }

    @Test
    public void aWearPacketWhoseLastChunkIsShortIsTakenWhole() {
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        byte[] packet = WearProtos.WearPacket.newBuilder().setType(WearProtos.WearPacket.Type.FITNESS).setId(0)
                .setFitness(FitnessProtos.Fitness.newBuilder().setHeartRateMonitor(FitnessProtos.HeartRateMonitor.newBuilder()
                        .setMode(FitnessProtos.HeartRateMonitor.Mode.AUTO).setWarning(true).setWarningValue(150)))
                .build().toByteArray();
        // Puts the encoded WearPacket into the frame the band would send on its second channel.
        byte[] frame = service.protocol.wrapPacket(packet);

        // the band's heart-rate monitor settings come in two notifications, the second of three bytes
        BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(BleUuids.CHANNEL_2, 0, 0);
        // The first notification stops three bytes short, so the service holds the partial frame
        // until the rest arrives.
        channel.setValue(Arrays.copyOfRange(frame, 0, frame.length - 3));
        service.protocol.dispatchAction(BleProtocol.actionDataAvailable2, channel);
        channel.setValue(Arrays.copyOfRange(frame, frame.length - 3, frame.length));
        service.protocol.dispatchAction(BleProtocol.actionDataAvailable2, channel);

        // Both values are read only after the second part completes the packet.
        assertTrue(service.heartRateAutoMonitor);
        assertEquals(150, service.heartRateWarningValue);
    }

    @Test
    public void aLinkThatDropsSendsAnIw1LiteToReconnectNotToUnbind() {
        // The shared application, MMKV, permissions and adapter are all set up before the service
        // is built.
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        shadowOf(CommonUtil.application).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        ZhDeviceManager.braceletService = service;
        try {
            // a linked IW1 Lite: its connect manager waits on the service
            HbBleDevice watch = new HbBleDevice();
            watch.deviceAddress = "C0:11:22:33:44:77";
            ZhDeviceManager.getInstance().connectedDevice = watch;
            ZhDeviceManager.getInstance().setDeviceType("IW1 Lite");
            service.connectDevice(watch.deviceAddress);
            // Three seconds of main-looper time let the posted connect work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            shadowOf(service.bluetoothGatt).notifyConnection(watch.deviceAddress);
            // The connect manager's state is set to 7000 as the starting point for the drop.
            ConnectManager.getInstance().connectState = 7000;
            // Queue size before the drop; the final assert checks that no frame was added by it.
            int frames = service.protocol.commandQueue.size();

            // the band goes out of range
            shadowOf(service.bluetoothGatt).notifyDisconnection(watch.deviceAddress);

            // it connects again, and no unbind is queued for the band
            assertEquals(7001, ConnectCache.getConnectStatus());
            assertEquals(frames, service.protocol.commandQueue.size());
        } finally {
            // Clears the shared reference even if an assert fails, so later tests do not see this
            // service.
            ZhDeviceManager.braceletService = null;
        }
    }
}
