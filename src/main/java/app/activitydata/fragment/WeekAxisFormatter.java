package app.activitydata.fragment;

import i.h.a.a.e.e_2;

public class WeekAxisFormatter extends e_2 {

    public WeekAxisFormatter(HeartRateMonthFragment fragment){
    }

    /**
     * Labels only day 1 and multiples of 7, such as 7, 14, 21 and 28; 0 also qualifies.
     */
    @Override
    public String b(float value) {
        int intValue = (int) value;
        if(intValue%7 == 0){
            return String.valueOf(intValue);
        } else if(intValue == 1){
            return String.valueOf(intValue);
        } else {
            return "";
        }
    }
}
