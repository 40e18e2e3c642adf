/*
 * Helpers that turn a reminder into device packets. splitData cuts long text into fixed-size
 * pieces. formatKReminders packs the reminder's encoded commands into bodies of at most 105 bytes,
 * and mergeBytes puts a header from getPacketHeader in front of each body.
 */
package com.calrovia.ble.bean.kchiing;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class KReminderUtils {
    
    public static List formatKReminders(KReminder reminder){
        
        if(reminder == null || reminder.getReminderCommands() == null){
            return null;
        }
        
        ByteBuffer buffer = ByteBuffer.allocate(KReminder.PACKET_MAX_SIZE);
        List listData = new ArrayList();
        int totalLen = 0;
        int currentLen = 0;
        List commands = reminder.getReminderCommands();
        Collections.sort(commands, Collections.reverseOrder());
        for(KReminderCommand command : (List<KReminderCommand>)reminder.getReminderCommands()){
            byte[] data = command.getData();
            currentLen = totalLen + data.length;
            // A command that would push the body past 105 bytes closes the current packet with
            // hasNext set, and the next body starts with that command. Example: commands of 105,
            // 50 and 60 bytes give bodies of 105, 50 and 60 bytes, the first two with hasNext 1.
            if(currentLen > KReminder.PACKET_MAX_SIZE){
                
                byte[] mergeBytes = KReminderUtils.mergeBytes(reminder.getPacketHeader(1), Arrays.copyOf(buffer.array(), buffer.position()));
                listData.add(mergeBytes);
                buffer = ByteBuffer.allocate(KReminder.PACKET_MAX_SIZE);
                buffer.put(data);
                totalLen =  data.length;
            } else {
                buffer.put(data);
                totalLen = currentLen;
            }
        }
        // The last body gets a header with hasNext clear; if no commands were built, that body is
        // empty and the packet is the header alone.
        byte[] mergeBytes = KReminderUtils.mergeBytes(reminder.getPacketHeader(0), Arrays.copyOf(buffer.array(), buffer.position()));
        listData.add(mergeBytes);
        return listData;
    }
    
    
    /**
     * Concatenates b1 then b2. A null b1 gives null, and a null b2 gives b1 itself.
     */
    public static byte[] mergeBytes(byte[] b1, byte[] b2){
        if(b1 == null){
            return b1;
        }
        if(b2 == null){
            return b1;
        }
        byte[] b = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, b, 0, b1.length);
        System.arraycopy(b2, 0, b, b1.length, b2.length);
        return b;
    }
    
    /**
     * Cuts bt into rowNum-sized pieces with the remainder last; for example, 250 bytes at 103 give
     * 103, 103 and 44. Input no longer than rowNum comes back as the same array in a one-item
     * list, and null or empty input gives null.
     */
    public static List splitData(byte[] bt, final int rowNum) {
        if (bt == null || bt.length <= 0) {
            return null;
        }
        List divideData = new ArrayList();
        int multipleInt,tempSubLen = 0;
        int row = bt.length;
        if (row > rowNum) {
            // The loop stops once rowNum bytes or fewer remain, so the final piece always holds
            // between 1 and rowNum bytes.
            for (multipleInt = 0; multipleInt < row - rowNum;) {
                tempSubLen = rowNum;
                byte[] tempByte = new byte[tempSubLen];
                System.arraycopy(bt, multipleInt, tempByte, 0, tempByte.length);
                divideData.add(tempByte);
                multipleInt += rowNum;
            }
            tempSubLen = row - multipleInt;
            byte[] tempByte = new byte[tempSubLen];
            System.arraycopy(bt, multipleInt, tempByte, 0, tempByte.length);
            divideData.add(tempByte);
        } else {
            divideData.add(bt);
        }
        
        return divideData;
    }
}
