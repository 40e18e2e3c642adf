/*
 * Represents one chat message with sender, timestamps, type, status, bot flag and optional
 * metadata, built either from explicit values or from a database cursor row. The cursor
 * constructor reads scalar columns directly and parses three JSON text columns into a responded
 * Hashtable, a ChatMessageMeta and a CardMessage. isAwaitingReply inspects the card metadata to
 * decide whether a bot message expects input.
 */
package app.chat.model;

import android.database.Cursor;
import android.text.TextUtils;

import app.chat.transcript.AppConfig;
import app.util.AppUtils;

import java.util.Hashtable;

public class ChatMessage
{
  public String chatId;
  public long createTime;
  /**
   * Stays -1 unless the cursor constructor reads the _id column; the value constructor never sets
   * it.
   */
  public int id = -1;
  public boolean isBot;
  public ChatMessageMeta meta;
  public CardMessage msgMeta;
  public String msgId;
  public long sendTime;
  public String sender;
  public String senderName;
  public Hashtable responded;
  public int status;
  public int type;
  public String text;
  
  public ChatMessage(String chatId, String sender, String senderName, String msgId, long sendTime, long createTime, int type, String text, int status, boolean isBot, Hashtable responded, ChatMessageMeta meta, CardMessage msgMeta)
  {
    this.chatId = chatId;
    this.sender = sender;
    this.senderName = senderName;
    this.msgId = msgId;
    this.sendTime = sendTime;
    this.createTime = createTime;
    this.type = type;
    this.text = text;
    this.status = status;
    this.isBot = isBot;
    this.responded = responded;
    this.meta = meta;
    this.msgMeta = msgMeta;
  }
  
  public String getChatId()
  {
    return this.chatId;
  }

  public String getMsgId()
  {
    return this.msgId;
  }

  public String getSender()
  {
    return this.sender;
  }

  public String getSenderName()
  {
    return this.senderName;
  }

  public int getStatus()
  {
    return this.status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public ChatMessageMeta getMeta()
  {
    return this.meta;
  }

  public CardMessage getMessageMeta()
  {
    return this.msgMeta;
  }

  /**
   * True only for bot messages whose card has an input card with a non-null type; if msgMeta,
   * inputCard or type is null the result is false.
   */
  public boolean isAwaitingReply()
  {
    if (this.isBot)
    {
      CardMessage card = this.msgMeta;
      if (card != null)
      {
        if ((card.inputCard != null) && (card.inputCard.type != null)) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Each JSON column is parsed in its own try block, so a bad value leaves only that field null
   * while the remaining columns still load.
   */
  public ChatMessage(Cursor cursor)
  {
    this.id = cursor.getInt(cursor.getColumnIndex("_id"));
    this.chatId = cursor.getString(cursor.getColumnIndex("CHATID"));
    this.sender = cursor.getString(cursor.getColumnIndex("SENDER"));
    this.senderName = cursor.getString(cursor.getColumnIndex("DNAME"));
    this.msgId = cursor.getString(cursor.getColumnIndex("MSGID"));
    this.sendTime = cursor.getLong(cursor.getColumnIndex("STIME"));
    this.createTime = cursor.getLong(cursor.getColumnIndex("CTIME"));
    this.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
    this.status = cursor.getInt(cursor.getColumnIndex("STATUS"));
    this.text = cursor.getString(cursor.getColumnIndex("TEXT"));
    // Stored as an integer, and only exactly 1 counts as a bot message.
    this.isBot = cursor.getInt(cursor.getColumnIndex("IS_BOT")) == 1;
    // Declared as Object because the same variable holds the column text and then the parsed
    // Hashtable for each of the three columns.
    Object json = cursor.getString(cursor.getColumnIndex("RESPONDED_VALUE"));
    try
    {
      // Null or empty text skips parsing and leaves responded null.
      if (!TextUtils.isEmpty((CharSequence)json)) {
        this.responded = ((Hashtable)AppUtils.parseJson((String)json));
      }
    }
    catch (Exception e)
    {
      // parse errors are ignored; only the flag is read
      boolean errorFlag = AppConfig.errorFlag;
    }
    json = cursor.getString(cursor.getColumnIndex("META"));
    try
    {
      if (!TextUtils.isEmpty((CharSequence)json))
      {
        json = (Hashtable)AppUtils.parseJson((String)json);
        // Builds the meta object only from a non-null parsed map.
        if (json != null) {
          this.meta = new ChatMessageMeta((Hashtable)json);
        }
      }
    }
    catch (Exception e)
    {
      boolean errorFlag = AppConfig.errorFlag;
    }
    json = cursor.getString(cursor.getColumnIndex("MSGMETA"));
    try
    {
      if (!TextUtils.isEmpty((CharSequence)json))
      {
        json = (Hashtable)AppUtils.parseJson((String)json);
        if (json != null) {
          // Same pattern as META: the card is created only from a non-empty, successfully parsed
          // map.
          this.msgMeta = new CardMessage((Hashtable)json);
        }
      }
    }
    catch (Exception e)
    {
      boolean errorFlag = AppConfig.errorFlag;
    }
  }
}
