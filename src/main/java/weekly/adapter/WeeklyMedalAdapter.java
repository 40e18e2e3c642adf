/*
 * Shows medal records in a draggable list. Each row's image is bound to the achievement icon that
 * AppHelper returns for the record's achievement type, loaded through the activity.
 */
package weekly.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.medal.MedalRecord;
import com.brirenia.trend.R;

import app.device.dial.AppHelper;

import java.util.List;

public class WeeklyMedalAdapter extends BaseQuickAdapter<MedalRecord, BaseViewHolder> implements com.chad.library.adapter.base.module.DraggableModule {

    public Activity activity;

    public WeeklyMedalAdapter(Activity activity, List<MedalRecord> list) {
        super(R.layout.item_weekly_medal, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, MedalRecord item) {
        ImageView imageView = (ImageView) helper.getView(R.id.weekly_medal_list_iv);
        // The drawable resource id comes from AppHelper.getAchievementIconRes, so the row has no
        // fallback of its own.
        imageView.setImageDrawable(activity.getDrawable(AppHelper.getAchievementIconRes(item.achievementType)));
    }

}
