package app.livechat;

import java.util.Hashtable;

import app.livechat.api.LiveChatSession;

/**
 * Starts the visitor's chat connection in the background when the support screen opens, once the
 * visitor has a session ("sid" among the session's fields).
 */
public class ChatStarter extends Thread {
    public final Hashtable<String, String> session;

    public ChatStarter(Hashtable<String, String> session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session != null && session.containsKey("sid")) {
            LiveChatSession.connect();
        }
    }
}
