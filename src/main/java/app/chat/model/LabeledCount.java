package app.chat.model;

public class LabeledCount
{
  public int count;
  public String label;
  
  /**
   * Both values are stored exactly as given.
   */
  public LabeledCount(String paramString, int paramInt)
  {
    this.label = paramString;
    this.count = paramInt;
  }
}
