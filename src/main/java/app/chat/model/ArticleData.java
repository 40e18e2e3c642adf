package app.chat.model;

import android.database.Cursor;

import app.chat.transcript.ChatUtils;

import java.util.Hashtable;

public class ArticleData
{
  public String categoryId;
  public String categoryName;
  public String content;
  public long createdTime;
  public String departmentId;
  public int disliked;
  public String id;
  public int liked;
  public long modifiedTime;
  public int ratedType = 0;
  public String title;
  public int viewed;
  
  /**
   * Each field is set only when its key is present. Absent keys leave strings null and counts and
   * times at zero. A missing category or stats map leaves all of its subfields unset.
   */
  public ArticleData(Hashtable paramHashtable)
  {
    if (paramHashtable.containsKey("id")) {
      this.id = ChatUtils.asString(paramHashtable.get("id"));
    }
    if (paramHashtable.containsKey("category"))
    {
      // category must hold a Hashtable; any other value type throws ClassCastException.
      Hashtable localHashtable = (Hashtable)paramHashtable.get("category");
      if (localHashtable.containsKey("id")) {
        this.categoryId = ChatUtils.asString(localHashtable.get("id"));
      }
      if (localHashtable.containsKey("name")) {
        this.categoryName = ChatUtils.asString(localHashtable.get("name"));
      }
    }
    if (paramHashtable.containsKey("stats"))
    {
      Hashtable localHashtable = (Hashtable)paramHashtable.get("stats");
      if (localHashtable.containsKey("viewed")) {
        this.viewed = ChatUtils.asInt(localHashtable.get("viewed"));
      }
      if (localHashtable.containsKey("liked")) {
        this.liked = ChatUtils.asInt(localHashtable.get("liked"));
      }
      if (localHashtable.containsKey("disliked")) {
        this.disliked = ChatUtils.asInt(localHashtable.get("disliked"));
      }
    }
    if (paramHashtable.containsKey("department_id")) {
      this.departmentId = ChatUtils.asString(paramHashtable.get("department_id"));
    }
    if (paramHashtable.containsKey("created_time")) {
      // Unboxing throws NullPointerException if asLong returns null.
      this.createdTime = ChatUtils.asLong(paramHashtable.get("created_time")).longValue();
    }
    if (paramHashtable.containsKey("modified_time")) {
      this.modifiedTime = ChatUtils.asLong(paramHashtable.get("modified_time")).longValue();
    }
    if (paramHashtable.containsKey("title")) {
      this.title = ChatUtils.asString(paramHashtable.get("title"));
    }
    if (paramHashtable.containsKey("content")) {
      this.content = ChatUtils.asString(paramHashtable.get("content"));
    }
  }
  
  /**
   * Reads columns by name, and getColumnIndex gives -1 for a missing column. The column names
   * differ from the JSON keys.
   */
  public ArticleData(Cursor paramCursor)
  {
    this.id = paramCursor.getString(paramCursor.getColumnIndex("ARTICLE_ID"));
    this.categoryId = paramCursor.getString(paramCursor.getColumnIndex("CATEGORY_ID"));
    this.categoryName = paramCursor.getString(paramCursor.getColumnIndex("CATEGORY_NAME"));
    this.viewed = paramCursor.getInt(paramCursor.getColumnIndex("VISITORS_VIEWED"));
    this.liked = paramCursor.getInt(paramCursor.getColumnIndex("LIKES"));
    this.disliked = paramCursor.getInt(paramCursor.getColumnIndex("DISLIKES"));
    this.departmentId = paramCursor.getString(paramCursor.getColumnIndex("DEPT_ID"));
    this.createdTime = paramCursor.getLong(paramCursor.getColumnIndex("CTIME"));
    this.modifiedTime = paramCursor.getLong(paramCursor.getColumnIndex("MTIME"));
    // The title is stored in ARTICLE_MESSAGE and the content in ARTICLE_INFO.
    this.title = paramCursor.getString(paramCursor.getColumnIndex("ARTICLE_MESSAGE"));
    // ratedType is read only from the database; the Hashtable form leaves it at 0.
    this.ratedType = paramCursor.getInt(paramCursor.getColumnIndex("RATED_TYPE"));
    this.content = paramCursor.getString(paramCursor.getColumnIndex("ARTICLE_INFO"));
  }
}
