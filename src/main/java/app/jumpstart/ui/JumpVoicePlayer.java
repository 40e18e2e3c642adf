package app.jumpstart.ui;

import android.speech.tts.TextToSpeech;

import com.hb.devices.machine.cache.MachineCache;

import app.device6.StringUtils;
import app.device6.TtsManager;
import app.log.AppLogger;

import java.util.LinkedHashMap;
import java.util.Map;

// 跳绳语音播报
public class JumpVoicePlayer {

    /**
     * Keys are elapsed whole minutes already spoken; each minute is announced only once until the
     * records are cleared.
     */
    public static Map<Integer, Boolean> voiceRecords = new LinkedHashMap<>();

    public static void clearVoiceRecords() {
        if (voiceRecords != null) {
            voiceRecords.clear();
        }
    }

    public static void speak(String text) {
        // Nothing is spoken or reported while voice is switched off in settings.
        if (MachineCache.getTtsConfig().isOpen) {
            AppLogger.logInfo("跳绳语音播报--> " + text, false);
            TtsManager ttsManager = TtsManager.getInstance();
            // Result codes go to the callback: 4 for empty text, 3 if TTS is not initialized, 5 if
            // there is no engine, and 6 or 7 when speak returns success or failure.
            if (StringUtils.isEmpty(text)) {
                TtsManager.TtsCallback callback = ttsManager.callback;
                if (callback != null) {
                    callback.onResult(4);
                }
            } else if (!ttsManager.ready) {
                TtsManager.TtsCallback callback = ttsManager.callback;
                if (callback != null) {
                    callback.onResult(3);
                }
            } else {
                TextToSpeech textToSpeech = ttsManager.engine;
                if (textToSpeech != null) {
                    // 1 为追加到播报队列
                    int result = textToSpeech.speak(text, 1, null);
                    TtsManager.TtsCallback callback = ttsManager.callback;
                    if (callback != null) {
                        callback.onResult(result == 0 ? 6 : 7);
                    }
                } else {
                    TtsManager.TtsCallback callback = ttsManager.callback;
                    if (callback != null) {
                        callback.onResult(5);
                    }
                }
            }
        }
    }
}
