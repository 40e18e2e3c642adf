package app.chat.model;

import app.util.AppUtils;

import java.util.Hashtable;

public class FormField
{
  public String dname;
  public FieldConfig meta;
  public String msg;
  
  /**
   * meta is parsed only when present and must be a Hashtable.
   */
  public FormField(Hashtable paramHashtable)
  {
    this.msg = ((String)paramHashtable.get("msg"));
    this.dname = ((String)paramHashtable.get("dname"));
    if (paramHashtable.containsKey("meta")) {
      this.meta = new FieldConfig((Hashtable)paramHashtable.get("meta"));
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
  
  public void setMsg(String paramString)
  {
    this.msg = paramString;
  }
  
  @Override
  public String toString()
  {
    // A null msg or dname is left out of the output.
    Hashtable localHashtable = new Hashtable();
    String str = this.msg;
    if (str != null) {
      localHashtable.put("msg", str);
    }
    str = this.dname;
    if (str != null) {
      localHashtable.put("dname", str);
    }
    if (this.meta != null) {
      // meta is added in its Hashtable form, using the same keys FieldConfig reads.
      localHashtable.put("meta", this.meta.toHashtable());
    }
    return AppUtils.toJsonString(localHashtable);
  }
}
