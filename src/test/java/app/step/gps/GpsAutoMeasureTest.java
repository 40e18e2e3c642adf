package app.step.gps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirenia.common.location.LatLon;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.dial.DeviceFacade;

/**
 * A watch-started sport whose phone GPS collection is only allowed after it starts: fixes before
 * that are not counted, and the session's track and distance build once collection is on.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsAutoMeasureTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DeviceFacade.setAllowBackCollectGps(false);
        GpsAutoMeasure.register();
    }

    private static LatLon fix(double lat, double distance) {
        LatLon latLon = new LatLon();
        latLon.lat = lat;
        latLon.lon = 13.4050;
        latLon.distance = distance;
        return latLon;
    }

    @Test
    public void aFixBeforeCollectionIsAllowedKeepsTheSession() {
        GpsAutoMeasure.startExercise(1, true);
        GpsAutoMeasure.gpsLocationListener.onLocationResolved(fix(52.5200, 8));

        DeviceFacade.setAllowBackCollectGps(true);
        GpsAutoMeasure.gpsLocationListener.onLocationResolved(fix(52.5201, 11));

        assertNotNull(GpsAutoMeasure.autoMeasure);
        assertTrue(GpsAutoMeasure.autoMeasure.distance > 10);
    }
}
