package app.chat.invitation;

import app.chat.ChatConfig;
import app.launcher2.InitCompleteListener;

/**
 * The last step of the chat's set up, once the app key details are stored: the init listener is
 * told on the main thread that the chat is ready, once.
 */
public class InvitationParser {

    public void parse() {
        final InitCompleteListener listener = ChatConfig.sdkInstance.initCompleteListener;
        if (listener == null) {
            return;
        }
        ChatConfig.sdkInstance.setOnInitCompleteListener(null);
        ChatConfig.sdkInstance.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.initialize();
            }
        });
    }
}
