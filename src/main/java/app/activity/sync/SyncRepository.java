package app.activity.sync;

/**
 * Singleton; lock is a shared monitor exposed for callers to synchronize on.
 */
public class SyncRepository extends MedalBase {

    public static SyncRepository instance;

    public static final Object lock = new Object();

    public static synchronized SyncRepository getInstance() {
        if (instance == null) {
            instance = new SyncRepository();
        }
        return instance;
    }


}
