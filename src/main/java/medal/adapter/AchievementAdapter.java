/*
 * Fills a section list of achievement cards. Headers only hide their description. Each item shows
 * its achieve time, a formatted short name, an optional count badge and either a color or gray
 * icon. Tapping an item opens the detail screen through MedalClickListener, which reads this
 * adapter's context.
 */
package medal.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.letsfit.medal.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.util.AppUtils;

import java.util.List;

public class AchievementAdapter extends BaseSectionQuickAdapter {
    /**
     * Used for drawables and names during binding, and read by MedalClickListener to start the
     * detail screen.
     */
    public Context context;

    public AchievementAdapter(Context context, int itemLayoutID, int layoutResId, @Nullable List<AchievementBean> data) {
        // The base class takes layoutResId as the section header layout; itemLayoutID becomes the
        // normal item layout on the next line.
        super(layoutResId, data);
        setNormalLayout(itemLayoutID);
        this.context = context;
    }

    @Override
    public void convertHeader(BaseViewHolder helper, SectionEntity item) {
        AchievementBean itemGroup = (AchievementBean) item;
        // Headers in this list never show the description text.
        helper.setGone(R.id.txt_desc, true);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AchievementBean achievement = (AchievementBean) item;
        // Logs the bean before the null check, so null items are logged too.
        AppLogger.logInfo("加载勋章图片"+ achievement,false);
        if (achievement != null){
            View layoutContent = helper.findView(R.id.layout_content);
            // A new listener is attached on every bind, capturing the current achievement for the
            // recycled view.
            layoutContent.setOnClickListener(new MedalClickListener(this, achievement));
            // An empty achieve time leaves the time blank; otherwise the string is parsed and
            // reformatted.
            if(!"".equals(achievement.achieveTime)){
                String timeString = DateUtils2.formatDate(DateUtils2.parseDate(achievement.achieveTime));
                helper.setText(R.id.txt_time, timeString);
            }else{
                helper.setText(R.id.txt_time, "");
            }
            String achievementName = AppHelper.getAchievementSimpleName(context, achievement.type);
            helper.setText(R.id.txt_title, AppHelper.formatNumbersInText(achievementName));
            // The badge appears only for counts above 1; for example 3 shows "3", while 1 or 0
            // hides it.
            if (achievement.achievedCount > 1) {
                helper.setText(R.id.txt_count, AppUtils.newBuilderFromString("").append(achievement.achievedCount).toString());
                helper.getView(R.id.txt_count).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.txt_count).setVisibility(View.GONE);
            }
            // Unachieved medals use the gray icon for their type; achieved ones use the normal
            // icon.
            if (!achievement.isAchieved){
                helper.setImageDrawable(R.id.img_level, context.getDrawable(AppHelper.getAchievementGrayIconRes(achievement.type)));
            }else{
                helper.setImageDrawable(R.id.img_level, context.getDrawable(AppHelper.getAchievementIconRes(achievement.type)));
            }
        }

    }
}
