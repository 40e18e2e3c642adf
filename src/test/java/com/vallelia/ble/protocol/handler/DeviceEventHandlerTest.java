/*
 * Registers recording callbacks with the CallbackManager singleton, feeds command codes and
 * payloads straight into the static handler methods, and checks what arrives. Each test idles the
 * main looper before it asserts, so deliveries queued to it have run. tearDown removes every
 * callback so none outlives its test.
 */
package com.vallelia.ble.protocol.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.vallelia.ble.callback.CallbackManager;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack.DeviceControlEventType;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.callback.EnterDfuModeCallback.DfuError;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Events the band sends to the phone, as the SDK's handlers decode them and hand them to the callbacks the
 * app registers: control commands (music, camera, calls), a sport run on the band, and the answer to an
 * enter-upgrade-mode request.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventHandlerTest {
    /**
     * Arrivals in order, as enum values, DfuError values or strings; each test compares it with
     * one expected list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Records control events and weather results; find-phone, anti-lost and SOS notices are
     * ignored.
     */
    private final DeviceControlAppCallBack.ICallBack control = new DeviceControlAppCallBack.ICallBack() {
        @Override
        public void onControlEvent(DeviceControlEventType eventType) {
            events.add(eventType);
        }

        @Override
        public void onFindPhone(boolean isStart, long timeOut) {
        }

        @Override
        public void onAntiLostNotice(boolean isStart, long timeOut) {
        }

        @Override
        public void onOneKeySOS(boolean isStart, long timeOut) {
        }

        @Override
        public void onWeatherSyncResult(boolean isSuccess, long time) {
            events.add("weather " + isSuccess);
        }
    };

    private final EnterDfuModeCallback.ICallBack dfu = new EnterDfuModeCallback.ICallBack() {
        @Override
        public void onSuccess() {
            events.add("dfu ok");
        }

        @Override
        public void onError(DfuError error) {
            events.add(error);
        }
    };

    /**
     * Each sport phase adds one entry, with the sport type for a start and the distance for
     * progress.
     */
    private final DeviceExchangeDataCallBack.ICallBack sport = new DeviceExchangeDataCallBack.ICallBack() {
        @Override
        public void onExchangeDataStart(DeviceExchangeDataStartPara para) {
            events.add("start " + para.type);
        }

        @Override
        public void onExchangeDateIng(DeviceExchangeDataIngPara para) {
            events.add("distance " + para.distance);
        }

        @Override
        public void onExchangeDateStop(DeviceExchangeDataStopPara para) {
            events.add("stop");
        }

        @Override
        public void onExchangeDatePause(DeviceExchangeDataPausePara para) {
            events.add("pause");
        }

        @Override
        public void onExchangeDateResume(DeviceExchangeDataResumePara para) {
            events.add("resume");
        }
    };

    @After
    public void tearDown() {
        // The singleton keeps callbacks across tests, so each one added is removed here, whether
        // or not its test added it.
        CallbackManager.getInstance().removeDeviceControlAppCallback(control);
        CallbackManager.getInstance().removeEnterDfuModeCallback(dfu);
        CallbackManager.getInstance().removeDeviceExchangeDataCallback(sport);
    }

    @Test
    public void controlCommandsReachTheRegisteredCallback() {
        CallbackManager.getInstance().addDeviceControlAppCallback(control);
        // The test expects these four codes to map to NEXT, nothing, REJECT_PHONE and a failed
        // weather sync, in the order 555, 550, 563, 571.
        for (int type : new int[]{555, 563, 550, 571}) {
            assertTrue(DeviceControlHandler.isControlCommand(type));
            DeviceControlHandler.handleControlEvent(type, 0, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 550 is a control command with no event: nothing is delivered for it.
        assertEquals(List.of(DeviceControlEventType.NEXT, DeviceControlEventType.REJECT_PHONE, "weather false"), events);
    }

    @Test
    public void theBandsPlayWhileMusicPlaysKeepsItPlaying() {
        // The shadow audio service reports music as already playing before the band's START
        // command arrives.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        // Called only for its effect before the command; the returned instance is not kept.
        device.sync.DeviceControlHandler.getInstance();
        DeviceControlHandler.handleControlEvent(551, 0, 0); // START
        shadowOf(Looper.getMainLooper()).idle();
        // Every media key dispatched must be PLAY, and there must be exactly two, so no pause or
        // toggle goes out while music plays.
        for (KeyEvent key : shadowOf(audio).getDispatchedMediaKeyEvents()) {
            assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, key.getKeyCode());
        }
        assertEquals(2, shadowOf(audio).getDispatchedMediaKeyEvents().size());
    }

    @Test
    public void enterDfuModeAnswerMapsTheResultCode() {
        CallbackManager.getInstance().addEnterDfuModeCallback(dfu);
        // Command 400 with results 0, 1, 3 and 9 is expected to give success, LOW_BATTERY,
        // PARA_ERROR and PARA_OTHER, in that order.
        for (int result : new int[]{0, 1, 3, 9}) {
            DfuModeHandler.handleDfuResult(400, result, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dfu ok", DfuError.LOW_BATTERY, DfuError.PARA_ERROR, DfuError.PARA_OTHER), events);
    }

    @Test
    public void aSportRunOnTheBandReachesTheSportCallbacks() {
        CallbackManager.getInstance().addDeviceExchangeDataCallback(sport);
        // Pairs of command code and JSON body: 620 start with type 50, 622 progress at 1250, 626
        // pause, 628 resume, 624 stop; 616 adds nothing to the expected list.
        String[][] packets = {{"620", "{\"type\":50}"}, {"622", "{\"distance\":1250}"}, {"626", "{}"},
                {"628", "{}"}, {"624", "{}"}, {"616", "{}"}};
        for (String[] packet : packets) {
            int type = Integer.parseInt(packet[0]);
            // Only codes the handler accepts as exchange commands are passed on, as a caller
            // routing packets would do.
            if (ExchangeDataHandler.isExchangeCommand(type)) {
                ExchangeDataHandler.handleExchangeData(type, packet[1].getBytes(StandardCharsets.UTF_8), 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start 50", "distance 1250", "pause", "resume", "stop"), events);
    }
}
