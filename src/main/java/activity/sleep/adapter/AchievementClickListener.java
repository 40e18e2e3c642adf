/*
 * On click, puts the achievement's type and the whole parcelable bean into a Bundle and routes to
 * the medal detail path with a slide transition, starting from the adapter's context.
 */
package activity.sleep.adapter;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.common.R;

public class AchievementClickListener implements View.OnClickListener {
    public final AchievementBean bean;
    public final AchievementAdapter adapter;

    public AchievementClickListener(AchievementAdapter adapter, AchievementBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle extra = new Bundle();
        // The keys achieveType and achieve are the contract with whatever handles the route, so
        // renaming them breaks the detail screen.
        extra.putInt("achieveType", bean.type);
        extra.putParcelable("achieve", bean);
        ARouter.getInstance()
                .build("/medal/MedalDetailActivity")
                .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .with(extra)
                .navigation(adapter.getContext());
    }
}
