/*
 * Formats NumberPicker values with a fixed pattern in LanguageManager's locale; for example, the
 * pattern %02d turns 5 into 05.
 */
package app.ui.widget;

import android.widget.NumberPicker;

import app.device6.LanguageManager;

public class PickerFormatter implements NumberPicker.Formatter {
    public final String pattern;

    public PickerFormatter(NumberPicker numberPicker, String format) {
        pattern = format;
    }

    @Override
    public String format(int value) {
        return String.format(LanguageManager.getLocale(), pattern, value);
    }
}
