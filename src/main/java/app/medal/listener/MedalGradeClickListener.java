/*
 * Opens the exercise level page when clicked. The grade activity serves only as the context that
 * launches it.
 */
package app.medal.listener;

import android.view.View;

import app.common.CommonUtil;

import com.brirenia.letsfit.medal.activity.MedalExerciseLevelActivity;
import com.brirenia.letsfit.medal.activity.MedalGradeActivity;

/**
 * 点击跳转到运动级别页面
 */
public class MedalGradeClickListener implements View.OnClickListener {
    public final MedalGradeActivity activity;

    public MedalGradeClickListener(MedalGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.startActivity(activity, MedalExerciseLevelActivity.class);
    }
}
