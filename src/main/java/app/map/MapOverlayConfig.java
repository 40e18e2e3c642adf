/*
 * Plain settings holder: two sizes, anchor and info-anchor fractions defaulting to 0.5, and LatLng
 * points.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

public class MapOverlayConfig {
    public int sizeX;
    public int sizeY;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public float infoAnchorX = 0.5f;
    public float infoAnchorY = 0.5f;
    public LatLng[] points;
}
