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
   * The keys here are lower case without underscores: categoryid, count and categoryname.
   */
  public ArticleCategoryData(Hashtable paramHashtable)
  {
    this.categoryId = ChatUtils.asString(paramHashtable.get("categoryid"));
    this.count = ChatUtils.asInt(paramHashtable.get("count"));
    this.categoryName = ChatUtils.asString(paramHashtable.get("categoryname"));
  }
  
  /**
   * Reads the same three fields from CATEGORY_ID, COUNT and CATEGORY_NAME.
   */
  public ArticleCategoryData(Cursor paramCursor)
  {
    this.categoryId = paramCursor.getString(paramCursor.getColumnIndex("CATEGORY_ID"));
    this.count = paramCursor.getInt(paramCursor.getColumnIndex("COUNT"));
    this.categoryName = paramCursor.getString(paramCursor.getColumnIndex("CATEGORY_NAME"));
  }
}
