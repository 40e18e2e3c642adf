/*
 * Base holder for a labelled entry at a numeric level, with optional key, kind and value fields
 * and a per-instance attribute table that subclasses inherit.
 */
package app.config;

import java.util.Hashtable;

public class AttributeBag
{
  public Hashtable attributes = new Hashtable();
  public String key;
  public String kind;
  public String label;
  public int level;
  public String value;
  
  public AttributeBag(String label, int level)
  {
    this.label = label;
    this.level = level;
  }
}
