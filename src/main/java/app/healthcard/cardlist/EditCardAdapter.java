/*
 * Lists SelectableItem cards for editing through BaseQuickAdapter, with its draggable module. For
 * each row, convert picks a title string from the item's value, draws the enabled or disabled
 * checkbox image from checked, and attaches a CheckClickListener. That listener flips checked and
 * refreshes the whole list, which runs convert again.
 */
package app.healthcard.cardlist;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirenia.honfit.healthcard.R;

import app.trend.model2.SelectableItem;

import java.util.List;

public class EditCardAdapter extends BaseQuickAdapter implements com.chad.library.adapter.base.module.DraggableModule {

    public Activity activity;

    public EditCardAdapter(Activity activity, List<SelectableItem> data) {
        super(R.layout.item_card_edit, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // Every element is cast to SelectableItem, so the data list must hold only that type. Any
        // other element throws ClassCastException here.
        SelectableItem cardInfo = (SelectableItem) object;
        ImageView imageView = (ImageView) helper.getView(R.id.img_tick);
        TextView title = (TextView) helper.getView(R.id.txt_title);

        // Values 1 to 7 each select one title string. Any other value matches no case and leaves
        // the title untouched, so a recycled row keeps whatever text it had.
        switch (cardInfo.value) {
            case 1:
                title.setText(activity.getResources().getString(R.string.tab_2));
                break;
            case 2:
                title.setText(activity.getResources().getString(R.string.hearting));
                break;
            case 3:
                title.setText(activity.getResources().getString(R.string.sleep_state));
                break;
            case 4:
                title.setText(activity.getResources().getString(R.string.trend));
                break;
            case 5:
                title.setText(activity.getResources().getString(R.string.weekly));
                break;
            case 6:
                title.setText(activity.getResources().getString(R.string.achievement));
                break;
            case 7:
                title.setText(activity.getResources().getString(R.string.weight_record));
                break;
        }

        if (cardInfo.checked) {
            imageView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.btn_card_enabled_checkbox, null));
        } else {
            imageView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.btn_card_disable_checkbox, null));
        }

        // A fresh listener is attached on every bind, so it always points at the item now shown in
        // this recycled row.
        imageView.setOnClickListener(new CheckClickListener(this, cardInfo));
    }
}
