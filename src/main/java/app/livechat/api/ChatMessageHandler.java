package app.livechat.api;

import android.util.Log;

import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the session's operator messages one after another, off the socket's thread (a message may
 * wait for its typing delay). A dropped session forgets the messages not yet run.
 */
public class ChatMessageHandler {
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    public void reset() {
        executor.getQueue().clear();
    }

    /** A message of a type the chat does not handle is only logged. */
    public void handleOther(int type, Hashtable message) {
        Log.d("Mobilisten", "unhandled message type " + type);
    }
}
