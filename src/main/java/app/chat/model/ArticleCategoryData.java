/*
 * Holds one article category's id, display name and article count, filled either from a parsed
 * response map or from the current row of a database cursor.
 */
package app.chat.model;

import android.database.Cursor;

import app.chat.transcript.ChatUtils;

import java.util.Hashtable;

public class ArticleCategoryData
{
  public String categoryId;
  public String categoryName;
  public int count;
  
  /**
   * Map keys are lowercase response names, and each value is converted through the ChatUtils
   * helpers.
   */
  public ArticleCategoryData(Hashtable data)
  {
    this.categoryId = ChatUtils.asString(data.get("categoryid"));
    this.count = ChatUtils.asInt(data.get("count"));
    this.categoryName = ChatUtils.asString(data.get("categoryname"));
  }
  
  /**
   * Reads the cursor's current row, whose column names differ from the map keys; a missing column
   * makes getColumnIndex return -1.
   */
  public ArticleCategoryData(Cursor cursor)
  {
    this.categoryId = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
    this.count = cursor.getInt(cursor.getColumnIndex("COUNT"));
    this.categoryName = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
  }
}
