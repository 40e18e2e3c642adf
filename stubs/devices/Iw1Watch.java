package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for an IW1 watch in range (no watch can be had here): it advertises as "IW1" (without
 * the A600 service of scales) and speaks the A5 tracker protocol as this project writes it
 * (PacketCodec, GattUuids, A5PairWorker, the AT* records: command byte first, big-endian; file
 * frames little-endian): A500 {A501 notify, A502 write}, 180A readable, 180F {2A19: its battery level}, A700 {A701, A702}. Once
 * A501 is turned on it logs in; it plays the pairing (code request, the code it shows checked,
 * confirmation; without a code its wearer confirms on the watch after a second), sends its device
 * info after each login, answers every command (AA03) with its status and keeps what was set
 * (and the calls and messages it was given to show),
 * uploads its records of the kinds the app asks for (AA01, one packet at a time, each answered by
 * the app, then the end of each kind; a record the app acknowledged is not sent again), restarts on A9 01 (the link
 * drops and it is back in range 4 s later), forgets its bond and user on A9 02 (reset: the next login asks for the
 * pairing code again) and takes files (summary, blocks, completion checked by
 * CRC-32). A firmware it takes gives it the version its image names ("version N"), which it reports
 * in its device info at once. The DFU service on A700 is played by DfuTarget.
 */
public class Iw1Watch extends BleDeviceStandIn {

    static final UUID NOTIFY = uuid("A501");
    static final UUID WRITE = uuid("A502");

    /** Settings the app set, by their command byte (the last one of each). */
    public final Map<Integer, byte[]> settings = new LinkedHashMap<>();
    /** What it showed, in order: each ringing call's caller, each message's title and text ("title: text"). */
    public final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /** The files it took whole (dials, pictures, firmware): name and size, in order. */
    public final List<String> files = new ArrayList<>();
    public final String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
    /** Its model code (an IW1 of the 437 firmware family, whose watch-face images are 240 x 240). */
    public String model = "437R0";
    public String firmware = "V100";
    public int battery = 80;
    public boolean bonded;
    public final DfuTarget dfu = new DfuTarget(this);

    private final TreeMap<Long, int[]> hours = new TreeMap<>();
    private final List<long[]> nights = new ArrayList<>();
    private final List<byte[]> heartRates = new ArrayList<>();
    private final List<byte[]> exercises = new ArrayList<>();
    private final List<byte[]> bloodOxygen = new ArrayList<>();
    private final Map<Long, Integer> restingRates = new TreeMap<>();
    private final List<byte[]> frames = new ArrayList<>();
    private final Deque<byte[]> uploads = new ArrayDeque<>();
    /** The records the app acknowledged (it has taken them): not sent again. */
    private final java.util.Set<String> taken = new java.util.HashSet<>();
    private byte[] sent;
    private int userNumber;
    private long clockOffset;
    private boolean pairing;
    private boolean codeTaken;
    private int fileSession;
    private ByteArrayOutputStream file;
    private String fileName;
    private int fileType;

    public Iw1Watch(String mac) {
        super(mac, "IW1");
    }

    /** Steps of the hour starting at hourStart (seconds since 1970), with calories and metres. */
    public void addSteps(long hourStart, int steps, int calories, int distance) {
        hours.put(hourStart, new int[]{steps, calories, distance});
    }

    /** A night from bed to get-up (seconds since 1970): light and deep sleep in turns of an hour. */
    public void addNight(long bed, long getUp) {
        nights.add(new long[]{bed, getUp});
    }

    /** Heart rates measured from start (seconds since 1970), interval seconds apart. */
    public void addHeartRates(long start, int interval, int... rates) {
        ByteBuffer b = ByteBuffer.allocate(8 + rates.length);
        b.put((byte) 0x10).putInt((int) start).putShort((short) interval).put((byte) rates.length);
        for (int rate : rates) {
            b.put((byte) rate);
        }
        heartRates.add(b.array());
    }

    /**
     * A training as the watch records it (ATExerciseType's value, start and stop in seconds since 1970, steps, kcal,
     * metres, average and maximum heart rate, the share of its time in each heart rate zone in percent).
     */
    public void addExercise(int type, long start, long stop, int steps, int kcal, int metres, int avgRate, int maxRate, int... zones) {
        ByteBuffer b = ByteBuffer.allocate(24 + zones.length);
        b.put((byte) 0xE2).put((byte) type).putInt((int) start).putInt((int) stop).putInt(steps).putInt(kcal * 10)
                .putInt(metres).put((byte) avgRate).put((byte) maxRate);
        for (int zone : zones) {
            b.put((byte) zone);
        }
        exercises.add(b.array());
    }

    /** Blood oxygen (%) measured from start (seconds since 1970), interval seconds apart, each with the heart rate then. */
    public void addBloodOxygen(long start, int interval, int heartRate, int... levels) {
        ByteBuffer b = ByteBuffer.allocate(2 + 7 * levels.length);
        b.put((byte) 0x8E).put((byte) levels.length);
        for (int i = 0; i < levels.length; i++) {
            b.putInt((int) (start + (long) i * interval)).put((byte) levels[i]).put((byte) heartRate).put((byte) 0);
        }
        bloodOxygen.add(b.array());
    }

    /** The resting heart rate the watch reports with the day starting at dayStart (seconds since 1970). */
    public void setRestingHeartRate(long dayStart, int rate) {
        restingRates.put(dayStart, rate);
    }

    /**
     * Worn for the last days (today included): steps each hour from 8 to 19, the night before each day with its
     * blood oxygen each hour, heart rates, a resting heart rate of 60, a run from 7:00 to 7:30 (5 km) and a walk from
     * 18:00 to 18:40 (3 km), each once it is over.
     */
    public Iw1Watch worn(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis() / 1000L;
        for (long start = today - (days - 1) * 86400L; start <= today; start += 86400L) {
            for (int hour = 8; hour < 20 && start + hour * 3600 < clock(); hour++) {
                addSteps(start + hour * 3600, 300 + 40 * hour, 12 + hour, 220 + 30 * hour);
            }
            addNight(start - 3600, start + 7 * 3600);
            addHeartRates(start + 8 * 3600, 3600, 64, 72, 80, 76, 70);
            if (start + 7 * 3600 + 1800 < clock()) {
                addExercise(2, start + 7 * 3600, start + 7 * 3600 + 1800, 4800, 320, 5000, 148, 171, 5, 15, 40, 30, 10);
            }
            if (start + 18 * 3600 + 2400 < clock()) {
                addExercise(1, start + 18 * 3600, start + 18 * 3600 + 2400, 4400, 150, 3000, 102, 118, 70, 30, 0, 0, 0);
            }
            addBloodOxygen(start - 3600, 3600, 64, 95, 96, 97, 98, 97, 96, 95, 96);
            setRestingHeartRate(start, 60);
        }
        return this;
    }

    /** The watch's clock (seconds since 1970), as the app last set it. */
    public long clock() {
        return System.currentTimeMillis() / 1000L + clockOffset;
    }

    @Override
    protected int[] advertisedServices() {
        return new int[0];
    }

    @Override
    protected List<BluetoothGattService> services() {
        List<BluetoothGattService> list = new ArrayList<>();
        list.add(service("A500", notifying("A501"), writable("A502")));
        list.add(service("180A", readable("2A24", model), readable("2A26", firmware), readable("2A27", "H1")));
        BluetoothGattCharacteristic level = readable("2A19", "");
        level.setValue(new byte[]{(byte) battery});
        list.add(service("180F", level));
        list.add(dfu.service());
        return list;
    }

    @Override
    protected void onLink() {
        frames.clear();
        uploads.clear();
        sent = null;
        pairing = false;
        file = null;
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        if (NOTIFY.equals(characteristic)) {
            int random = Integer.parseInt(code);
            send(0xAA02, ByteBuffer.allocate(7).put((byte) 0xA0).put((byte) (bonded ? 1 : 0)).put((byte) userNumber)
                    .putInt(random).array());
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (DfuTarget.WRITE.equals(characteristic)) {
            dfu.onWrite(value);
            Matcher version = dfu.installed == null ? null
                    : Pattern.compile("version (\\d+)").matcher(new String(dfu.installed, StandardCharsets.ISO_8859_1));
            if (version != null && version.find()) {
                firmware = "V" + version.group(1);
            }
            return;
        }
        if (!WRITE.equals(characteristic) || value.length < 5) {
            return;
        }
        if ((value[4] & 0xFF) == 0) {
            frames.clear();
        }
        frames.add(value);
        if (frames.size() < (value[3] & 0xFF)) {
            return;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] frame : frames) {
            data.write(frame, 5, frame.length - 5);
        }
        frames.clear();
        byte[] body = data.toByteArray();
        if ((value[3] & 0xFF) > 1) {
            int end = body.length - 4;
            if (end < 0 || ByteBuffer.wrap(body, end, 4).getInt() != crc(Arrays.copyOf(body, end))) {
                return;
            }
            body = Arrays.copyOf(body, end);
        }
        int command = ((value[0] & 0xFF) << 8) | (value[1] & 0xFF);
        if (command == 0xAA02) {
            onLoginAnswer(body);
        } else if (command == 0xAA01) {
            onDataAnswer(body);
        } else if (command == 0xAA03 && body.length > 0) {
            onCommand(body[0] & 0xFF, body);
        }
    }

    /** The app's answer to the login: status, version, the phone's time. */
    private void onLoginAnswer(byte[] body) {
        if (body.length < 6 || body[0] != 1) {
            return;
        }
        clockOffset = (ByteBuffer.wrap(body, 2, 4).getInt() & 0xFFFFFFFFL) - System.currentTimeMillis() / 1000L;
        if (!bonded) {
            pairing = true;
            codeTaken = false;
            send(0xAA01, new byte[]{0x7B});
        } else {
            sendDeviceInfo();
        }
    }

    private void sendDeviceInfo() {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write(0x50);
        for (String part : mac.split(":")) {
            info.write(Integer.parseInt(part, 16));
        }
        info.write(bonded ? 1 : 0);
        for (String text : new String[]{model, "H1", firmware}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            info.write(bytes.length);
            info.write(bytes, 0, bytes.length);
        }
        send(0xAA01, info.toByteArray());
    }

    /** The app received a packet (status, its command byte): the next one goes. */
    private void onDataAnswer(byte[] body) {
        if (body.length < 2 || body[0] != 1) {
            return;
        }
        int cmd = body[1] & 0xFF;
        if (cmd == 0x7B && pairing) {
            handler.postDelayed(() -> {
                if (pairing && !codeTaken) {
                    codeTaken = true;
                    send(0xAA01, new byte[]{(byte) 0xE3, (byte) userNumber});
                }
            }, 1000);
        } else {
            if (sent != null && (sent[0] & 0xFF) == cmd) {
                taken.add(Arrays.toString(sent));
            }
            upload();
        }
    }

    /** Sends the next record of the upload, if any is left. */
    private void upload() {
        sent = uploads.poll();
        if (sent != null) {
            send(0xAA01, sent);
        }
    }

    /** Queues a record of an upload, unless the app has taken it already. */
    private void offer(byte[] record) {
        if (!taken.contains(Arrays.toString(record))) {
            uploads.add(record);
        }
    }

    /** A command of the app: answered with its status, then done. */
    private void onCommand(int cmd, byte[] body) {
        if (cmd == 0x7B && pairing) {
            boolean right = code.equals(new String(body, 1, body.length - 1, StandardCharsets.US_ASCII));
            send(0xAA03, new byte[]{(byte) (right ? 1 : 0), 0x7B});
            if (right && !codeTaken) {
                codeTaken = true;
                send(0xAA01, new byte[]{(byte) 0xE3, (byte) userNumber});
            }
        } else if (cmd == 0xE3 && pairing) {
            pairing = false;
            bonded = body.length > 1 && body[1] == 1;
            userNumber = body.length > 2 ? body[2] & 0xFF : 0;
            send(0xAA03, new byte[]{(byte) (bonded ? 1 : 0), (byte) 0xE3});
        } else if (cmd == 0xC3) {
            send(0xAA03, new byte[]{1, (byte) 0xC3});
            for (int i = 0; i < (body[1] & 0xFF) && i + 2 < body.length; i++) {
                queue(body[i + 2] & 0xFF);
            }
            upload();
        } else if (cmd == 0xA9 && body.length > 1 && body[1] == 1) { // restart: answered, then it reboots
            settings.put(cmd, body);
            send(0xAA03, new byte[]{1, (byte) cmd});
            restart(0); // the link drops once the answer has gone
        } else if (cmd == 0xA9 && body.length > 1 && body[1] == 2) { // reset: answered, then bond and user forgotten
            settings.put(cmd, body);
            send(0xAA03, new byte[]{1, (byte) cmd});
            bonded = false;
            userNumber = 0;
        } else if (cmd >= 0xD0 && cmd <= 0xDB) {
            send(0xAA03, new byte[]{1, (byte) cmd});
            onFileFrame(cmd, ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN));
        } else {
            if (cmd == 0xB1 || (cmd == 0x02 && body[3] == 0)) { // a message, or a call ringing (not one ended)
                shown.add(text(body));
            }
            settings.put(cmd, body);
            send(0xAA03, new byte[]{1, (byte) cmd});
        }
    }

    /** A call's or a message's text: command, category, on/off, call state, then title and content, each length first. */
    private static String text(byte[] body) {
        int titleLength = body[4] & 0xFF;
        String title = new String(body, 5, titleLength, StandardCharsets.UTF_8);
        String content = new String(body, 6 + titleLength, body[5 + titleLength] & 0xFF, StandardCharsets.UTF_8);
        return content.isEmpty() ? title : title + ": " + content;
    }

    /** The records of one kind (ATDataQueryCmd's value), then the end of the kind. */
    private void queue(int kind) {
        if (kind == 1 || kind == 2) {
            TreeMap<Long, List<long[]>> days = new TreeMap<>();
            for (Map.Entry<Long, int[]> hour : hours.entrySet()) {
                long day = hour.getKey() - Math.floorMod(hour.getKey() + tzOffset(hour.getKey()), 86400L);
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(new long[]{hour.getKey(),
                        hour.getValue()[0], hour.getValue()[1], hour.getValue()[2]});
            }
            for (Map.Entry<Long, List<long[]>> day : days.entrySet()) {
                offer(kind == 1 ? daySummary(day.getKey(), day.getValue(), restingRates.getOrDefault(day.getKey(), 0))
                        : hourItems(day.getValue()));
            }
        } else if (kind == 4) {
            heartRates.forEach(this::offer);
        } else if (kind == 9) {
            exercises.forEach(this::offer);
        } else if (kind == 8) {
            bloodOxygen.forEach(this::offer);
        } else if (kind == 7) {
            for (long[] night : nights) {
                offer(sleepReport(night[0], night[1]));
            }
        }
        uploads.add(new byte[]{(byte) 0x8B, (byte) kind, 0});
    }

    private static long tzOffset(long utc) {
        return java.util.TimeZone.getDefault().getOffset(utc * 1000L) / 1000L;
    }

    private static void putStep(ByteBuffer b, long time, long steps, long calories, long distance) {
        b.put((byte) (steps >> 16)).put((byte) (steps >> 8)).put((byte) steps).putInt((int) time).putShort((short) 0)
                .putInt((int) calories).putShort((short) (steps / 100)).putShort((short) distance).put((byte) 0).put((byte) 200);
    }

    private static byte[] hourItems(List<long[]> items) {
        ByteBuffer b = ByteBuffer.allocate(1 + 19 * items.size());
        b.put((byte) 0x57);
        for (long[] item : items) {
            putStep(b, item[0], item[1], item[2], item[3]);
        }
        return b.array();
    }

    /** The day's totals; a resting heart rate above 0 goes after them (flag bit 0). */
    private static byte[] daySummary(long day, List<long[]> items, int restingRate) {
        long steps = 0;
        long calories = 0;
        long distance = 0;
        for (long[] item : items) {
            steps += item[1];
            calories += item[2];
            distance += item[3];
        }
        ByteBuffer b = ByteBuffer.allocate(3 + 2 + 19 + (restingRate > 0 ? 1 : 0));
        b.put((byte) 0x1B).put((byte) 1).put((byte) 1).putShort((short) (restingRate > 0 ? 1 : 0));
        putStep(b, day, steps, calories, distance);
        if (restingRate > 0) {
            b.put((byte) restingRate);
        }
        return b.array();
    }

    private static byte[] sleepReport(long bed, long getUp) {
        List<long[]> segments = new ArrayList<>();
        int[] minutes = new int[5];
        for (long start = bed, state = 2; start < getUp; start += 3600, state = 5 - state) {
            long end = Math.min(getUp, start + 3600);
            segments.add(new long[]{start, end, state});
            minutes[(int) state] += (end - start) / 60;
        }
        ByteBuffer b = ByteBuffer.allocate(20 + 9 * segments.size());
        b.put((byte) 0x82).putInt((int) bed).putInt((int) getUp).putShort((short) minutes[3]).putShort((short) minutes[2])
                .putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) 0).put((byte) segments.size());
        for (long[] s : segments) {
            b.putInt((int) s[0]).putInt((int) s[1]).put((byte) s[2]);
        }
        return b.array();
    }

    /** A frame of a file the app pushes: its summary, a block, its completion. */
    private void onFileFrame(int cmd, ByteBuffer in) {
        in.get();
        if (cmd == 0xD5) {
            fileSession = in.getInt();
            fileType = in.get();
            in.getShort();
            in.get();
            in.getInt();
            in.getInt();
            byte[] name = new byte[Math.max(0, (in.get() & 0xFF) - 1)];
            in.get(name);
            fileName = new String(name, StandardCharsets.UTF_8);
            file = new ByteArrayOutputStream();
            send(0xAA01, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0xD5).put((byte) 1)
                    .putShort((short) 0).putInt(0).array());
        } else if (cmd == 0xD3 && file != null && in.getInt() == fileSession) {
            int offset = in.getInt();
            byte[] block = new byte[in.getShort() & 0xFFFF];
            in.get(block);
            boolean inOrder = offset == file.size();
            if (inOrder) {
                file.write(block, 0, block.length);
            }
            send(0xAA01, ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0xD6).putInt(fileSession)
                    .put((byte) (inOrder ? 0 : 5)).putInt(file.size()).array());
        } else if (cmd == 0xDB && file != null && in.getInt() == fileSession) {
            in.get();
            byte[] image = file.toByteArray();
            boolean intact = in.getInt() == crc(image);
            file = null;
            if (intact) {
                files.add(fileName + " (" + image.length + " bytes)");
            }
            send(0xAA01, ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0xDA).putInt(fileSession)
                    .put((byte) (intact ? 0 : 4)).putInt(0).array());
            Matcher version = Pattern.compile("version (\\d+)").matcher(new String(image, StandardCharsets.ISO_8859_1));
            if (intact && fileType == 1 && version.find()) {
                firmware = "V" + version.group(1);
                sendDeviceInfo();
            }
        }
    }

    /** Sends one packet in frames (command, version 1, count, number, up to 15 bytes; CRC-32 last). */
    void send(int command, byte[] data) {
        byte[] body = data;
        if (body.length > 15) {
            body = ByteBuffer.allocate(data.length + 4).put(data).putInt(crc(data)).array();
        }
        int count = Math.max(1, (body.length + 14) / 15);
        for (int i = 0; i < count; i++) {
            int length = Math.min(15, body.length - i * 15);
            ByteBuffer frame = ByteBuffer.allocate(5 + length);
            frame.putShort((short) command).put((byte) 1).put((byte) count).put((byte) i).put(body, i * 15, length);
            notifyApp(NOTIFY, frame.array());
        }
    }

    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }
}
