/*
 * Shows the exercise instructions page. The instructions string is rendered as HTML with its line
 * breaks kept and its links routed to ExerciseIntroInstructionListener. Taps on firstText go to
 * ExerciseIntroToggleTask; both handlers receive this activity.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.activitydata.databinding.TextPairBaseBinding;
import app.activitydata.ui.ExerciseIntroInstructionListener;
import app.activitydata.ui.ExerciseIntroToggleTask;
import app.ui.widget.UrlSpanHandler;

@Route(path = "/activitydata/ExerciseFunctionIntroActivity")
public class ExerciseFunctionIntroActivity extends BaseActivity {
    public TextPairBaseBinding binding6;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_function;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding6 = (TextPairBaseBinding) dataBinding;
        }
        setTitle(getString(R.string.instructions));
        String exerciseImportantInstructionsHtml = getString(R.string.exercise_important_instructions);
        // Html.fromHtml ignores plain newlines, so each one is turned into a br tag first.
        exerciseImportantInstructionsHtml = exerciseImportantInstructionsHtml.replace("\n", "<br>");
        // Only anti-aliasing is switched on for firstText's paint; its other paint flags are left
        // alone.
        binding6.firstText.getPaint().setAntiAlias(true);
        binding6.secondText.setText(Html.fromHtml(exerciseImportantInstructionsHtml, null,
                new UrlSpanHandler(new ExerciseIntroInstructionListener(this))));
        // LinkMovementMethod makes the link spans respond to taps.
        binding6.secondText.setMovementMethod(LinkMovementMethod.getInstance());
        binding6.firstText.setOnClickListener(new ExerciseIntroToggleTask(this));
    }


}
