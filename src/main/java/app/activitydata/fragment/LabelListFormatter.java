package app.activitydata.fragment;

import java.util.ArrayList;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class LabelListFormatter extends ValueFormatter {

    public final ArrayList labels;

    public LabelListFormatter(ExerciseDayFragment exerciseDayFragment, ArrayList arrayList) {
        this.labels = arrayList;
    }

    // one label every 6 entries, centred half an entry in
    @Override
    public String getFormattedValue(float f) {
        if ((((double) f) - 0.5d) % 6.0d != 0.0d) {
            return "";
        }
        float f2 = (f - 0.5f) / 6.0f;
        ArrayList arrayList = this.labels;
        if (!(f2 < ((float) arrayList.size()))) {
            return "";
        }
        return (String) arrayList.get((int) f2);
    }
}
