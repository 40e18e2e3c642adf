package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for a GBF-2008-BF body scale in range (no scale can be had here): it advertises the A600
 * service and speaks the A6 protocol as this project writes it (ScalePacket frames: control byte of
 * frame count and number, length, then a big-endian command and its data; ScalePairingProtocol,
 * ScaleProtocolHandler, the a6 messages, LSScaleCmd): A600 {A620 notify, A624 write, A625 ack,
 * A640 battery, A641 features} and 180A. Once A620 is turned on it answers a registration (0x0001
 * with 0x0002) and asks to log in (0x0007, a verify code); the login answer (0x0008) must echo the
 * code, then it asks to be initialised (0x0009); it answers settings (0x10nn user info, time...;
 * 0x11nn) with 0x1000 (0x1100) and keeps them, a bind (0x0003) with 0x0004, and a sync request (0x4801) with the
 * weighings it keeps (0x4802, kg in hundredths, the user, the time), one after the other as the app
 * acknowledges each on A625, then it ends the link and sleeps (a link opened then fails at once). Each
 * weighing (someone stepping on it) wakes it up: it advertises again. It offers no DFU service (A700):
 * the engine takes the first service it knows as the device's main one, and Robolectric's GATT lists
 * services in no fixed order; the app sends no firmware to this scale (DeviceUpgradeActivity).
 */
public class Gbf2008Scale extends BleDeviceStandIn {

    static final UUID NOTIFY = uuid("A620");
    static final UUID WRITE = uuid("A624");
    static final UUID ACK = uuid("A625");

    /** What the app set, by command (0x1001 user info, 0x1002 time). */
    public final Map<Integer, byte[]> settings = new LinkedHashMap<>();
    public String deviceId;
    public boolean bound;
    private double kg;
    private final Deque<byte[]> weighings = new ArrayDeque<>();
    private final byte[] verifyCode = new byte[6];
    private int userNumber = 1;
    private boolean sending;

    private static final Map<String, Gbf2008Scale> IN_RANGE = new java.util.HashMap<>();

    public Gbf2008Scale(String mac, double kg) {
        super(mac, "GBF-2008-BF");
        this.kg = kg;
    }

    /** The scale at mac already in range (a new one the first time), with someone of kg standing on it next. */
    public static Gbf2008Scale inRange(String mac, double kg) {
        Gbf2008Scale scale = IN_RANGE.get(mac.toUpperCase());
        if (scale == null) {
            scale = new Gbf2008Scale(mac, kg);
            IN_RANGE.put(scale.mac, scale);
        }
        scale.kg = kg;
        return scale;
    }

    /** Someone weighing kg steps on the scale: the weighing is kept and the scale wakes up. */
    public void weigh() {
        ByteBuffer b = ByteBuffer.allocate(15);
        b.putShort((short) 0x4802).putShort((short) 0).putInt(0x0C).putShort((short) Math.round(kg * 100))
                .put((byte) userNumber).putInt((int) (System.currentTimeMillis() / 1000L));
        weighings.add(b.array());
        putInRange();
    }

    @Override
    protected int[] advertisedServices() {
        return new int[]{0xA600};
    }

    @Override
    protected List<BluetoothGattService> services() {
        List<BluetoothGattService> list = new ArrayList<>();
        BluetoothGattCharacteristic battery = readable("A640", "");
        battery.setValue(new byte[]{90});
        BluetoothGattCharacteristic features = readable("A641", "");
        features.setValue(new byte[]{0, 0, 0, 0x20});
        list.add(service("A600", notifying("A620"), writable("A624"), writable("A625"), battery, features));
        list.add(service("180A", readable("2A24", "GBF-2008-BF"), readable("2A26", "1.0"), readable("2A27", "H1")));
        return list;
    }

    @Override
    protected void onLink() {
        sending = false;
        new Random().nextBytes(verifyCode);
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        if (NOTIFY.equals(characteristic) && deviceId != null) {
            askLogin();
        }
    }

    private void askLogin() {
        send(ByteBuffer.allocate(10).putShort((short) 0x0007).put(verifyCode).put((byte) userNumber).put((byte) 90).array());
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (ACK.equals(characteristic)) {
            if (sending) {
                sendNextWeighing();
            }
            return;
        }
        if (!WRITE.equals(characteristic) || value.length < 4 || value.length < 2 + (value[1] & 0xFF)) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(value, 2, value[1] & 0xFF);
        int cmd = in.getShort() & 0xFFFF;
        byte[] data = new byte[in.remaining()];
        in.get(data);
        if (cmd == 0x0001) {
            deviceId = new String(data, 0, Math.max(0, data.length - 1), java.nio.charset.StandardCharsets.UTF_8);
            send(new byte[]{0x00, 0x02, 1});
            askLogin();
        } else if (cmd == 0x0008) {
            boolean echoed = data.length >= 7 && Arrays.equals(Arrays.copyOfRange(data, 1, 7), verifyCode);
            if (echoed) {
                send(new byte[]{0x00, 0x09, 0x00, 0x00, 0x00, 0x20});
            }
        } else if ((cmd & 0xFE00) == 0x1000) {
            settings.put(cmd, data);
            send(new byte[]{(byte) (cmd >> 8), 0x00, (byte) (cmd >> 8), (byte) cmd, 1});
        } else if (cmd == 0x0003 && data.length >= 2) {
            bound = data[1] == 1;
            userNumber = data[0] & 0xFF;
            send(new byte[]{0x00, 0x04, (byte) (bound ? 1 : 0)});
            endLink();
        } else if (cmd == 0x4801) {
            sending = true;
            sendNextWeighing();
        }
    }

    /** The next weighing kept, or the end of the link when none is left. */
    private void sendNextWeighing() {
        byte[] next = weighings.poll();
        if (next != null) {
            send(next);
        } else {
            sending = false;
            endLink();
            later(this::sleep);
        }
    }

    /** Its weighings sent, the scale sleeps until someone steps on it (weigh): a link the app opens fails at once. */
    private void sleep() {
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac))
                .setGattConnectionInterceptor(g -> later(() -> org.robolectric.Shadows
                .shadowOf(g).getGattCallback().onConnectionStateChange(g, 133, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED)));
    }

    /** The scale ends the link (once what it sent has gone). */
    private void endLink() {
        later(() -> org.robolectric.Shadows.shadowOf(gatt).notifyDisconnection(mac));
    }

    /** One message in one frame: control 0x10 (one frame, number 0), length, content. */
    private void send(byte[] content) {
        byte[] frame = new byte[content.length + 2];
        frame[0] = 0x10;
        frame[1] = (byte) content.length;
        System.arraycopy(content, 0, frame, 2, content.length);
        notifyApp(NOTIFY, frame);
    }
}
