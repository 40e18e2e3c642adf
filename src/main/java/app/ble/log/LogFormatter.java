package app.ble.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps and line ends of the band's event log file. */
public class LogFormatter {
    public static final String LINE_END = "\n";

    public String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }
}
