package proto.frame;

import java.util.Hashtable;

import app.message.MessageType;

/**
 * Request packet of type 3 whose key has the form prefix.method@location:name.
 */
public class RequestPacket extends Packet
{
    public String location;
    
    public String prefix = "req";
    
    public String name;
    
    public String method = "GET";
    
    public RequestPacket(MessageType req, String location, Object payload)
    {
        super(3, payload);
        Hashtable values = new Hashtable();
        
        // The location field is always LD, and the location argument is stored as name instead.
        this.location = "LD";
        
        this.name = location;
    }
    
    /**
     * For example, a location argument of inbox gives req.GET@LD:inbox.
     */
    public String getKey()
    {
        return this.prefix + "." + this.method + "@" + this.location + ":" + this.name;
    }
}
