/*
 * Holds the Strava authorization result for a sync session of the given kind, with a static field
 * for a shared instance.
 */
package app.branodor;

import com.brirenia.common.net.response.StravaAuthResult;

import java.util.concurrent.Executors;

/**
 * Strava 同步上传会话
 */
public class StravaSession extends SyncBase {
    public static StravaSession instance;
    public StravaAuthResult authResult;

    public StravaSession(int kind) {
        super(kind);
        Executors.newSingleThreadExecutor();
    }
}
