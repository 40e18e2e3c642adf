/*
 * Four integer OTA transfer parameters, bytes, count, timeout and type, all 0 until set and listed
 * by toString.
 */
package app.device.model;

import java.io.Serializable;

public class OtaInfo implements Serializable {
    public int bytes;
    public int count;
    public int timeout;
    public int type;

    @Override
    public String toString() {
        return "OtaInfo{" +
                "bytes=" + bytes +
                ", count=" + count +
                ", timeout=" + timeout +
                ", type=" + type +
                '}';
    }
}
