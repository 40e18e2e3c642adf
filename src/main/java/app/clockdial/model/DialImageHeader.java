/*
 * Decodes a 20-byte image header record into address, size, image count, position and dimensions;
 * any other length leaves every field at zero.
 */
package app.clockdial.model;

import com.calrovia.ble.util.ByteUtils;
import app.util.AppUtils;

/**
 * 表盘图像头信息
 */
public class DialImageHeader {

    public int address;
    public int size;
    public int imgCount;
    public int coordinateX;
    public int coordinateY;
    public int imgWidth;
    public int imgHeight;

    public DialImageHeader(byte[] data) {
        // Only an exact 20-byte array is decoded: three 4-byte fields at offsets 0, 4 and 8, then
        // four 2-byte fields from 12 to 18; a null array throws on the length check.
        if (data.length == 20) {
            this.address = ByteUtils.bytesToInt(data, 0, 4);
            this.size = ByteUtils.bytesToInt(data, 4, 4);
            this.imgCount = ByteUtils.bytesToInt(data, 8, 4);
            this.coordinateX = ByteUtils.bytesToInt(data, 12, 2);
            this.coordinateY = ByteUtils.bytesToInt(data, 14, 2);
            this.imgWidth = ByteUtils.bytesToInt(data, 16, 2);
            this.imgHeight = ByteUtils.bytesToInt(data, 18, 2);
        }
    }

    @Override
    public String toString() {
        return AppUtils.appendIntChar(AppUtils.newBuilderFromString("CustomModleDataA{address=").append(this.address).append(", size=").append(this.size).append(", imgCount=").append(this.imgCount).append(", coordinateX=").append(this.coordinateX).append(", coordinateY=").append(this.coordinateY).append(", imgWidth=").append(this.imgWidth).append(", imgHeight="), this.imgHeight, '}');
    }
}
