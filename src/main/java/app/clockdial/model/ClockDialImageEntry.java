package app.clockdial.model;

/**
 * 表盘图像数据条目
 */
public class ClockDialImageEntry {

    /**
     * Read from a single byte of the entry list, so the range is 0..255; 0 means 20 bytes of data
     * follow.
     */
    public int address;
    public int size;
    /** 第一个值为 0 时附带的 20 字节数据 */
    public byte[] data;
}
