/*
 * Handles a tap on one option row of a dropdown card by updating the row's checkbox and the shared
 * set of selected labels on the adapter's outer holder. In multi-select mode, a tap toggles the
 * tapped label. In single-select mode, it clears the set, keeps at most the tapped label, and
 * refreshes the list. Every tap then reports the current set to the adapter's listener.
 */
package app.chat.bot;

import android.view.View;
import android.widget.Toast;

import app.chat.transcript.ChatUtils;

import com.zoho.livechat.android.R;

import java.util.Hashtable;

public class OptionClickListener implements View.OnClickListener {
    public final DropdownCardHolder.DropdownAdapter optionHolder;
    public final Hashtable option;
    public final DropdownCardHolder.DropdownAdapter.DropdownItemHolder itemViews;

    public OptionClickListener(DropdownCardHolder.DropdownAdapter optionHolder, Hashtable option, DropdownCardHolder.DropdownAdapter.DropdownItemHolder temp) {
        this.optionHolder = optionHolder;
        this.option = option;
        this.itemViews = temp;
    }

    @Override
    public void onClick(View view) {
        if (optionHolder.outer.multiSelect) {
            // Selection is tracked by label string, so two options with the same label share one
            // selected state.
            if (!optionHolder.outer.selectedLabels.contains(ChatUtils.asString(option.get("label")))) {
                // A limit of 0 means no cap. With a limit of 2 and two labels already chosen, a
                // third tap shows a toast and leaves its box unchecked.
                if (optionHolder.outer.selectionLimit != 0 && optionHolder.outer.selectedLabels.size() == optionHolder.outer.selectionLimit) {
                    Toast.makeText(itemViews.parentLayout.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                    itemViews.checkBox.setChecked(false);
                } else {
                    itemViews.checkBox.setChecked(true);
                    optionHolder.outer.selectedLabels.add(ChatUtils.asString(option.get("label")));
                }
            } else {
                itemViews.checkBox.setChecked(false);
                optionHolder.outer.selectedLabels.remove(ChatUtils.asString(option.get("label")));
            }
        } else {
            if (optionHolder.outer.selectedLabels.contains(ChatUtils.asString(option.get("label")))) {
                optionHolder.outer.selectedLabels.clear();
                itemViews.checkBox.setChecked(false);
            } else {
                optionHolder.outer.selectedLabels.clear();
                optionHolder.outer.selectedLabels.add(ChatUtils.asString(option.get("label")));
                itemViews.checkBox.setChecked(true);
            }
            // Clearing the set can uncheck a row other than the tapped one, so in single-select
            // mode the whole list is redrawn.
            optionHolder.outer.adapter.notifyDataSetChanged();
        }
        optionHolder.listener.onSelectionChanged(optionHolder.outer.selectedLabels, optionHolder.listener);
    }
}
