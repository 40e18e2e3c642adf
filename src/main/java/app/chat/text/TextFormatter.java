package app.chat.text;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns the chat's stored texts (messages, names, questions) into the spannable text that its
 * views show and style further; a missing text shows as empty.
 */
public class TextFormatter {
    private static final TextFormatter INSTANCE = new TextFormatter();

    public static TextFormatter getInstance() {
        return INSTANCE;
    }

    public Spannable format(String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
