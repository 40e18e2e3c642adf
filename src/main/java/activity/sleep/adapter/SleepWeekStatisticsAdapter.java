/*
 * Lists weekly sleep statistics, one row per Record, each with a heading and a nested horizontal
 * grid of entry chips. Before building the grid, it estimates how many rows the chips need by
 * adding up their measured widths against the width available. The result is capped at four rows.
 * The nested list reuses SleepFeelStateAdapter with counts shown and taps disabled, and a new
 * adapter and layout manager are created on every bind.
 */
package activity.sleep.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brirenia.letsfit.activitydata.R;

import app.activitydata.databinding.SleepItemBaseBinding;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.model2.Item;
import app.model2.Record;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepWeekStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<Record> weeks = new ArrayList<>();
    /**
     * The caller must set this before rows are bound. At 0 the available width is negative, so
     * every chip counts as a new row and the grid always gets the cap of four.
     */
    public float viewWidth = 0;

    public SleepWeekStatisticsAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Estimates one chip's width as the text's measured width at 14sp plus 24dp of padding. The
     * result is in pixels, like viewWidth.
     */
    public final float measureTextWidth(String text) {
        Paint paint = new Paint();
        Rect rectText = AppUtils.createRectForText(paint, TimeFormatter.spToPx(14.0f));
        paint.getTextBounds(text, 0, text.length(), rectText);
        float itemSpare = TimeFormatter.dpToPx(24f);
        float itemWidth = paint.measureText(text);
        return itemSpare + itemWidth;
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WeekViewHolder) {
            WeekViewHolder viewHolder = (WeekViewHolder) holder;
            Record week = weeks.get(position);

            // A total of exactly 1 uses the singular day string, and any other total uses the
            // plural.
            String day = week.total == 1 ? context.getString(R.string.sleep_diary_statistics_day) : context.getString(R.string.sleep_diary_statistics_days);
            String count = context.getString(R.string.count1);

            // The local value shadows the field: it is the usable width after subtracting 56dp
            // from the measured view width.
            float viewWidth = this.viewWidth - TimeFormatter.dpToPx(56f);

            viewHolder.binding.itemTitle.setText(week.subtitle + "(" + week.total + " " + day + ")");
            float itemWidthSize = 0f;
            String title;
            int maxSpanCount = 1;

            List<Item> items = week.entries;
            for (Item item : items) {
                // The text is built like the plain-layout chip title, with no space before the
                // count text, so the measurement approximates what is drawn.
                title = item.path + "(" + item.kind + count + ")";
                itemWidthSize += measureTextWidth(title);
                // With 300px available and three chips of 120px each, the third brings the sum to
                // 360, so the sum restarts at 120 and the row count becomes 2.
                if (itemWidthSize > viewWidth) {
                    itemWidthSize = 0f;
                    maxSpanCount++;
                    itemWidthSize += measureTextWidth(title);
                }
            }
            // At most four rows, whatever the widths add up to.
            maxSpanCount = maxSpanCount > 4 ? 4 : maxSpanCount;

            AppLogger.logInfo("SleepWeekStatisticsAdapter:" + viewWidth + "::" + itemWidthSize + "::" + maxSpanCount, false);

            // In a horizontal staggered grid the span count is the number of rows, and chips flow
            // sideways across them.
            StaggeredGridLayoutManager adapterLayoutManager = new StaggeredGridLayoutManager(maxSpanCount, StaggeredGridLayoutManager.HORIZONTAL);
            SleepFeelStateAdapter feelStateAdapter = new SleepFeelStateAdapter(context, true, true, week.entries);
            // Statistics are read-only, so chip taps must not toggle selection or call the
            // listener.
            feelStateAdapter.clickable = false;

            viewHolder.binding.itemList.setAdapter(feelStateAdapter);
            viewHolder.binding.itemList.setLayoutManager(adapterLayoutManager);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SleepItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sleep_statistics, parent, false);
        return new WeekViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        public SleepItemBaseBinding binding;

        public WeekViewHolder(SleepItemBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
