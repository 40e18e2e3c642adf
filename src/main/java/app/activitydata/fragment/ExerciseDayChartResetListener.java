/*
 * On click, asks ExerciseDayFragment's day chart to highlight -1 for every coordinate and index,
 * which points at no entry, so the current selection is removed.
 */
package app.activitydata.fragment;

import android.view.View;

public class ExerciseDayChartResetListener implements View.OnClickListener {

        public final ExerciseDayFragment fragment;

        public ExerciseDayChartResetListener(ExerciseDayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.binding.bcExerciseDay.highlightValue(-1.0f, -1.0f, -1, -1);
        }
    }
