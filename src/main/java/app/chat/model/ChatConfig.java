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
  
  public ChatConfig(Hashtable data)
  {
    // Each cast throws ClassCastException if the value is not a String.
    this.visitorQuestion = ((String)data.get("visitor_question"));
    this.formType = ((String)data.get("form_type"));
    this.agentName = ((String)data.get("dname"));
    this.title = ((String)data.get("title"));
    // Each msglist element must be a Hashtable. A missing list leaves messages null rather than
    // empty.
    ArrayList messageList = (ArrayList)data.get("msglist");
    if (messageList != null)
    {
      this.messages = new ArrayList();
      for (int i = 0; i < messageList.size(); i++) {
        this.messages.add(new FormField((Hashtable)messageList.get(i)));
      }
    }
  }
  
  /**
   * Null fields are left out, so the keys written match the keys the constructor reads.
   */
  @Override
  public String toString()
  {
    Hashtable map = new Hashtable();
    String str = this.visitorQuestion;
    if (str != null) {
      map.put("visitor_question", str);
    }
    str = this.formType;
    if (str != null) {
      map.put("form_type", str);
    }
    str = this.agentName;
    if (str != null) {
      map.put("dname", str);
    }
    str = this.title;
    if (str != null) {
      map.put("title", str);
    }
    if (this.messages != null) {
      map.put("msglist", this.messages);
    }
    return AppUtils.toJsonString(map);
  }
}
