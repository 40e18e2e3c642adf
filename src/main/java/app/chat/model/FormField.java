/*
 * One entry of a form message list, holding a message text, a display name and an optional
 * FieldConfig. It is parsed from a map and serialized back to JSON under the same keys.
 */
package app.chat.model;

import app.util.AppUtils;

import java.util.Hashtable;

public class FormField
{
  public String dname;
  public FieldConfig meta;
  public String msg;
  
  public FormField(Hashtable data)
  {
    this.msg = ((String)data.get("msg"));
    this.dname = ((String)data.get("dname"));
    // meta is parsed only when the key is present; otherwise it stays null and toString omits it.
    if (data.containsKey("meta")) {
      this.meta = new FieldConfig((Hashtable)data.get("meta"));
    }
  }
  
  public String getDname()
  {
    return this.dname;
  }
  
  public FieldConfig getMeta()
  {
    return this.meta;
  }
  
  public String getMsg()
  {
    return this.msg;
  }
  
  public void setMsg(String msg)
  {
    this.msg = msg;
  }
  
  @Override
  public String toString()
  {
    Hashtable map = new Hashtable();
    String value = this.msg;
    if (value != null) {
      map.put("msg", value);
    }
    value = this.dname;
    if (value != null) {
      map.put("dname", value);
    }
    if (this.meta != null) {
      // Nested as a map rather than a JSON string, so the output is encoded only once.
      map.put("meta", this.meta.toHashtable());
    }
    return AppUtils.toJsonString(map);
  }
}
