/*
 * Checks how UpgradeObserver passes install events to its listeners. The listener records every
 * callback as a string in events. setUp registers it twice, yet each event shows up once, and a
 * single remove silences it. Progress is passed on only between a start and the end of the
 * upgrade. The last progress can be replayed until the upgrade ends. UpgradeObserver.progress is
 * static, so it is shared across observer instances.
 */
package app.device.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hb.devices.downfile.UpgradeListener;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The dial/firmware install progress that UpgradeObserver fans out to the screens. */
public class UpgradeObserverTest {

    private final List<String> events = new ArrayList<>();
    private UpgradeObserver observer;

    private final UpgradeListener listener = new UpgradeListener() {
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onProgress(int progress) { events.add("progress " + progress); }
        @Override public void onFileError() { events.add("fileError"); }
        @Override public void onStart() { events.add("start"); }
        @Override public void onCanceled() { events.add("canceled"); }
        @Override public void onFailed(int reason) { events.add("failed " + reason); }
    };

    @Before
    public void setUp() {
        observer = new UpgradeObserver();
        observer.addAutoUpgradeListener(listener);
        // The second add of the same listener does not double its events, as the single entries
        // below show.
        observer.addAutoUpgradeListener(listener);
    }

    @Test
    public void progressReachesListenersOnlyWhileAnUpgradeRuns() {
        // Progress 10 is dropped because no upgrade has started.
        observer.notifyProgress(10);
        observer.notifyStart();
        observer.notifyProgress(40);
        observer.notifyProgress(100);
        // Progress 100 ends the upgrade, so the 50 after it is dropped and upgrading is false.
        observer.notifyProgress(50);

        assertEquals("[start, progress 40, progress 100]", events.toString());
        assertFalse(observer.upgrading);
    }

    @Test
    public void currentProgressIsReplayedUntilTheUpgradeEnds() {
        observer.notifyStart();
        observer.notifyProgress(30);
        events.clear();

        // The last progress, 30, is sent again to the listeners.
        observer.notifyCurrentProgress();
        assertEquals("[progress 30]", events.toString());

        observer.notifyFailed(3);
        events.clear();
        observer.notifyCurrentProgress();
        assertTrue(events.isEmpty());
        // A failure resets the static progress to 0 and stops the replay.
        assertEquals(0, UpgradeObserver.progress);
    }

    @Test
    public void removedListenerHearsNothing() {
        // One remove is enough even though setUp added the listener twice.
        observer.removeAutoUpgradeListener(listener);
        observer.notifyStart();
        observer.notifySuccess();
        assertTrue(events.isEmpty());
    }
}
