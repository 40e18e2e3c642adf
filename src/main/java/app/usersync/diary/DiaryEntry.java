/*
 * Serializable holder of one diary record: its date, elements and feeling strings.
 */
package app.usersync.diary;

import java.io.Serializable;

public class DiaryEntry implements Serializable {
    public String date;
    public String elements;
    public String feeling;
}
