package app.chat.model;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChatConfig
{
  public String agentName;
  public ArrayList<FormField> messages;
  public String formType;
  public String title;
  public String visitorQuestion;
  
  public ChatConfig(Hashtable paramHashtable)
  {
    // Each cast throws ClassCastException if the value is not a String.
    this.visitorQuestion = ((String)paramHashtable.get("visitor_question"));
    this.formType = ((String)paramHashtable.get("form_type"));
    this.agentName = ((String)paramHashtable.get("dname"));
    this.title = ((String)paramHashtable.get("title"));
    // Each msglist element must be a Hashtable. A missing list leaves messages null rather than
    // empty.
    ArrayList localArrayList = (ArrayList)paramHashtable.get("msglist");
    if (localArrayList != null)
    {
      this.messages = new ArrayList();
      for (int i = 0; i < localArrayList.size(); i++) {
        this.messages.add(new FormField((Hashtable)localArrayList.get(i)));
      }
    }
  }
  
  /**
   * Null fields are left out, so the keys written match the keys the constructor reads.
   */
  @Override
  public String toString()
  {
    Hashtable localHashtable = new Hashtable();
    String str = this.visitorQuestion;
    if (str != null) {
      localHashtable.put("visitor_question", str);
    }
    str = this.formType;
    if (str != null) {
      localHashtable.put("form_type", str);
    }
    str = this.agentName;
    if (str != null) {
      localHashtable.put("dname", str);
    }
    str = this.title;
    if (str != null) {
      localHashtable.put("title", str);
    }
    if (this.messages != null) {
      localHashtable.put("msglist", this.messages);
    }
    return AppUtils.toJsonString(localHashtable);
  }
}
