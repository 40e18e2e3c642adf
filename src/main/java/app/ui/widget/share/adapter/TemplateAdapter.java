package app.ui.widget.share.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.letsfit.R;

import java.util.List;

/**
 * Background templates of the share pages: position 0 picks a photo, 1 to 3 are the bundled
 * images img_01 to img_03. The selected template is drawn opaque, the others faded.
 */
public class TemplateAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private static final int[] IMAGES = {R.mipmap.btn_add, R.mipmap.img_01, R.mipmap.img_02, R.mipmap.img_03};

    public int selectedPosition = 1;

    public TemplateAdapter(Context context, List<Object> data) {
        super(R.layout.item_share_template, data);
    }

    public void setSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        int position = holder.getAdapterPosition();
        ImageView image = holder.getView(R.id.iv_template);
        image.setImageResource(IMAGES[position % IMAGES.length]);
        image.setAlpha(position == selectedPosition ? 1f : 0.5f);
    }
}
