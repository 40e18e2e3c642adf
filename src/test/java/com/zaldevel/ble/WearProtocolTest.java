/*
 * Builds commands with BleCommandEncoder and checks their bytes, or feeds protobuf SEWear messages
 * to BleParsing.parsing and checks what reaches static callbacks, command-state listeners and the
 * device caches. Callbacks are set straight on CallBackUtils's static fields and cleared in
 * tearDown together with the service, so no test sees another's. Tests that expect main-thread
 * delivery idle the main looper before asserting.
 */
package com.zaldevel.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.zaldevel.ble.bean.AleaxBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.QuickReplyCallBack;
import com.zaldevel.ble.parsing.BleParsing;
import com.zaldevel.ble.parsing.FitnessParsing;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SendCmdState;
import com.zh.ble.wear.protobuf.AleaxProtos;
import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.WearProtos;

import device.callback.NamedIntCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/** The watch SDK's wear protocol: packets the encoder builds, as the parser reads them back. */
@RunWith(RobolectricTestRunner.class)
public class WearProtocolTest {

    /**
     * Static fields outlive a test, so each callback and the fake service are cleared here.
     */
    @After
    public void tearDown() {
        CallBackUtils.quickReplyCallBack = null;
        CallBackUtils.physiologicalCycleCallBack = null;
        CallBackUtils.unbindDeviceCallBack = null;
        ControlBleTools.getInstance().bluetoothLeService = null;
    }

    @Test
    public void theWatchsPeriodStartIsStoredAsMidnightOfThatDay() {
        // Registers the settings callbacks so the parsed cycle is written to DeviceSetCache.
        device.sync2.SettingsSync.registerCallbacks();
        BleParsing.parsing(BleCommandEncoder.buildPhysiologicalCycle(244, new PhysiologicalCycleBean(true, false, 1, 28, 5,
                new PhysiologicalCycleBean.DateBean(2024, 3, 15))));

        // DateBean takes a 1-based month and GregorianCalendar a 0-based one, so both mean 15
        // March 2024, and the stored start is that day's local midnight.
        assertEquals(new GregorianCalendar(2024, 2, 15).getTimeInMillis(), DeviceSetCache.getMenstrualPeriod().startDate);
    }

    @Test
    public void quickRepliesSentByTheAppComeBackThroughTheParser() throws Exception {
        // The encoded list, parsed back, is a NOTIFICATION message with id 182.
        byte[] sent = BleCommandEncoder.buildQuickReplies(182, Arrays.asList("On my way", "Call you later"));
        WearProtos.SEWear request = WearProtos.SEWear.parseFrom(sent);
        assertEquals(182, request.getId());
        assertEquals(WearProtos.SEWear.PayloadCase.NOTIFICATION, request.getPayloadCase());

        // The watch answers the list query (181) with the list it holds.
        byte[] reply = request.toBuilder().setId(181).build().toByteArray();
        final List<String> received = new ArrayList<>();
        // Only the reply list is recorded; single incoming messages are ignored.
        CallBackUtils.quickReplyCallBack = new QuickReplyCallBack() {
            @Override
            public void onMessage(String phoneNumber, String text) {
            }

            @Override
            public void onQuickReplyResult(ArrayList<String> replies) {
                received.addAll(replies);
            }
        };
        BleParsing.parsing(reply);

        assertEquals(Arrays.asList("On my way", "Call you later"), received);
    }

    @Test
    public void theWatchErrorCodeReachesTheCommandListener() {
        final List<SendCmdState> states = new ArrayList<>();
        // Two listeners on different ids, sharing one list, show that each state goes to the
        // listener for its own id.
        ParsingStateManager.addSendCmdStateListener(66, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                states.add(state);
            }
        });
        ParsingStateManager.addSendCmdStateListener(67, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                states.add(state);
            }
        });

        BleParsing.parsing(WearProtos.SEWear.newBuilder().setId(66).setErrorCode(CommonProtos.SEErrorCode.NOT_SUPPORT).build().toByteArray());
        BleParsing.parsing(WearProtos.SEWear.newBuilder().setId(67).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        // A message carrying the NOT_SUPPORT error code gives NOT_SUPPORT, and one with no error
        // code gives SUCCEED.
        assertEquals(Arrays.asList(SendCmdState.NOT_SUPPORT, SendCmdState.SUCCEED), states);
    }

    @Test
    public void anUnbindTheWatchRefusesIsReportedAsFailedAndKeepsTheBinding() {
        // A service that reports a live connection and does nothing on disconnect, so the unbind
        // request goes out without a real link.
        ControlBleTools.getInstance().bluetoothLeService = new BluetoothService() {
            @Override
            public boolean isConnect() {
                return true;
            }

            @Override
            public void disconnect() {
            }
        };
        // The device is marked bound first, so the final check shows a refused unbind leaves the
        // binding in place.
        DeviceCache.saveIsBind(true);
        final List<Integer> results = new ArrayList<>();
        VelleTecBindManagement.getInstance().unbindDevice2("AA:BB:CC:DD:EE:FF", false, new NamedIntCallback() {
            @Override
            public void onNamedValue(int value, String name) {
                results.add(value);
            }
        });
        // The watch's answer to the unbind request, carrying SET_FAILED.
        BleParsing.parsing(WearProtos.SEWear.newBuilder().setId(WearProtos.SEWear.SEFunctionId.UNBIND_REQUEST_VALUE)
                .setErrorCode(CommonProtos.SEErrorCode.SET_FAILED).build().toByteArray());
        // Two seconds of looper time let delayed main-thread tasks run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The callback is called once, with 0.
        assertEquals(Arrays.asList(0), results);
        assertTrue(DeviceCache.isBinded());
    }

    @Test
    public void aClosedScreenLeavesTheOtherScreensListenerForTheSameCommand() {
        // A holder array, because the owner must return a registry that can only be built once the
        // owner exists.
        final LifecycleRegistry[] closed = new LifecycleRegistry[1];
        LifecycleOwner screen = new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return closed[0];
            }
        };
        closed[0] = new LifecycleRegistry(screen);
        closed[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        final List<SendCmdState> states = new ArrayList<>();
        // This listener is tied to the screen's lifecycle; the one below is not.
        ParsingStateManager.addSendCmdStateListener(68, new ParsingStateManager.SendCmdStateListener(closed[0]) {
            @Override
            public void onState(SendCmdState state) {
                states.add(state);
            }
        });
        ParsingStateManager.addSendCmdStateListener(68, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                states.add(state);
            }
        });
        // Destroying the screen before the answer arrives leaves only the second listener, so a
        // single SUCCEED is expected.
        closed[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        BleParsing.parsing(WearProtos.SEWear.newBuilder().setId(68).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(SendCmdState.SUCCEED), states);
    }

    @Test
    public void aWatchWithNoStoredDaysLeavesTheNextSyncFree() {
        // The watch answers the daily history request (112) with an empty list of days.
        BleParsing.parsing(WearProtos.SEWear.newBuilder().setId(112).build().toByteArray());
        // After an empty day list the fitness parser is not left busy, so the next sync is not
        // blocked.
        assertFalse(FitnessParsing.isParsing());
    }

    @Test
    public void theFirmwarePrepareCarriesItsVersionAndChecksum() throws Exception {
        // The force flag, firmware version and file checksum are carried in the large-file prepare
        // request, under id 144.
        WearProtos.SEWear request = WearProtos.SEWear.parseFrom(BleCommandEncoder.buildOtaPrepare(true, "809", "1a2b"));
        assertEquals(144, request.getId());
        assertEquals("809", request.getLargeFile().getPrepareOtaRequest().getFirmwareVersion());
        assertEquals("1a2b", request.getLargeFile().getPrepareOtaRequest().getFileMd5());
        assertEquals(true, request.getLargeFile().getPrepareOtaRequest().getForce());
    }

    @Test
    public void anAlexaAnswerCarriesItsResultAndTitle() throws Exception {
        // Result type 1 is expected to become ALEXA_END_LISTENING, and the title's main text is
        // kept.
        WearProtos.SEWear request = WearProtos.SEWear.parseFrom(BleCommandEncoder.buildAlexaInstruction(4353,
                new AleaxBean(1, new AleaxBean.AlexaTemplateGeneral("Sunny", new AleaxBean.AlexaTemplateGeneral.AlexaTitle("Weather", "Today")))));
        assertEquals(4353, request.getId());
        assertEquals(AleaxProtos.SEAlexaResultType.ALEXA_END_LISTENING, request.getAleax().getInstruction().getResultType());
        assertEquals("Weather", request.getAleax().getInstruction().getTemplateGeneral().getTitle().getMainTitle());
    }

    @Test
    public void aCommandLongerThanOnePacketIsSplitAndNumbered() {
        // Bytes 0 to 499, wrapping past 127, so a misplaced byte in the copy would change the
        // content.
        byte[] command = new byte[500];
        for (int i = 0; i < command.length; i++) {
            command[i] = (byte) i;
        }
        // 244 - 2 bytes of each packet carry data: 500 bytes need 3 packets.
        byte[] header = BleCommandEncoder.buildPacketHeader(244, command);
        // The header holds the packet count, 3, in its fifth byte, and buildPacketHeader also
        // stores it in the static packetCount.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 3, 0}, header);
        assertEquals(3, BleCommandEncoder.packetCount);

        // 258 is 0x0102, written low byte first as 2 then 1, ahead of the payload.
        byte[] packet = BleCommandEncoder.prependTwoByteLength(new byte[]{9, 8}, 258);
        assertArrayEquals(new byte[]{2, 1, 9, 8}, packet);
        // The lost packet's number, 7, sits in the fifth byte of the reply.
        assertArrayEquals(new byte[]{0, 0, 1, 3, 7, 0}, BleCommandEncoder.lostPacketReply(7));
    }

    @Test
    public void aLargeFileIsCutIntoPiecesThatReassembleToIt() {
        BluetoothService service = new BluetoothService();
        // Lengths from one byte up to several pieces, including the adjacent 238 and 239, run
        // through the same split.
        for (int length : new int[]{1, 238, 239, 7000, 3 * 7742 + 100}) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (i * 31 + 7);
            }
            UploadDataManager upload = UploadDataManager.getInstance();
            // setUploadData works out totalPieces, piecePacketCount and lastPiecePacketCount,
            // which the loops below read back.
            upload.setUploadData("watch", data);

            byte[] joined = new byte[0];
            for (int piece = 1; piece <= upload.totalPieces; piece++) {
                int packets = piece < upload.totalPieces ? upload.piecePacketCount : upload.lastPiecePacketCount;
                for (int packet = 1; packet <= packets; packet++) {
                    byte[] frame = service.sendThemePiece(packet, piece);
                    // A piece's first frame has a 6-byte head and each later frame a 2-byte head;
                    // everything after the head is file data.
                    int head = packet == 1 ? 6 : 2;
                    byte[] grown = Arrays.copyOf(joined, joined.length + frame.length - head);
                    System.arraycopy(frame, head, grown, joined.length, frame.length - head);
                    joined = grown;
                    assertEquals(true, frame.length <= BluetoothService.getMTU());
                }
            }
            // The heads stripped and the frames joined in piece and packet order must give back
            // the whole file, for every length.
            assertArrayEquals("length " + length, data, joined);
        }
    }
}
