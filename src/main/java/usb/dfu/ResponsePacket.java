/*
 * Splits a raw reply into a little-endian 32-bit length from bytes 0 to 3 and a copy of any later
 * bytes as payload; under four bytes gives null.
 */
package usb.dfu;

public class ResponsePacket {
    public int length;
    public byte[] payload;

    public static ResponsePacket parse(byte[] data) {
        if (data==null||data.length<4){
            return null;
        }
        ResponsePacket rp = new ResponsePacket();
        // Bytes are little-endian, so {0x10, 0x02, 0x00, 0x00} gives 0x0210 = 528; the payload
        // stays null when the data is exactly four bytes.
        rp.length = (data[0] & 0xff) | (data[1] << 8 & 0xff00) | (data[2] << 16 & 0xff0000) | (data[3] << 24 & 0xff000000);
        if (data.length>4){
            rp.payload=new byte[data.length-4];
            System.arraycopy(data,4,rp.payload,0,data.length-4);
        }
        return rp;
    }
}
