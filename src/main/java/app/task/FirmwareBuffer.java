package app.task;

/** The file being uploaded over the big-data channel and its cut into blocks of packets. */
public class FirmwareBuffer {
    private static final FirmwareBuffer INSTANCE = new FirmwareBuffer();

    public byte[] data = new byte[0];
    public int totalLength;
    public int firstPacketPayload;
    public int packetsPerBlock;
    public int blockSize;
    public int blockCount;
    public int lastBlockPacketCount;

    public static FirmwareBuffer getInstance() {
        return INSTANCE;
    }
}
