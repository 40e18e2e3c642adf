package app.task;

/** The encoded stock list waiting to be written to the device, cut into packets. */
public class StockBuffer {
    private static final StockBuffer INSTANCE = new StockBuffer();

    public byte[] data = new byte[0];
    public int packetSize = 18;
    public int packetCount;
    public int lastPacketSize;

    public static StockBuffer getInstance() {
        return INSTANCE;
    }

    /** Keeps the data and works out how many packets of packetSize it takes. */
    public void setData(byte[] bytes, int size) {
        data = bytes;
        packetSize = size;
        packetCount = (bytes.length + size - 1) / size;
        lastPacketSize = bytes.length - (packetCount - 1) * size;
    }
}
