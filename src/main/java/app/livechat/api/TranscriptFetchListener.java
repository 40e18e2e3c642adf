/*
 * Requests a visitor's transcript with a GET to getvisitortranscript.mls over the live session.
 * When the reply syncs with a positive response, the d list is handed to the sync thread and
 * stored under the chat id. fetchTranscript builds the query from the ids given to the constructor
 * and the stored annonid, and it sends only while the session is connected.
 */
package app.livechat.api;

import android.content.SharedPreferences;
import android.util.Log;

import app.util.AppUtils;
import app.chat.ChatConfig;
import app.message.MessageType;
import app.message.error.RerouteException;
import proto.frame.HeaderParser;
import proto.frame.MessageLog;
import proto.frame.Packet;
import proto.frame.PacketException;
import proto.frame.PacketListener;
import proto.frame.RequestPacket;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.chat.transcript.ChatUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TimeZone;

public class TranscriptFetchListener implements PacketListener {

	public String chid;
	public String visitorId;
	public String uvid;

	public TranscriptFetchListener(String chid, String visitorId, String uvid, long lastupdatedtime) {
		this.chid = chid;
		this.visitorId = visitorId;
		this.uvid = uvid;
	}

	@Override
	public void onPacketSent(Packet packet) {

	}

	@Override
	public void onHeadersReceived(HeaderParser headerparser) {

	}

	@SuppressWarnings({"unchecked","rawtypes"})
	@Override
	public void onLogSynced(MessageLog log, boolean resp) {
		if (resp && log != null) {

			// log.latest is turned into JSON text and parsed back into a Hashtable whose d entry
			// holds the transcript entries; a missing or empty list stores nothing.
			Hashtable  hashtable = (Hashtable) AppUtils.parseJson(AppUtils.toJsonString(log.latest));
			ArrayList chatList = (ArrayList) hashtable.get("d");
			if (chatList != null && !chatList.isEmpty()) {
				TimeUtils.syncThread.storeTranscript(chid, chatList, false);
			}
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

	public void fetchTranscript() {
		SharedPreferences prefs = AppConfig.sessionPrefs;
		Hashtable rHashtable = new Hashtable();
		// visitorid and uvid are each optional and are left out when null.
		if(visitorId != null) {
			rHashtable.put("visitorid", visitorId);
		}
		if(uvid != null) {
			rHashtable.put("uvid", uvid);
		}
		// Hashtable rejects null values, so "uid" is sent only when the "annonid" preference is stored.
		String annonid = prefs.getString("annonid", null);
		if(annonid != null) {
			rHashtable.put("uid", annonid);
		}
		// tzoffset is the default zone's current offset in whole minutes; for example, UTC+5:30
		// gives 19800000 ms / 60000 = 330, and zones west of UTC give negative values.
		rHashtable.put("tzoffset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000));
		rHashtable.put("type", "mobile");
		// When the session is not connected, the method returns without sending or logging
		// anything.
		if(LiveChatSession.state == LiveChatSession.ConnectionState.CONNECTED) {
			RequestPacket rPacket = new RequestPacket(MessageType.LOCAL_DELIVERY, ChatUtils.getBaseUrl() + "/getvisitortranscript.mls", rHashtable);
			rPacket.method = "GET";
			rPacket.listener = this;
			try {
				rPacket.addHeader("X-Pex-Agent", AppConfig.getUserAgent());
				rPacket.addHeader("X-Mobilisten-Version-Name", "3.1");
			 	rPacket.addHeader("X-Mobilisten-Platform", ChatUtils.getPlatform());
				String salesiq_appkey = prefs.getString("salesiq_appkey", null);
				String salesiq_accesskey = prefs.getString("salesiq_accesskey", null);

				// The key headers come from the session preferences, and the package name is sent
				// as the bundle id.
				rPacket.addHeader("X-appkey", salesiq_appkey);
				rPacket.addHeader("X-accesskey", salesiq_accesskey);
				rPacket.addHeader("X-bundleid", ChatConfig.sdkInstance.context.getPackageName());
				LiveChatSession.sendPacket(rPacket);
			} catch (PacketException e) {
				Log.e("SupportChat", e.getMessage());
			} catch (RerouteException e) {
				Log.e("SupportChat", e.getMessage());
			}
		}

	}

}
