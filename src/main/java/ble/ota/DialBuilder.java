/*
 * Turns the picture at picPath into a compressed dial binary and writes it beside that picture.
 * The image is decoded twice: once scaled to the device width and height, and once to the device's
 * scaled size with an optional overlay from path; BitmapUtil turns both into bytes. Those arrays
 * are framed by patched copies of DialTemplate blocks, split into 1024-byte chunks that are each
 * compressed and length-prefixed, then placed after a file header holding two CRC32 values. It
 * returns the written path, or an empty string if writing fails.
 */
package ble.ota;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import app.device.model.DisplaySize;
import app.util2.BitmapUtil;
import app.util2.DialTemplate;
import app.util2.FastLzLevel;
import com.brirenia.common.file.FileUtil;
import app.util2.HexUtil;
import app.ble.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.CRC32;

import app.sport.SportTypeUtils;

public class DialBuilder {
    public static DialBuilder INSTANCE;

    public String buildDialFile(Context context, String picPath, String path, DisplaySize device){

        // Creates the shared BitmapUtil on first use; the mask pass below reuses the same
        // instance.
        if (BitmapUtil.instance == null) {
            BitmapUtil.instance = new BitmapUtil();
        }
        BitmapUtil bitmapUtil = BitmapUtil.instance;
        int rgbWidth = device.getWidth();
        int rgbHeight = device.getHeight();
        Bitmap source;
        try {
            // A missing file, an undecodable file or an exception all leave source null.
            if (new File(picPath).exists()) {
                source = BitmapFactory.decodeFile(picPath);
            } else {
                source = null;
            }
        } catch (Exception e) {
            source = null;
        }
        byte[] tempRgb;
        // Later steps read both pixel arrays directly, so the picture at picPath must exist and
        // decode.
        if (source == null) {
            Logger.error("BitmapUtil 路径：" + picPath + "图片不存在");
            tempRgb = null;
        } else {
            Logger.info("BitmapUtil 压缩开始，图片宽：" + source.getWidth() + " 图片高：" + source.getHeight()
                    + " 图片大小 ： " + source.getByteCount() + " 图片位深 ： " + source.getConfig().name());
            new BitmapFactory.Options().inPreferredConfig = Bitmap.Config.RGB_565;
            // Drawing onto a new RGB_565 bitmap of the same size converts the picture to 16 bits
            // per pixel before scaling.
            Bitmap rgb565 = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
            new Canvas(rgb565).drawBitmap(source, new Matrix(), null);
            Logger.info("BitmapUtil RGB_565 图片大小 ： " + rgb565.getByteCount());
            // Scales to exactly the device width and height with filtering, ignoring the aspect
            // ratio.
            Bitmap scaled = Bitmap.createScaledBitmap(rgb565, rgbWidth, rgbHeight, true);
            Logger.info("BitmapUtil Scale 图片大小 ： " + scaled.getByteCount());
            tempRgb = bitmapUtil.bitmapToBytes(scaled);
            Logger.info("BitmapUtil 压缩结束，图片宽：" + scaled.getWidth() + " 图片高：" + scaled.getHeight()
                    + " 图片大小 ： " + tempRgb.length + " 图片位深 ： " + scaled.getConfig().name());
        }

        if (BitmapUtil.instance == null) {
            BitmapUtil.instance = new BitmapUtil();
        }
        BitmapUtil maskUtil = BitmapUtil.instance;
        // The second pass uses the device's scaled size instead of its full size.
        int maskWidth = device.getWidthScale();
        int maskHeight = device.getHeightScale();
        Bitmap maskSource;
        try {
            if (new File(picPath).exists()) {
                maskSource = BitmapFactory.decodeFile(picPath);
            } else {
                maskSource = null;
            }
        } catch (Exception e) {
            maskSource = null;
        }
        byte[] tempMaskRgb;
        if (maskSource == null) {
            Logger.error("BitmapUtil 路径：" + picPath + "图片不存在");
            tempMaskRgb = null;
        } else {
            Logger.info("BitmapUtil 压缩开始，图片宽：" + maskSource.getWidth() + " 图片高：" + maskSource.getHeight()
                    + " 图片大小 ： " + maskSource.getByteCount() + " 图片位深 ： " + maskSource.getConfig().name());
            new BitmapFactory.Options().inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap maskRgb565 = Bitmap.createBitmap(maskSource.getWidth(), maskSource.getHeight(), Bitmap.Config.RGB_565);
            new Canvas(maskRgb565).drawBitmap(maskSource, new Matrix(), null);
            Logger.info("BitmapUtil RGB_565 图片大小 ： " + maskRgb565.getByteCount());
            Bitmap maskScaled = Bitmap.createScaledBitmap(maskRgb565, maskWidth, maskHeight, true);
            Logger.info("BitmapUtil Scale 图片大小 ： " + maskScaled.getByteCount());
            // 有叠加图时把它画在缩放后的图片之上
            if (!TextUtils.isEmpty(path)) {
                // Both layers are drawn at the scaled size from the top-left corner, so the
                // overlay covers the picture wherever it is opaque.
                Bitmap overlay = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), maskWidth, maskHeight, true);
                Bitmap merged = Bitmap.createBitmap(maskScaled.getWidth(), maskScaled.getHeight(), maskScaled.getConfig());
                Canvas canvas = new Canvas(merged);
                canvas.drawBitmap(maskScaled, new Matrix(), null);
                canvas.drawBitmap(overlay, new Matrix(), null);
                maskScaled = merged;
            }
            tempMaskRgb = maskUtil.bitmapToBytes(maskScaled);
            Logger.info("BitmapUtil 压缩结束，图片宽：" + maskScaled.getWidth() + " 图片高：" + maskScaled.getHeight()
                    + " 图片大小 ： " + tempMaskRgb.length + " 图片位深 ： " + maskScaled.getConfig().name());
        }

        if (DialTemplate.instance == null) {
            DialTemplate.instance = new DialTemplate();
        }
        DialTemplate template = DialTemplate.instance;
        // Cloning keeps the shared template arrays untouched, so patches made in one call never
        // carry over into the next.
        byte[] fileHeader = template.fileHeader.clone();
        byte[] bitmapInfo = template.bitmapInfo.clone();
        byte[] tailInfo = template.tailHeader.clone();
        byte[] maskRgb = tempMaskRgb.clone();


        // Counts everything that follows the file header before compression, which is both
        // template blocks and both pixel arrays, the same total as bytes below. Its four bytes go
        // into fileHeader 10 to 13 in the reverse of intToBytes' order.
        byte[] bitmapSize = HexUtil.intToBytes(bitmapInfo.length + tailInfo.length + maskRgb.length+ tempRgb.length,4);
        fileHeader[10] = bitmapSize[3];
        fileHeader[11] = bitmapSize[2];
        fileHeader[12] = bitmapSize[1];
        fileHeader[13] = bitmapSize[0];

        //宽高
        byte[] width = HexUtil.intToBytes(device.getWidth(),2);
        byte[] height = HexUtil.intToBytes(device.getHeight(),2);
        // Height fills bitmapInfo 714-715 and width fills 712-713, each with its two bytes swapped
        // from intToBytes' order.
        bitmapInfo[715] = height[0];
        bitmapInfo[714] = height[1];
        bitmapInfo[712] = width[1];
        bitmapInfo[713] = width[0];
        // Two bytes per pixel plus 56: for 240 by 280 this is 134400 + 56 = 134456. It is written
        // reversed into bitmapInfo 704-707 and in the same order into tailInfo 44-47.
        byte[] realSize = HexUtil.intToBytes(device.getWidth() * device.getHeight() * 2 + 56,4);
        bitmapInfo[707] = realSize[0];
        bitmapInfo[706] = realSize[1];
        bitmapInfo[705] = realSize[2];
        bitmapInfo[704] = realSize[3];

        //缩放宽高
        byte[] widthMask = HexUtil.intToBytes(device.getWidthScale(),2);
        byte[] heightMask = HexUtil.intToBytes(device.getHeightScale(),2);
        // The tail block gets the scaled height at 42-43 and the scaled width at 40-41, swapped
        // the same way.
        tailInfo[43] = heightMask[0];
        tailInfo[42] = heightMask[1];
        tailInfo[40] = widthMask[1];
        tailInfo[41] = widthMask[0];

        //实际大小
        tailInfo[44] = realSize[3];
        tailInfo[45] = realSize[2];
        tailInfo[46] = realSize[1];
        tailInfo[47] = realSize[0];

        // Payload order is bitmapInfo, main pixels, tailInfo, then mask pixels.
        byte[] bytes = new byte[bitmapInfo.length + tempRgb.length + tailInfo.length + maskRgb.length];
        System.arraycopy(bitmapInfo,0,bytes,0,bitmapInfo.length);
        System.arraycopy(tempRgb,0,bytes,bitmapInfo.length,tempRgb.length);
        System.arraycopy(tailInfo,0,bytes,bitmapInfo.length + tempRgb.length,tailInfo.length);
        System.arraycopy(maskRgb,0,bytes,bitmapInfo.length+tempRgb.length + tailInfo.length,maskRgb.length);

        int len = bytes.length;

        int packetSize = 1024;

        int cnt;

        boolean isEquals = false;

        // Chunk count rounds up: 2500 bytes gives 3 chunks with 452 in the last, while 2048 bytes
        // gives exactly 2, and isEquals keeps that last chunk at 1024.
        if (len % packetSize == 0) {
            cnt = len / packetSize;
            isEquals = true;
        } else {
            cnt = len / packetSize + 1;
        }

        // 按 1024 字节分包，逐包压缩并在前面加上 4 字节长度
        ArrayList<byte[]> bs = new ArrayList<byte[]>();

        for (int i = 0; i < cnt; i++) {
            byte[] element;
            if (i == cnt - 1) {
                if (isEquals) {
                    element = new byte[packetSize];
                } else {
                    element = new byte[len - i * packetSize];
                }
            } else {
                element = new byte[packetSize];
            }
            System.arraycopy(bytes, i * packetSize, element, 0, element.length);

            // Gives the output buffer headroom for data that does not shrink: at least 66 bytes or
            // 1.06 times the chunk, so a 1024-byte chunk gets 1085.
            byte[] compressData = new byte[(int) Math.max(66, element.length * 1.06)];
            int compressSize;
            // Chunks are at most 1024 bytes, so every chunk here takes the FASTLZ1 branch.
            if (element.length < 64 * 1024) {
                compressSize = SportTypeUtils.compress(element, compressData, FastLzLevel.FASTLZ1);
            } else {
                compressSize = SportTypeUtils.compress(element, compressData, FastLzLevel.FASTLZ2);
            }
            // The returned size is taken as the compressed length and trims the buffer.
            compressData = Arrays.copyOf(compressData, compressSize);

            // Each record is a 4-byte length, reversed from intToBytes' order, followed by that
            // many compressed bytes; the length excludes the prefix.
            byte[] outBt3 = HexUtil.intToBytes(compressData.length,4);
            byte[] compressResult = new byte[compressData.length + outBt3.length];

            compressResult[0] = outBt3[3];
            compressResult[1] = outBt3[2];
            compressResult[2] = outBt3[1];
            compressResult[3] = outBt3[0];
            System.arraycopy(compressData, 0, compressResult, outBt3.length, compressData.length);
            bs.add(compressResult);

        }
        // Records are appended in chunk order, with wz marking where the next one starts.
        byte[] outBt = new byte[0];
        int wz = 0;
        for (byte[] b : bs) {
            outBt = Arrays.copyOf(outBt, outBt.length + b.length);
            System.arraycopy(b, 0, outBt, wz, b.length);
            wz += b.length;
        }
        Logger.writeLog("原始长度："+bytes.length+",压缩后的长度："+outBt.length,BleConstants.LOG_DIR);

        // This CRC32 covers the uncompressed payload, not the compressed records; its bytes go
        // reversed into fileHeader 14 to 17.
        CRC32 headerCrc32 = new CRC32();
        headerCrc32.update(bytes, 0, bytes.length);
        long headerCrc32Value = headerCrc32.getValue();

        byte[] headerCrc32Byte = HexUtil.longToBytes(headerCrc32Value);
        fileHeader[17] = headerCrc32Byte[0];
        fileHeader[16] = headerCrc32Byte[1];
        fileHeader[15] = headerCrc32Byte[2];
        fileHeader[14] = headerCrc32Byte[3];

        //文件头前 60 字节的 CRC
        byte[] ca12Data = new byte[60];
        // Must run after the size and payload CRC are patched, because header bytes 0 to 59
        // include them; the result fills bytes 60 to 63.
        CRC32 ca12Crc32 = new CRC32();
        System.arraycopy(fileHeader,0,ca12Data,0,60);
        ca12Crc32.update(ca12Data, 0, ca12Data.length);
        long ca12Crc32Value = ca12Crc32.getValue();

        byte[] ca12Crc32Byte = HexUtil.longToBytes(ca12Crc32Value);
        fileHeader[63] = ca12Crc32Byte[0];
        fileHeader[62] = ca12Crc32Byte[1];
        fileHeader[61] = ca12Crc32Byte[2];
        fileHeader[60] = ca12Crc32Byte[3];


        // The file is the patched header followed directly by the compressed records.
        byte[] result = new byte[fileHeader.length + outBt.length];

        System.arraycopy(fileHeader,0,result,0,fileHeader.length);
        System.arraycopy(outBt, 0, result, fileHeader.length, outBt.length);
        Logger.info("DialUtil file len = " + result.length);

        File file = new File(picPath);
        if (FileUtil.instance == null) {
            FileUtil.instance = new FileUtil();
        }
        String parent = file.getParent();
        // Writes into picPath's directory under a millisecond timestamp, so builds made in
        // different milliseconds each get their own file.
        String fileName = parent + "/dial_" + System.currentTimeMillis() + ".bin";
        try {
            FileOutputStream stream = new FileOutputStream(fileName);
            stream.write(result);
            stream.flush();
            stream.close();
            Logger.info("FileUtil file name = " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            fileName = "";
        }
        return fileName;
    }

}
