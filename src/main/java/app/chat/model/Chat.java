/*
 * Holds one conversation row in memory: the cursor constructor reads it from the conversation
 * table, and ChatDatabase.syncConversation writes the same set of columns back, matching on the
 * chat id. The identity and attender fields have no setters and are fixed once built. Status,
 * department, question, last message, unread count, draft and timer values can be changed before
 * the next sync.
 */
package app.chat.model;

import android.database.Cursor;

/**
 * One support conversation as the conversation table stores it: its chat id, the visitor's
 * conversation id, its state, who attends it, its department and its last message.
 */
public class Chat {
    /**
     * The CHATID key that syncConversation uses to find the row to update.
     */
    private String chid;
    private String visitorid;
    private String visitid;
    private int status;
    private String attenderName;
    private String attenderid;
    private String attenderEmail;
    /**
     * Kept as 1 or 0 in ISBOTATTENDER.
     */
    private boolean isBotAttender;
    private String deptid;
    private String deptname;
    private String question;
    private String lastmsginfo;
    /**
     * LASTMSGTIME; the column defaults to 0 for a row written without it.
     */
    private long lastmsgtime;
    private int unreadCount;
    private String draft;
    private long timerStartTime;
    private long timerEndTime;

    /**
     * Sets only the key, visitor, time and state; every other field stays null, 0 or false, and
     * syncConversation would write those defaults over the stored row.
     */
    public Chat(String chid, String visitorid, long lastmsgtime, int status) {
        this.chid = chid;
        this.visitorid = visitorid;
        this.lastmsgtime = lastmsgtime;
        this.status = status;
    }

    /** The chat of the cursor's current conversation row. */
    public Chat(Cursor cursor) {
        // The cursor must sit on a row that has all these columns, as a query of the conversation
        // table with a null projection gives.
        this(cursor.getString(cursor.getColumnIndex("CHATID")), cursor.getString(cursor.getColumnIndex("VISITORID")),
                cursor.getLong(cursor.getColumnIndex("LASTMSGTIME")), cursor.getInt(cursor.getColumnIndex("STATUS")));
        visitid = cursor.getString(cursor.getColumnIndex("VISITID"));
        attenderName = cursor.getString(cursor.getColumnIndex("ATTENDER"));
        attenderid = cursor.getString(cursor.getColumnIndex("ATTENDER_ID"));
        attenderEmail = cursor.getString(cursor.getColumnIndex("ATTENDER_EMAIL"));
        // Only the value 1 counts as a bot attender; 0 or any other number reads as false.
        isBotAttender = cursor.getInt(cursor.getColumnIndex("ISBOTATTENDER")) == 1;
        deptid = cursor.getString(cursor.getColumnIndex("DEPTID"));
        deptname = cursor.getString(cursor.getColumnIndex("DEPTNAME"));
        question = cursor.getString(cursor.getColumnIndex("QUESTION"));
        lastmsginfo = cursor.getString(cursor.getColumnIndex("LASTMSGINFO"));
        unreadCount = cursor.getInt(cursor.getColumnIndex("UNREAD_COUNT"));
        draft = cursor.getString(cursor.getColumnIndex("DRAFT"));
        timerStartTime = cursor.getLong(cursor.getColumnIndex("TIMER_START_TIME"));
        timerEndTime = cursor.getLong(cursor.getColumnIndex("TIMER_END_TIME"));
    }

    public String getChid() {
        return chid;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public String getVisitid() {
        return visitid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object; the stored row changes on the next syncConversation.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAttenderName() {
        return attenderName;
    }

    public String getAttenderid() {
        return attenderid;
    }

    public String getAttenderEmail() {
        return attenderEmail;
    }

    public boolean isBotAttender() {
        return isBotAttender;
    }

    public void setIsBotAttender(boolean isBotAttender) {
        this.isBotAttender = isBotAttender;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getLastmsginfo() {
        return lastmsginfo;
    }

    public void setLastmsginfo(String lastmsginfo) {
        this.lastmsginfo = lastmsginfo;
    }

    public long getLastmsgtime() {
        return lastmsgtime;
    }

    public void setLastmsgtime(long lastmsgtime) {
        this.lastmsgtime = lastmsgtime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * syncConversation writes this number as it stands, so a value set here replaces the stored
     * count.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getDraft() {
        return draft;
    }

    /**
     * A null draft is written as NULL by syncConversation, clearing any stored draft.
     */
    public void setDraft(String draft) {
        this.draft = draft;
    }

    public long getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(long timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public long getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(long timerEndTime) {
        this.timerEndTime = timerEndTime;
    }
}
