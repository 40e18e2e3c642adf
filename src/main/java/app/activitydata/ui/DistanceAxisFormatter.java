package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import i.h.a.a.e.e_2;

/**
 * Every axis label becomes a fixed run of spaces, which hides the values while the axis keeps its
 * label space.
 */
public class DistanceAxisFormatter extends e_2 {
    public DistanceAxisFormatter(CheckDistanceActivity checkDistanceActivity) {}

    @Override
    public String b(float value) {
        return "        ";
    }
}
