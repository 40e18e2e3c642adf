package app.chat.model;

public class TransferRecord
{
  public long endTime;
  public int id;
  public String name;
  public String path;
  public long startTime;
  
  /**
   * The arguments are, in order, id, name, start time, end time and path.
   */
  public TransferRecord(int paramInt, String paramString1, long paramLong1, long paramLong2, String paramString2)
  {
    this.startTime = paramLong1;
    this.name = paramString1;
    this.id = paramInt;
    this.path = paramString2;
    this.endTime = paramLong2;
  }
}
