/*
 * Command constant whose text is used to build packet keys.
 */
package proto.frame;

public class Command
{
    public static final Command CLEAR_UNREAD_CHATS = new Command("clearunreadchats");
    
    public Command(String value)
    {
    }
    
    /**
     * Returns the same fixed text whatever value the constructor received.
     */
    public String toString()
    {
        return "clearunreadchats";
    }
}
