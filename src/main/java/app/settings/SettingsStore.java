/*
 * Abstract key-value store that keeps a shared Hashtable of string values, while subclasses define
 * putting, flushing, key checks and lifecycle. loadAll sends each entry through the subclass's
 * putValue, while storeAll writes straight into values without calling putValue. hasKey and open
 * may throw DeliveryException.
 */
package app.settings;

import app.message.error.DeliveryException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class SettingsStore
{
  /**
   * Hashtable rejects null keys and values, so storeAll throws NullPointerException on an entry
   * containing null.
   */
  public Hashtable<String, String> values = new Hashtable();
  
  public void loadAll(HashMap<String, String> entries)
  {
    // Entries are visited in HashMap order, which is unspecified.
    Iterator keys = entries.keySet().iterator();
    while (keys.hasNext())
    {
      String key = (String)keys.next();
      putValue(key, entries.get(key));
    }
  }
  
  public void storeAll(HashMap<String, String> entries)
  {
    Iterator keys = entries.keySet().iterator();
    while (keys.hasNext())
    {
      String key = (String)keys.next();
      String value = entries.get(key);
      this.values.put(key, value);
    }
  }
  
  public abstract void putValue(String key, String value);
  
  public abstract void flush();
  
  public abstract boolean hasKey(String key)
    throws DeliveryException;
  
  public abstract void open()
    throws DeliveryException;
  
  public abstract void close();
  
  public abstract boolean isReady();
  
  public abstract void reset();
  
  public abstract void setListener(Listener listener);
}
