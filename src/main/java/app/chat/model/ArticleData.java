/*
 * Represents an article with its category, view and rating counts, department, timestamps, title
 * and content. It is built either from a parsed response map or from a cursor row. The map path
 * reads nested category and stats maps and checks every key first. The cursor path reads flat
 * columns and also restores ratedType, which the map path never sets.
 */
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
  /**
   * Defaults to 0, and only the cursor constructor assigns it, so articles built from a map keep
   * 0.
   */
  public int ratedType = 0;
  public String title;
  public int viewed;
  
  /**
   * Every key is tested before it is read, so any key absent from the response leaves its field at
   * null or 0.
   */
  public ArticleData(Hashtable data)
  {
    if (data.containsKey("id")) {
      this.id = ChatUtils.asString(data.get("id"));
    }
    if (data.containsKey("category"))
    {
      // The category value must be a Hashtable, otherwise the cast throws ClassCastException; the
      // stats map below follows the same rule.
      Hashtable category = (Hashtable)data.get("category");
      if (category.containsKey("id")) {
        this.categoryId = ChatUtils.asString(category.get("id"));
      }
      if (category.containsKey("name")) {
        this.categoryName = ChatUtils.asString(category.get("name"));
      }
    }
    if (data.containsKey("stats"))
    {
      Hashtable stats = (Hashtable)data.get("stats");
      if (stats.containsKey("viewed")) {
        this.viewed = ChatUtils.asInt(stats.get("viewed"));
      }
      if (stats.containsKey("liked")) {
        this.liked = ChatUtils.asInt(stats.get("liked"));
      }
      if (stats.containsKey("disliked")) {
        this.disliked = ChatUtils.asInt(stats.get("disliked"));
      }
    }
    if (data.containsKey("department_id")) {
      this.departmentId = ChatUtils.asString(data.get("department_id"));
    }
    if (data.containsKey("created_time")) {
      this.createdTime = ChatUtils.asLong(data.get("created_time")).longValue();
    }
    if (data.containsKey("modified_time")) {
      this.modifiedTime = ChatUtils.asLong(data.get("modified_time")).longValue();
    }
    if (data.containsKey("title")) {
      this.title = ChatUtils.asString(data.get("title"));
    }
    if (data.containsKey("content")) {
      this.content = ChatUtils.asString(data.get("content"));
    }
  }
  
  /**
   * Flat column mapping: VISITORS_VIEWED to viewed, LIKES and DISLIKES to liked and disliked,
   * ARTICLE_MESSAGE to title and ARTICLE_INFO to content.
   */
  public ArticleData(Cursor cursor)
  {
    this.id = cursor.getString(cursor.getColumnIndex("ARTICLE_ID"));
    this.categoryId = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
    this.categoryName = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
    this.viewed = cursor.getInt(cursor.getColumnIndex("VISITORS_VIEWED"));
    this.liked = cursor.getInt(cursor.getColumnIndex("LIKES"));
    this.disliked = cursor.getInt(cursor.getColumnIndex("DISLIKES"));
    this.departmentId = cursor.getString(cursor.getColumnIndex("DEPT_ID"));
    this.createdTime = cursor.getLong(cursor.getColumnIndex("CTIME"));
    this.modifiedTime = cursor.getLong(cursor.getColumnIndex("MTIME"));
    this.title = cursor.getString(cursor.getColumnIndex("ARTICLE_MESSAGE"));
    this.ratedType = cursor.getInt(cursor.getColumnIndex("RATED_TYPE"));
    this.content = cursor.getString(cursor.getColumnIndex("ARTICLE_INFO"));
  }
}
