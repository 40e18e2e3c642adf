/*
 * Replays an incoming chat message that carries card metadata. For a card with a typing delay it
 * adds a typing entry, asks the chat list to refresh through a local broadcast, waits, removes the
 * entry, hands the message on, then waits half as long again. Messages of mtype 12, or whose meta
 * has operation_user, go to the operation handler; mtype 20 goes to the bot-action handler; others
 * stop here. Messages for an unknown chat or without meta are ignored, and the sleeps block the
 * thread running the task.
 */
package app.chat.transcript;

import android.content.Intent;

import app.chat.ChatConfig;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.livechat.sync.TimeUtils;

import java.util.Hashtable;

public class ChatNotificationTask implements Runnable {
	public Hashtable data;

	public ChatNotificationTask(Hashtable data) {
		this.data = data;
	}

	@Override
	public void run() {
		Chat chat = ChatUtils.getChat(ChatUtils.resolveChatId(ChatUtils.getString(data.get("chid"))));
		if (chat != null) {
			String message = ChatUtils.getString(data.get("sender"));
			String sender = ChatUtils.getString(data.get("dname"));
			long time = ChatUtils.getLong(data.get("time"));

			if (data.containsKey("meta")) {
				Hashtable meta = (Hashtable) data.get("meta");
				if (meta != null) {
					CardMessage cardMessage = new CardMessage(meta);
					// The card's delay is in seconds; example: 2 gives a 2000 ms wait, then 1000
					// ms after dispatch.
					int typingDelay = cardMessage.typingDelay * 1000;
					if (typingDelay > 0) {
						ChatUtils.addTypingMessage(chat.getChid(), time, message, sender, cardMessage, true);
						Intent intent = new Intent("receivelivechat");
						intent.putExtra("message", "refreshchatlist");
						intent.putExtra("chid", chat.getChid());
						androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.application).sendBroadcast(intent);
						try {
							Thread.sleep(typingDelay);
						} catch (InterruptedException e1) {
							boolean errorFlag = AppConfig.errorFlag;
						}
						ChatUtils.removeTypingMessage(chat.getChid());

						int mtype = ChatUtils.getInt(data.get("mtype"));
						if (mtype == 12 || meta.containsKey("operation_user")) {
							TimeUtils.syncThread.handleOperationMessage(data);
						} else if (mtype == 20) {
							TimeUtils.syncThread.handleBotActionMessage(data);
						}
						try {
							Thread.sleep(typingDelay / 2);
						} catch (InterruptedException e) {
							boolean errorFlag = AppConfig.errorFlag;
						}
					} else {
						int mtype = ChatUtils.getInt(data.get("mtype"));
						if (mtype == 12 || meta.containsKey("operation_user")) {
							TimeUtils.syncThread.handleOperationMessage(data);
						} else if (mtype == 20) {
							TimeUtils.syncThread.handleBotActionMessage(data);
						}
					}
				}
			}
		}
	}
}
