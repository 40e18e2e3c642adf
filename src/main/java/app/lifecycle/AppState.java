/*
 * Extends ChatConfig with a shared default constant whose value is zero.
 */
package app.lifecycle;

import app.chat.ChatConfig;

public class AppState extends ChatConfig {

    public static final int DEFAULT_VALUE = 0;
}
