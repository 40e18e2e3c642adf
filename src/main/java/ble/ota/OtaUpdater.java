/*
 * Runs a firmware update over BLE as a chain of replies. startOta checks the file and sends a
 * start command; OtaStartCallback reads the file into packets, and sendNextPacket sends them one
 * at a time, each write reply posting the next step on the main thread. After every otaInfo.count
 * packets, and after the last, it sends the running CRC, answered in FileCrcCallback under a
 * ten-second timeout. sendFileCrc then finishes with the whole-file CRC. The callback receives -1
 * progress, 0 success, 1 start failure, 2 disconnect, 3 file error or 4 CRC failure.
 */
package ble.ota;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.blesdk.ble.HandlerBleDataResult;

import app.util.AppUtils;
import app.ble.callback.BleCallback;
import app.ble.core.callback.BleListener;
import ble.ota.core.callback.BleWriteListener;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.log.Logger;
import app.device.model.OtaInfo;
import app.util2.HexUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Updater工具类：手环固件升级使用
 */
public class OtaUpdater {

    /**
     * This flag is shared by all callbacks. Packets are sent only while it is true, and the
     * failure, disconnect and finish paths clear it.
     */
    public static boolean otaRunning;
    public static OtaUpdater instance;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public OtaInfo otaInfo;
    public File file;
    public BleCallback callback;
    /**
     * chunks holds each raw slice of the file and packets holds the same slice behind a two-byte
     * prefix. Both are keyed by packet index from 0.
     */
    public SparseArray<byte[]> chunks, packets;
    public int sendIndex, sentBytes, progressPercent, otaMode;
    /**
     * lastChunkCrc is the running CRC of the current group after its latest chunk. fileCrc is the
     * CRC of the whole file, set by readFirmware.
     */
    public byte[] lastChunkCrc, fileCrc;
    /**
     * These are templates for the group CRC frame and the end frame. otaMode is read here while it
     * is still 0, so each send rewrites the mode and checksum bytes.
     */
    public byte[] startFrame = new byte[]{
            (byte) 0x55, (byte) 0x0A, (byte) 0x02, 0x00, (byte) 0x07, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) otaMode, 0x00
    },
            endFrame = new byte[]{
                    (byte) 0x55, (byte) 0x0A, (byte) 0x03, 0x00, (byte) 0x07, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) otaMode, 0x00, 0x00
            };

    /**
     * Registered by startOta. A dropped connection or connect timeout cancels the CRC timeout;
     * during a running update it also reports code 2 once and drops the callback.
     */
    public BleListener bleListener = new BleListener() {

        @Override
        public void onBLEConnectFail(String address) {
            Logger.e("断开连接了.....", BleConstants.UPDATE_DIR);
            mainHandler.removeCallbacks(crcTimeoutTask);
            if (otaRunning) {
                otaRunning = false;
                Logger.e("等待重连.....", BleConstants.UPDATE_DIR);
                if (callback != null) {
                    callback.onResult(2, HandlerBleDataResult.message("蓝牙断开"));
                    callback = null;
                }
            }
        }

        @Override
        public void onBLEConnecting(String address) {
            Logger.e("重连中.....", BleConstants.UPDATE_DIR);
        }

        @Override
        public void onBLEConnectTimeOut() {
            onBLEConnectFail("");
        }

        @Override
        public void onBLEConnected(BluetoothGatt gatt) {

        }
    };

    /**
     * A null or missing file is answered with code 3. Otherwise bleListener is registered and the
     * start command is sent, with its reply going to OtaStartCallback. mode goes only into this
     * command; otaMode, used by the later frames, is set to 0.
     */
    public static void startOta(final OtaUpdater updater, final File file, final int mode, final int count, final BleCallback callback) {
        updater.otaMode = 0;
        // Removing writeListener first keeps its onSpeedComplete from calling startOta again for
        // this updater.
        BleManager.connectCallbacks.remove(updater.writeListener);
        if (file == null) {
            if (callback != null) {
                callback.onResult(3, HandlerBleDataResult.message("file is null"));
                Logger.e("update，升级文件为空", BleConstants.UPDATE_DIR);
            }
        } else if (!file.exists()) {
            if (callback != null) {
                callback.onResult(3, HandlerBleDataResult.message("file is not exists"));
            }
            Logger.e("update，文件不存在：文件为:" + file.getAbsolutePath(), BleConstants.UPDATE_DIR);
        } else {
            long startTime = System.currentTimeMillis();
            BleManager.addBleListener(updater.bleListener);
            int size = (int) file.length();
            byte[] lenBytes = HexUtil.intToBytes(155, 2), sizeBytes = HexUtil.intToBytes(size, 4);
            // The header is copied over the start of this array next, so it may be at most 14
            // bytes long.
            byte[] frame = new byte[]{0x00, 0x00, 0x00, 0x00, 0x09, 0x00, 0x00, lenBytes[0], lenBytes[1],
                    sizeBytes[0], sizeBytes[1], sizeBytes[2], sizeBytes[3], (byte) mode};
            byte[] header = BleCommands.header;
            System.arraycopy(header, 0, frame, 0, header.length);
            byte[] data = AppUtils.encodeBytesToArray(frame, new StringBuilder("⼿机每次发送的最⼤字节数:"), "", frame);
            BleManager.sendPacket(5, data, new OtaStartCallback(updater, file));
        }
    }

    public int completedCount;
    public CRC32 crc = new CRC32();

    public int crcRetryCount = 0;

    /**
     * Each timeout resends the CRC frame through sendNextPacket(true). Only retries 1 and 2
     * resend; the third timeout ends the session with code 4. The count is reset then and when a
     * CRC reply arrives.
     */
    public Runnable crcTimeoutTask = new Runnable() {
        @Override
        public void run() {
            crcRetryCount += 1;
            if (crcRetryCount < 3) {
                Logger.e("crcTimeOut CRC回复超时重新发送：" + crcRetryCount, BleConstants.UPDATE_DIR);
                // sendIndex has not moved since the CRC frame went out, so this call re-enters the
                // CRC branch, resends the same frame and posts a new timeout.
                sendNextPacket(true);
            } else {
                crcRetryCount = 0;
                otaRunning = false;
                if (callback != null)
                    callback.onResult(4, HandlerBleDataResult.message("crc timeout"));
            }
        }
    };

    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            startOta(OtaUpdater.this, file, otaMode, 1, callback);
        }
    };

    public BleWriteListener writeListener = new BleWriteListener() {
        @Override
        public void onSpeedUpdate(int status) {
        }

        @Override
        public void onSpeedComplete(int status) {
            mainHandler.removeCallbacks(retryTask);
            startOta(OtaUpdater.this, file, otaMode, 1, callback);
        }
    };

    // 手环升级读取文件
    public void readFirmware() {
        // Each read takes up to bytes - 2 data bytes and gets a prefix of 0x56 plus the index
        // modulo otaInfo.count. Example: with bytes 20, count 8 and a 100-byte file, the reads are
        // five of 18 and one of 10, giving six packets with prefixes 0 to 5.
        try (FileInputStream input = new FileInputStream(file)) {
            packets = new SparseArray<>();
            chunks = new SparseArray<>();
            int index = 0, lastLen = 0, readLen;
            // otaInfo.bytes must be greater than 2 for this buffer to hold any data.
            byte[] dataBuf = new byte[otaInfo.bytes - 2];
            // This local CRC runs over every chunk to give fileCrc. The field crc is separate and
            // tracks only the group being sent.
            CRC32 crc = new CRC32();
            while ((readLen = input.read(dataBuf)) != -1) {
                byte[] data = new byte[readLen + 2];
                data[0] = (byte) 0x56;
                data[1] = (byte) (index % otaInfo.count);
                System.arraycopy(dataBuf, 0, data, 2, readLen);
                chunks.put(index, Arrays.copyOf(dataBuf, readLen));
                packets.put(index, data);
                sentBytes += otaInfo.bytes;
                crc.update(dataBuf, 0, readLen);
                lastLen = readLen;
                index += 1;
            }
            long value = crc.getValue();
            fileCrc = HexUtil.longToBytes(value);
            // With an empty file nothing is read, so chunks.get(-1) is null and the exception
            // lands in the catch below, which reports code 3.
            Logger.debug("index:" + index + ",value:" + value + ",lastIndex:" + lastLen + "," + chunks.get(index - 1).length);
            Logger.e("OTA读取文件", BleConstants.UPDATE_DIR);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("preUpdate，读取文件出错：文件为:" + file.getAbsolutePath() + "," + e.getMessage(), BleConstants.UPDATE_DIR);
            otaRunning = false;
            if (callback != null) {
                callback.onResult(3, HandlerBleDataResult.message("read file failed"));
                callback = null;
            }
        }
    }

    /**
     * Example with 6 packets and count 4: the first call, with false, sends packet 0, and each
     * write reply increments sendIndex and calls with true, sending 1 to 3. At index 4 the CRC
     * frame for chunks 0 to 3 goes out, and FileCrcCallback calls with false to send 4 and 5. At
     * index 6 the last CRC frame leads to sendFileCrc.
     */
    public void sendNextPacket(final boolean crcPass) {
        if (sendIndex == 0)
            Logger.e("**********************升级开始***********************", BleConstants.UPDATE_DIR);
        Logger.e("sendIndex:" + sendIndex + ",isCrc:" + crcPass + ",size:" + packets.size() + ",isOTA=" + otaRunning, BleConstants.UPDATE_DIR);
        // Passing false skips this branch where sendIndex is a multiple of count but no CRC is
        // due, as at index 0 and right after a group is acknowledged.
        if (crcPass && (sendIndex % otaInfo.count == 0 || sendIndex == packets.size())) {
            Logger.e(sendIndex / otaInfo.count + ",otaInfo.count:" + otaInfo.count, BleConstants.UPDATE_DIR);
            final boolean isLast = sendIndex == packets.size();
            System.arraycopy(lastChunkCrc, 0, startFrame, 7, lastChunkCrc.length);
            Logger.e("isLast:" + isLast + ",sendCrc:" + HexUtil.bytesToSpacedHex(lastChunkCrc), BleConstants.UPDATE_DIR);
            startFrame[startFrame.length - 1] = 0;
            startFrame[startFrame.length - 2] = (byte) otaMode;
            startFrame[startFrame.length - 1] = ChecksumUtils.checksum(startFrame);
            // Removing first leaves only one timeout pending, and the device has 10000 ms to
            // answer.
            mainHandler.removeCallbacks(crcTimeoutTask);
            mainHandler.postDelayed(crcTimeoutTask, 10000);
            BleManager.sendCommand(7, startFrame, 35, new FileCrcCallback(this, isLast));
        } else if (sendIndex < packets.size() && otaRunning) {
            byte[] payload = chunks.get(sendIndex);
            // crc is reset at the start and after each acknowledged group, so the value taken here
            // covers only the current group.
            crc.update(payload);
            long value = crc.getValue();
            byte[] sendCrc = lastChunkCrc = HexUtil.longToBytes(value);
            Logger.e("value:" + value + "," + Long.toHexString(value) + "," + HexUtil.bytesToSpacedHex(lastChunkCrc), BleConstants.UPDATE_DIR);
            Logger.e("sendIndex:" + sendIndex + ",crc:" + HexUtil.bytesToSpacedHex(sendCrc), BleConstants.UPDATE_DIR);
            BleManager.sendPacket(6, packets.get(sendIndex), new BleCallback() {
                @Override
                public void onResult(int what, Object o) {
                    // Posting with no delay runs the next step on the main thread rather than
                    // inside this write callback.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Progress uses sendIndex before the increment, so packet 1 of 6 gives
                            // (int) (100 × 1/6) = 16. It is reported only when it rises.
                            int curProgress = (int) (100 * (sendIndex * 1f / packets.size()));
                            if (curProgress > progressPercent) {
                                progressPercent = curProgress;
                                // 进度最高只报到99
                                if (progressPercent > 99)
                                    progressPercent = 99;
                                if (callback != null)
                                    callback.onResult(-1, HandlerBleDataResult.progress(progressPercent));
                            }
                            sendIndex += 1;
                            completedCount += 1;
                            Logger.e("发送数据成功:" + sendIndex + ",sendComplteIndex:" + completedCount + ",data.size=" + packets.size(), BleConstants.UPDATE_DIR);
                            sendNextPacket(true);
                        }
                    }, 0L);
                }
            });
        } else {
            // Reached when no packet remains and no CRC frame is due, or when otaRunning is false.
            otaRunning = false;
            Logger.e("升级成功" + sendIndex + ",data.size:" + packets.size(), BleConstants.UPDATE_DIR);
            if (callback != null)
                callback.onResult(0, HandlerBleDataResult.message("success"));
        }
    }

    /**
     * Copies fileCrc into endFrame, sets the mode and checksum bytes as for the CRC frame, and
     * sends it with no timeout posted. Result 0 reports progress 100 and then success. Any other
     * result, including a reply that fails the casts, reports code 4.
     */
    public void sendFileCrc() {
        System.arraycopy(fileCrc, 0, endFrame, 7, fileCrc.length);
        Logger.e("sendCrc:" + HexUtil.bytesToSpacedHex(lastChunkCrc), BleConstants.UPDATE_DIR);
        endFrame[endFrame.length - 1] = 0;
        endFrame[endFrame.length - 2] = (byte) otaMode;
        endFrame[endFrame.length - 1] = ChecksumUtils.checksum(endFrame);
        BleManager.sendCommand(7, endFrame, 20, new BleCallback() {
            @Override
            public void onResult(int what, Object o) {
                try {
                    Integer result = (Integer) ((HandlerBleDataResult) o).data;
                    Logger.e("sendFileCrc:" + o, BleConstants.UPDATE_DIR);
                    Logger.e("等待手环重启断连.....", BleConstants.UPDATE_DIR);
                    if (result == 0) {
                        ((HandlerBleDataResult) o).data = 100;
                        callback.onResult(-1, o);
                        otaRunning = false;
                        callback.onResult(0, o);
                        Logger.e("升级成功", BleConstants.UPDATE_DIR);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                otaRunning = false;
                if (callback != null)
                    callback.onResult(4, o);
            }
        });
    }

}
