package app.chat.task;

import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;
import app.livechat.sync.TimeUtils;

/**
 * The bot could not hand the visitor's chat over (busy, or the transfer was missed): the chat of
 * the visitor is fetched again, so its screen shows what the bot answers next.
 */
public class BotStatusTask extends Thread {
    public final String visitorId;

    public BotStatusTask(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public void run() {
        String chatId = ChatUtils.resolveChatId(visitorId);
        Chat chat = ChatUtils.getChat(chatId);
        if (chat != null) {
            TimeUtils.syncThread.refreshChat(chat.getChid());
        }
    }
}
