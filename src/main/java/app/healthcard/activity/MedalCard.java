package app.healthcard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.medal.AchievementBean;
import com.hb.devices.bo.medal.MedalLevel;
import com.hb.devices.bo.medal.MedalRecord;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.honfit.healthcard.R;
import com.brirenia.letsfit.medal.activity.MedalGradeActivity;
import com.brirenia.letsfit.medal.activity.MedalListActivity;

import app.device6.ThrottledClickListener;
import app.device6.StringUtils;
import app.device.dial.AppHelper;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device.util.CalendarSchemeFactory;
import app.trend.action.TrendAnalyzer;
import app.medal.db.ShortMedalLoader;
import device.callback.ResultCallback;
import app.healthcard.cardlist.AchievementAdapter;
import app.trend.base.BaseCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片——勋章
 */
public class MedalCard extends BaseCardAdapter {
    public List<MedalRecord> records = new ArrayList<>();
    public MedalLevel level;
    public AchievementAdapter adapter2;
    public long lastClickTime = 0;

    public MedalCard(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new MedalViewHolder(inflater.inflate(R.layout.layout_card_medal, parent, false));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vhdr) {
        if (vhdr instanceof MedalViewHolder) {
            MedalViewHolder holder = (MedalViewHolder) vhdr;
            if (level != null) {
                //勋章
                holder.progressBar.setMax(level.range.maxCalorie - level.range.minCalorie);
                holder.progressBar.setProgress((int) (level.score - level.range.minCalorie));
                // Any nonzero progress under 2 % of the span is raised to 2 % so it stays visible.
                // For example, span 1000 and progress 5 is shown as 20.
                if ((int) (level.score - level.range.minCalorie) > 0 &&
                        (level.score - level.range.minCalorie) * 100.0 / (level.range.maxCalorie - level.range.minCalorie) < 2) {
                    holder.progressBar.setProgress(
                            (int) ((level.range.maxCalorie - level.range.minCalorie) * 2 / 100.0f));
                }
                holder.valueText.setText(AppUtils.newBuilderFromString("").append(StringUtils.formatInt((int) level.score)).toString());
                holder.levelText.setText(AppHelper.getAchievementLevelName(activity, level.type, true));
                // Type 7 is drawn as a full bar with its own colour and a text with no next
                // target. Types 1 to 6 each pick a colour, and other types keep the previous
                // drawable and colour.
                if (level.type == 7) {
                    holder.descText.setText(activity.getString(R.string.achievement_black,
                            StringUtils.formatInt((int) level.score)));
                    holder.progressBar.setMax(100);
                    holder.progressBar.setProgress(100);
                    holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_black));
                    holder.valueText.setTextColor(activity.getColor(R.color.color_DF8F5B));
                } else {
                    // Remaining calories to the next level are max minus score plus 1. For
                    // example, max 2000 and score 1500 give 501.
                    holder.descText.setText(activity.getString(R.string.achievement_next_target,
                            AppUtils.newBuilderFromString("").append(StringUtils.formatInt(level.range.maxCalorie - (int) level.score + 1)).toString()));
                    if (level.type == 1) {
                        holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_white));
                        holder.valueText.setTextColor(activity.getColor(R.color.white));

                    } else if (level.type == 2) {
                        holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_yellow));
                        holder.valueText.setTextColor(activity.getColor(R.color.color_FFD830));
                    } else if (level.type == 3) {
                        holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_orange));
                        holder.valueText.setTextColor(activity.getColor(R.color.arc_progress_color3));
                    } else if (level.type == 4) {
                        holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_green));
                        holder.valueText.setTextColor(activity.getColor(R.color.color_32D74B));
                    } else if (level.type == 5) {
                        holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_blue));
                        holder.valueText.setTextColor(activity.getColor(R.color.color_1A8DFF));
                    } else if (level.type == 6) {
                        holder.progressBar.setProgressDrawable(activity.getDrawable(R.drawable.progressbar_medal_level_purple));
                        holder.valueText.setTextColor(activity.getColor(R.color.color_954CFF));
                    }

                }
                holder.achieveImage.setImageDrawable(activity.getDrawable(AppHelper.getLevelIconRes(level.type)));
            }
            holder.cardLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    CommonUtil.startActivity(activity, MedalGradeActivity.class);
                }
            });
            /***成就**/
            ArrayList<AchievementBean> list = new ArrayList<>();
            // The return value is not used.
            DeviceCache.isBinded();

            boolean is500 = false;
            boolean is600 = false;
            boolean is700 = false;
            int count = 0;
            if (records != null && records.size() > 0) {
                for (MedalRecord record : records) {
                    AchievementBean bean = new AchievementBean();
                    bean.type = record.achievementType;
                    bean.isAchieved = true;
                    bean.achieveTime = record.lastTime;
                    bean.achievedCount = record.count;
                    // The type ranges are 500 to 502 cumulative, 600 to 603 streak, and 700 to 704
                    // tiered.
                    if (500 <= bean.type && bean.type <= 502) {//累计勋章
                        is500 = true;
                    } else if (600 <= bean.type && bean.type <= 603) {//连续勋章
                        is600 = true;
                    } else if (700 <= bean.type && bean.type <= 704) {//阶梯
                        is700 = true;
                    }
                    list.add(bean);
                }
                // With fewer than three earned records, placeholders are added for missing groups
                // in the order 500, 600, 700 until there are three. One earned cumulative medal
                // adds 600 and 700. Records already hold at most three entries.
                if (list.size() < 3) {
                    count = list.size();
                    if (!is500) {
                        count++;
                        AchievementBean bean1 = new AchievementBean();
                        bean1.type = 500;
                        list.add(bean1);
                    }
                    if (count < 3 && !is600) {
                        count++;
                        AchievementBean bean2 = new AchievementBean();
                        bean2.type = 600;
                        list.add(bean2);
                    }
                    if (count < 3 && !is700) {
                        AchievementBean bean3 = new AchievementBean();
                        bean3.type = 700;
                        list.add(bean3);
                    }
                }
            } else {
                AchievementBean bean1 = new AchievementBean();
                bean1.type = 500;
                list.add(bean1);

                AchievementBean bean2 = new AchievementBean();
                bean2.type = 600;
                list.add(bean2);

                AchievementBean bean3 = new AchievementBean();
                bean3.type = 700;
                list.add(bean3);
            }

            // The grid adapter is rebuilt on every bind.
            adapter2 = new AchievementAdapter(activity, list);
            holder.medalGrid.setAdapter(adapter2);
            holder.medalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    long curTime = System.currentTimeMillis();
                    // Taps within 500 ms of the previous accepted tap are ignored, which prevents
                    // opening the list twice.
                    if (Math.abs(curTime - lastClickTime) > 500) {
                        CommonUtil.startActivity(activity, MedalListActivity.class);
                        lastClickTime = curTime;
                    }
                }
            });

            // The grid is hidden when the feature flag is off. In that case records are never
            // loaded, so the grid would only show placeholders.
            if(CalendarSchemeFactory.isDefaultSport()){
                holder.medalGrid.setVisibility(View.VISIBLE);
            }else{
                holder.medalGrid.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCount(final int position) {
        // This callback and the one below use the inherited index, not the position parameter,
        // when notifying.
        CalendarSchemeFactory.loadMedalLevel(new ResultCallback<MedalLevel>() {
            @Override
            public void onResult(MedalLevel object) {
                level = object;
                adapter.notifyItemChanged(index);
            }
        });

        if(CalendarSchemeFactory.isDefaultSport()) {
            CommonUtil.runAsyncFlow(TrendAnalyzer.class, new ShortMedalLoader( new ResultCallback<List<MedalRecord>>() {
                @Override
                public void onResult(List<MedalRecord> object) {
                    // Records are replaced, not appended, and capped to the first three the loader
                    // returns.
                    records.clear();
                    if(object != null && object.size() > 0){
                        records.addAll(object.subList(0,  Math.min(3, object.size())));
                    }
                    adapter.notifyItemChanged(index);
                }
            }));
        }
    }

    public class MedalViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;
        public TextView valueText;
        public TextView descText;
        public ProgressBar progressBar;
        public ImageView achieveImage;
        public GridView medalGrid;
        public ConstraintLayout cardLayout;

        public MedalViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.txt_level);
            valueText = itemView.findViewById(R.id.txt_value);
            descText = itemView.findViewById(R.id.txt_desc);
            achieveImage = itemView.findViewById(R.id.img_achieve);
            // calText is looked up but not kept.
            TextView calText = itemView.findViewById(R.id.txt_calories);
            progressBar = itemView.findViewById(R.id.pb_achieve);
            medalGrid = itemView.findViewById(R.id.lsv_medal);
            // The card's click target reuses the id that the heart card uses for its all-day
            // layout.
            cardLayout = itemView.findViewById(R.id.card_heart_data_layout);
        }
    }
}
