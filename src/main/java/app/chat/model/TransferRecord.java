/*
 * Record of one transfer with an id, name, path and start and end times, all set once by the
 * constructor.
 */
package app.chat.model;

public class TransferRecord
{
  public long endTime;
  public int id;
  public String name;
  public String path;
  public long startTime;
  
  public TransferRecord(int id, String name, long startTime, long endTime, String path)
  {
    this.startTime = startTime;
    this.name = name;
    this.id = id;
    this.path = path;
    this.endTime = endTime;
  }
}
