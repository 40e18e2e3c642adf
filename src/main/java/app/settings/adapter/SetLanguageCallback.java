package app.settings.adapter;

import app.log.AppLogger;
import device.callback.NamedIntCallback;

/**
 * The device's answer to the language picked in the language list.
 */
public class SetLanguageCallback implements NamedIntCallback {
    public final LanguageAdapter adapter;

    public SetLanguageCallback(LanguageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNamedValue(int resultCode, String sourceName) {
        AppLogger.logInfo("设置设备语言 " + adapter.selectedLanguage + " 结果---> " + resultCode, false);
    }
}
