/*
 * Builds two rows of the same trend type, one locked and unread and one week-unlocked and read.
 * Each row is bound through the adapter's own view holder into a throwaway FrameLayout parent. The
 * test then checks the tips text and the hot mark on each item view.
 */
package trend.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.brirenia.trend.R;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hb.devices.po.trend.TrendTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.trend.model.UnlockType;
import trend.model.TrendItemBean;

/** The trends list: a locked trend explains what it measures, an unread one carries the new mark. */
@RunWith(RobolectricTestRunner.class)
public class TrendAdapterTest {

    /**
     * Every row gets currentValue 8000, so only the type, the unlock status and the read flag
     * differ between rows.
     */
    private static TrendItemBean row(TrendTypeEnum type, UnlockType unlock, int hasRead) {
        TrendMainBean bean = new TrendMainBean(type);
        bean.unLockStatus = unlock;
        bean.hasRead = hasRead;
        bean.currentValue = 8000;
        TrendItemBean item = new TrendItemBean();
        item.data = bean;
        return item;
    }

    private static View bind(TrendAdapter adapter, int position) {
        // The view type is asked of the adapter, so the holder is the one that position would
        // really get; the FrameLayout is only the parent passed to onCreateViewHolder.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void lockedTrendShowsItsDescriptionAndUnreadOneItsMark() {
        Context context = RuntimeEnvironment.getApplication();
        List<TrendItemBean> rows = new ArrayList<>();
        rows.add(row(TrendTypeEnum.steps, UnlockType.NOT_UNLOCK, 0));
        rows.add(row(TrendTypeEnum.steps, UnlockType.WEEK_UNLOCK, 1));
        // as the trends screen makes it
        TrendAdapter adapter = new TrendAdapter(context, R.layout.trend_normal_item, R.layout.trend_header_item, rows);
        // Row 0 must be a normal item rather than a section header before its normal-item views
        // are looked up.
        assertEquals(SectionEntity.NORMAL_TYPE, adapter.getItemViewType(0));

        View locked = bind(adapter, 0);
        TextView tips = locked.findViewById(R.id.tv_trend_normal_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // The locked steps row shows the steps description string, resolved from the same context
        // the adapter was given.
        assertEquals(context.getString(R.string.steps_item_desc), tips.getText().toString());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_trend_normal_name_hot).getVisibility());

        View unlocked = bind(adapter, 1);
        assertEquals(View.GONE, unlocked.findViewById(R.id.tv_trend_normal_tips).getVisibility());
        assertEquals(View.GONE, unlocked.findViewById(R.id.iv_trend_normal_name_hot).getVisibility());
    }
}
