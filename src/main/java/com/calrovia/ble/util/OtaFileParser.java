/*
 * Turns a .bin firmware file into a list of OtaFile sections. parseFiles reads the whole file into
 * memory. For device models containing GBF, it then parses three headers that all start at the
 * beginning of the buffer and differ only in the length of their leading version field: 32, 64 or
 * 96 bytes. It tags them as application, SoC and Wi-Fi images. Each section keeps its payload with
 * the 4-byte CRC appended and a frame count for 20-byte transfer; caught exceptions give null.
 */
package com.calrovia.ble.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class OtaFileParser {

    private static OtaFile parseSection(String fileName, byte[] data, int section) {

        // Each call wraps the whole buffer from position 0, so the section argument decides where
        // the rest of the header lies.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);

        byte[] firmwareVersion = new byte[section];
        buffer.get(firmwareVersion, 0, section);

        byte[] btVersion = new byte[4];
        buffer.get(btVersion, 0, 4);

        // After the version field, the header holds a 4-byte BT version, a 4-byte size, a 4-byte
        // data offset, a 4-byte CRC and 16 reserved bytes, all big-endian.
        int fileSize = buffer.getInt();

        int dataOffSet = buffer.getInt();
        // Keeps the copy inside data: with 1000 bytes and offset 200, a fileSize of 800 passes and
        // 801 returns null. Subtracting instead of adding offset and size avoids int overflow.
        if (fileSize > 0 && dataOffSet > 0
                && dataOffSet <= data.length && fileSize <= data.length - dataOffSet) {
            OtaFile file = new OtaFile();
            file.setFileName(fileName);
            file.setBtVersion(btVersion);
            file.setFileSize(fileSize);
            int crc16 = buffer.getInt();
            file.setCrc16(crc16);

            byte[] reserved = new byte[16];
            buffer.get(reserved, 0, 16);

            // crc16 , fix file length . (4 + fileSize)
            byte[] fileData = new byte[fileSize + 4];
            // Copies from the absolute offset, whatever the buffer's read position is.
            System.arraycopy(data, dataOffSet, fileData, 0, fileSize);

            ByteBuffer crcBuffer = ByteBuffer.allocate(4);
            crcBuffer.putInt(file.getCrc16());
            byte[] crcBytes = crcBuffer.array();
            // The CRC goes in big-endian as the last four bytes; 0x00001234 becomes 00 00 12 34.
            System.arraycopy(crcBytes, 0, fileData, fileSize, 4);
            file.setFileData(fileData);
            // The frame count includes the appended CRC: fileSize 36 gives ceil(40 / 20) = 2, and
            // fileSize 37 gives 3.
            int frames = (int) Math.ceil((fileSize + 4) / 20.0);
            file.setFramesNumber(frames);
            return file;
        }
        return null;
    }

    public static List parseFiles(File file, String deviceModel) {

        try {
            if (file != null && file.isFile() && file.exists()) {
                byte[] fileBuffer = readFile(file);
                // The name check is case-sensitive, so a file ending in .BIN gives null.
                if (!file.getName().endsWith(".bin")
                        || fileBuffer == null) {
                    return null;
                }

                String fileName = file.getName();
                // Only models containing GBF are parsed; any other model, including null, is
                // logged and the method returns null.
                if ((deviceModel != null && deviceModel.contains("GBF"))) {
                    List fileList = new ArrayList();
                    OtaFile app = parseSection(fileName, fileBuffer, 32);
                    OtaFile soc = parseSection(fileName, fileBuffer, 64);
                    OtaFile wifi = parseSection(fileName, fileBuffer, 96);
                    // Sections that fail their bounds check are left out, so the list holds zero
                    // to three entries.
                    if (app != null) {
                        app.setDeviceModel(deviceModel);
                        app.setUpgradeType(FirmwareType.Application);
                        fileList.add(app);
                    }
                    if (soc != null) {
                        soc.setDeviceModel(deviceModel);
                        soc.setUpgradeType(FirmwareType.Soc);
                        fileList.add(soc);
                    }
                    if (wifi != null) {
                        wifi.setDeviceModel(deviceModel);
                        wifi.setUpgradeType(FirmwareType.Wifi);
                        fileList.add(wifi);
                    }
                    return fileList;
                } else {
                    Log.e("LS-BLE", "unsupported device model=" + deviceModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] readFile(File file) {
        byte[] buffer = null;
        InputStream fs = null;
        try {
            int readLen = 0;
            int offset = 0;
            int lens = 1024;
            byte[] temp = new byte[lens];
            fs = new FileInputStream(file);
            // The array is sized once from available(), and the loop then fills it in chunks of up
            // to 1024 bytes.
            buffer = new byte[fs.available()];
            while ((readLen = fs.read(temp)) > 0) {
                System.arraycopy(temp, 0, buffer, offset, readLen);
                offset += readLen;
            }
        } catch (Exception e) {
            // A read error is printed, and the partly filled or null buffer is still returned.
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignored) {
                }
            }
        }
        return buffer;
    }
}
