/*
 * Collects the payload chunks of a multi-packet device transfer, stitches them into records and
 * hands them to a subclass for decoding. Each receivePacket call strips the frame and stores the
 * chunk, then either finishes or re-arms a timeout that measures the gap between packets.
 * Finishing on the last packet or on timeout both go through complete(), which runs
 * assemblePackets and then onPacketsComplete, and resets the result and the chunk list.
 */
package app.ble;

import android.os.Handler;

import com.blesdk.ble.HandlerBleDataResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ble.ota.BleConstants;
import app.ble.log.Logger;
import app.ble.parser.ProtocolConstants;

/**
 * 功能描述：分包数据的接收、超时处理与组包
 * <p>
 */

public abstract class ChunkedDataReceiver {
    /**
     * Expected number of chunks. A value of 0 makes the first receivePacket call finish at once.
     */
    public int totalLength;
    public List<byte[]> packets = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the timeout runs on that thread.
     */
    public Handler handler = new Handler();
    public boolean timedOut = false;
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //同步超时里面，主要是判断两次传递包之间超时，也就是NEXT_TIMEOUT,而不是整个指令的超时时间

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            Logger.logWithTag("同步超时endTask........", BleConstants.BLE_DIR_ALIAS);
            complete();
        }
    };
    public HandlerBleDataResult result;
    public int readOffset;

    public abstract void onPacketsComplete(List<byte[]> packets);//完成组包之后作数据解析

    public void complete() {
        // Decoding errors are swallowed so that the result is still marked finished and the chunk
        // list is cleared for the next transfer.
        try {
            onPacketsComplete(assemblePackets());
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.hasNext = false;
        result.responseType = 130;
        packets.clear();
    }

    public List<byte[]> assemblePackets() {
        boolean isSport = this instanceof SportDataParser;
        List<byte[]> dataPakcets = new ArrayList<>();
        for (int i = 0; i < packets.size(); i++) {
            byte[] value = packets.get(i);
            boolean startPacket = false;
            try {
                byte[] header = new byte[5];
                System.arraycopy(value, 0, header, 0, 5);

                byte[] src = new byte[4];
                System.arraycopy(value, 0, src, 0, 4);

                // A chunk opens a new record when its first 5 bytes equal PADDING_BYTES, or, in
                // SportDataParser, when its first 4 bytes equal HEADER_BYTES. A chunk shorter than
                // 5 bytes makes arraycopy throw and is treated as a continuation.
                if (isSport && Arrays.equals(ProtocolConstants.HEADER_BYTES, src)) {
                    Logger.logWithTag("发现单次运动开始标识...", BleConstants.BLE_CACHE_DIR);
                    startPacket = true;
                } else if (Arrays.equals(header, ProtocolConstants.PADDING_BYTES)) {
                    Logger.logWithTag("发现开始标识...", BleConstants.BLE_CACHE_DIR);
                    startPacket = true;
                }

            } catch (Exception e) {
                startPacket = false;
            }

            if (startPacket) {
                if (isSport) {
                    dataPakcets.add(Arrays.copyOfRange(value, 0, value.length));
                } else {
                    dataPakcets.add(Arrays.copyOfRange(value, 5, value.length));//去掉5字节的开始标识
                }
            }else{
                // Continuation chunks are appended to the latest record, and any that arrive
                // before the first start marker are dropped. Chunks [marker+A, B, marker+C] yield
                // [A+B, C].
                int lastIndex = dataPakcets.size() - 1;


                if (lastIndex < 0 || lastIndex >= dataPakcets.size()) {
                } else {
                    byte[] dataPakcet1 = dataPakcets.get(lastIndex);
                    byte[] newpacket = new byte[dataPakcet1.length + value.length];
                    System.arraycopy(dataPakcet1, 0, newpacket, 0, dataPakcet1.length);
                    System.arraycopy(value, 0, newpacket, dataPakcet1.length, value.length);
                    dataPakcets.set(lastIndex, newpacket);
                }

            }

        }
        return dataPakcets;
    }


    public ChunkedDataReceiver(HandlerBleDataResult result) {
        this.result = result;
    }
    //=============================数据处理=============================
    //读取zigzag编码的varint,低位在前
    public int[] readVarint(byte[] data, int startPos) {
        int[] returnMore = new int[2];//[0]为varint的结束位置,[1]为解码后的值
        int endByte;
        for (endByte = startPos; endByte < data.length; endByte++) {
            // A sign-extended byte shifted right by 8 is 0 only when its top bit is clear, so this
            // finds the first byte without a continuation bit. If there is none, [0] is
            // data.length and [1] stays 0.
            if (data[endByte] >> 8 == 0) {
                break;
            }
        }
        returnMore[0] = endByte;

        if (endByte >= data.length) //不合法的数据，没有找到结束字节
        {
            return returnMore;
        }

        byte value;
        if (startPos == endByte) //单字节的值
        {
            value = data[startPos];

            // Zigzag decoding: byte 0x03 gives -(1) ^ 1 = -2, and byte 0x04 gives 2.
            returnMore[1] = -(value & 0x1) ^ value >> 1;
            return returnMore;


        } else {
            byte data1[] = new byte[endByte - startPos + 1];
            System.arraycopy(data, startPos, data1, 0, data1.length);

            // Groups are 7 bits each, lowest first. Bytes 0x96 0x01 give 0x16 | 1 << 7 = 150,
            // which decodes to 75.
            int result = data1[0] & 0x7f;

            if (data1.length == 2) {
                result |= (data1[1] & 0x7f) << 7;
            } else if (data1.length == 3) {
                result |= (data1[1] & 0x7f) << 7;
                result |= (data1[2] & 0x7f) << 14;
            } else if (data1.length == 4) {
                result |= (data1[1] & 0x7f) << 7;
                result |= (data1[2] & 0x7f) << 14;
                result |= (data1[3] & 0x7f) << 21;
            } else if (data1.length == 5) {
                result |= (data1[1] & 0x7f) << 7;
                result |= (data1[2] & 0x7f) << 14;
                result |= (data1[3] & 0x7f) << 21;
                result |= (data1[4]) << 28;
            }

            returnMore[1] = -(result & 0x1) ^ result >> 1;
        }
        return returnMore;
    }

    public void receivePacket(byte[] data) {
        // Drops the first 7 bytes and the final byte of the frame. A 20-byte frame keeps bytes 7
        // to 18 (12 bytes); an 8-byte frame leaves an empty chunk, which ends the transfer.
        byte[] fd = Arrays.copyOfRange(data, 7, data.length - 1);
        if (fd.length > 0)
            packets.add(fd);

        Logger.logWithTag("dataTotalLength:" + totalLength + ",接收数据:" + packets.size(), BleConstants.BLE_DIR_ALIAS);

        if (packets.size() == this.totalLength || fd.length == 0 || totalLength == 0) {
            handler.removeCallbacks(timeoutTask);
            timedOut = false;
            complete();
            result.hasNext = false;
        } else {
            result.hasNext = true;
            // Removing the callback before posting keeps a single pending timeout, so it fires
            // only after NEXT_TIMEOUT passes with no further packet.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, BleGattManager.NEXT_TIMEOUT);
        }
    }
}
