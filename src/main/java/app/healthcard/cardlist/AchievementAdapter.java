/*
 * Binds a list of AchievementBean records to achievement rows for an AdapterView. The constructor
 * copies the given list, and getCount reports the size of that copy. getView inflates a data-bound
 * row only when there is no view to recycle, and keeps its binding in a holder stored as the view
 * tag. Each row then gets a title, a date, a count badge and either a colored or a gray icon from
 * the bean at that position.
 */
package app.healthcard.cardlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.medal.AchievementBean;
import com.brirenia.honfit.healthcard.R;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.medal.binding.AbstractLevelItemBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AchievementAdapter extends ArrayAdapter<AchievementBean> {

    public List<AchievementBean> achievements;
    public Context context;

    /**
     * The super call passes only the row layout, so ArrayAdapter's own item list stays empty. That
     * is why getCount is overridden to use this class's list. Entries are copied into a new
     * ArrayList, so later changes to the caller's list are not seen.
     */
    public AchievementAdapter(Context context, List<AchievementBean> achievements) {
        super(context, R.layout.item_card_achievement);
        this.achievements = new ArrayList<>();
        this.context = context;
        this.achievements.addAll(achievements);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return achievements.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchievementViewHolder holder;

        // A null convertView means there is no row to recycle. The binding is inflated once and
        // kept in the tag, so a recycled row reuses it without inflating again.
        if (convertView == null) {
            AbstractLevelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_card_achievement, parent, false);
            convertView = binding.getRoot();
            holder = new AchievementViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (AchievementViewHolder) convertView.getTag();
        }

        String title = AppHelper.getAchievementSimpleName(context, achievements.get(position).type);
        holder.binding.txtTitle.setText(AppHelper.formatNumbersInText(title));

        String date = achievements.get(position).achieveTime;
        // An empty achieveTime skips parsing. The text is still cleared so that a recycled row
        // does not keep the previous row's date.
        if (!"".equals(date)) {
            String displayDate = DateUtils2.formatDate(DateUtils2.parseDate(date));
            holder.binding.txtTime.setText(displayDate);
        } else {
            holder.binding.txtTime.setText("");
        }

        // The badge shows only for counts above 1. For example, 3 shows the badge, while 1 or 0
        // hides it with GONE so it takes no space.
        if (achievements.get(position).achievedCount > 1) {
            AppUtils.setTextFromBuilder(
                    AppUtils.newBuilderFromString(""),
                    achievements.get(position).achievedCount,
                    holder.binding.txtCount
            );
            holder.binding.txtCount.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtCount.setVisibility(View.GONE);
        }

        // The same type gives either the full icon or the gray icon, depending on isAchieved.
        if (achievements.get(position).isAchieved) {
            holder.binding.imgLevel.setImageDrawable(context.getDrawable(AppHelper.getAchievementIconRes(achievements.get(position).type)));
        } else {
            holder.binding.imgLevel.setImageDrawable(context.getDrawable(AppHelper.getAchievementGrayIconRes(achievements.get(position).type)));
        }

        return convertView;
    }

    /**
     * This holder extends RecyclerView.ViewHolder only to carry the binding. This ArrayAdapter
     * reaches it through the view tag, not through RecyclerView.
     */
    public class AchievementViewHolder extends RecyclerView.ViewHolder {
        public AbstractLevelItemBinding binding;

        public AchievementViewHolder(AbstractLevelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
