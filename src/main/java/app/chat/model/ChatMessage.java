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
   * Stays -1 until the message is loaded from a database row.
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
  
  /**
   * The arguments run chat id, sender, sender name, message id, send time, create time, type,
   * text, status, bot flag, then the two meta objects.
   */
  public ChatMessage(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong1, long paramLong2, int paramInt1, String paramString5, int paramInt2, boolean paramBoolean, Hashtable paramHashtable, ChatMessageMeta paramChatMessage2, CardMessage paramCardMessage)
  {
    this.chatId = paramString1;
    this.sender = paramString2;
    this.senderName = paramString3;
    this.msgId = paramString4;
    this.sendTime = paramLong1;
    this.createTime = paramLong2;
    this.type = paramInt1;
    this.text = paramString5;
    this.status = paramInt2;
    this.isBot = paramBoolean;
    this.responded = paramHashtable;
    this.meta = paramChatMessage2;
    this.msgMeta = paramCardMessage;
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

  public void setStatus(int paramInt)
  {
    this.status = paramInt;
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
   * Only bot messages whose card carries an input card with a non-null type return true.
   */
  public boolean isAwaitingReply()
  {
    if (this.isBot)
    {
      CardMessage localCardMessage = this.msgMeta;
      if (localCardMessage != null)
      {
        if ((localCardMessage.inputCard != null) && (localCardMessage.inputCard.type != null)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public ChatMessage(Cursor paramCursor)
  {
    this.id = paramCursor.getInt(paramCursor.getColumnIndex("_id"));
    this.chatId = paramCursor.getString(paramCursor.getColumnIndex("CHATID"));
    this.sender = paramCursor.getString(paramCursor.getColumnIndex("SENDER"));
    this.senderName = paramCursor.getString(paramCursor.getColumnIndex("DNAME"));
    this.msgId = paramCursor.getString(paramCursor.getColumnIndex("MSGID"));
    this.sendTime = paramCursor.getLong(paramCursor.getColumnIndex("STIME"));
    this.createTime = paramCursor.getLong(paramCursor.getColumnIndex("CTIME"));
    this.type = paramCursor.getInt(paramCursor.getColumnIndex("TYPE"));
    this.status = paramCursor.getInt(paramCursor.getColumnIndex("STATUS"));
    this.text = paramCursor.getString(paramCursor.getColumnIndex("TEXT"));
    // IS_BOT is stored as an integer, and only 1 means bot.
    this.isBot = paramCursor.getInt(paramCursor.getColumnIndex("IS_BOT")) == 1;
    // Each JSON column is parsed in its own try block. One bad value leaves just that field null
    // while the rest still load.
    Object localObject = paramCursor.getString(paramCursor.getColumnIndex("RESPONDED_VALUE"));
    try
    {
      // Null or empty text skips parsing, so responded stays null.
      if (!TextUtils.isEmpty((CharSequence)localObject)) {
        this.responded = ((Hashtable)AppUtils.parseJson((String)localObject));
      }
    }
    catch (Exception localException1)
    {
      // parse errors are ignored; only the flag is read
      boolean errorFlag = AppConfig.errorFlag;
    }
    localObject = paramCursor.getString(paramCursor.getColumnIndex("META"));
    try
    {
      if (!TextUtils.isEmpty((CharSequence)localObject))
      {
        // A parsed value that is not a JSON object fails this cast and is caught, leaving meta
        // null.
        localObject = (Hashtable)AppUtils.parseJson((String)localObject);
        if (localObject != null) {
          this.meta = new ChatMessageMeta((Hashtable)localObject);
        }
      }
    }
    catch (Exception localException2)
    {
      boolean errorFlag = AppConfig.errorFlag;
    }
    localObject = paramCursor.getString(paramCursor.getColumnIndex("MSGMETA"));
    try
    {
      if (!TextUtils.isEmpty((CharSequence)localObject))
      {
        // Same rule as META: non-object JSON leaves msgMeta null.
        localObject = (Hashtable)AppUtils.parseJson((String)localObject);
        if (localObject != null) {
          this.msgMeta = new CardMessage((Hashtable)localObject);
        }
      }
    }
    catch (Exception localException3)
    {
      boolean errorFlag = AppConfig.errorFlag;
    }
  }
}
