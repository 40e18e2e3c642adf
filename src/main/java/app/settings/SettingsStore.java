package app.settings;

import app.message.error.DeliveryException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class SettingsStore
{
  public Hashtable<String, String> values = new Hashtable();
  
  /**
   * Each entry goes through putValue, so the subclass decides how it is stored. A null map throws.
   */
  public void loadAll(HashMap<String, String> paramHashMap)
  {
    Iterator localIterator = paramHashMap.keySet().iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      putValue(str, paramHashMap.get(str));
    }
  }
  
  /**
   * Copies entries straight into values without calling putValue. Hashtable rejects null keys and
   * values with NullPointerException.
   */
  public void storeAll(HashMap<String, String> paramHashMap)
  {
    Iterator localIterator = paramHashMap.keySet().iterator();
    while (localIterator.hasNext())
    {
      String str1 = (String)localIterator.next();
      String str2 = paramHashMap.get(str1);
      this.values.put(str1, str2);
    }
  }
  
  public abstract void putValue(String paramString1, String paramString2);
  
  public abstract void flush();
  
  public abstract boolean hasKey(String paramString)
    throws DeliveryException;
  
  public abstract void open()
    throws DeliveryException;
  
  public abstract void close();
  
  public abstract boolean isReady();
  
  public abstract void reset();
  
  public abstract void setListener(Listener paramListener);
}
