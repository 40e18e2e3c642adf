/*
 * Department read from a response map, with an availability result derived from its status and
 * engaged flags.
 */
package app.chat.model;

import app.chat.transcript.ChatUtils;

import java.util.Hashtable;

public class Department
{
  public boolean active;
  public String id;
  public String name;
  public boolean engaged;
  
  public Department(Hashtable data)
  {
    this.id = ChatUtils.asString(data.get("id"));
    this.name = ChatUtils.asString(data.get("name"));
    this.active = ChatUtils.asBoolean(data.get("status"));
    this.engaged = ChatUtils.asBoolean(data.get("is_engaged"));
  }
  
  public String getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  /**
   * Status true and is_engaged false give true; any other combination gives false.
   */
  public boolean isAvailable()
  {
    return (!this.engaged) && (this.active);
  }
}
