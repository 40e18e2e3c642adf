/*
 * Base for outgoing frames. Each packet gets a random id and its creation time, and subclasses
 * supply the type code and the routing key through getKey. toHashtable turns a packet into the
 * wire table with short keys, and TimeoutChecker compares the timestamp with the connection
 * timeout.
 */
package proto.frame;

import java.util.Hashtable;
import java.util.UUID;

import app.message.error.RerouteException;
import app.util.AppUtils;

public abstract class Packet
{
    public int type = -1;
    
    public long timestamp;
    
    public Hashtable<String, String> headers;
    
    public Hashtable<String, String> params;
    
    public String id;
    
    public Object payload;
    
    public int status = 0;
    
    public PacketListener listener;
    
    public MessageLog history;
    
    public Packet(int t, Object payload)
    {
        this.id = UUID.randomUUID().toString();
        this.type = t;
        // This creation time is the start of the timeout that TimeoutChecker measures.
        this.timestamp = System.currentTimeMillis();
        this.payload = payload;
        this.headers = new Hashtable();
        this.params = new Hashtable();
    }
    
    public void addHeader(String key, String value)
    throws RerouteException
    {
        // Only keys beginning with X- are accepted; any other key throws RerouteException and is
        // not stored.
        if (key.startsWith("X-"))
        {
            this.headers.put(key, value);
        }
        else
        {
            throw new RerouteException(AppUtils.concatThreeStrings("Unable to add Header ", key, ", (Why? : Only X-* headers supported)"));
        }
    }
    
    public Hashtable toHashtable()
    {
        Hashtable h = new Hashtable();
        h.put("i", this.id);
        // Hashtable rejects null values, so a null key from a subclass or a null payload makes
        // toHashtable throw NullPointerException.
        h.put("o", this.getKey());
        
        // The empty headers and params tables are left out, so h and c appear only when they have
        // entries.
        if (!this.headers.isEmpty())
        {
            h.put("h", this.headers);
        }
        
        h.put("d", this.payload);
        
        if (!this.params.isEmpty())
        {
            h.put("c", this.params);
        }
        
        return h;
    }
    
    public boolean isResponse()
    {
        // Type 2 marks a response; ClearUnreadPacket uses 1 and RequestPacket uses 3.
        return this.type == 2;
    }
    
    public abstract String getKey();
    
    public String toString()
    {
        String start = "";
        return AppUtils.newBuilderFromString(start).append(this.toHashtable()).toString();
    }
}
