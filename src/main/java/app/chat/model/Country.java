package app.chat.model;

public class Country
  implements Comparable
{
  public String key;
  public String value;
  
  public Country(String paramString1, String paramString2)
  {
    this.key = paramString1;
    this.value = paramString2;
  }
  
  /**
   * Orders by value, not key. A null value or a non-Country argument throws.
   */
  @Override
  public int compareTo(Object paramObject)
  {
    Country localCountry = (Country)paramObject;
    return this.value.compareTo(localCountry.value);
  }
}
