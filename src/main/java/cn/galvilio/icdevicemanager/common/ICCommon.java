package cn.galvilio.icdevicemanager.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * SDK 通用工具
 */
public class ICCommon {

    /**
     * "01 AB FF" for {0x01, 0xAB, 0xFF}.
     */
    public static String byte2hex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.ENGLISH, "%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String convertArrayToString(List<?> list) {
        return list == null ? "[]" : list.toString();
    }

    /**
     * MACs are equal whatever their case and whether they are written with colons.
     */
    public static boolean isEqualMac(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return a.replace(":", "").equalsIgnoreCase(b.replace(":", ""));
    }

    /**
     * "AABBCCDDEEFF" as "AA:BB:CC:DD:EE:FF".
     */
    public static String prettyMacAddr(String mac) {
        String plain = mac.replace(":", "").toUpperCase(Locale.ENGLISH);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(plain, i, Math.min(i + 2, plain.length()));
        }
        return sb.toString();
    }

    public static double ceil(double value) {
        return Math.ceil(value);
    }

    public static int ConvertIntEndian(int value) {
        return Integer.reverseBytes(value);
    }

    public static short ConvertShortEndian(int value) {
        return Short.reverseBytes((short) value);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Unpacks a zip file into the folder; entries that would land outside it are refused.
     */
    public static boolean unzip(String zipPath, String destPath) {
        File dest = new File(destPath);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
