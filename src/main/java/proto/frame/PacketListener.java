/*
 * Callbacks for message-log changes, packet sending and expiry, and parsed headers; TimeoutChecker
 * calls onPacketExpired.
 */
package proto.frame;

public interface PacketListener
{
    void onLogUpdated(MessageLog m);
    
    void onLogRemoved(MessageLog m);
    
    void onLogSynced(MessageLog m, boolean status);
    
    void onPacketSent(Packet packet);
    
    void onPacketExpired(Packet packet);
    
    void onHeadersReceived(HeaderParser headers);
}
