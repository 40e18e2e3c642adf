/*
 * Callbacks for connection errors, connects, disconnects and messages delivered as Hashtables.
 */
package proto.frame;

import java.util.Hashtable;

public interface ConnectionListener
{
    public void onError();
    
    public void onConnect();
    
    public void onDisconnect();
    
    public void onMessage(Hashtable m);
}
