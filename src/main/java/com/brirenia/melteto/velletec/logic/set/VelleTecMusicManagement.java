/*
 * Keeps one lazily created instance. It sends the phone's song title, play state and music volume
 * to the band over BLE, and reports the send result to a callback. It also reads whether the
 * ringer stream is muted, through the inherited context.
 */
package com.brirenia.melteto.velletec.logic.set;

import android.content.Context;
import android.media.AudioManager;

import com.hb.devices.bo.set.MusicVolumeBean;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.MusicInfoBean;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SendCmdState;

import app.device.volume.VolumeController;
import device.callback.NamedIntCallback;

/**
 * 设备蓝牙连接 音乐推送、音量调节（VelleTec 手环）
 */
public class VelleTecMusicManagement extends VolumeController {
    public static VelleTecMusicManagement instance;

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static VelleTecMusicManagement getInstance() {
        if (instance == null) {
            instance = new VelleTecMusicManagement();
        }
        return instance;
    }

    /**
     * 向手环推送音乐信息：歌曲名、播放状态（1 播放，0 暂停）和手机音乐音量；结果 1 成功，0 失败
     */
    public void sendMusicInfo(String songTitle, boolean playing, boolean isNewPermissionType, final NamedIntCallback callback) {
        // The volume is read at send time, so each push carries the level at that moment.
        MusicVolumeBean volume = getMusicVolume();
        MusicInfoBean info = new MusicInfoBean(playing ? 1 : 0, songTitle, volume.currentVolume, volume.maxVolume, isNewPermissionType);
        ControlBleTools.getInstance().syncMusicInfo(info, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                // With a null callback the result is dropped. Otherwise SUCCEED gives 1, any other
                // state gives 0, and the name is always empty.
                if (callback != null) {
                    callback.onNamedValue(state == SendCmdState.SUCCEED ? 1 : 0, "");
                }
            }
        });
    }

    /**
     * 来电铃声是否静音
     */
    public boolean isStreamMuted() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager counts as not muted.
        return audioManager != null && audioManager.isStreamMute(AudioManager.STREAM_RING);
    }
}
