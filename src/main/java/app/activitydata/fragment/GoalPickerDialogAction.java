/*
 * Opens a bottom wheel picker for the daily exercise goal. A PickerConfig is filled with the
 * fragment's context, selection and change listeners, and title text and colour. The picker is
 * built, kept on the fragment as chartHelper, loaded with stepped options and set to the current
 * goal. Its title view is then moved right and made clickable before the dialog is shown.
 */
package app.activitydata.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;
import com.brirenia.letsfit.activitydata.R;

import java.util.List;

public class GoalPickerDialogAction extends ThrottledClickListener {
    public final ExerciseDayFragment fragment;

    public GoalPickerDialogAction(ExerciseDayFragment exerciseDayFragment) {
        this.fragment = exerciseDayFragment;
    }

    @Override
    public void onThrottledClick() {
        int target = ExerciseDayFragment.DEFAULT_VALUE;
        Context context = this.fragment.getContext();
        WeightTargetPickerListener heartRatePickerListener = new WeightTargetPickerListener(this.fragment);
        PickerConfig pickerConfig = new PickerConfig(1);
        pickerConfig.context = context;
        pickerConfig.optionsSelectListener = heartRatePickerListener;
        pickerConfig.pickerType = 1;
        pickerConfig.cyclic = true;
        pickerConfig.showSubTitle = true;
        pickerConfig.optionsSelectChangeListener = new OptionsChangeListener(this.fragment);
        pickerConfig.textContentTitle = this.fragment.getString(R.string.reset_target);
        pickerConfig.textColorTitle = this.fragment.getContext().getColor(R.color.tab_enable);
        pickerConfig.itemsVisibleCount = 3;
        pickerConfig.label1 = AppUtils.newBuilderFromString(" ").append(this.fragment.getString(R.string.minute)).toString();
        pickerConfig.label1 = "";
        pickerConfig.label2 = "";
        this.fragment.chartHelper = new WheelPickerView(pickerConfig);
        // The options come from steppedRangeList with 10, 60 and 5, the same start and step that
        // the index calculation below uses.
        List<Integer> range = CommonUtil.steppedRangeList(10, 60, 5);
        this.fragment.chartHelper.setPicker(range, null, null);
        // The goal is turned into an index as (goal − 10) / 5, so a goal of 30 selects index 4;
        // integer division drops any remainder.
        this.fragment.chartHelper.setSelectOptions((UserProfile.accountTarget.getExercise() - 10) / 5);
        Dialog bottomDialog = this.fragment.chartHelper.dialog;
        // The title is only adjusted when the picker has a dialog and that dialog holds a TextView
        // with id tvTitle.
        if (bottomDialog != null) {
            View view = bottomDialog.findViewById(R.id.tvTitle);
            if (view != null && (view instanceof TextView)) {
                if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, which pins the title to the
                    // right edge; the params are set back so the change takes effect.
                    layoutParams.addRule(11);
                    view.setLayoutParams(layoutParams);
                }
                view.setOnClickListener(new ToolbarClickListener(this.fragment));
            }
        }
        this.fragment.chartHelper.show();
    }
}
