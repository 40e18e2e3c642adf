/*
 * Holds one lazily created shared instance, and the synchronized getInstance keeps concurrent
 * first calls from creating two.
 */
package app.account.sleep;

public class SleepFeelManager extends DatabaseProvider {
    public static SleepFeelManager instant;

    public static synchronized SleepFeelManager getInstance() {
        if (instant == null) {
            instant = new SleepFeelManager();
        }
        return instant;
    }
}
