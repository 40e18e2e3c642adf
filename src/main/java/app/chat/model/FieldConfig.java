package app.chat.model;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class FieldConfig
{
  public String fieldName;
  public String format;
  public InputCard inputCard;
  public boolean skippable;
  public ArrayList suggestions;
  
  /**
   * Without input_card, inputCard stays null. skippable defaults to false when absent.
   */
  public FieldConfig(Hashtable paramHashtable)
  {
    if (paramHashtable.containsKey("input_card")) {
      this.inputCard = new InputCard((Hashtable)paramHashtable.get("input_card"));
    }
    // Keeps the same list object that was passed in.
    this.suggestions = ((ArrayList)paramHashtable.get("suggestions"));
    this.format = ((String)paramHashtable.get("format"));
    this.fieldName = ((String)paramHashtable.get("field_name"));
    if (paramHashtable.containsKey("skippable")) {
      // skippable must be a Boolean; a string value such as "true" throws ClassCastException.
      this.skippable = ((Boolean)paramHashtable.get("skippable")).booleanValue();
    }
  }
  
  public InputCard getInputCard()
  {
    return this.inputCard;
  }
  
  public ArrayList getSuggestions()
  {
    return this.suggestions;
  }
  
  public Hashtable toHashtable()
  {
    Hashtable localHashtable = new Hashtable();
    String str = this.format;
    if (str != null) {
      localHashtable.put("format", str);
    }
    // skippable and maxlength are always written, so a round trip turns absent values into false
    // and 0.
    localHashtable.put("skippable", Boolean.valueOf(this.skippable));
    str = this.fieldName;
    if (str != null) {
      localHashtable.put("field_name", str);
    }
    if (this.inputCard != null) {
      localHashtable.put("input_card", this.inputCard.toHashtable());
    }
    if (this.suggestions != null) {
      localHashtable.put("suggestions", this.suggestions);
    }
    return localHashtable;
  }
  
  @Override
  public String toString()
  {
    return AppUtils.toJsonString(toHashtable());
  }
  
  public class InputCard
  {
    public int maxLength;
    public ArrayList options;
    public String placeholder;
    public String type;
    public String visibility;
    
    public InputCard(Hashtable paramHashtable)
    {
      this.visibility = ((String)paramHashtable.get("visibility"));
      if (paramHashtable.containsKey("maxlength")) {
        // maxlength must be an Integer, and a Long or String throws ClassCastException. When
        // absent it stays 0.
        this.maxLength = ((Integer)paramHashtable.get("maxlength")).intValue();
      }
      this.options = ((ArrayList)paramHashtable.get("options"));
      this.placeholder = ((String)paramHashtable.get("placeholder"));
      this.type = ((String)paramHashtable.get("type"));
    }
    
    public String getType()
    {
      return this.type;
    }
    
    public Hashtable toHashtable()
    {
      Hashtable localHashtable = new Hashtable();
      String str = this.visibility;
      if (str != null) {
        localHashtable.put("visibility", str);
      }
      // Written even when 0, matching the default the constructor leaves.
      localHashtable.put("maxlength", Integer.valueOf(this.maxLength));
      if (this.options != null) {
        localHashtable.put("options", this.options);
      }
      str = this.placeholder;
      if (str != null) {
        localHashtable.put("placeholder", str);
      }
      str = this.type;
      if (str != null) {
        localHashtable.put("type", str);
      }
      return localHashtable;
    }
    
    @Override
    public String toString()
    {
      return AppUtils.toJsonString(toHashtable());
    }
  }
}
