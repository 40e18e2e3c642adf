package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class DateSelectForwarder implements LeftRightPlusMinusView.DateChangeCallback {
    public final ExerciseDataFragment owner;

    public DateSelectForwarder(ExerciseDataFragment owner) {
        this.owner = owner;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date normalizedDate, int selectionMode) {
        ExerciseDataFragment exerciseDataFragment = this.owner;
        int i = ExerciseDataFragment.ZERO;
        // The new date goes straight to loadHeartRateData. The ZERO local above is never used.
        exerciseDataFragment.loadHeartRateData(normalizedDate);
    }
}
