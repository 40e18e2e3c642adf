/*
 * Pairs a text label with an integer count.
 */
package app.chat.model;

public class LabeledCount
{
  public int count;
  public String label;
  
  public LabeledCount(String label, int count)
  {
    this.label = label;
    this.count = count;
  }
}
