/*
 * Carries the phone's current playback state and encodes it as command 0xF2, a fixed header, then
 * three length-prefixed texts. The header is play state and title type as one byte each, position
 * and length as two-byte big-endian values, then volume and maximum volume as one byte each; after
 * it come title, artist and album. Every field starts at 0 or null and is filled through setters
 * before encoding.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATTextMessage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * What the phone is playing: state, position and length in seconds, volume, and the title, artist and album as length-prefixed text.
 */
public class ATMusicInfoSetting extends LSDeviceSyncSetting {
    private int playState;
    private int songNameType;
    private int playTime;
    private int songTime;
    private int volumeLevel;
    private int maxVolume;
    private String songName;
    private String author;
    private String albumName;

    public ATMusicInfoSetting() {
        this.cmd = 0xF2;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getSongNameType() {
        return songNameType;
    }

    public void setSongNameType(int songNameType) {
        this.songNameType = songNameType;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getSongTime() {
        return songTime;
    }

    public void setSongTime(int songTime) {
        this.songTime = songTime;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.put((byte) playState);
        buffer.put((byte) songNameType);
        // Position and length are cast to short and keep only their low 16 bits, so 200 seconds is
        // sent as 00 C8 and 65536 would wrap to 0.
        buffer.putShort((short) playTime);
        buffer.putShort((short) songTime);
        buffer.put((byte) volumeLevel);
        buffer.put((byte) maxVolume);
        // The fixed part is nine bytes with the command; each text adds one length byte plus at
        // most 64 bytes, so the command needs at most 9 + 3 × 65 = 204 bytes of the 512-byte
        // buffer.
        putText(buffer, songName);
        putText(buffer, author);
        putText(buffer, albumName);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    /**
     * One length byte, then up to 64 UTF-8 bytes of the text.
     */
    static void putText(ByteBuffer buffer, String text) {
        // Package-private and static, so other classes in this package can write text in the same
        // 64-byte-capped form.
        ATTextMessage.putText(buffer, text, 64);
    }

    @Override
    public String toString() {
        return "ATMusicInfoSetting{" + "playState=" + playState + ", songNameType=" + songNameType + ", playTime=" + playTime + ", songTime=" + songTime + ", volumeLevel=" + volumeLevel + ", maxVolume=" + maxVolume + ", songName=" + songName + ", author=" + author + ", albumName=" + albumName + '}';
    }
}
