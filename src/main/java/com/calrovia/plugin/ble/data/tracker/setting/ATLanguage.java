/*
 * Maps each device interface language to its integer code, from 0 for ChineseCN to 6 for Japanese.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Device interface languages.
 */
public enum ATLanguage {
    ChineseCN(0),
    English(1),
    German(2),
    French(3),
    Spanish(4),
    Italian(5),
    Japanese(6);

    private final int languageCode;

    ATLanguage(int languageCode) {
        this.languageCode = languageCode;
    }

    public int getLanguageCode() {
        return languageCode;
    }
}
