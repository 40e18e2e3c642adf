/*
 * Sends a visitor message for a chat as a POST to sendprdctmsg.mls over the live session. On a
 * positive sync, it clears that chat's timer start and end times, saves the chat and broadcasts
 * "endchattimer". sendPredictMessage stores the chat id in the chid field, and onLogSynced later
 * reads it, so one instance serves one chat at a time.
 */
package app.livechat.api;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.model.Chat;
import app.message.MessageType;
import app.message.error.RerouteException;
import proto.frame.HeaderParser;
import proto.frame.MessageLog;
import proto.frame.Packet;
import proto.frame.PacketException;
import proto.frame.PacketListener;
import proto.frame.RequestPacket;
import app.chat.transcript.AppConfig;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;

import java.util.Hashtable;

public class PredictMessageSender implements PacketListener {
	/**
	 * Set by sendPredictMessage and read in onLogSynced; a second send before the first reply
	 * syncs replaces it.
	 */
	public String chid = null;

	public PredictMessageSender() {

	}

	@Override
	public void onPacketSent(Packet packet) {

	}

	@Override
	public void onHeadersReceived(HeaderParser headerparser) {

	}

	@Override
	public void onLogSynced(MessageLog log, boolean resp) {
		// The timer is cleared only when there is a log and the response is positive; otherwise
		// the stored timer values stay as they are.
		if (log != null && resp) {
			ContentResolver cr = ChatConfig.sdkInstance.context.getContentResolver();
			Chat chat = ChatUtils.getChatById(chid);
			chat.setTimerStartTime(0L);
			chat.setTimerEndTime(0);
			ChatDatabase.INSTANCE.syncConversation(cr, chat);
			Intent intent = new Intent("receivelivechat");

			intent.putExtra("message", "endchattimer");
			LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
		}
	}

	@Override
	public void onLogUpdated(MessageLog log) {

	}

	@Override
	public void onLogRemoved(MessageLog log) {

	}

	@Override
	public void onPacketExpired(Packet packet) {

	}

	public void sendPredictMessage(String message, String chid) {
		this.chid = chid;
		try {
			SharedPreferences prefs = AppConfig.sessionPrefs;
			// The packet is built only while the session is connected. Otherwise nothing is sent,
			// and the first missing item among chid, annonid and sid is logged; if all are
			// present, nothing is logged.
			if(LiveChatSession.state == LiveChatSession.ConnectionState.CONNECTED) {
				Hashtable rHashtable = new Hashtable();
				rHashtable.put("chid", chid);
				rHashtable.put("sender", ChatUtils.getSender());
				rHashtable.put("sid", ChatUtils.getSessionId());
				rHashtable.put("msg", message);
				rHashtable.put("dname", ChatUtils.getDisplayName());
				RequestPacket rPacket = new RequestPacket(MessageType.LOCAL_DELIVERY,
						ChatUtils.getBaseUrl() + "/sendprdctmsg.mls", rHashtable);
				rPacket.addHeader("X-Pex-Agent", AppConfig.getUserAgent());
				rPacket.addHeader("X-Mobilisten-Version-Name", "3.1");
				rPacket.addHeader("X-Mobilisten-Platform", ChatUtils.getPlatform());
				rPacket.method = "POST";
				// Registering this instance as the listener routes the server's reply back to
				// onLogSynced.
				rPacket.listener = this;
				LiveChatSession.sendPacket(rPacket);
			} else {
				if(chid == null) {
					Log.i("SupportChat", "missing chid in send predict message");
				} else if(!prefs.contains("annonid")) {
					Log.i("SupportChat", "missing annonid in send predict message");
				} else if(!prefs.contains("sid")) {
					Log.i("SupportChat", "missing sid in send predict message");
				}
			}
		} catch (PacketException e) {
			Log.e("SupportChat", e.getMessage());
		} catch (RerouteException e) {
			boolean errorFlag = AppConfig.errorFlag;
		}
	}
}
