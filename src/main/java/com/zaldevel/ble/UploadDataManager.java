package com.zaldevel.ble;

import android.os.Handler;
import android.os.Looper;

/**
 * 大文件分片上传的状态: the file is cut into pieces of piecePacketCount packets that fill one MTU
 * each. The first packet of a piece has a 6-byte header (packet, 0, piece count, piece index), so
 * it carries 4 bytes less than the packets after it, which have a 2-byte header.
 */
public class UploadDataManager {
    // 每片的包数
    public static final int PIECE_PACKET_COUNT = 32;

    private static final UploadDataManager INSTANCE = new UploadDataManager();

    public String name;
    public byte[] data;
    public int dataLength;
    public int firstPacketSize;
    public int piecePacketCount;
    public int pieceSize;
    public int totalPieces;
    public int lastPiecePacketCount;
    public int lostPacketCount;
    public boolean isBigUploading;
    // 断开后可从断点续传
    public boolean isPause;
    public boolean resumable = true;

    private Handler handler;

    public static UploadDataManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public Handler getHandler() {
        init();
        return handler;
    }

    public void setUploadData(String name, byte[] data) {
        this.name = name;
        this.data = data;
        dataLength = data.length;
        firstPacketSize = BluetoothService.getMTU() - 6;
        piecePacketCount = PIECE_PACKET_COUNT;
        pieceSize = firstPacketSize + (firstPacketSize + 4) * (piecePacketCount - 1);
        totalPieces = Math.max(1, (dataLength + pieceSize - 1) / pieceSize);
        int last = dataLength - pieceSize * (totalPieces - 1);
        lastPiecePacketCount = last <= firstPacketSize ? 1
                : 1 + (last - firstPacketSize + (firstPacketSize + 4) - 1) / (firstPacketSize + 4);
        lostPacketCount = 0;
        isPause = resumable;
    }
}
