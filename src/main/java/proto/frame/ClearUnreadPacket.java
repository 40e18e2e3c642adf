/*
 * Packet of type 1 whose key is the command's text after a fixed prefix.
 */
package proto.frame;

import java.util.Hashtable;

public class ClearUnreadPacket extends Packet
{
    public String key;
    
    public ClearUnreadPacket(Command command, Hashtable b)
    {
        super(1, b);
        
        // With CLEAR_UNREAD_CHATS this gives teg@RS:clearunreadchats.
        this.key = "teg@RS:" + command;
    }
    
    public String getKey()
    {
        return this.key;
    }
}
