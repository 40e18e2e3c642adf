/*
 * Describes one form field's format, name, skippable flag, suggestion list and optional inner
 * InputCard, parsed from a response map. Both levels rebuild a map with the same keys through
 * toHashtable, and the outer map nests the InputCard's own map under input_card. A parse followed
 * by toHashtable keeps the original shape, and toString wraps that map as JSON.
 */
package app.chat.model;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class FieldConfig
{
  public String fieldName;
  public String format;
  public InputCard inputCard;
  /**
   * False unless the map contains a skippable key.
   */
  public boolean skippable;
  public ArrayList suggestions;
  
  public FieldConfig(Hashtable data)
  {
    if (data.containsKey("input_card")) {
      this.inputCard = new InputCard((Hashtable)data.get("input_card"));
    }
    this.suggestions = ((ArrayList)data.get("suggestions"));
    this.format = ((String)data.get("format"));
    this.fieldName = ((String)data.get("field_name"));
    if (data.containsKey("skippable")) {
      // The value must be a Boolean object, otherwise the cast throws ClassCastException.
      this.skippable = ((Boolean)data.get("skippable")).booleanValue();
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
    Hashtable map = new Hashtable();
    String value = this.format;
    if (value != null) {
      map.put("format", value);
    }
    // Always written, even when false, unlike the nullable fields around it, which are omitted
    // when null.
    map.put("skippable", Boolean.valueOf(this.skippable));
    value = this.fieldName;
    if (value != null) {
      map.put("field_name", value);
    }
    if (this.inputCard != null) {
      map.put("input_card", this.inputCard.toHashtable());
    }
    if (this.suggestions != null) {
      // Puts the same list reference this object holds.
      map.put("suggestions", this.suggestions);
    }
    return map;
  }
  
  @Override
  public String toString()
  {
    return AppUtils.toJsonString(toHashtable());
  }
  
  /**
   * Non-static inner class, so each instance needs an enclosing FieldConfig, which the FieldConfig
   * constructor supplies.
   */
  public class InputCard
  {
    public int maxLength;
    public ArrayList options;
    public String placeholder;
    public String type;
    public String visibility;
    
    public InputCard(Hashtable data)
    {
      this.visibility = ((String)data.get("visibility"));
      if (data.containsKey("maxlength")) {
        // The value must be a boxed Integer; maxLength stays 0 when the key is absent.
        this.maxLength = ((Integer)data.get("maxlength")).intValue();
      }
      this.options = ((ArrayList)data.get("options"));
      this.placeholder = ((String)data.get("placeholder"));
      this.type = ((String)data.get("type"));
    }
    
    public String getType()
    {
      return this.type;
    }
    
    public Hashtable toHashtable()
    {
      Hashtable map = new Hashtable();
      String value = this.visibility;
      if (value != null) {
        map.put("visibility", value);
      }
      // Always written, so a card parsed without maxlength is output with maxlength 0.
      map.put("maxlength", Integer.valueOf(this.maxLength));
      if (this.options != null) {
        map.put("options", this.options);
      }
      value = this.placeholder;
      if (value != null) {
        map.put("placeholder", value);
      }
      value = this.type;
      if (value != null) {
        map.put("type", value);
      }
      return map;
    }
    
    @Override
    public String toString()
    {
      return AppUtils.toJsonString(toHashtable());
    }
  }
}
