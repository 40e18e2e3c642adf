/*
 * Reads and writes the file-list frame: a command byte and a file count byte, then for each file a
 * category byte, a name length byte and the UTF-8 name. The two lists run in parallel: entry i of
 * categories belongs to entry i of fileNames. Both parse and toBytes rely on that pairing.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The files one side offers: count, then per file its category and name (length-prefixed text).
 */
public class ATFileList extends ATFileData {
    private List<String> fileNames;
    private List<ATFileCategory> categories;

    public ATFileList(ATFileCmd cmd) {
        super(cmd);
    }

    public ATFileList(byte[] data) {
        super(data);
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public List<ATFileCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<ATFileCategory> categories) {
        this.categories = categories;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            // The count is one unsigned byte, so a frame lists at most 255 files.
            int count = toUnsignedInt(buffer.get());
            // Each parse replaces earlier lists with fresh ones. On a truncated frame, the entries
            // read before the failure stay in them, and the lists can differ in length by one.
            fileNames = new ArrayList<>();
            categories = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Unlisted category bytes become Unknown.
                categories.add(ATFileCategory.getFileCategory(toUnsignedInt(buffer.get())));
                // The name is length-prefixed. For example, a length byte of 5 is followed by five
                // UTF-8 bytes.
                byte[] name = new byte[toUnsignedInt(buffer.get())];
                buffer.get(name);
                fileNames.add(new String(name, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] toBytes() {
        // The whole frame must fit in 512 bytes. Writing past that throws BufferOverflowException,
        // which nothing here catches.
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) cmd);
        // The count comes from fileNames alone, so categories must hold at least as many entries.
        int count = fileNames == null ? 0 : fileNames.size();
        buffer.put((byte) count);
        for (int i = 0; i < count; i++) {
            buffer.put((byte) categories.get(i).getValue());
            // The length byte counts UTF-8 bytes, not characters. For example, "é" takes 2.
            byte[] name = fileNames.get(i).getBytes(StandardCharsets.UTF_8);
            buffer.put((byte) name.length);
            buffer.put(name);
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATFileList{" + "fileNames=" + fileNames + ", categories=" + categories + '}';
    }
}
