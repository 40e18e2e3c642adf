package app.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zh.wear.protobuf.FitnessProtos;
import com.zh.wear.protobuf.WearProtos;

import app.ble.log.Logger;
import app.event.OtaPrepareStatusEvent;
import app.event.WatchFacePrepareStatusEvent;
import app.listener.SimplePerformerListener;
import app.listener.UpgradeCallback;
import app.model3.DeviceInfo;
import app.model3.MotionInfo;
import app.model3.SleepStageStart;
import app.model3.SleepInfo;
import app.model3.UserCalibration;
import app.model3.WoHeartInfo;
import app.task.fitness.FitnessBuffer;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The ZH bracelet protocol of BraceletService. Two kinds of frames go out:
 * <ul>
 * <li>0xAB command frames (PacketUtils) on the command characteristic, queued in commandQueue;</li>
 * <li>wear-protocol frames on the protobuf service, queued in pendingQueue (CommandQueueRunner). A
 * 6-byte control frame {0, 0, code, arg, lenHi, lenLo} opens and confirms each exchange (code 1 =
 * start, arg 0 asks and arg 1 grants; code 3 = confirm); a data frame {0, 0, 2, 0, lenHi, lenLo}
 * carries one serialized WearPacket.</li>
 * </ul>
 * Control frames from the device are turned into the service's ACTION_CMD_* broadcasts. Files (dials,
 * firmware) go over the big-data characteristic in blocks (FirmwareBuffer); the device answers on
 * the theme channel and asks for missing packets by their number.
 */
public class BleProtocol {
    public static final String actionDataAvailable = "com.melrenia.zhbraceletsdk.ACTION_DATA_AVAILABLE";
    public static final String actionDataAvailable2 = "com.melrenia.zhbraceletsdk.ACTION_DATA_AVAILABLE_2";
    public static final String actionDataAvailable3 = "com.melrenia.zhbraceletsdk.ACTION_DATA_AVAILABLE_3";
    public static final String actionDataAvailable4 = "com.melrenia.zhbraceletsdk.ACTION_DATA_AVAILABLE_4";

    private static final String ACTION_PREFIX = "com.melrenia.zhbraceletsdk.service_";
    public static final int CODE_START = 1;
    public static final int CODE_DATA = 2;
    public static final int CODE_CONFIRM = 3;

    /** Characteristic the 0xAB frames are written to (system or big service, set on discovery). */
    public static UUID characteristicUuid = BleUuids.systemCharacteristicUuid;
    public static int mtuSize = 20;

    public final BraceletService service;
    public final DeviceStorage storage;
    public BluetoothGatt gatt;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = handler;

    public Thread processThread;
    public Thread commandThread;
    public volatile boolean threadRunning = true;
    public volatile boolean loopEnabled;
    public volatile boolean linkReady;
    public boolean mtuLocked;
    public boolean themeInfoReceived;
    public boolean themeMtuReceived;

    /** Wear-protocol frames; requestQueue is the same queue under the name the OTA code uses. */
    public final List<byte[]> pendingQueue = Collections.synchronizedList(new ArrayList<byte[]>());
    public final List<byte[]> requestQueue = pendingQueue;
    /** 0xAB command frames (and their MTU-sized pieces). */
    public final List<byte[]> commandQueue = Collections.synchronizedList(new ArrayList<byte[]>());

    public final ArrayList<SimplePerformerListener> performerListeners = new ArrayList<>();
    public final ArrayList<UpgradeCallback> listeners = new ArrayList<>();
    public UserCalibration userCalibration;

    // reassembly of 0xAB frames from notifications (BraceletService.GattCallback)
    public byte[] packetBuffer = new byte[1024];
    public byte[] shadowBuffer = new byte[100];
    public byte[] receiveBuffer = new byte[400];
    public byte[] dataBuffer = new byte[400];
    public int bufferIndexA;
    public int bufferIndexB;
    public int bufferIndexC;
    public boolean hasPendingSend;

    // wear packet being received
    private byte[] wearBuffer;
    private int wearLength;

    // upload over the big-data channel
    public UpgradeCallback upgradeCallback;
    public UpgradeCallback reissueCallback;
    public BluetoothGattCharacteristic bigDataCharacteristic;
    public long uploadStartTime;
    public int uploadPacketIndex;
    public int uploadBlockIndex;
    public boolean themeTransmitting;
    public boolean pendingTheme;
    public boolean busyFlag;
    public int cmdCounter;
    public ArrayList<Integer> snList = new ArrayList<>();
    public ArrayList<Integer> reissueSnList = new ArrayList<>();
    public ArrayList<Integer> secondReissueSnList = new ArrayList<>();
    public int reissueIndex;
    public boolean reissueStopped;
    public int timerTwoTicks;
    public boolean timerTwoStopped;
    public long nextRoundDelay = 100L;
    /** Seconds without an answer from the device after which the upload fails. */
    public static final int UPLOAD_TIMEOUT_TICKS = 10;

    /** Timer 1: resends the missing packets one by one. */
    public final Handler reissueHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (reissueStopped || !themeTransmitting) {
                return;
            }
            if (reissueIndex < reissueSnList.size()) {
                writeBigData(buildBlockPacket(uploadBlockIndex - 1, reissueSnList.get(reissueIndex++)));
                sendEmptyMessageDelayed(1, 20L);
            } else {
                reissueStopped = true;
            }
        }
    };

    /** Timer 2: counts the seconds the device stays silent during an upload. */
    public final Handler timerTwoHandler = new Handler(Looper.getMainLooper());
    public final Handler timerTwoStopHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            timerTwoHandler.removeCallbacksAndMessages(null);
            if (msg.what == 1) {
                timerTwoHandler.postDelayed(timerTwoTick, 1000L);
            } else {
                timerTwoStopped = true;
            }
        }
    };
    private final Runnable timerTwoTick = new Runnable() {
        @Override
        public void run() {
            if (timerTwoStopped || !themeTransmitting) {
                return;
            }
            if (++timerTwoTicks > UPLOAD_TIMEOUT_TICKS) {
                Logger.log("BleProtocol.class", "upload timeout");
                if (upgradeCallback != null) {
                    upgradeCallback.onTimeout();
                }
                endThemeTransfer(false);
            } else {
                timerTwoHandler.postDelayed(this, 1000L);
            }
        }
    };
    /** Timer 5: ends the upload once the last block went out and nothing is missing. */
    public final Handler timerFiveHandler = new Handler(Looper.getMainLooper());

    public BleProtocol(BraceletService service) {
        this.service = service;
        this.storage = service.deviceStorage;
        processThread = new Thread(new CommandQueueRunner(this), "zh-wear-queue");
        processThread.start();
        commandThread = new Thread(new Runnable() {
            @Override
            public void run() {
                drainCommands();
            }
        }, "zh-command-queue");
        commandThread.start();
    }

    public static int getMtuLength() {
        return mtuSize;
    }

    public void setCharacteristicUuid(UUID uuid) {
        characteristicUuid = uuid;
    }

    // ---------------------------------------------------------------- sending

    /** Queues a 0xAB frame. writeCommand, writePacket and queuePackets are the same call. */
    public void sendCommand(byte[] frame) {
        commandQueue.add(frame);
    }

    public void writeCommand(byte[] frame) {
        sendCommand(frame);
    }

    public void writePacket(byte[] frame) {
        sendCommand(frame);
    }

    /** Queues a frame cut into pieces of at most one MTU. */
    public void queuePackets(byte[] frame) {
        for (int offset = 0; offset < frame.length; offset += mtuSize) {
            byte[] piece = new byte[Math.min(mtuSize, frame.length - offset)];
            System.arraycopy(frame, offset, piece, 0, piece.length);
            sendCommand(piece);
        }
    }

    private void drainCommands() {
        while (threadRunning) {
            try {
                Thread.sleep(80L);
                if (!loopEnabled || !linkReady || commandQueue.isEmpty()) {
                    continue;
                }
                writeCharacteristic(commandQueue.remove(0), characteristicUuid);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Logger.info("BleProtocol.class", "drainCommands e=" + e);
            }
        }
    }

    private boolean writeCharacteristic(byte[] data, UUID characteristicId) {
        BluetoothGatt g = gatt;
        if (g == null) {
            return false;
        }
        for (BluetoothGattService s : g.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(characteristicId);
            if (c != null) {
                c.setValue(data);
                return g.writeCharacteristic(c);
            }
        }
        return false;
    }

    public boolean writeRxCharacteristic(byte[] data, UUID serviceUuid, UUID characteristicId) {
        BluetoothGatt g = gatt;
        if (g == null) {
            return false;
        }
        BluetoothGattService s = g.getService(serviceUuid);
        BluetoothGattCharacteristic c = s == null ? null : s.getCharacteristic(characteristicId);
        if (c == null) {
            Logger.log("BleProtocol.class", "no characteristic " + characteristicId);
            return false;
        }
        c.setValue(data);
        return g.writeCharacteristic(c);
    }

    public boolean writeRXCharacteristic(byte[] data, UUID serviceUuid, UUID characteristicId) {
        return writeRxCharacteristic(data, serviceUuid, characteristicId);
    }

    /** Drops the state of a broken link; the queues keep their frames for the next link. */
    public void resetState(boolean clearQueues) {
        bufferIndexA = 0;
        bufferIndexB = 0;
        bufferIndexC = 0;
        hasPendingSend = false;
        wearBuffer = null;
        if (clearQueues) {
            pendingQueue.clear();
            commandQueue.clear();
        }
    }

    // ---------------------------------------------------------------- wear-protocol frames

    public boolean isAckFrame(byte[] frame) {
        return frame.length == 6 && frame[0] == 0 && frame[1] == 0 && frame[2] != CODE_DATA;
    }

    private static byte[] controlFrame(int code, int arg, int length) {
        return new byte[]{0, 0, (byte) code, (byte) arg, (byte) (length >> 8), (byte) length};
    }

    /** The frame asking the device to take a packet (code 1 = start). */
    public byte[] buildReissueFrame(int code) {
        return controlFrame(code, 0, 0);
    }

    /** The app's confirmation of a packet received from the device. */
    public byte[] buildCommandFrame() {
        return controlFrame(CODE_CONFIRM, 1, 0);
    }

    /** A data frame around one serialized WearPacket. */
    public byte[] wrapPacket(byte[] packet) {
        byte[] frame = new byte[packet.length + 6];
        System.arraycopy(controlFrame(CODE_DATA, 0, packet.length), 0, frame, 0, 6);
        System.arraycopy(packet, 0, frame, 6, packet.length);
        return frame;
    }

    private byte[] wear(WearProtos.WearPacket.Type type, int id) {
        return wrapPacket(WearProtos.WearPacket.newBuilder().setType(type).setId(id).build().toByteArray());
    }

    /** The request of the OTA session (id 1 = prepare). */
    public byte[] createRequest(int id) {
        return wear(WearProtos.WearPacket.Type.SYSTEM, id);
    }

    public byte[] buildFitnessHistoryRequest(int history) {
        return wear(WearProtos.WearPacket.Type.FITNESS, history == 0 ? WearIds.FITNESS_IDS_TODAY : WearIds.FITNESS_IDS_HISTORY);
    }

    public byte[] buildFitnessIdRequest() {
        FitnessBuffer.syncIndex++;
        return wear(WearProtos.WearPacket.Type.FITNESS, WearIds.FITNESS_DATA);
    }

    public byte[] buildConfirmFitness() {
        FitnessBuffer.deleteCount++;
        return wear(WearProtos.WearPacket.Type.FITNESS, WearIds.FITNESS_DELETE);
    }

    public byte[] buildHeartRateMonitorRequest() {
        return wear(WearProtos.WearPacket.Type.FITNESS, FitnessProtos.Fitness.FitnessID.GET_HEART_RATE_MONITOR.getNumber());
    }

    public byte[] buildSportResponse(int status) {
        return wear(WearProtos.WearPacket.Type.GNSS, WearIds.GPS_READY + status);
    }

    public byte[] buildPhoneSportData(byte[] data) {
        return wear(WearProtos.WearPacket.Type.GNSS, WearIds.GPS_DATA);
    }

    public byte[] buildGpsStateRequest() {
        return wear(WearProtos.WearPacket.Type.GNSS, WearIds.GPS_STATE);
    }

    public byte[] buildWidgetList() {
        return wear(WearProtos.WearPacket.Type.SYSTEM, WearIds.WIDGETS_GET);
    }

    public byte[] buildSetWidgetList() {
        return wear(WearProtos.WearPacket.Type.SYSTEM, WearIds.WIDGETS_SET);
    }

    public byte[] buildWatchFaceCommand(int id) {
        return wear(WearProtos.WearPacket.Type.WATCH_FACE, id);
    }

    public byte[] buildWatchFaceList() {
        return buildWatchFaceCommand(WearIds.WATCH_FACE_LIST);
    }

    public byte[] buildWatchFacePrepare(String deviceId, int index) {
        return buildWatchFaceCommand(WearIds.WATCH_FACE_PREPARE);
    }

    public byte[] buildSetWatchFace(String name) {
        return buildWatchFaceCommand(WearIds.WATCH_FACE_SET);
    }

    public byte[] buildDeleteWatchFace(String name) {
        return buildWatchFaceCommand(WearIds.WATCH_FACE_DELETE);
    }

    public byte[] buildOtaPrepare(boolean force, String filePath, String fileName) {
        return createRequest(WearIds.OTA_PREPARE);
    }

    public byte[] buildStockListRequest() {
        return wear(WearProtos.WearPacket.Type.STOCK, WearIds.STOCK_GET);
    }

    public byte[] buildStockList(Object stocks) {
        return wear(WearProtos.WearPacket.Type.STOCK, WearIds.STOCK_SET);
    }

    public byte[] buildStockInfo(Object stock) {
        return wear(WearProtos.WearPacket.Type.STOCK, WearIds.STOCK_UPDATE);
    }

    public byte[] buildDeleteStock(Object stock) {
        return wear(WearProtos.WearPacket.Type.STOCK, WearIds.STOCK_DELETE);
    }

    /** Command ids of the wear packets that have no payload message. */
    public static final class WearIds {
        public static final int OTA_PREPARE = 1;
        public static final int WIDGETS_GET = 10;
        public static final int WIDGETS_SET = 11;
        public static final int FITNESS_IDS_TODAY = 10;
        public static final int FITNESS_IDS_HISTORY = 11;
        public static final int FITNESS_DATA = 12;
        public static final int FITNESS_DELETE = 13;
        public static final int GPS_READY = 0;
        public static final int GPS_DATA = 5;
        public static final int GPS_STATE = 6;
        public static final int WATCH_FACE_LIST = 0;
        public static final int WATCH_FACE_SET = 2;
        public static final int WATCH_FACE_DELETE = 3;
        public static final int WATCH_FACE_PREPARE = 4;
        public static final int STOCK_GET = 0;
        public static final int STOCK_SET = 1;
        public static final int STOCK_UPDATE = 2;
        public static final int STOCK_DELETE = 3;
    }

    // ---------------------------------------------------------------- receiving

    /** A notification of one of the protobuf channels. */
    public void dispatchAction(String action, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value == null || (wearBuffer == null && value.length < 6)) {
            return;
        }
        if (wearBuffer != null) {
            appendWearData(value, 0);
            return;
        }
        if (value[0] != 0 || value[1] != 0) {
            return;
        }
        int code = value[2];
        int arg = value[3];
        int length = (value[4] & 0xff) << 8 | (value[5] & 0xff);
        if (code == CODE_START) {
            broadcast(arg == 1 ? "ACTION_CMD_START" : "ACTION_CMD_DEVICE_START");
        } else if (code == CODE_CONFIRM) {
            broadcast("ACTION_CMD_DEVICE_CONFIRM");
        } else if (code == CODE_DATA) {
            wearBuffer = new byte[length];
            wearLength = 0;
            appendWearData(value, 6);
        }
    }

    private void appendWearData(byte[] value, int from) {
        int n = Math.min(value.length - from, wearBuffer.length - wearLength);
        System.arraycopy(value, from, wearBuffer, wearLength, n);
        wearLength += n;
        broadcast("ACTION_CMD_DEVICE_TRANSMISSION_DATA");
        if (wearLength < wearBuffer.length) {
            return;
        }
        byte[] packet = wearBuffer;
        wearBuffer = null;
        try {
            handleWearPacket(WearProtos.WearPacket.parseFrom(packet));
        } catch (InvalidProtocolBufferException e) {
            Logger.log("BleProtocol.class", "bad wear packet " + e);
        }
        broadcast("ACTION_CMD_APP_CONFIRM");
    }

    public void handleWearPacket(WearProtos.WearPacket packet) {
        FitnessBuffer.logPacket(packet);
        switch (packet.getType()) {
            case FITNESS:
                int id = packet.getId();
                if (id == WearIds.FITNESS_IDS_TODAY || id == WearIds.FITNESS_IDS_HISTORY || id == WearIds.FITNESS_DATA) {
                    broadcast("ACTION_CMD_GET_SPORT");
                } else if (packet.hasFitness() && packet.getFitness().hasHeartRateMonitor()) {
                    FitnessProtos.HeartRateMonitor monitor = packet.getFitness().getHeartRateMonitor();
                    service.heartRateAutoMonitor = monitor.getMode() == FitnessProtos.HeartRateMonitor.Mode.AUTO;
                    service.heartRateWarning = monitor.getWarning();
                    service.heartRateWarningValue = monitor.getWarningValue();
                }
                break;
            case WATCH_FACE:
                if (packet.getId() == WearIds.WATCH_FACE_PREPARE) {
                    EventBus.getDefault().post(new WatchFacePrepareStatusEvent(0));
                }
                break;
            case SYSTEM:
                if (packet.getId() == WearIds.OTA_PREPARE) {
                    EventBus.getDefault().post(new OtaPrepareStatusEvent(0));
                }
                break;
            default:
                break;
        }
    }

    private void broadcast(String action) {
        Intent intent = new Intent(ACTION_PREFIX + action);
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
    }

    /** Keys (frame[10]) of the 0xAB frames a device sends, each handed to the listener that waits for it; then those of the settings ZhBraceletService sends, each value a byte. */
    public static final class Keys {
        /** The device was reset to its factory state (ZhBraceletService.factorySetting): bound to none. */
        public static final int FACTORY_RESET = 6;
        /** The account id the device is bound to ("0": none), its answer to the bind query. */
        public static final int BIND_USER = 17;
        /** The app asks for the device's data (getCustomizationData); the device answers with the frames below. */
        public static final int DATA_REQUEST = 0x30;
        /** Battery, type (2), version number (2), platform, do-not-disturb support (1: yes), then the version name. */
        public static final int DEVICE_INFO = 0x31;
        /** Packed date (4), steps (4), calories (2), metres (2), then the steps of each hour from midnight (2 each). */
        public static final int MOTION = 0x32;
        /** Packed date of the waking day (4), total, deep, light and waking minutes (2 each), then each phase: type, hour, minute. */
        public static final int SLEEP = 0x33;
        /** Packed date (4), then the heart rate of each five minutes from midnight (0: none). */
        public static final int HEART_RATES = 0x34;
        /** No more data. */
        public static final int DATA_END = 0x35;
        /** The device's shutter key was pressed. */
        public static final int PHOTO = 0x36;
        /** The screen's brightness level. */
        public static final int BRIGHTNESS = 0x37;
        /** The wearer's height (cm), weight (kg), age and sex (1: BraceletUserInfo.sex true). */
        public static final int USER_INFO = 0x38;
        /** Night mode: on (1: by the hours), start hour, minute, end hour, minute. */
        public static final int NIGHT_MODE = 0x39;
        /** Do-not-disturb: on (1: by the hours), start hour, minute, end hour, minute. */
        public static final int DO_NOT_DISTURB = 0x3A;
        /** The screen lit by a raised wrist: on, start hour, minute, end hour, minute. */
        public static final int WRIST_BRIGHT_SCREEN = 0x3B;
        /** Continuous heart rate measuring: on. */
        public static final int CONTINUOUS_HR = 0x3C;
        /** Sit reminder (SitInfo): on, start hour, minute, end hour, minute, period. */
        public static final int SIT_INFO = 0x3D;
        /** Sedentary reminder (SedentaryReminderInfo): on, start hour, minute, end hour, minute, step count. */
        public static final int SEDENTARY_REMINDER = 0x3E;
        /** The watch's language (0 English, 1 Chinese, 3 Japanese, 4 French ... as BraceletSettings.setLanguage2 numbers them). */
        public static final int LANGUAGE = 0x3F;
        /** The ringing call is ended. */
        public static final int CLOSE_CALL = 0x40;
    }

    /** A whole 0xAB frame from the device: {0xAB, flags, lenHi, lenLo, 4 x seq, cmd, 0, key, dataLenHi, dataLenLo, data}. */
    public void handleReceivedPacket(byte[] frame) {
        hasPendingSend = false;
        int dataLength = (frame[11] & 0xff) << 8 | (frame[12] & 0xff);
        byte[] data = new byte[Math.max(0, Math.min(dataLength, frame.length - 13))];
        System.arraycopy(frame, 13, data, 0, data.length);
        int key = frame[10] & 0xff;
        Logger.log("BleProtocol.class", "frame cmd = " + frame[8] + " key = " + key + " length = " + data.length);
        if (dataBuffer.length < data.length) {
            dataBuffer = new byte[data.length];
        }
        System.arraycopy(data, 0, dataBuffer, 0, data.length);
        ByteBuffer in = ByteBuffer.wrap(data);
        List<SimplePerformerListener> performers = new ArrayList<>(performerListeners);
        switch (key) {
            case Keys.BIND_USER:
                if (service.fitnessCallback != null) {
                    service.fitnessCallback.onBound(new String(data, StandardCharsets.UTF_8));
                }
                break;
            case Keys.FACTORY_RESET:
                if (service.fitnessCallback != null) {
                    service.fitnessCallback.onUnbound();
                }
                break;
            case Keys.DEVICE_INFO:
                DeviceInfo info = new DeviceInfo(in.get() & 0xff, in.getShort() & 0xffff, in.getShort() & 0xffff, null, in.get(), in.get() == 1);
                info.versionName = new String(data, in.position(), in.remaining(), StandardCharsets.UTF_8);
                for (SimplePerformerListener listener : performers) {
                    listener.onResponseDeviceInfo(info);
                }
                break;
            case Keys.MOTION:
                String day = date(in);
                int steps = in.getInt();
                int calories = in.getShort() & 0xffff;
                int metres = in.getShort() & 0xffff;
                List<Integer> hours = new ArrayList<>();
                while (in.remaining() >= 2) {
                    hours.add(in.getShort() & 0xffff);
                }
                for (SimplePerformerListener listener : performers) {
                    listener.onResponseMotionInfo(new MotionInfo(day, calories, metres / 1000f, steps, hours));
                }
                break;
            case Keys.SLEEP:
                SleepInfo night = new SleepInfo();
                night.date = date(in);
                night.total = night.totalTime = in.getShort();
                night.deepTime = in.getShort();
                night.lightTime = in.getShort();
                night.wakingTime = in.getShort();
                night.sleepData = new ArrayList<>();
                while (in.remaining() >= 3) {
                    night.sleepData.add(new SleepStageStart(String.valueOf(in.get()), String.format(Locale.US, "%02d:%02d", in.get(), in.get())));
                }
                for (SimplePerformerListener listener : performers) {
                    listener.onResponseSleepInfo(night);
                }
                break;
            case Keys.HEART_RATES:
                WoHeartInfo rates = new WoHeartInfo();
                rates.date = date(in);
                rates.data = new ArrayList<Integer>();
                while (in.hasRemaining()) {
                    rates.data.add(in.get() & 0xff);
                }
                for (SimplePerformerListener listener : performers) {
                    listener.onResponseWoHeartInfo(rates);
                }
                break;
            case Keys.DATA_END:
                for (SimplePerformerListener listener : performers) {
                    listener.onResponseComplete();
                }
                break;
            case Keys.PHOTO:
                for (SimplePerformerListener listener : performers) {
                    listener.onResponsePhoto();
                }
                break;
            default:
                break;
        }
    }

    /** A packed date (PacketUtils.bytesToDateString) as "yyyy-MM-dd". */
    private static String date(ByteBuffer in) {
        byte[] packed = new byte[4];
        in.get(packed);
        return PacketUtils.bytesToDateString(packed).substring(0, 10);
    }

    // ---------------------------------------------------------------- upload

    /** Packet {@code index} of block {@code block}: 2-byte packet number, then the block header or the data. */
    public byte[] buildBlockPacket(int block, int index) {
        FirmwareBuffer buffer = FirmwareBuffer.getInstance();
        int start = block * buffer.blockSize;
        int payload;
        int headerLength;
        int offset;
        if (index == 0) {
            headerLength = 6;
            payload = buffer.firstPacketPayload;
            offset = start;
        } else {
            headerLength = 2;
            payload = mtuSize - 2;
            offset = start + buffer.firstPacketPayload + (index - 1) * payload;
        }
        int blockEnd = Math.min(start + buffer.blockSize, buffer.data.length);
        int n = Math.max(0, Math.min(payload, blockEnd - offset));
        byte[] packet = new byte[headerLength + n];
        packet[0] = (byte) (index >> 8);
        packet[1] = (byte) index;
        if (index == 0) {
            packet[2] = (byte) (block >> 8);
            packet[3] = (byte) block;
            packet[4] = (byte) (n >> 8);
            packet[5] = (byte) n;
        }
        System.arraycopy(buffer.data, offset, packet, headerLength, n);
        return packet;
    }

    private void writeBigData(byte[] packet) {
        BluetoothGattCharacteristic c = bigDataCharacteristic;
        BluetoothGatt g = gatt;
        if (c != null && g != null) {
            c.setValue(packet);
            g.writeCharacteristic(c);
        }
    }

    /** Sends the next block of FirmwareBuffer and reports the progress. */
    public void sendBigData() {
        FirmwareBuffer buffer = FirmwareBuffer.getInstance();
        if (uploadBlockIndex >= buffer.blockCount) {
            return;
        }
        themeTransmitting = true;
        int block = uploadBlockIndex++;
        int packets = block == buffer.blockCount - 1 ? buffer.lastBlockPacketCount : buffer.packetsPerBlock;
        for (int i = 0; i < packets; i++) {
            writeBigData(buildBlockPacket(block, i));
            uploadPacketIndex++;
        }
        timerTwoTicks = 0;
        if (upgradeCallback != null) {
            upgradeCallback.onProgress(uploadBlockIndex, buffer.blockCount);
        }
    }

    public void startPollTimer() {
        timerFiveHandler.removeCallbacksAndMessages(null);
        timerFiveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (themeTransmitting && uploadBlockIndex >= FirmwareBuffer.getInstance().blockCount
                        && secondReissueSnList.isEmpty()) {
                    endThemeTransfer(true);
                }
            }
        }, nextRoundDelay + 500L);
    }

    public void stopAllTimers() {
        reissueStopped = true;
        timerTwoStopped = true;
        reissueHandler.removeCallbacksAndMessages(null);
        timerTwoHandler.removeCallbacksAndMessages(null);
        timerTwoStopHandler.removeCallbacksAndMessages(null);
        timerFiveHandler.removeCallbacksAndMessages(null);
    }

    public void endThemeTransfer(boolean success) {
        themeTransmitting = false;
        stopAllTimers();
        if (success && upgradeCallback != null) {
            upgradeCallback.onSuccess();
        }
        UiHelper.notifyListeners(listeners, success);
    }
}
