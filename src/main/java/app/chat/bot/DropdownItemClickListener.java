/*
 * Row click handler for the dropdown dialog. It updates the holder's shared selectedLabels by the
 * row's label, ticks or clears the row's checkbox, then reports the whole list to the adapter's
 * selection listener so the chips are redrawn.
 */
package app.chat.bot;

import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.R;

import app.chat.transcript.ChatUtils;

import java.util.Hashtable;

public class DropdownItemClickListener implements View.OnClickListener{

    public final DropdownCardHolder.DropdownAdapter adapter;
    public final Hashtable item;
    public final DropdownCardHolder.DropdownAdapter.DropdownItemHolder itemHolder;
    public DropdownItemClickListener(DropdownCardHolder.DropdownAdapter dropdownAdapter, Hashtable option, DropdownCardHolder.DropdownAdapter.DropdownItemHolder holder) {
        adapter = dropdownAdapter;
        item=option;
        itemHolder=holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.outer.multiSelect){
            if(!adapter.outer.selectedLabels.contains(ChatUtils.asString(item.get("label")))){
                // With a limit of 2 and two labels picked, a third is refused with a toast; a
                // limit of 0 never refuses.
                if(adapter.outer.selectionLimit==0 || adapter.outer.selectedLabels.size() != adapter.outer.selectionLimit)
                {
                    itemHolder.checkBox.setChecked(true);
                    adapter.outer.selectedLabels.add(ChatUtils.asString(item.get("label")));
                }else{
                    Toast.makeText(itemHolder.parentLayout.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                }
            }else{
                itemHolder.checkBox.setChecked(false);
                adapter.outer.selectedLabels.remove(ChatUtils.asString(item.get("label")));
            }
        }else{
            if(!adapter.outer.selectedLabels.contains(ChatUtils.asString(item.get("label")))){
                adapter.outer.selectedLabels.clear();
                adapter.outer.selectedLabels.add(ChatUtils.asString(item.get("label")));
                itemHolder.checkBox.setChecked(true);
            }else{
                adapter.outer.selectedLabels.clear();
                itemHolder.checkBox.setChecked(false);
            }
            adapter.outer.adapter.notifyDataSetChanged();
        }
        // The same list object is passed on, so the chip handlers edit the selection directly.
        adapter.listener.onSelectionChanged(adapter.outer.selectedLabels, adapter.listener);
    }
}
