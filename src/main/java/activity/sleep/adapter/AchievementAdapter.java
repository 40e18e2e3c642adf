/*
 * Binds achievement rows in a sectioned list: header rows only hide their description, and item
 * rows show when the achievement was earned, its short name and a colored or gray icon. Each item
 * row's content area gets an AchievementClickListener that holds this adapter and the bound bean,
 * so a tap opens that achievement's detail screen.
 */
package activity.sleep.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.letsfit.activitydata.R;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.log.AppLogger;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/*/用于显示成就item的适配器
* */
public class AchievementAdapter extends BaseSectionQuickAdapter<AchievementBean, BaseViewHolder> {
    public final static int defaultFlag = 0;

    /**
     * Used to resolve the localized title and the icon drawables during binding.
     */
    public Context context;

    public AchievementAdapter(Context context, int headerLayoutId, int layoutResId, @Nullable List<AchievementBean> data) {
        // The supplied data is shown as the initial list of rows.
        super(layoutResId, data);
        // Callers pass the item layout first and the section header second, so headerLayoutId is
        // registered under item type -100.
        setNormalLayout( headerLayoutId);
        this.context = context;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, AchievementBean item) {
        // Header rows reuse a layout with a description view; hiding it leaves only the section
        // title visible.
        holder.setGone(R.id.txt_desc, true);
    }

    @Override
    protected void convert(BaseViewHolder holder, AchievementBean item) {
        AchievementBean bean = item;
        AppLogger.logInfo("加载勋章图片" + bean, false);
        if (bean != null) {
            View component = holder.findView(R.id.layout_content);
            // A new listener is attached on every bind, so a recycled row always opens the bean it
            // currently shows rather than one it showed before.
            component.setOnClickListener(new AchievementClickListener(this, bean));
            // An empty achieveTime means the achievement has no earned date, so the time is
            // blanked; any other value is parsed and reformatted for display.
            if (!"".equals(bean.achieveTime)) {
                holder.setText(R.id.txt_time, DateUtils2.formatDate(DateUtils2.parseDate(bean.achieveTime)));
            } else {
                holder.setText(R.id.txt_time, "");
            }
            //设置一级名称标题
            holder.setText(R.id.txt_title, AppHelper.formatNumbersInText(AppHelper.getAchievementSimpleName(context,bean.type)));
            // The achievement type picks the icon, and isAchieved picks between its gray and
            // full-color version.
            if (!bean.isAchieved) {
                holder.setImageDrawable(R.id.img_level,context.getDrawable(AppHelper.getAchievementGrayIconRes(bean.type)));
            }        else {
                holder.setImageDrawable(R.id.img_level,context.getDrawable(AppHelper.getAchievementIconRes(bean.type)));
            }
        }
    }
}
