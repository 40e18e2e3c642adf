/*
 * Runs one firmware transfer as a chain of callbacks. start loads the bytes held for the device,
 * reports Upgrading and asks for a larger MTU. onMtuChanged sizes the blocks and sends the start
 * command, and the device's accepted start reply sends the first block. Each completed data-block
 * write sends the next block, and once offset reaches the end the verify command goes out; the
 * verify reply ends the session. finish and cancel both drop the loaded file.
 */
package com.calrovia.plugin.ble.device.proto.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.calrovia.ble.util.ByteUtils;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.device.proto.GattUuids;
import com.calrovia.plugin.ble.device.proto.OtaFileManager;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

/**
 * One firmware transfer over the upgrade service. The phone writes to A702 and the device answers
 * on A701: start (0x01, file size and CRC-32, 4 bytes each), data blocks (0x02, offset 4 bytes,
 * data) sent one after the other as each write completes, and verify (0x03). The device answers
 * start and verify with the command byte and a status byte (0 = accepted).
 */
public class UpgradeSession {

    private static final int CMD_START = 0x01;
    private static final int CMD_DATA = 0x02;
    private static final int CMD_VERIFY = 0x03;

    private final OtaProtocolHandler handler;
    private final String deviceMac;
    private final File file;
    private byte[] data;
    private int offset;
    /**
     * Used when the MTU is not raised: 15 data bytes plus the 5-byte block header fill a 20-byte
     * default write.
     */
    private int blockSize = 15;
    /**
     * Starts at -1 so that the first progress value computed is always reported, even 0.
     */
    private int lastProgress = -1;
    /**
     * Only while this is true do write completions drive the next block; it is true from the
     * accepted start reply until the last block is sent, finish or cancel.
     */
    private boolean sending;
    private boolean cancelled;

    public UpgradeSession(OtaProtocolHandler handler, String deviceMac, File file) {
        this.handler = handler;
        this.deviceMac = deviceMac;
        this.file = file;
    }

    public UpgradeSession getGattHandler() {
        return this;
    }

    public void start() {
        // The file must have been loaded with OtaFileManager.loadUpgradeFile for the same address;
        // without it the session fails before any GATT traffic.
        data = OtaFileManager.getInstance().getFileData(deviceMac);
        if (data == null) {
            finish(LSUpgradeState.UpgradeFailure, LSErrorCode.FileFormatError);
            return;
        }
        offset = 0;
        handler.onUpgradeStateChanged(LSUpgradeState.Upgrading, LSErrorCode.Success.getCode());
        // Nothing is written here; the transfer goes on only when onMtuChanged is called.
        handler.tryRequestMtu(247);
    }

    public void cancel() {
        cancelled = true;
        sending = false;
        OtaFileManager.getInstance().removeFile(deviceMac);
    }

    /**
     * The data blocks are not logged one by one.
     */
    public boolean isEnableLogData(UUID service, int status, byte[] value) {
        return value == null || value.length == 0 || value[0] != CMD_DATA;
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > 8) {
            // Takes 3 bytes for the ATT write header and 5 for the block header, so MTU 247 gives
            // 239 data bytes per block. If the request failed, the start command is still sent,
            // with blockSize left as it was.
            blockSize = mtu - 3 - 5;
        }
        ByteBuffer start = ByteBuffer.allocate(9).order(ByteOrder.BIG_ENDIAN);
        start.put((byte) CMD_START);
        start.putInt(data.length);
        // The checksum is cut to an int and written as 4 big-endian bytes after the file size.
        start.putInt((int) ByteUtils.checksum(data));
        handler.sendResponseBytes(start.array(), GattUuids.CHARACTERISTIC_UUID_DFU_WRITE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    public void onCharacteristicChanged(UUID service, UUID characteristic, byte[] value) {
        if (cancelled || value == null || value.length < 2) {
            return;
        }
        int cmd = value[0] & 0xFF;
        int status = value[1] & 0xFF;
        if (cmd == CMD_START) {
            if (status != 0) {
                // Status 2 is reported as LowBattery; any other nonzero status is reported as
                // FileHeaderError.
                finish(LSUpgradeState.UpgradeFailure, status == 2 ? LSErrorCode.LowBattery : LSErrorCode.FileHeaderError);
                return;
            }
            sending = true;
            sendBlock();
        } else if (cmd == CMD_VERIFY) {
            if (status == 0) {
                finish(LSUpgradeState.UpgradeSuccess, LSErrorCode.Success);
            } else {
                finish(LSUpgradeState.VerifyFailure, LSErrorCode.FileVerificationFailed);
            }
        }
    }

    public void onCharacteristicWrite(UUID service, UUID characteristic, byte[] value, CharacteristicWriteResult result) {
        // Only completions of data-block writes move the transfer on; the device answers start and
        // verify by notification instead.
        if (!sending || cancelled || value == null || value.length == 0 || value[0] != CMD_DATA) {
            return;
        }
        if (!result.isSuccess()) {
            finish(LSUpgradeState.UpgradeFailure, LSErrorCode.WriteDataTimeout);
            return;
        }
        sendBlock();
    }

    private void sendBlock() {
        // This branch runs on the completion of the last block's write, so verify goes out only
        // after every block was written.
        if (offset >= data.length) {
            sending = false;
            handler.sendResponseBytes(new byte[]{(byte) CMD_VERIFY}, GattUuids.CHARACTERISTIC_UUID_DFU_WRITE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            return;
        }
        int length = Math.min(blockSize, data.length - offset);
        ByteBuffer block = ByteBuffer.allocate(5 + length).order(ByteOrder.BIG_ENDIAN);
        block.put((byte) CMD_DATA);
        block.putInt(offset);
        block.put(Arrays.copyOfRange(data, offset, offset + length));
        offset += length;
        // Uses long math so that offset * 100 cannot overflow. For a 1000-byte file with 239-byte
        // blocks, the first two blocks report 23 and 47.
        int progress = (int) (offset * 100L / data.length);
        if (progress != lastProgress) {
            lastProgress = progress;
            handler.onFilePushProgress(progress);
        }
        handler.sendResponseBytes(block.array(), GattUuids.CHARACTERISTIC_UUID_DFU_WRITE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    private void finish(LSUpgradeState state, LSErrorCode code) {
        sending = false;
        // Once the file is removed, OtaFileManager.hasBusyDevice stops counting this device as
        // busy.
        OtaFileManager.getInstance().removeFile(deviceMac);
        handler.onUpgradeStateChanged(state, code.getCode());
    }

    @Override
    public String toString() {
        return "UpgradeSession{device=" + deviceMac + ", file=" + file + ", offset=" + offset + '}';
    }
}
