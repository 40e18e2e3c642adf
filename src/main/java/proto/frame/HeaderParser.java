/*
 * Reads the numeric c entry and the string m entry from a message table, then removes both from
 * it.
 */
package proto.frame;

import java.util.Hashtable;

public class HeaderParser
{   
    public HeaderParser(Hashtable h)
    {
        Hashtable headers = new Hashtable();
        
        String codeText = "" + h.get("c");
        // If c is absent the concatenation yields the text null, so parseInt throws
        // NumberFormatException.
        int code = Integer.parseInt(codeText);
        
        String method = (String)h.get("m");
        
        h.remove("c");
        h.remove("m");
    }
}
