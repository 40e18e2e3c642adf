/*
 * Callback contract for a resolved coordinate, range with satellite count, and progress updates.
 */
package app.location;

import com.brirenia.common.location.LatLon;

public interface LocationResultCallback {
    void onLocationResolved(LatLon latLng);

    void onRangeChanged(int range, int satelliteCount);

    void onProgress(int progress);

}
