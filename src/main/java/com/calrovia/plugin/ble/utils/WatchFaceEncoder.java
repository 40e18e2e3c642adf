/*
 * Builds a custom watch face file from a cover bitmap: the image is scaled to the style's
 * background and preview sizes, each is converted to RGB565 pixels behind a size word, and both
 * are concatenated into one resource bin. assemblePayload compresses that bin and prefixes it with
 * an OTA header carrying sizes, offsets and checksums, and encodeWatchFace writes the result to
 * the given path. A failure at any stage yields null.
 */
package com.calrovia.plugin.ble.utils;

import com.calrovia.ble.util.ByteUtils;
import android.graphics.Bitmap;

import com.calrovia.plugin.ble.data.tracker.WFImageStyle;
import com.calrovia.plugin.ble.device.proto.A5.tlv.TlvOtaConfig;
import com.calrovia.plugin.ble.device.proto.A5.tlv.TlvOtaFileDesc;
import com.calrovia.plugin.ble.device.proto.A5.tlv.TlvOtaHeader;
import com.calrovia.plugin.ble.device.proto.A5.tlv.TlvResBin;
import com.calrovia.plugin.ble.device.proto.A5.tlv.TlvSubBinDesc;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 *
 * @ClassName WatchFaceEncoder
 * @Description 表盘的编码
 *
 */

public class WatchFaceEncoder {
        /**
         * Rounds a channel to the nearest multiple of 2^(8-bits), ties going down: for 5 bits the
         * step is 8, so 255/8 = 31.875 rounds to 32 and gives 256, while 4/8 = 0.5 rounds to 0.
         */
        private static int quantize(int value, int bits) {
            int base = 1 << (8 - bits);// 256/32
            return new BigDecimal((float) value / base).setScale(0, BigDecimal.ROUND_HALF_DOWN)
                    .intValue()
                    * base;
        }

        /**
         * Returns null for an unknown style name, a null cover or any failure while encoding;
         * otherwise the file at localfilePath holding the packaged image.
         */
        public static File encodeWatchFace(String styleName, Bitmap cover, String localfilePath) {
            try {
                WFImageStyle style = WFImageStyle.getStyle(styleName);
                if (style == null ||cover==null) {
                    return null;
                }
                // The cover is scaled with filtering to the background size, and the preview is
                // then scaled from that background without filtering.
                Bitmap bgImage = Bitmap.createScaledBitmap(cover, style.getBgWidth(), style.getBgHeight(), true);

                // 缩略图
                Bitmap preview = Bitmap.createScaledBitmap(bgImage, style.getPreWidth(), style.getPreHeight(),
                        false);

                byte[] bgImageData = bitmapToRgb565Bytes(bgImage);

                byte[] preImageData = bitmapToRgb565Bytes(preview);
                ByteUtils.formatBytes(styleName.getBytes());

                byte[] payloadData = assemblePayload(bgImageData,preImageData,styleName);

                File tmpFile = new File(localfilePath);
                try{
                    // The file is recreated empty because writeBytesToFile only writes into a file
                    // that already exists.
                    if(tmpFile.exists()){
                        tmpFile.delete();
                    }
                    tmpFile.createNewFile();
                }catch(IOException ioe){
                    ioe.printStackTrace();
                }
                return FileUtils.writeBytesToFile(payloadData, tmpFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        private static byte[] bitmapToRgb565Bytes(Bitmap image) {
            try {
                ByteBuffer buf = ByteBuffer.allocate(image.getHeight() * image.getWidth() * 2)
                        .order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < image.getHeight(); i++) {
                    for (int j = 0; j < image.getWidth(); j++) {
                        int color = image.getPixel(j, i) & 0xffffff;
                        int red = (color & 0xff0000) >> 16;
                        int green = (color & 0xff00) >> 8;
                        int blue = (color & 0xff) >> 0;
                        red = quantize(red, 5);
                        green = quantize(green, 6);
                        blue = quantize(blue, 5);
                        // Rounding can reach 256, which would overflow the 5- or 6-bit field, so
                        // each channel is capped at its top level (248 = 31*8, 252 = 63*4).
                        if (red > 248)// 255 越界修正
                            red = 248;
                        if (green > 252)
                            green = 252;
                        if (blue > 248)
                            blue = 248;

                        // Red lands in bits 11-15, green in 5-10 and blue in 0-4; pure white gives
                        // 248<<8 | 252<<3 | 31 = 0xFFFF. Each pixel is written high byte first,
                        // since single-byte puts ignore the buffer's little-endian order.
                        int val = ((red << 8) | (green << 3) | (blue >> 3));
                        buf.put((byte) ((val >> 8) & 0xff));
                        buf.put((byte) ((val >> 0) & 0xff));
                    }

                }

                byte[] data = Arrays.copyOf(buf.array(), buf.position());
                ByteBuffer logicBuf = ByteBuffer.allocate(data.length + 4).order(
                        ByteOrder.LITTLE_ENDIAN);
                // The leading word packs 4 into the low 10 bits, the width from bit 10 and the
                // height from bit 21, written little-endian; a 240x240 image gives 0x1E03C004.
                int result = 4 + (image.getWidth() << 10)
                        + ((image.getHeight() << (10 + 11)));

                logicBuf.putInt(result);
                logicBuf.put(data, 0, data.length);
                data = Arrays.copyOf(logicBuf.array(), logicBuf.position());
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        private static byte[] assemblePayload(byte[] bgData, byte[] preData, String bgName) {
            // 构造数据包
            int maxLen = 2048;
            if (bgData==null||preData==null) {
                return null;
            }
            // Background data comes first and preview second, each still carrying its own size
            // word.
            ByteBuffer buf = ByteBuffer.allocate(bgData.length + preData.length);
            buf.put(bgData);
            buf.put(preData);
            byte[] binData  = buf.array();
            TlvResBin styleBin = new TlvResBin(binData, "WatchFace-Custom.bin");

            byte[] packageData = styleBin.getPacket();
            // maxLen is both the compressor's block size argument and the block size recorded in
            // the config.
            byte[] payload = DataCompressor.compress(packageData, 3, maxLen);
            if (payload == null || payload.length == 0) {
                return null;
            }

            // Offsets: a 103-byte OTA header (CRC slot, tag, length, file and sub-bin
            // descriptors), then the compressed packet.
            int headerLength = 103;
            TlvOtaConfig config = new TlvOtaConfig();
            config.setBinOtaType(1);
            config.setComprsType(1);
            config.setChipIdx(styleBin.getChipIdx());
            config.setAddrLoad(styleBin.getAddrLoad());
            config.setSizeComprsBlock(maxLen);
            config.setOffsetOtaFile(headerLength);
            config.setSizeComprsed(payload.length);
            // Sizes and checksums are recorded both for the compressed payload and for the packet
            // before compression.
            config.setCrcComprsed((int) ByteUtils.checksum(payload));
            config.setSizeSource(packageData.length);
            config.setCrcSource((int) ByteUtils.checksum(packageData));
            config.setOffsetVersion(0);
            // The packet is replaced with the compressed payload only after packageData was used
            // for the source size and checksum, so getPacket below returns the compressed bytes.
            styleBin.setPacket(payload);

            TlvSubBinDesc binDesc = new TlvSubBinDesc();
            binDesc.setBinVersion(styleBin.getResHeader());
            binDesc.setOtaConfig(config.toBytes());

            TlvOtaFileDesc fileDesc = new TlvOtaFileDesc();
            fileDesc.setModel(bgName);
            fileDesc.setHardVer("H10");
            fileDesc.setOffsetBinData(headerLength);
            fileDesc.setLenBinData(payload.length);
            fileDesc.setCrcBinData((int) ByteUtils.checksum(payload));

            TlvOtaHeader otaDesc = new TlvOtaHeader();
            otaDesc.setOtaDesc(fileDesc);
            otaDesc.setBinDesc(binDesc);

            byte[] header = otaDesc.toBytes();
            if (header == null) {
                return null;
            }
            byte[] packetData = styleBin.getPacket();

            // The file is the header followed directly by the compressed packet, so the offset of
            // 103 recorded twice above only matches when toBytes yields exactly that many bytes.
            ByteBuffer otaFile = ByteBuffer.allocate(header.length + packetData.length);
            otaFile.put(header);
            otaFile.put(packetData);

            return otaFile.array();
        }
}
