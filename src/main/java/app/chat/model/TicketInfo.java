/*
 * Holds ticket fields as strings, filled by one of two positional constructors.
 */
package app.chat.model;

public class TicketInfo
{
  public String category;
  public String createdTime;
  public String departmentId;
  public String id;
  public String modifiedTime;
  public String owner;
  public String state;
  public String subject;
  
  /**
   * Stores parameters 1, 2 and 4 as id, subject and departmentId; all other fields stay null.
   */
  public TicketInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    this.id = paramString1;
    this.subject = paramString2;
    this.departmentId = paramString4;
  }
  
  /**
   * Positional mapping: 1 id, 2 subject, 3 state, 4 owner, 6 category, 7 created time, 8 modified
   * time; parameter 5 is not stored and departmentId stays null.
   */
  public TicketInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    this.id = paramString1;
    this.subject = paramString2;
    this.category = paramString6;
    this.createdTime = paramString7;
    this.modifiedTime = paramString8;
    this.owner = paramString4;
    this.state = paramString3;
  }
}
