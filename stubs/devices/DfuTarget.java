package devices;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Stand-in for the firmware-upgrade target that the watch stand-in carries (no
 * device can be had here): service A700, the phone writes to A702 and the target answers on A701,
 * as the project's UpgradeSession writes it. Start (0x01, size and CRC-32, 4 bytes each) is
 * answered with 0x01 and status 0; each data block (0x02, offset, bytes) is kept when it comes in
 * order and acknowledged (0x02, status); verify (0x03) is answered with status 0 when the bytes
 * have the announced size and CRC-32, and the firmware kept becomes the device's version (Iw1Watch reads the version its image names).
 */
public class DfuTarget {

    static final UUID NOTIFY = BleDeviceStandIn.uuid("A701");
    static final UUID WRITE = BleDeviceStandIn.uuid("A702");

    /** The last firmware verified. */
    public byte[] installed;
    private final BleDeviceStandIn device;
    private ByteArrayOutputStream image;
    private int size;
    private int crc;

    DfuTarget(BleDeviceStandIn device) {
        this.device = device;
    }

    BluetoothGattService service() {
        return BleDeviceStandIn.service("A700", BleDeviceStandIn.notifying("A701"), BleDeviceStandIn.writable("A702"));
    }

    void onWrite(byte[] value) {
        if (value.length == 0) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(value);
        int cmd = in.get();
        if (cmd == 0x01 && value.length >= 9) {
            size = in.getInt();
            crc = in.getInt();
            image = new ByteArrayOutputStream();
            answer(1, size > 0 ? 0 : 1);
        } else if (cmd == 0x02 && image != null && value.length >= 5) {
            boolean inOrder = in.getInt() == image.size();
            if (inOrder) {
                image.write(value, 5, value.length - 5);
            }
            answer(2, inOrder ? 0 : 1);
        } else if (cmd == 0x03 && image != null) {
            byte[] bytes = image.toByteArray();
            boolean intact = bytes.length == size && Iw1Watch.crc(bytes) == crc;
            if (intact) {
                installed = bytes;
            }
            image = null;
            answer(3, intact ? 0 : 1);
        }
    }

    private void answer(int cmd, int status) {
        device.notifyApp(NOTIFY, new byte[]{(byte) cmd, (byte) status});
    }
}
