package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.zh.wear.protobuf.WearProtos;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for a watch of the ZH family in range (no watch can be had here): an IW4 by default, or an N07, the sibling
 * whose weather the app pushes (both speak to ZhBraceletService). It advertises its name and the last four of its
 * address to the phone's searches (the ZH search is the adapter's legacy LE scan), each second until the app links it
 * (again once a link ends), and speaks the protocol as this
 * project writes it (BraceletService, BleProtocol, BleUuids, PacketUtils): FD00 {FD01 write: the app's 0xAB frames,
 * FD02 notify: its own}, FD30 {FD31 control frames, FD32 data frames of the wear protocol, FD33, FD34}. It answers the
 * bind query (command 17) with the account it is bound to ("0": none) and takes the account the app binds it to; a
 * factory reset (6) leaves it bound to none, which it answers (6); asked for its data (BleProtocol.Keys.DATA_REQUEST)
 * it sends its device info, each worn day's steps per hour, each night, each day's heart rates, then the end; it has no
 * sport records and says so over the wear protocol (start granted, an empty fitness packet). It keeps each setting by
 * its command (the last one) and reads what it shows: the alarms (9), the weather (0x26: today first, then the
 * forecast) and the notifications (7). Its shutter key sends a PHOTO frame. A firmware upgrade: the prepare (a SYSTEM
 * wear packet, id 1) is answered ready, the file comes in blocks on FD21 (each block's end asked for on FD22), checked
 * by its CRC-32; it then runs the version its image names and restarts. A dial's install: its prepare (a WATCH_FACE wear
 * packet, id 4) is answered the same, its file (header type 16) comes the same way and it keeps it ({@link #dial}); the
 * dial's delete (id 3) removes it.
 */
public class Iw4Watch extends BleDeviceStandIn {

    static final UUID COMMAND = uuid("FD01");
    static final UUID REPLY = uuid("FD02");
    static final UUID CONTROL = uuid("FD31");
    static final UUID DATA = uuid("FD32");
    static final UUID BIG_DATA = uuid("FD21");
    static final UUID BIG_DATA_NOTIFY = uuid("FD22");
    static final int DATA_REQUEST = 0x30, DEVICE_INFO = 0x31, MOTION = 0x32, SLEEP = 0x33, HEART_RATES = 0x34,
            DATA_END = 0x35, PHOTO = 0x36;

    /** The account it is bound to ("0": none). */
    public String user = "0";
    public int battery = 80;
    public int version = 809;
    /** What the app set, by command (the sub-command of an extended frame): the last payload of each. */
    public final Map<Integer, byte[]> settings = new LinkedHashMap<>();
    /** How it shows the settings of keys 0x37 to 0x40 (BleProtocol.Keys.BRIGHTNESS to CLOSE_CALL), from their values. */
    static final String[] SETTING_SHOWN = {"brightness %d", "user %d cm, %d kg, age %d, sex %d", "night mode %d, %02d:%02d-%02d:%02d",
            "do not disturb %d, %02d:%02d-%02d:%02d", "wrist screen %d, %02d:%02d-%02d:%02d", "continuous heart rate %d",
            "sit reminder %d, %02d:%02d-%02d:%02d, period %d", "sedentary reminder %d, %02d:%02d-%02d:%02d, %d steps",
            "language %d", "call ended"};
    /** The alarms it rings: "HH:mm", " off" when switched off. */
    public final List<String> alarms = new ArrayList<>();
    /** The weather it shows: today, then the forecast, each "yyyy-MM-dd weather max/min". */
    public final List<String> weather = new ArrayList<>();
    /** The notifications it showed: "app: title: text". */
    public final List<String> notifications = new ArrayList<>();
    /** The dial installed from the app: the name its file gives ("dial file N": N), else its size; null: none. */
    public String dial;

    private final TreeMap<Long, int[]> days = new TreeMap<>();
    private ByteArrayOutputStream frame;
    private int frameLength;
    /** The file the app is sending over FD21 (its 22-byte header, the file, the CRC-32), while one comes. */
    private ByteArrayOutputStream bigData;
    private final Runnable blockTaken = this::onBlockTaken;
    /** The link it had when put in range or when its link ended: it advertises until the app opens another. */
    private BluetoothGatt unlinked;
    private final Runnable advertise = this::advertise;

    public Iw4Watch(String mac, String model) {
        super(mac, model + " " + mac.replace(":", "").substring(8).toUpperCase(Locale.US));
    }

    public Iw4Watch(String mac) {
        this(mac, "IW4");
    }

    /** Worn for the last days (today included): steps each hour from 8 to 19, heart rates every five minutes then, a night before each day. */
    public Iw4Watch worn(int count) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, 1 - count);
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++, day.add(Calendar.DATE, 1)) {
            int[] steps = new int[24];
            for (int hour = 8; hour < 20 && day.getTimeInMillis() + (hour + 1) * 3600000L <= now; hour++) {
                steps[hour] = 300 + 40 * hour;
            }
            days.put(day.getTimeInMillis(), steps);
        }
        return this;
    }

    @Override
    public void putInRange() {
        super.putInRange();
        onUnlink();
    }

    /** Its link ended (an unbind, say), or it came in range: it advertises until the app links it anew. */
    @Override
    protected void onUnlink() {
        unlinked = gatt;
        handler.removeCallbacks(advertise);
        advertise();
    }

    /** Its advert to the legacy LE scans running, again each second until the app links it: a later scan sees it too. */
    private void advertise() {
        if (gatt != unlinked) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        for (BluetoothAdapter.LeScanCallback search : shadowOf(adapter).getLeScanCallbacks()) {
            handler.post(() -> search.onLeScan(device, -55, new byte[0]));
        }
        handler.postDelayed(advertise, 1000);
    }

    /** Its wearer presses the shutter key (the app's camera screen takes a photo). */
    public void pressShutter() {
        reply(PHOTO, new byte[0]);
    }

    @Override
    protected int[] advertisedServices() {
        return new int[0];
    }

    @Override
    protected List<BluetoothGattService> services() {
        return Arrays.asList(service("FD00", writable("FD01"), notifying("FD02")),
                service("FD20", writable("FD21"), notifying("FD22")),
                service("FD30", channel("FD31"), channel("FD32"), notifying("FD33"), notifying("FD34")));
    }

    private static BluetoothGattCharacteristic channel(String uuid16) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(uuid16), BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    @Override
    protected void onLink() {
        frame = null;
        bigData = null;
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (CONTROL.equals(characteristic) && value.length == 6 && value[2] == 1 && value[3] == 0) {
            notifyApp(CONTROL, new byte[]{0, 0, 1, 1, 0, 0}); // the start the app asks for is granted
        } else if (BIG_DATA.equals(characteristic) && value.length > 2 && bigData != null) {
            // a packet of a block: its number (2), on the block's first its block number and length (2 + 2), then data
            int header = value[0] == 0 && value[1] == 0 ? 6 : 2;
            bigData.write(value, header, value.length - header);
            handler.removeCallbacks(blockTaken);
            handler.postDelayed(blockTaken, 300); // the block's packets have come
        } else if (DATA.equals(characteristic) && value.length > 6 && value[2] == 2) {
            onWearPacket(Arrays.copyOfRange(value, 6, value.length));
        } else if (COMMAND.equals(characteristic) && value.length > 0) {
            if (frame == null) {
                if (value[0] != (byte) 0xAB || value.length < 4) {
                    return;
                }
                frame = new ByteArrayOutputStream();
                frameLength = ((value[2] & 0xFF) << 8 | (value[3] & 0xFF)) + 8;
            }
            frame.write(value, 0, value.length);
            if (frame.size() >= frameLength) {
                byte[] whole = frame.toByteArray();
                frame = null;
                onCommand(whole);
            }
        }
    }

    /**
     * A sport-record query of the wear protocol: it has none. The firmware upgrade's or a dial's install prepare (a
     * WATCH_FACE packet, id 4): it is ready. A dial's delete (WATCH_FACE, id 3) removes the installed dial.
     */
    private void onWearPacket(byte[] packet) {
        try {
            WearProtos.WearPacket asked = WearProtos.WearPacket.parseFrom(packet);
            boolean dialPacket = asked.getType() == WearProtos.WearPacket.Type.WATCH_FACE;
            boolean prepare = asked.getType() == WearProtos.WearPacket.Type.SYSTEM && asked.getId() == 1
                    || dialPacket && asked.getId() == 4;
            if (prepare) {
                bigData = new ByteArrayOutputStream();
            }
            if (dialPacket && asked.getId() == 3) {
                dial = null;
            }
            if (asked.getType() == WearProtos.WearPacket.Type.FITNESS || prepare) {
                byte[] none = WearProtos.WearPacket.newBuilder().setType(asked.getType()).setId(asked.getId()).build().toByteArray();
                ByteBuffer out = ByteBuffer.allocate(6 + none.length).put(new byte[]{0, 0, 2, 0}).putShort((short) none.length).put(none);
                notifyApp(DATA, out.array());
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // not a wear packet: nothing to answer
        }
    }

    /**
     * A block of the file has come: the next one is asked for (00 00 14); once the whole file has come (its length is
     * in the header) and its CRC-32 is right, the upgrade has ended (00 00 12 01): it takes the version its image names
     * ("version N") and restarts (the link drops, it is back in range 4 s later).
     */
    private void onBlockTaken() {
        byte[] got = bigData == null ? new byte[0] : bigData.toByteArray();
        if (got.length < 22) {
            return;
        }
        int length = ByteBuffer.wrap(got, 18, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
        if (got.length < length + 26) {
            notifyApp(BIG_DATA_NOTIFY, new byte[]{0, 0, 0x14});
            return;
        }
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(got, 0, length + 22);
        boolean intact = ByteBuffer.wrap(got, length + 22, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt() == (int) crc.getValue();
        bigData = null;
        if (!intact) {
            notifyApp(BIG_DATA_NOTIFY, new byte[]{0, 0, 0x11, 1});
            return;
        }
        notifyApp(BIG_DATA_NOTIFY, new byte[]{0, 0, 0x12, 1});
        String file = new String(got, 22, length, StandardCharsets.ISO_8859_1);
        if (got[1] == 16) { // a dial (the header's type): it keeps it
            java.util.regex.Matcher named = java.util.regex.Pattern.compile("dial file (\\w+)").matcher(file);
            dial = named.find() ? named.group(1) : length + " bytes";
            return;
        }
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("version (\\d+)").matcher(file);
        if (named.find()) {
            version = Integer.parseInt(named.group(1));
        }
        restart(1000);
    }

    /** A whole 0xAB frame of the app: {0xAB, 0, lenHi, lenLo, 4 x 0, cmd, 0, key, dataLenHi, dataLenLo, data}; key 127: extended, its key first. */
    private void onCommand(byte[] f) {
        int key = f[10] & 0xFF;
        byte[] data = Arrays.copyOfRange(f, 13, Math.min(f.length, 13 + ((f[11] & 0xFF) << 8 | (f[12] & 0xFF))));
        boolean extended = key == 127 && data.length > 0;
        if (extended) {
            key = data[0] & 0xFF;
            data = Arrays.copyOfRange(data, 1, data.length);
        }
        ByteBuffer in = ByteBuffer.wrap(data);
        if (key == 17 && !extended) {
            reply(17, user.getBytes(StandardCharsets.UTF_8));
        } else if (key == 17 && data.length > 1 && data[0] != 0) {
            user = new String(data, 2, data[1] & 0xFF, StandardCharsets.UTF_8);
        } else if (key == 6) { // a factory reset: it forgets its account and says so
            user = "0";
            reply(6, new byte[0]);
        } else if (key == DATA_REQUEST) {
            sendData();
        } else if (key == 9 && data.length > 1 && data[0] == 1) {
            alarms.clear();
            in.position(2);
            for (int i = 0; i < data[1]; i++) {
                int packed = in.getInt();
                in.get();
                boolean on = (in.get() & 0x80) != 0;
                in.position(in.position() + 2);
                int nameLength = in.get() & 0xFF;
                in.position(in.position() + nameLength);
                alarms.add(String.format(Locale.US, "%02d:%02d%s", packed >> 12 & 0x1F, packed >> 6 & 0x3F, on ? "" : " off"));
            }
        } else if (key == 0x26 && data.length >= 88) {
            weather.clear();
            for (int i = 53; i + 5 <= 88; i += 5) {
                if (data[i] != 0) {
                    weather.add(String.format(Locale.US, "%d-%02d-%02d %d %d/%d", 2000 + ((data[i] & 0xFF) >> 1),
                            (data[i] & 1) << 3 | (data[i + 1] & 0xFF) >> 5, data[i + 1] & 0x1F, data[i + 2], data[i + 3], data[i + 4]));
                }
            }
        } else if (key == 7 && data.length > 2) {
            in.get(); // the app's kind
            String app = text(in, in.get() & 0xFF);
            String title = text(in, in.get() & 0xFF);
            notifications.add(app + ": " + title + ": " + text(in, in.getShort() & 0xFFFF));
        }
        settings.put(key, data);
    }

    /** The settings of those keys it keeps, as it shows them: "sedentary reminder 1, 10:00-21:00, 60 steps" (1: on). */
    public List<String> shownSettings() {
        List<String> shown = new ArrayList<>();
        for (int key = 0x37; key <= 0x40; key++) {
            byte[] values = settings.get(key);
            if (values != null) {
                Object[] args = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    args[i] = values[i] & 0xFF;
                }
                shown.add(String.format(Locale.US, SETTING_SHOWN[key - 0x37], args));
            }
        }
        return shown;
    }

    private static String text(ByteBuffer in, int length) {
        byte[] bytes = new byte[Math.min(length, in.remaining())];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Its device info, each day's steps, the night before it and its heart rates, then the end. */
    private void sendData() {
        byte[] name = String.valueOf(version).getBytes(StandardCharsets.UTF_8);
        reply(DEVICE_INFO, ByteBuffer.allocate(7 + name.length).put((byte) battery).putShort((short) 4).putShort((short) version)
                .put((byte) 1).put((byte) 0).put(name).array());
        for (Map.Entry<Long, int[]> day : days.entrySet()) {
            int total = 0;
            for (int steps : day.getValue()) {
                total += steps;
            }
            ByteBuffer motion = ByteBuffer.allocate(12 + 48).put(date(day.getKey())).putInt(total)
                    .putShort((short) (total / 25)).putShort((short) (total * 7 / 10));
            for (int steps : day.getValue()) {
                motion.putShort((short) steps);
            }
            reply(MOTION, motion.array());
            if (day.getKey() + 7 * 3600000L <= System.currentTimeMillis()) {
                // the night before it, over at 07:00: from 23:00 light and deep sleep in turns of an hour
                ByteBuffer night = ByteBuffer.allocate(12 + 9 * 3).put(date(day.getKey())).putShort((short) 480)
                        .putShort((short) 240).putShort((short) 240).putShort((short) 0);
                for (int hour = 23, phase = 0; phase < 9; hour = (hour + 1) % 24, phase++) {
                    night.put((byte) (phase == 8 ? 4 : phase % 2 == 0 ? 2 : 3)).put((byte) hour).put((byte) 0);
                }
                reply(SLEEP, night.array());
            }
            ByteBuffer rates = ByteBuffer.allocate(4 + 288).put(date(day.getKey()));
            for (int slot = 0; slot < 288; slot++) {
                rates.put((byte) (day.getValue()[slot / 12] > 0 ? 64 + slot % 12 : 0));
            }
            reply(HEART_RATES, rates.array());
        }
        reply(DATA_END, new byte[0]);
    }

    /** A day's start as PacketUtils packs dates: year - 2000 (6 bits), month, day, hour, minute, second. */
    private static byte[] date(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int month = c.get(Calendar.MONTH) + 1;
        return new byte[]{(byte) ((c.get(Calendar.YEAR) - 2000) << 2 | month >> 2),
                (byte) ((month & 3) << 6 | c.get(Calendar.DATE) << 1), 0, 0};
    }

    /** One 0xAB frame of the watch. */
    private void reply(int key, byte[] data) {
        ByteBuffer f = ByteBuffer.allocate(13 + data.length).put((byte) 0xAB).put((byte) 0).putShort((short) (5 + data.length))
                .putInt(0).put((byte) 1).put((byte) 0).put((byte) key).putShort((short) data.length).put(data);
        notifyApp(REPLY, f.array());
    }
}
