package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATCmdProfile;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * A file to push to the device; a firmware file unless a subclass says otherwise. Its transfer is
 * run by the sync worker, which opens a session with an ATFileSummary, so the setting itself has
 * no command bytes of its own.
 */
public class ATFileSetting extends LSDeviceSyncSetting {

    private File file;
    private ATFileCategory category = ATFileCategory.Firmware;

    public ATFileSetting() {
        this.cmd = ATCmdProfile.PushFile;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public ATFileCategory getCategory() {
        return category;
    }

    protected void setCategory(ATFileCategory category) {
        this.category = category;
    }

    /**
     * The whole file, or null when it is missing or unreadable.
     */
    public byte[] readFileData() {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    return null;
                }
                read += count;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }

    /**
     * Bytes sent before the transfer starts; none for a plain file.
     */
    @Override
    public byte[] encodeCmdBytes() {
        return null;
    }

    @Override
    public String toString() {
        return "ATFileSetting{file=" + file + ", category=" + category + '}';
    }
}
