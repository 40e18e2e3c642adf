/*
 * Writes a resolved location into the map activity's shareView. The text is a fixed label followed
 * by a newline and the LatLon's string form. Progress and range callbacks are ignored.
 */
package app.map2;

import com.brirenia.common.location.LatLon;
import com.brirenia.letsfit.ui.device.GMapActivity;

import app.location.LocationResultCallback;
import app.util.AppUtils;

public class MapLocationCallback implements LocationResultCallback {
    public final GMapActivity activity;

    public MapLocationCallback(GMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResolved(LatLon latLon) {
        GMapActivity gMapActivity = this.activity;

        gMapActivity.shareView.setText(AppUtils.newBuilderFromString("当前位置: \n").append(latLon.toString()).toString());
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onRangeChanged(int i, int j) {
    }
}
