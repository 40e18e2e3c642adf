/*
 * Flips one SelectableItem's checked flag on each click, then has the EditCardAdapter rebind every
 * row, so convert redraws that item's checkbox image from the new state.
 */
package app.healthcard.cardlist;

import android.view.View;

import app.trend.model2.SelectableItem;

public class CheckClickListener implements View.OnClickListener {

    public final EditCardAdapter adapter;
    public final SelectableItem item;

    public CheckClickListener(EditCardAdapter adapter, SelectableItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.checked = !item.checked;
        adapter.notifyDataSetChanged();
    }
}
