/*
 * Decodes a reminder fragment payload: a big-endian buffer whose first byte is an unsigned index
 * and whose next four bytes are the next reminder time. Parsing runs once in the constructor.
 * After that, the fields change only through the setters.
 */
package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KReminderFragment {
    
    private int index;//索引
    private long nexReminderUtc;//下一次闹钟时间
    private byte[] srcData;
    
    public KReminderFragment(byte[] srcData) {
        this.srcData = srcData;
        this.parseFragment(srcData);
    }
    
    private void parseFragment(byte[] srcData){
        if(srcData != null && srcData.length > 0){
            try {
                // Any read failure, such as a payload under five bytes, is printed and swallowed,
                // and fields already read are kept. A single-byte payload sets index and leaves
                // nexReminderUtc at 0.
                ByteBuffer byteBuffer = ByteBuffer.wrap(srcData).order(ByteOrder.BIG_ENDIAN);
                index = ByteUtils.toUnsignedInt(byteBuffer.get());
                // getInt reads a signed 32-bit value, so it is widened to long with its sign.
                nexReminderUtc = byteBuffer.getInt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }
    
    public int getIndex() {
        return index;
    }
    
    public long getNexReminderUtc() {
        return nexReminderUtc;
    }
    
    public byte[] getSrcData() {
        return srcData;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setNexReminderUtc(long nexReminderUtc) {
        this.nexReminderUtc = nexReminderUtc;
    }
    
    public void setSrcData(byte[] srcData) {
        this.srcData = srcData;
    }

    @Override
    public String toString() {
        return "KReminderFragment{" +
                "index=" + index +
                ", nexReminderUtc=" + nexReminderUtc +
                ", srcData=" + ByteUtils.formatBytes(srcData) +
                '}';
    }
}
