package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;

import i.h.a.a.e.e_2;

// Blank label for every value
public class HourlyXAxisFormatter extends e_2 {

    public HourlyXAxisFormatter(HourlyActivityDetailActivity hourlyActivityDetailActivity) {
    }

    @Override
    public String b(float value) {
        return "        ";
    }
}
