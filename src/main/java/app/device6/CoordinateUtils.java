/*
 * Decides whether a LatLon lies inside a set of latitude/longitude boxes, and shifts a coordinate
 * by a polynomial offset for map LatLng values. isInChina first tests each chinaRegions box with
 * containsPoint, then rejects the point if any outsideChinaRegions box also contains it.
 * BoundingBox sorts its corner values so that containsPoint can compare against ordered minimum
 * and maximum values. wgs84ToGcj02 does not use these box tables: it applies its own rough
 * rectangle as an early exit, then combines transformLat and transformLng. isLocationEnabled
 * separately reports whether GPS or network location is switched on.
 */
package app.device6;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.brirenia.common.location.LatLon;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordinateUtils {

    /**
     * Inclusion boxes: a point qualifies when any one of them contains it. Each entry passes its
     * values in constructor order: upperLat, lowerLon, lowerLat, upperLon.
     */
    public static BoundingBox[] chinaRegions = {
            new BoundingBox(49.2204,79.4462 ,42.8899,96.33 ),
            new BoundingBox(54.1415,109.6872,39.3742,135.0002),
            new BoundingBox(42.8899,73.1246 , 29.5297,124.143255),
            new BoundingBox(29.5297,82.9684 ,26.7186,97.0352),
            new BoundingBox(29.5297,97.0253 ,20.414096,124.367395),
            new BoundingBox(20.414096,107.975793,17.871542,111.744104)
    };

    /**
     * Exclusion boxes, checked only after an inclusion box has matched. A point inside any of them
     * is rejected even though an inclusion box contains it.
     */
    public static BoundingBox[] outsideChinaRegions = {
            new BoundingBox(25.398623,119.921265,21.785006,122.497559),
            new BoundingBox(22.284,101.8652,20.0988,106.665),
            new BoundingBox(21.5422,106.4525,20.4878,108.051),
            new BoundingBox(55.8175,109.0323,50.3257,119.127),
            new BoundingBox(55.8175,127.4568,49.5574,137.0227),
            new BoundingBox(44.8922,131.2662,42.5692,137.0227),
    };
    /**
     * 检查手机定位服务是否开启
     *
     * @param context 上下文对象
     * @return 如果开启则返回true，否则返回false
     */
    public static boolean isLocationEnabled(Context context) {
        // 获取LocationManager对象
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // When no LocationManager is available, location is reported as off rather than the call
        // failing.
        if (locationManager != null) {
            // 判断GPS定位服务是否开启
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // 判断网络定位服务是否开启
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // 如果GPS或网络定位服务任一开启，则返回true
            return isGPSEnabled || isNetworkEnabled;
        }
        return false;
    }


    public static boolean containsPoint(BoundingBox box, LatLon point) {
        // Both axes use inclusive comparisons, so a point lying exactly on an edge counts as
        // inside.
        return box.minLon <= point.lon && box.maxLon >= point.lon
                && box.maxLat >= point.lat && box.minLat <= point.lat;
    }

    /**
     * 判断给定坐标点是否在中国
     *
     * @param p 待判断的坐标点
     * @return 如果在中国返回true，否则返回false
     */
    public static boolean isInChina(LatLon p) {
        // The result does not depend on which inclusion box matched first, because the exclusion
        // loop ignores i; overlapping inclusion boxes are therefore harmless.
        for (int i = 0; i < chinaRegions.length; i++) {
            if (containsPoint(chinaRegions[i], p)) {
                // 如果该点在中国范围内，进一步判断是否在排除范围内
                for (int j = 0; j < outsideChinaRegions.length; j++) {
                    if (containsPoint(outsideChinaRegions[j], p)) {
                        // 如果该点在排除范围内，返回false
                        return false;
                    }
                }
                // 如果该点在中国范围内且不在排除范围内，返回true
                return true;
            }
        }
        // 如果该点不在中国范围内，返回false
        return false;
    }

    /**
     * Takes longitude before latitude, but builds the returned LatLng latitude first.
     */
    public static LatLng wgs84ToGcj02(double lng, double lat) {
        // This rectangle is separate from chinaRegions. Points outside it come back unshifted, and
        // points inside it are shifted whether or not any box contains them.
        boolean outOfChina = lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
        if (outOfChina) {
            return new LatLng(lat,lng);
        }

        // Both polynomials take offsets from 105 degrees east and 35 degrees north. At exactly
        // that point x = y = 0 and every sine term vanishes, giving dLat = -100 and dLng = 300
        // before scaling.
        double dLat = transformLat(lng - 105.0,lat - 35.0);
        double dLng = transformLng(lng - 105.0,lat - 35.0);

        double radLat = lat / 180.0 * Math.PI;

        double magic = Math.sin(radLat);

        magic = 1 - 0.006693421622965943 * magic * magic;

        double sqrtMagic = Math.sqrt(magic);

        // Converts the raw offsets into degrees using latitude-dependent factors built from magic
        // and sqrtMagic. The longitude factor also divides by cos(radLat), so the same raw offset
        // moves longitude further at higher latitudes.
        dLat = (dLat * 180.0) / ((6335552.717000426 / (magic * sqrtMagic)) * Math.PI);
        dLng = (dLng * 180.0) / ((6378245.0 / sqrtMagic) * Math.cos(radLat) * Math.PI);


        double mgLat = lat + dLat;

        double mgLng = lng + dLng;


        return new LatLng(mgLat,mgLng);
    }
    private static double transformLat(double x, double y) {
        double returnLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));

        returnLat += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;

        returnLat += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;

        returnLat += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;


        return returnLat;
    }

    private static double transformLng(double x, double y) {

        double returnLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));

        returnLng += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;

        returnLng += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;

        returnLng += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;


        return returnLng;

    }

    public static class BoundingBox {
        public double minLon;
        public double maxLat;
        public double maxLon;
        public double minLat;

        /**
         * The corners may be given either way round, because min and max sort each axis. For
         * example, (49.2204, 79.4462, 42.8899, 96.33) gives latitude 42.8899 to 49.2204 and
         * longitude 79.4462 to 96.33.
         */
        public BoundingBox(double upperLat, double lowerLon, double lowerLat, double upperLon) {
            this.minLon = Math.min(lowerLon, upperLon);
            this.maxLat = Math.max(upperLat, lowerLat);
            this.maxLon = Math.max(lowerLon, upperLon);
            this.minLat = Math.min(upperLat, lowerLat);
        }
    }

}
