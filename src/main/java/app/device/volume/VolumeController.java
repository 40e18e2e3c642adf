/*
 * Reads and changes phone volume through AudioManager, mostly the music stream, and forwards media
 * keys. Every call that changes volume, except the key handlers, sets the static adjusting flag
 * and restarts a one-second main-thread timer whose task clears it, so the flag stays true until a
 * second passes without another change. The static methods use CommonUtil.appContext directly; the
 * instance methods use the context field taken from it at construction.
 */
package app.device.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.hb.devices.bo.set.MusicVolumeBean;

import app.common.CommonUtil;
import app.log.AppLogger;

/**
 * 音量控制
 */
public abstract class  VolumeController {

    //音量是否变化中
    public static boolean adjusting = false;
    /**
     * Main-looper handler, so resetTask runs on the main thread whichever thread posted it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared by all callers; removeCallbacks before each post means only the latest change's timer
     * survives.
     */
    public static Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            adjusting = false;
        }
    };


    /**
     * Copied from CommonUtil.appContext when the controller is constructed, so a later change to
     * that field does not reach this object.
     */
    public Context context = CommonUtil.appContext;

    /**
     * 获取设备-手机的音量
     */
    public static MusicVolumeBean getMusicVolume() {
        // If no AudioManager is obtained, the bean is returned with its fields at their defaults.
        MusicVolumeBean musicVolumeBean = new MusicVolumeBean();
        AudioManager mAudioManager = (AudioManager) CommonUtil.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            musicVolumeBean.currentVolume =currentVolume;
            musicVolumeBean.maxVolume =maxVolume;
        }
        return musicVolumeBean;
    }

    /**
     * 调整设备-手机的音量信息
     * @param isVoiceUp true 调大，false 调小
     */
    public static MusicVolumeBean adjustMusicVolume(boolean isVoiceUp) {
        MusicVolumeBean musicVolumeBean = new MusicVolumeBean();
        AudioManager mAudioManager = (AudioManager) CommonUtil.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (isVoiceUp) {
                // At the limit no change is made and null is returned, so callers have to check
                // for null before reading the bean; the flag and timer are untouched.
                if (currentVolume >= maxVolume) {
                    return null;
                } else {
                    adjusting =true;
                    // Steps one unit, e.g. from 7 of 15 to 8; flag 0 means no volume UI is shown.
                    currentVolume = currentVolume + 1;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    AppLogger.logInfo("调大音乐音量---> "+currentVolume, false);
                }
            } else {
                if (currentVolume <= 0) {
                    return null;
                } else {
                    adjusting =true;
                    currentVolume = currentVolume - 1;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    AppLogger.logInfo("减小音乐音量---> "+currentVolume, false);
                }
            }
            musicVolumeBean.currentVolume =currentVolume;
            musicVolumeBean.maxVolume =maxVolume;

            // Restarting the timer means five quick presses keep adjusting true until one second
            // after the last.
            handler.removeCallbacks(resetTask);
            handler.postDelayed(resetTask, 1000);

        }
        return musicVolumeBean;
    }

    /**
     * 调整音乐调节方向
     */
    public void adjustVolumeDirection(int direction) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                adjusting =true;
                // Direction 1 raises the volume one step; any other value, including 0 or -1,
                // lowers it.
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction == 1 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
                AppLogger.logInfo("【设备音量】控制 --------> direction:" + direction, false);

                handler.removeCallbacks(resetTask);
                handler.postDelayed(resetTask, 1000);
            }
        }catch (Exception e){
            // Exceptions are printed and swallowed, and none reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * 处理音量的按键及抬起
     */
    public final void handleKeyEvent(KeyEvent event , final int keyCode) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager == null) return;
        // Volume keys change the music stream with the system volume UI shown and ignore the
        // event; other key codes are dispatched as media key events carrying the given event.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }else {  //按键事件
            try {
                mAudioManager.dispatchMediaKeyEvent(event);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * MUSIC音量是否在播放中
     */
    public boolean isMusicPlaying() {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 判断音乐播放状态
         if(mAudioManager!=null){
             boolean isWorking = mAudioManager.isMusicActive();
             if(isWorking){
                 AppLogger.logInfo("有--音乐在播放---", false);
                 return true;
             }else{
                 AppLogger.logInfo("无--音乐在播放---", false);
             }
         }
        return false;
    }

    /**
     * 发送按键事件（按下及抬起）
     */
    public final void sendKeyPress(int keyCode) {
        synchronized (this) {
            // Uses an uptime one millisecond in the past as both down time and event time; the up
            // event copies these times.
            long eventTime = SystemClock.uptimeMillis() - 1;
            KeyEvent downEvent = new KeyEvent(eventTime, eventTime,
                    KeyEvent.ACTION_DOWN, keyCode, 0);
            handleKeyEvent(downEvent, keyCode);
            KeyEvent upEvent = KeyEvent.changeAction(downEvent,
                    KeyEvent.ACTION_UP);
            // Volume keys get no second call, since each handleKeyEvent call would change the
            // volume again; other keys get a matching up event.
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                handleKeyEvent(upEvent, keyCode);
            }
        }
    }


    /**
     * 设置来电铃声静音
     * @param isMute true 静音，false 取消静音
     */
    public void setCallMute(boolean isMute) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                adjusting =true;
                if (mAudioManager.isStreamMute(AudioManager.STREAM_RING)) { //静音
                    if (isMute) { //静音
                        // Passes -100 or 100 as the direction argument, the platform's values for
                        // muting and unmuting a stream, here the ring stream.
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, -100, 0);
                    } else {
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, 100, 0);
                    }
                } else {
                    if (isMute) { //静音
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, -100, 0);
                    } else {
                        mAudioManager.adjustStreamVolume(AudioManager.STREAM_RING, 100, 0);
                    }
                }
                AppLogger.logInfo("【设备来电音量】控制静音 --------> " + isMute, false);
                handler.removeCallbacks(resetTask);
                handler.postDelayed(resetTask, 1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 设置MUSIC音量
     */
    public void setVolume(int currentVolume) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                adjusting =true;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                // ADJUST_SAME leaves the level as set; the calls below then mute the stream for 0
                // or unmute it for any other value, e.g. 5, using -100 and 100.
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, 0);
                if (currentVolume == 0) {  //静音
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
                } else {
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                }
                AppLogger.logInfo("【设备音量】控制 --------> " + currentVolume, false);
                handler.removeCallbacks(resetTask);
                handler.postDelayed(resetTask, 1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
