/*
 * Holds a fixed array of thirteen strings for relative-time text.
 */
package app.chat.transcript;

public class TimeLabels {

    public static String[] timeLabels = new String[]
            {
                    "s", "1m ago", "m", "1h ago", "h", "Yesterday", "d", "Last week", "weeks", "Last month", "months", "Last year","Secs"
            };
}
