package app.device6;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Vibrator;

import app.common.CommonUtil;

/**
 * 警报工具类
 * 负责管理应用中的震动和铃声提醒功能
 */
public class AlertUtils {
    public static Vibrator vibrator;
    public static Ringtone ringtone;

    static {
        // 音频管理器
        AudioManager audioManager = (AudioManager) CommonUtil.appContext.getSystemService(Context.AUDIO_SERVICE);
        // This runs on first use of the class and requires CommonUtil.appContext to be set already.
        vibrator = (Vibrator) CommonUtil.appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 停止所有警报
     */
    public static void stopAlerts() {
        // 停止震动
        if (vibrator != null) {
            vibrator.cancel();
        }
        // 停止铃声
        if (ringtone != null && ringtone.isPlaying()) {
            // The ringtone field is never assigned here, so this stops only a ringtone set
            // elsewhere.
            ringtone.stop();
        }
    }
}
