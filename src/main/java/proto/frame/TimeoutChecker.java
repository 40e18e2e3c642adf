/*
 * Watchdog check that expires packets by age. isExpired measures the time since a packet's
 * creation timestamp against the connection's timeout. onTimeout then notifies each expired
 * packet's listener and removes the packet from the connection's pending table by its id.
 */
package proto.frame;

import java.util.ArrayList;
import java.util.Hashtable;

import app.message.Watchdog;

public class TimeoutChecker extends Watchdog
{
    public Connection manager;
    
    public TimeoutChecker(Connection manager)
    {
        super("PEXTimeOutListener", 10000L);
        
        this.manager = manager;
    }
    
    @Override
    public boolean isExpired(Object item)
    {
        Connection connection = this.manager;
        
        long timeout = connection.timeout;
        
        long now = System.currentTimeMillis();
        
        Packet packet = (Packet)item;
        
        long timestamp = packet.timestamp;
        
        long elapsed = now - timestamp;
        
        // The comparison is strict: with timeout 5000 and timestamp 1000, now 6000 is not expired
        // but now 6001 is.
        return elapsed > timeout;
    }
    
    @Override
    public void onTimeout(ArrayList expired)
    {
        for (int index = 0, count = expired.size(); index < count; index++)
        {
            Packet packet = (Packet)expired.get(index);
            
            Connection connection = this.manager;
            
            // The listener is called before the removal, so if it throws, this packet and any
            // later ones stay pending.
            packet.listener.onPacketExpired(packet);
            
            Hashtable pending = connection.pendingPackets;
            pending.remove(packet.id);
        }
    }
}
