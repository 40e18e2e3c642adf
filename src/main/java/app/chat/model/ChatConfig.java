/*
 * Holds a chat form configuration made of a visitor question, form type, display name, title and
 * an ordered list of FormField entries. It is read from a response map, and toString writes it
 * back as JSON under the same keys.
 */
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
    this.visitorQuestion = ((String)data.get("visitor_question"));
    this.formType = ((String)data.get("form_type"));
    this.agentName = ((String)data.get("dname"));
    this.title = ((String)data.get("title"));
    // msglist is optional; when it is absent, messages stays null rather than empty. Each element
    // must be a Hashtable and becomes a FormField in the same order.
    ArrayList messageList = (ArrayList)data.get("msglist");
    if (messageList != null)
    {
      this.messages = new ArrayList();
      for (int i = 0; i < messageList.size(); i++) {
        this.messages.add(new FormField((Hashtable)messageList.get(i)));
      }
    }
  }
  
  @Override
  public String toString()
  {
    // Null fields are left out because Hashtable rejects null values; messages is stored as a list
    // of FormField objects.
    Hashtable map = new Hashtable();
    String value = this.visitorQuestion;
    if (value != null) {
      map.put("visitor_question", value);
    }
    value = this.formType;
    if (value != null) {
      map.put("form_type", value);
    }
    value = this.agentName;
    if (value != null) {
      map.put("dname", value);
    }
    value = this.title;
    if (value != null) {
      map.put("title", value);
    }
    if (this.messages != null) {
      map.put("msglist", this.messages);
    }
    return AppUtils.toJsonString(map);
  }
}
