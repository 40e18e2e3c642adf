/*
 * Shows one function description, chosen by the FUNCTION_DESCRIPTION_KEY extra. onCreate matches
 * the key, ignoring case, against a fixed set of topics. Each topic fills the title and
 * description strings, and some also show reference labels, a duration list, and the url and
 * reference2Link fields. Most topics end by setting plain text in tipText and titleText, while
 * SLEEP_DIARY renders HTML with clickable links and leaves the block early. Click handlers for
 * both reference labels are attached for every key.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import activity.sleep.adapter.SleepDurationAdapter;
import app.activitydata.databinding.FunDescListBindingBase;
import app.activitydata.ui.FunctionDescriptionInstructionListener;
import app.activitydata.ui.FunctionDescriptionShareTask;
import app.activitydata.ui.FunctionInstructionsAction;
import app.bootstrap.UrlConfig;
import app.device6.StringUtils;
import app.ui.widget.UrlSpanHandler;

@Route(path = "/activitydata/FunctionDescriptionActivity")
public class FunctionDescriptionActivity extends BaseActivity {
    public FunDescListBindingBase binding7;
    /**
     * Reference links chosen by the topic branch; each stays an empty string when the branch sets
     * none.
     */
    public String url = "";
    public String reference2Link = "";
    /**
     * Never null, because the key is concatenated onto an empty string.
     */
    public String funKey = "";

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
        return R.layout.activity_function_description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding7 = (FunDescListBindingBase) dataBinding;
        }
        String descContent = "";
        String descTitle = "";
        //获取传递过来的值
        String key = getIntent().getStringExtra("FUNCTION_DESCRIPTION_KEY");
        // The concatenation turns a missing extra into the text null. That text is not empty and
        // matches no branch, so the page ends with an empty title and description.
        funKey = "" + key;
        setTitle(getString(R.string.instructions));
        HbTitleLayout titleLayout = getTitleLayout();
        if (titleLayout != null) {
            titleLayout.setIsHaveLine(false);
        }
        //判断传递过来的值
        descriptionBlock:
        if (!StringUtils.isEmpty(funKey)) {
            if (funKey.equalsIgnoreCase("SLEEP_EXPLAIN")) {
                descTitle = getString(R.string.about_sleep);
                descContent = getString(R.string.regular_sleep_instructions);
                // The reference label is made visible with anti-aliased paint, and url holds the
                // sleep details link for it.
                binding7.referenceText.getPaint().setAntiAlias(true);
                binding7.referenceText.setVisibility(View.VISIBLE);
                url = UrlConfig.sleepDetailsUrl;
            } else if (funKey.equalsIgnoreCase("SLEEP_STAGE")) {
                descTitle = getString(R.string.bedtime_stage_description);
                descContent = getString(R.string.sleep_stage_explain);
                binding7.referenceText.getPaint().setAntiAlias(true);
                binding7.referenceText.setVisibility(View.VISIBLE);
                url = UrlConfig.sleepStagesUrl;
            } else if (funKey.equalsIgnoreCase("SLEEP_QUALITY")) {
                descTitle = getString(R.string.sleep_quality_description);
                descContent = getString(R.string.sleep_quality_explain);
                binding7.referenceText.getPaint().setAntiAlias(true);
                binding7.referenceText.setVisibility(View.VISIBLE);
                // Two numbered reference labels are shown, built from reference_source plus 1 or
                // 2, and each is backed by its own link field.
                binding7.referenceText.setText(getString(R.string.reference_source) + "1");
                binding7.reference2Text.getPaint().setAntiAlias(true);
                binding7.reference2Text.setVisibility(View.VISIBLE);
                binding7.reference2Text.setText(getString(R.string.reference_source) + "2");
                binding7.title1Text.setText(getString(R.string.sleep_duration_reference));
                // The adapter and layout manager are set together, so the list built by
                // SleepDurationAdapter appears under title1Text.
                binding7.descRecycler.setAdapter(new SleepDurationAdapter(this));
                binding7.descRecycler.setLayoutManager(new LinearLayoutManager(this));
                url = UrlConfig.sleepQualityUrl;
                reference2Link = UrlConfig.sleepHealthJournalUrl;
            } else if (funKey.equalsIgnoreCase("SLEEP_DIARY")) {
                descTitle = getString(R.string.sleep_diary_description);
                descContent = getString(R.string.sleep_diary_explain);
                // Newlines become br tags because Html.fromHtml treats them as whitespace.
                descContent = descContent.replace("\n", "<br>");
                binding7.tipText.setText(Html.fromHtml(descContent, null,
                        new UrlSpanHandler(new FunctionDescriptionInstructionListener(this))));
                binding7.tipText.setMovementMethod(LinkMovementMethod.getInstance());
                binding7.titleText.setText(descTitle);
                // Skips the plain-text setText below so the HTML spans are kept.
                break descriptionBlock;
            } else if (funKey.equalsIgnoreCase("SLEEP_BLOOD")) {
                // This topic and the trend list only change the two strings; no reference label is
                // shown.
                descTitle = getString(R.string.about_blood_oxygen);
                descContent = getString(R.string.o2_test_desc);
            } else if (funKey.equalsIgnoreCase("SLEEP_TREND_LIST")) {
                descTitle = getString(R.string.trends_function_description);
                descContent = getString(R.string.trend_list_instructions);
            } else if (funKey.equalsIgnoreCase("HEART_ALL_DAY")) {
                descTitle = getString(R.string.function_instructions);
                descContent = getString(R.string.heart_all_day_function);
                // Both heart topics show the reference label in red without changing its paint
                // flags, and both use heartRateUrl.
                binding7.referenceText.setVisibility(View.VISIBLE);
                binding7.referenceText.setTextColor(getColor(R.color.color_FF3E0D));
                url = UrlConfig.heartRateUrl;
            } else if (funKey.equalsIgnoreCase("HEART_STATIC_ALL_DAY")) {
                descTitle = getString(R.string.function_instructions);
                descContent = getString(R.string.heart_static_function);
                binding7.referenceText.setVisibility(View.VISIBLE);
                binding7.referenceText.setTextColor(getColor(R.color.color_FF3E0D));
                url = UrlConfig.heartRateUrl;
            } else if (funKey.equalsIgnoreCase("ACTIVE_INSTRUCTIONS")) {
                descTitle = getString(R.string.function_instructions);
                descContent = getString(R.string.keep_active_instructions);
            } else if (funKey.equalsIgnoreCase("FUN_WEEKLY_LIST")) {
                descContent = getString(R.string.weekly_fun_info);
                // No title is set here; the title view is hidden instead, and descTitle stays
                // empty.
                binding7.titleText.setVisibility(View.GONE);
            }
            // Shared final step for every branch except SLEEP_DIARY, including a key that matches
            // no branch.
            binding7.tipText.setText(descContent);
            binding7.titleText.setText(descTitle);
        }
        // The listeners are attached whether or not the labels were made visible.
        binding7.referenceText.setOnClickListener(new FunctionDescriptionShareTask(this));
        binding7.reference2Text.setOnClickListener(new FunctionInstructionsAction(this));
    }


}
