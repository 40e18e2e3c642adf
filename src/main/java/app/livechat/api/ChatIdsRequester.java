package app.livechat.api;

import app.chat.transcript.AppConfig;
import proto.frame.ClearUnreadPacket;
import proto.frame.Command;
import proto.frame.FrameException;
import proto.frame.HeaderParser;
import proto.frame.MessageLog;
import proto.frame.Packet;
import proto.frame.PacketListener;

import java.util.Hashtable;

/**
 * Asks the server to clear unread state for chats. Every callback is empty, so the outcome is
 * never observed.
 */
public class ChatIdsRequester implements PacketListener{

    public void requestChatIds(String chatIds){
        Hashtable<String, Object> unreadConversations = new Hashtable<>();
        // All ids travel as one string under "chids". It must be non-null, because Hashtable
        // rejects null values.
        unreadConversations.put("chids", chatIds);
        Packet clearChatIds = new ClearUnreadPacket (
                Command.CLEAR_UNREAD_CHATS,
                unreadConversations);
        clearChatIds.listener = this;
        try {
            LiveChatSession.sendPacket(clearChatIds);
        } catch (FrameException e) {
            // A failed send is swallowed, so the request is silently dropped.
            String response = "" + e;
            if(AppConfig.errorFlag) {
            }
        }
    }

    @Override
    public void onLogSynced(MessageLog messageLog, boolean b) {

    }

    @Override
    public void onLogUpdated(MessageLog messageLog) {

    }

    @Override
    public void onPacketSent(Packet packet) {

    }

    @Override
    public void onPacketExpired(Packet packet) {

    }

    @Override
    public void onLogRemoved(MessageLog messageLog) {

    }

    @Override
    public void onHeadersReceived(HeaderParser headerParser) {

    }
}
