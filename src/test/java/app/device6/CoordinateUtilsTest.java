package app.device6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

/** The GPS track points that the route maps shift onto the China map datum (GCJ-02). */
public class CoordinateUtilsTest {

    @Test
    public void pointsInChinaAreShiftedAndOthersKept() {
        // Beijing: the datum shift is a few hundred metres to the north-east.
        LatLng beijing = CoordinateUtils.wgs84ToGcj02(116.391, 39.907);
        assertEquals(39.908, beijing.latitude, 0.0015);
        assertEquals(116.397, beijing.longitude, 0.0015);
        assertTrue(beijing.longitude > 116.391 && beijing.latitude > 39.907);

        // Paris lies outside the shifted area: unchanged, latitude first.
        LatLng paris = CoordinateUtils.wgs84ToGcj02(2.35, 48.85);
        assertEquals(48.85, paris.latitude, 0);
        assertEquals(2.35, paris.longitude, 0);
    }
}
