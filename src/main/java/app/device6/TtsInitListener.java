/*
 * Handles the TextToSpeech init result for a TtsManager. It tries the saved locale and falls back
 * to US English when that language has missing data or no support. It then sets manager.ready and
 * reports to manager.callback with 1 (language set), 2 (no usable language) or 3 (engine failed to
 * start).
 */
package app.device6;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.log.AppLogger;

/**
 * TTS初始化监听器
 * 用于处理TextToSpeech引擎初始化完成后的回调
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsManager manager;

    /**
     * 构造函数
     * @param manager TTS管理器实例
     */
    public TtsInitListener(TtsManager manager) {
        this.manager = manager;
    }

    /**
     * TTS引擎初始化完成回调
     * @param status 初始化状态
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            LanguageManager.getSavedLanguage();
            Locale locale = LanguageManager.getLocale();
            AppLogger.logInfo("TextToSpeechUtils---tts初始化语言---> " + locale, true);

            // 检查TTS引擎是否存在
            TextToSpeech engine = manager.engine;
            // If the manager has no engine reference, this returns with ready unchanged and no
            // callback.
            if (engine == null) {
                return;
            }

            // 设置TTS语言
            int result = engine.setLanguage(locale);
            // setLanguage returns a LANG_* code; any value other than missing data or not
            // supported, including the country or variant levels, counts as success.
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                // 语言设置成功
                manager.ready = true;
                AppLogger.logTagInfo("TextToSpeechUtils", " onInit 支持指定语言", true);
                if (manager.callback != null) {
                    manager.callback.onResult(1);
                }
            } else {
                // 指定语言不支持，尝试使用默认英语
                int fallbackResult = manager.engine.setLanguage(Locale.US);
                if (fallbackResult != TextToSpeech.LANG_MISSING_DATA && fallbackResult != TextToSpeech.LANG_NOT_SUPPORTED) {
                    // 英语设置成功
                    manager.ready = true;
                    AppLogger.logTagInfo("TextToSpeechUtils", " onInit 指定语言不支持，默认英文支持", true);
                    if (manager.callback != null) {
                        manager.callback.onResult(1);
                    }
                } else {
                    // 连英语都不支持
                    manager.ready = false;
                    AppLogger.logTagInfo("TextToSpeechUtils", " onInit 语言都不支持", true);
                    if (manager.callback != null) {
                        manager.callback.onResult(2);
                    }
                }
            }
        } else {
            // 初始化失败
            AppLogger.logTagInfo("TextToSpeechUtils", " onInit 初始化失败", true);
            if (manager.callback != null) {
                manager.callback.onResult(3);
            }
        }
    }
}
