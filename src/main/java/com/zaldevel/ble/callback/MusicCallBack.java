package com.zaldevel.ble.callback;

/**
 * describe 音乐
 */
public interface MusicCallBack {
    /**
     * 接口请求音乐
     */
    void onRequestMusic();

    /**
     * 同步音乐状态，会执行同步音乐信息接口
     */
    void onSyncMusic(int musicStatus);

    /**
     * 发送音乐控制指令
     *
     * @param action 播放:{@link Constants#M_MUSIC_CONTROL_PLAY}
     *               暂停:{@link Constants#M_MUSIC_CONTROL_PAUSE}
     *               上一首:{@link Constants#M_MUSIC_CONTROL_LAST}
     *               下一首:{@link Constants#M_MUSIC_CONTROL_NEXT}
     *               增加音量:{@link Constants#M_MUSIC_CONTROL_VOLUME_ADD}
     *               减小音量{@link Constants#M_MUSIC_CONTROL_VOLUME_DEC}
     *               重新播放:{@link Constants#M_MUSIC_CONTROL_RESTART}
     *               设备退出音乐控制:{@link Constants#M_MUSIC_CONTROL_QUIT}
     */
    void onSendMusicCmd(int action);

    /**
     * 退出音乐
     */
    void onQuitMusic();
}
