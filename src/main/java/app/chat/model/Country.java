/*
 * Pairs a key with a value string and orders instances by value.
 */
package app.chat.model;

public class Country
  implements Comparable
{
  public String key;
  public String value;
  
  public Country(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
  
  @Override
  public int compareTo(Object object)
  {
    Country other = (Country)object;
    return this.value.compareTo(other.value);
  }
}
