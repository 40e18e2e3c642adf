/*
 * Shows medal groups as sections. A header prints the group title and an achieved/total count.
 * Each item holds a nested three-column grid whose own AchievementAdapter lists that group's
 * achievements. Item binding also sets the grid's background, wrap-content height and side
 * margins.
 */
package medal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.letsfit.medal.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import app.device6.TimeFormatter;
import medal.model.MedalGroup;

import java.util.List;

public class MedalGroupAdapter extends BaseSectionQuickAdapter {
    public Context context;

    public MedalGroupAdapter(Context context, int itemLayoutID, int layoutResId, @Nullable List<MedalGroup> data) {
        super(layoutResId, data);
        setNormalLayout(itemLayoutID);
        this.context = context;
    }

    @Override
    public void convertHeader(BaseViewHolder helper, SectionEntity item) {
        MedalGroup itemGroup = (MedalGroup) item;
        // The title text is only updated when the group title is non-empty.
        if (!TextUtils.isEmpty(itemGroup.title)) {
            helper.setText(R.id.txt_title, itemGroup.title);
        }
        // Shows progress as achieved over total, for example 4 of 10 gives "4/10".
        helper.setText(R.id.txt_desc,itemGroup.achieved+"/"+itemGroup.total);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MedalGroup achievementGroup = (MedalGroup) item;
        RecyclerView rcvMedalList = helper.findView(R.id.rcv_medal_list);
        // Nested scrolling is off and the size is fixed, so the inner grid does not scroll on its
        // own inside the outer list.
        rcvMedalList.setHasFixedSize(true);
        rcvMedalList.setNestedScrollingEnabled(false);
        rcvMedalList.setLayoutManager(new GridLayoutManager(context, 3));
        // A new inner adapter is created on every bind, with item_card_achievement for items and
        // medal_header_item for headers.
        rcvMedalList.setAdapter(new AchievementAdapter(context, R.layout.item_card_achievement, R.layout.medal_header_item, achievementGroup.achievements));
        rcvMedalList.setBackground(context.getDrawable(R.drawable.health_card_shape));
        ViewGroup.LayoutParams lay = rcvMedalList.getLayoutParams();
        // Wrap-content height lets the grid grow to its full row count.
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Margins of 12 dp on the left and right are set only when the params are RecyclerView
        // params.
        if (lay instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lay;
            params.setMargins(TimeFormatter.dpToPx(12f), 0, TimeFormatter.dpToPx(12f), 0);
        }
    }
}
