/*
 * Keeps the latest value of a message and, in accumulate mode, a running record of all of them.
 * The record is held twice: text is the comma-joined JSON of each value, and combined is that text
 * parsed as a JSON array. Without accumulate, text and combined stay unset and only latest
 * changes.
 */
package proto.frame;

import app.util.AppUtils;
import app.util.AppUtils;

public class MessageLog
{
    public String text;
    
    public Object combined;
    
    public Object latest;
    
    /**
     * Fixed by the constructor; it decides whether text and combined are ever written.
     */
    public boolean accumulate = false;
    
    public MessageLog(Object value, boolean accumulate)
    {
        this.accumulate = accumulate;
        
        if (this.accumulate)
        {
            this.text = AppUtils.toJsonString(value);
            this.combined = value;
        }
        
        this.latest = value;
    }
    
    public void addValue(Object one)
    {
        // Without accumulate, only latest is updated.
        if (!this.accumulate)
        {
            this.latest = one;
        }
        else
        {
            // In accumulate mode a null value is dropped entirely, so latest keeps its previous
            // value.
            if (one == null)
            {
                return;
            }
            
            this.text += "," + AppUtils.toJsonString(one);
            
            String opening = "[";
            // Example: text 1 and value 2 give text 1,2, which is parsed as [1,2].
            String json = AppUtils.newBuilderFromString(opening).append(this.text).append("]").toString();
            Object parsed = AppUtils.parseJson(json);
            
            this.combined = parsed;
            
            this.latest = one;
        }
    }
    
    /**
     * Does nothing unless accumulate is set; the text must already be JSON.
     */
    public void addText(String one)
    {
        if (this.accumulate)
        {
            int length = one.length();
            
            // An empty string is ignored and leaves all three fields unchanged.
            if (length <= 0)
            {
                return;
            }
            
            boolean trailingComma = one.endsWith(",");
            
            // A trailing comma is dropped so the joined text stays valid JSON; for example 3,
            // becomes 3 and text 1,2 becomes 1,2,3.
            if (trailingComma)
            {
                one = one.substring(0, one.length() - 1);
            }
            
            StringBuilder builder = new StringBuilder();
            String joined = AppUtils.appendThreeStrings(builder, this.text, ",", one);
            this.text = joined;
            
            String allText = "[" + this.text + "]";
            // As in addValue, the whole text is parsed inside brackets.
            Object parsedAll = AppUtils.parseJson(allText);
            
            this.combined = parsedAll;
            
            // Here latest is the parsed value, unlike the String constructor, which stores the raw
            // string.
            Object parsedLatest = AppUtils.parseJson(one);
            this.latest = parsedLatest;
        }
    }
    
    /**
     * Builds a log from JSON text rather than from a value.
     */
    public MessageLog(String value, boolean accumulate)
    {
        this.accumulate = accumulate;
        
        if (this.accumulate)
        {
            int length = value.length();
            
            // An empty string returns before latest is set, so latest, text and combined all stay
            // null.
            if (length <= 0)
            {
                return;
            }
            
            boolean trailingComma = value.endsWith(",");
            
            if (trailingComma)
            {
                value = value.substring(0, value.length() - 1);
            }
            
            this.text = value;
            
            // Unlike the later updates, this first text is parsed as it is, without brackets
            // around it.
            Object parsed = AppUtils.parseJson(value);
            this.combined = parsed;
        }
        
        this.latest = value;
    }
    
    /**
     * Gives Now: followed by latest, then , All: followed by combined.
     */
    public String toString()
    {
        String start = "Now:";
        StringBuilder builder = AppUtils.newBuilderFromString(start);
        StringBuilder withLatest = builder.append(this.latest);
        
        String separator = ", All:";
        
        StringBuilder withAll = withLatest.append(separator).append(this.combined);
        
        return withAll.toString();
    }
}
