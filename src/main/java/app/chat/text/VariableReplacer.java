package app.chat.text;

import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;

/**
 * Fills the variables of the chat's configured texts (the thanking message) with the chat's values:
 * %visitor.name%, %attender.name% and %department.name%. A value that is not known leaves its
 * variable as it is.
 */
public class VariableReplacer {

    public static String replace(String chatId, String text) {
        Chat chat = ChatUtils.getChat(chatId);
        text = fill(text, "%visitor.name%", ChatUtils.getVisitorName(false));
        if (chat != null) {
            text = fill(text, "%attender.name%", chat.getAttenderName());
            text = fill(text, "%department.name%", chat.getDeptname());
        }
        return text;
    }

    private static String fill(String text, String variable, String value) {
        return value == null ? text : text.replace(variable, value);
    }
}
