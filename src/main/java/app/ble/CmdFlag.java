/*
 * Holds the flag bit, error bit and 14-bit packet index that BasePacketParser unpacks from bytes
 * 5–6 of each packet.
 */
package app.ble;

public class CmdFlag {
    public int currentIndex;
    public int flag;
    public int error;

    @Override
    public String toString() {
        return "CmdFlag{hasNext=false, currentIndex=" + currentIndex+", flag="+flag + ", error=" + error + '}';
    }
}
