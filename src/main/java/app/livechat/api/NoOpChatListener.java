/*
 * Implements every PacketListener callback with an empty body, so it can be attached to a request
 * whose sent, synced, updated, removed or expired events need no handling.
 */
package app.livechat.api;

import proto.frame.HeaderParser;
import proto.frame.MessageLog;
import proto.frame.Packet;
import proto.frame.PacketListener;

public class NoOpChatListener implements PacketListener {

	@Override
	public void onPacketSent(Packet packet) {

	}

	@Override public void onHeadersReceived(HeaderParser headerparser) {

	}

	@Override
	public void onLogSynced(MessageLog log, boolean resp) {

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
