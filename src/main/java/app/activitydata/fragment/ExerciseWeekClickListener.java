/*
 * Logs a tap and clears the week chart's highlighted bar by passing -1 values to highlightValue,
 * which removes the current highlight and its marker.
 */
package app.activitydata.fragment;

import android.view.View;

import app.log.AppLogger;

/**
 * 一周运动的 View.OnClickListener
 **/
public class ExerciseWeekClickListener implements View.OnClickListener {
    public final ExerciseWeekFragment fragment;

    public ExerciseWeekClickListener(ExerciseWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppLogger.logInfo("llFragment1.setOnClickListener",false);
        fragment.binding.barChart.highlightValue(-1, -1, -1, -1);
    }
}
