/*
 * Opens the achievement share page from the detail page. It passes along the current achievement
 * type and the achievement object in a Bundle.
 */
package app.medal.listener;

import android.os.Bundle;
import android.view.View;

import com.brirenia.letsfit.medal.activity.MedalDetailActivity;
import com.brirenia.letsfit.medal.activity.MedalDetailShareActivity;

import app.common.CommonUtil;

/**
 * 跳转到分享页点击事件监听器
 */
public class MedalDetailShareClickListener implements View.OnClickListener {

    public final MedalDetailActivity activity;

    public MedalDetailShareClickListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The keys "achieveType" and "achieve" must match the ones the share page reads from its
        // extras.
        bundle.putInt("achieveType", activity.achieveType);
        bundle.putParcelable("achieve", activity.achievement);
        CommonUtil.startActivityWithBundle(activity, MedalDetailShareActivity.class, false, bundle);
    }
}
