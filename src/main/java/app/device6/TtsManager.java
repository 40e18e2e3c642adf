package app.device6;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * TTS引擎管理器
 * 负责TTS引擎的初始化和状态管理
 */
public class TtsManager {
    public static TtsManager instance;
    public TextToSpeech engine;
    public boolean ready;
    public TtsCallback callback;

    /**
     * 获取TTS管理器单例实例
     * @return TTS管理器实例
     */
    public static TtsManager getInstance() {
        // This uses double-checked locking, but instance is not volatile, so another thread may
        // see a partly built object.
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化TTS引擎
     * @param context 应用上下文
     * @param callback 初始化结果回调
     */
    public void initEngine(Context context, TtsCallback callback) {
        // The callback is stored before the engine is created, so onInit can read it even if it
        // fires early.
        this.callback = callback;
        // 创建TTS引擎实例
        this.engine = new TextToSpeech(context, new TtsInitListener(this));
        // 设置语音参数
        engine.setPitch(1.0f);      // 音调
        // Pitch and rate are set right after construction, possibly before onInit has reported
        // success.
        engine.setSpeechRate(1.0f); // 语速
    }

    /**
     * TTS初始化结果回调接口
     */
    public interface TtsCallback {
        /**
         * 初始化结果回调
         * @param code 结果代码: 1=成功, 2=语言不支持, 3=初始化失败
         */
        void onResult(int code);
    }
}
