/*
 * Handles the outcome of a sent packet. When the log syncs with a positive response, it marks the
 * conversation key as granted in the shared permission map and broadcasts a local
 * "refreshchatlist" intent that carries the chat id. The other callbacks do nothing.
 */
package app.livechat.api;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatConfig;
import proto.frame.HeaderParser;
import proto.frame.MessageLog;
import proto.frame.Packet;
import proto.frame.PacketListener;
import app.chat.transcript.AppConfig;

public class ChatListRefreshListener implements PacketListener {

	public String chatId;
	public String conversationKey;
	public String sessionTag;

	/**
	 * The argument order differs from the field order: tag goes to sessionTag, chid to chatId and
	 * os to conversationKey.
	 */
	public ChatListRefreshListener(String tag, String chid, String os) {
		sessionTag = tag;
		chatId = chid;
		conversationKey = os;
	}

	@Override
	public void onPacketSent(Packet packet) {

	}

	@Override
	public void onHeadersReceived(HeaderParser headerparser) {

	}

	@Override
	public void onLogSynced(MessageLog log, boolean resp) {
		boolean errorFlag = AppConfig.errorFlag;
		// A false response leaves the permission map untouched and sends no broadcast.
		if (resp) {
			AppConfig.permissionState.put(conversationKey, Boolean.TRUE);
			Intent broadCastIntent = new Intent("receivelivechat");
			broadCastIntent.putExtra("message", "refreshchatlist");
			broadCastIntent.putExtra("chid", chatId);
			LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(broadCastIntent);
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
}
