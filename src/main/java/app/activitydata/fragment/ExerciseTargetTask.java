/*
 * Opens a cyclic wheel picker for the weekly exercise target when the bound view is clicked, with
 * clicks throttled by ThrottledClickListener. Options run from CommonUtil.getMinorLimit() to
 * CommonUtil.getAdultLimit() in steps of 10 minutes, and the picker starts at the user's current
 * weekly target. The picker is stored on the fragment so that its listeners can reach it.
 * ExerciseWeekPickListener receives the chosen value, and OptionsChangeLogger receives the scroll
 * changes.
 */
package app.activitydata.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.letsfit.activitydata.R;

import java.util.List;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;

/**
 * 一周运动的 目标选取器
 **/
public class ExerciseTargetTask extends ThrottledClickListener {
    public final ExerciseWeekFragment fragment;

    public ExerciseTargetTask(ExerciseWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        int defaultIndex = ExerciseWeekFragment.defaultIndex;
        Context context = fragment.getContext();
        ExerciseWeekPickListener pickListener = new ExerciseWeekPickListener(fragment);
        PickerConfig pickerConfig = new PickerConfig(1);
        pickerConfig.context = context;
        pickerConfig.optionsSelectListener = pickListener;
        pickerConfig.pickerType = 1;
        pickerConfig.cyclic = true;
        pickerConfig.cancelable = true;
        pickerConfig.optionsSelectChangeListener = new OptionsChangeLogger(fragment);
        String resetTarget = fragment.getString(R.string.reset_target);
        pickerConfig.textContentTitle = resetTarget;
        int colorId = fragment.getContext().getColor(R.color.tab_enable);
        pickerConfig.textColorTitle = colorId;
        pickerConfig.itemsVisibleCount = 3;
        String end = AppUtils.newBuilderFromString(" ")
                .append(fragment.getString(R.string.minute))
                .toString();
        pickerConfig.label1 = end;
        String empty = "";
        pickerConfig.label2 = empty;
        pickerConfig.label3 = empty;

        // Replaces any earlier picker on the fragment with the one built from this config.
        fragment.pickerView = new WheelPickerView<>(pickerConfig);


        List<Integer> sportTimeList = CommonUtil.steppedRangeList(CommonUtil.getMinorLimit(),
                CommonUtil.getAdultLimit(),
                10);
        fragment.pickerView.setPicker(sportTimeList, null, null);
        // The index is (current target - lower limit) / 10 with integer division; for example, a
        // target of 150 with a lower limit of 30 selects index 12, and a target between two steps
        // rounds down.
        fragment.pickerView.setSelectOptions((UserProfile.accountTarget.getWeekExercise() - CommonUtil.getMinorLimit()) / 10);
        Dialog dialog = fragment.pickerView.dialog;
        // When there is no dialog, the title changes are skipped but the picker is still shown.
        if (dialog != null) {
            View titleView = dialog.findViewById(R.id.tvTitle);
            if (titleView != null && titleView instanceof TextView) {
                if (titleView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            titleView.getLayoutParams();
                    // Moves the title to the right edge of its RelativeLayout parent; titles under
                    // other layout types keep their position.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    titleView.setLayoutParams(layoutParams);
                }
                // Taps on the title are handled by ExerciseTargetDefaultClickListener.
                titleView.setOnClickListener(new ExerciseTargetDefaultClickListener(fragment));
            }
        }
        fragment.pickerView.show();
    }

}
