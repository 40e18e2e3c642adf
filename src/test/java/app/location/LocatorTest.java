package app.location;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.brirenia.common.location.LatLon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone-GPS track of an outdoor sport: fixes are held until four agree, then go to the track and
 * the sport screen; a single far jump (faster than a runner can move) never reaches the track.
 */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    private final List<LatLon> reported = new ArrayList<>();

    private final LocationResultCallback sportScreen = new LocationResultCallback() {
        @Override public void onLocationResolved(LatLon latLng) { reported.add(latLng); }
        @Override public void onRangeChanged(int range, int satelliteCount) { }
        @Override public void onProgress(int progress) { }
    };

    @Before
    public void setUp() {
        Locator.clean();
        Locator.addLocationListener(sportScreen);
    }

    @After
    public void tearDown() {
        Locator.removeLocationListener(sportScreen);
        Locator.clean();
    }

    private static Location fix(double lat, long seconds) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(13.4050);
        location.setTime(1_700_000_000_000L + seconds * 1000);
        return location;
    }

    @Test
    public void agreeingFixesMakeTheTrackAndAFarJumpIsLeftOut() {
        // a runner going north about 10 m every 5 s
        for (int i = 0; i < 4; i++) {
            Locator.filterLocation(fix(52.5200 + i * 0.0001, i * 5));
        }
        assertEquals(4, Locator.pathLocations.size());
        assertEquals(2, reported.size());
        assertEquals(52.5203, reported.get(1).lat, 1e-6);

        // 1 km away 5 s later
        Locator.filterLocation(fix(52.5300, 20));

        assertEquals(4, Locator.pathLocations.size());
        assertEquals(2, reported.size());
    }
}
