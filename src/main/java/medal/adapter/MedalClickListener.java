/*
 * Opens the medal detail screen for one achievement. It passes the achievement's type and the
 * parcelable bean in a bundle, started from the owning adapter's context.
 */
package medal.adapter;

import android.os.Bundle;
import android.view.View;

import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.letsfit.medal.activity.MedalDetailActivity;

import app.common.CommonUtil;

public class MedalClickListener implements View.OnClickListener {
    public final AchievementAdapter adapter;
    public final AchievementBean achievement;

    public MedalClickListener(AchievementAdapter adapter, AchievementBean achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The detail screen receives the type under "achieveType" and the whole bean under
        // "achieve".
        bundle.putInt("achieveType", achievement.type);
        bundle.putParcelable("achieve", achievement);
        CommonUtil.startActivityWithBundle(adapter.context, MedalDetailActivity.class, false, bundle);
    }
}
