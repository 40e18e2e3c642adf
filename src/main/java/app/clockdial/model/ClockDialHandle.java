/*
 * Parses a binary watch-dial blob made of a fixed 71-byte header of flags, addresses, sizes and
 * image dimensions, plus a payload region whose place the header gives. The constructor reads
 * every header field, then bounds-checks the payload and copies it into imgData. It then walks
 * imgData to build dataList, with one ClockDialImageEntry per record. checkRange guards each
 * slice, and toBitArray unpacks the flag byte.
 */
package app.clockdial.model;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import com.calrovia.ble.util.ByteUtils;
import app.util.AppUtils;

/**
 * 表盘数据处理
 */
public class ClockDialHandle {

    /** 版本号 */
    public int version;
    /** 文件大小 */
    public int targetFileSize;
    /** 是否包含索引 */
    public boolean hasIndexes;
    /** 是否包含数据 */
    public boolean hasData;
    /** 背景图 */
    public boolean hasBgImg;
    /** 缩略图 */
    public boolean hasThumbnailImg;
    /** 索引地址 */
    public int indexReadAddress;
    public int indexReadSize;
    public int indexWriteAddress;
    public int indexWriteSize;
    /** 数据地址 */
    public int dataReadAddress;
    public int dataReadSize;
    public int dataReadCount;
    public int dataWriteAddress;
    public int dataWriteSize;
    /** 缩略图 */
    public int thumbnailImgType;
    public int thumbnailImgWidth;
    public int thumbnailImgHeight;
    public int thumbnailImgWriteAddress;
    public int thumbnailImgWriteSize;
    /** 背景图 */
    public int bgImgType;
    public int bgImgWidth;
    public int bgImgHeight;
    public int bgImgWriteAddress;
    public int bgImgWriteSize;

    /** 数据 */
    public byte[] imgData;
    public ArrayList<ClockDialImageEntry> dataList;

    public ClockDialHandle(byte[] data) {
        // The header's last field ends at byte 70, so 71 bytes is the minimum; null or shorter
        // input throws before any field is read.
        if (data == null || data.length < 71) {
            throw new IllegalArgumentException("dial header too short");
        }
        this.version = ByteUtils.bytesToInt(data, 0, 1);
        this.targetFileSize = ByteUtils.bytesToInt(data, 1, 4);

        // Flags come from byte 5, most significant bit first: index 0 is 0x80, 1 is 0x40, 2 is
        // 0x20 and 3 is 0x10, so 0xC0 sets only hasIndexes and hasData.
        boolean isIndexes = toBitArray(data[5])[0] == 1;
        boolean isData = toBitArray(data[5])[1] == 1;
        boolean isBgImg = toBitArray(data[5])[2] == 1;
        boolean isThumbnailImg = toBitArray(data[5])[3] == 1;

        this.hasIndexes = isIndexes;
        this.hasData = isData;
        this.hasBgImg = isBgImg;
        this.hasThumbnailImg = isThumbnailImg;

        // The index and data fields are 4-byte header slots from offset 9 to 44. After them, each
        // image has a 1-byte type, a 2-byte width and height, and a 4-byte write address and size.
        this.indexReadAddress = ByteUtils.bytesToInt(data, 9, 4);
        this.indexReadSize = ByteUtils.bytesToInt(data, 13, 4);
        this.indexWriteAddress = ByteUtils.bytesToInt(data, 17, 4);
        this.indexWriteSize = ByteUtils.bytesToInt(data, 21, 4);

        this.dataReadAddress = ByteUtils.bytesToInt(data, 25, 4);
        this.dataReadSize = ByteUtils.bytesToInt(data, 29, 4);
        this.dataReadCount = ByteUtils.bytesToInt(data, 33, 4);
        this.dataWriteAddress = ByteUtils.bytesToInt(data, 37, 4);
        this.dataWriteSize = ByteUtils.bytesToInt(data, 41, 4);

        this.thumbnailImgType = ByteUtils.bytesToInt(data, 45, 1);
        this.thumbnailImgWidth = ByteUtils.bytesToInt(data, 46, 2);
        this.thumbnailImgHeight = ByteUtils.bytesToInt(data, 48, 2);
        this.thumbnailImgWriteAddress = ByteUtils.bytesToInt(data, 50, 4);
        this.thumbnailImgWriteSize = ByteUtils.bytesToInt(data, 54, 4);

        this.bgImgType = ByteUtils.bytesToInt(data, 58, 1);
        this.bgImgWidth = ByteUtils.bytesToInt(data, 59, 2);
        this.bgImgHeight = ByteUtils.bytesToInt(data, 61, 2);
        this.bgImgWriteAddress = ByteUtils.bytesToInt(data, 63, 4);
        this.bgImgWriteSize = ByteUtils.bytesToInt(data, 67, 4);

        // The payload slice must lie inside the input, since header values decoded from arbitrary
        // bytes may point past its end.
        checkRange(data.length, this.dataReadAddress, this.dataReadSize);
        this.imgData = ByteUtils.copyRange(data, this.dataReadAddress, this.dataReadSize);

        ArrayList<ClockDialImageEntry> dataList = new ArrayList<>();
        // i is the read cursor into imgData; it advances by 2 per record, plus 20 when the record
        // carries a data block.
        int i = 0;
        // Reads dataReadCount records. For example, payload [0, 5, 20 bytes, 3, 7] with count 2
        // gives entry (0, 5) with data and i = 22, then entry (3, 7) with i = 24.
        for (int idx = 0; idx < this.dataReadCount; idx++) {
            ClockDialImageEntry entry = new ClockDialImageEntry();
            checkRange(this.imgData.length, i, 2);
            int address = ByteUtils.bytesToInt(this.imgData, i, 1);
            i++;
            int size = ByteUtils.bytesToInt(this.imgData, i, 1);
            i++;
            entry.address = address;
            entry.size = size;
            // Only an address byte of 0 is followed by a 20-byte block; other records keep data
            // null, so consumers must check it.
            if (address == 0) {
                checkRange(this.imgData.length, i, 20);
                byte[] imgData = ByteUtils.copyRange(this.imgData, i, 20);
                i += 20;
                entry.data = imgData;
            }
            dataList.add(entry);
        }
        this.dataList = dataList;
    }

    private static void checkRange(int length, int offset, int size) {
        // The long cast keeps offset + size from wrapping negative: offset Integer.MAX_VALUE with
        // size 1 would pass an int comparison.
        if (offset < 0 || size < 0 || (long) offset + size > length) {
            throw new IllegalArgumentException("dial data range out of bounds: offset=" + offset + ", size=" + size + ", length=" + length);
        }
    }

    /**
     * Returns the eight bits of b, most significant first. BigInteger with signum 1 reads the byte
     * as unsigned 0 to 255, and its binary string, which has no leading zeros, is right-aligned
     * into the array; 0x05 gives "101", setting indexes 5 and 7 to 1.
     */
    public static int[] toBitArray(byte b) {
        int[] bits = new int[8];
        byte[] data = {b};
        String binString = new BigInteger(1, data).toString(2);
        for (int i = binString.length() - 1; i >= 0; i--) {
            bits[(i + 8) - binString.length()] = Integer.valueOf(binString.substring(i, i + 1)).intValue();
        }
        return bits;
    }

    @Override
    public String toString() {
        // dataList prints its entries with Object's default toString, since ClockDialImageEntry
        // defines none.
        return AppUtils.newBuilderFromString("HandleCustomClockDialModle{Version=").append(this.version).append(", targetFileSize=").append(this.targetFileSize).append(", isIndexes=").append(this.hasIndexes).append(", isData=").append(this.hasData).append(", isBgImg=").append(this.hasBgImg).append(", isThumbnailImg=").append(this.hasThumbnailImg).append(", indexReadAddress=").append(this.indexReadAddress).append(", indexReadSize=").append(this.indexReadSize).append(", indexWriteAddress=").append(this.indexWriteAddress).append(", indexWriteSize=").append(this.indexWriteSize).append(", dataReadAddress=").append(this.dataReadAddress).append(", dataReadSize=").append(this.dataReadSize).append(", dataReadCount=").append(this.dataReadCount).append(", dataWriteAddress=").append(this.dataWriteAddress).append(", dataWriteSize=").append(this.dataWriteSize).append(", bgImgType=").append(this.bgImgType).append(", bgImgWidth=").append(this.bgImgWidth).append(", bgImgHeight=").append(this.bgImgHeight).append(", bgImgWriteAddress=").append(this.bgImgWriteAddress).append(", bgImgWriteSize=").append(this.bgImgWriteSize).append(", thumbnailImgType=").append(this.thumbnailImgType).append(", thumbnailImgWidth=").append(this.thumbnailImgWidth).append(", thumbnailImgHeight=").append(this.thumbnailImgHeight).append(", thumbnailImgWriteAddress=").append(this.thumbnailImgWriteAddress).append(", thumbnailImgWriteSize=").append(this.thumbnailImgWriteSize).append(", dataList=").append(this.dataList).append(", imgData=").append(Arrays.toString(this.imgData)).append('}').toString();
    }
}
