/*
 * On click, opens StepsDetailDayFragment's goal picker preselected at selectedIndex, the option
 * index that StepGoalPickerListener stores after each selection.
 */
package app.activitydata.fragment;

import android.view.View;

public class TargetClickListener implements View.OnClickListener {

        public final StepsDetailDayFragment findGoalFragmentOwner;

        public TargetClickListener(StepsDetailDayFragment findGoalFragment) {
            this.findGoalFragmentOwner = findGoalFragment;
        }

        @Override
        public void onClick(View v) {
            findGoalFragmentOwner.picker.setSelectOptions(findGoalFragmentOwner.selectedIndex);
            findGoalFragmentOwner.picker.show();
        }

}
