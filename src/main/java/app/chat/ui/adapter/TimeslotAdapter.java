/*
 * Flattens the suggestion groups into one row list. Each group adds a header row {title, null}
 * followed by one row {title, slot text} per item. The null second cell marks headers as view type
 * 0 and slots as type 1, and the two types get different padding and fonts. The selection is held
 * in the adapter; a tap stores the slot's key and rebinds every row, so the bold mark moves to the
 * tapped slot.
 */
package app.chat.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.model.SuggestionGroup;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;

/**
 * The time slots of a time slot card, day by day: each day's title, then its slots. A tap selects
 * the slot as "date slot" (selection); the selected row is shown in bold.
 */
public class TimeslotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String[]> rows = new ArrayList<String[]>();
    /** "date slot" of the selected row; empty while none is selected. */
    public String selection = "";

    public TimeslotAdapter(ArrayList<SuggestionGroup> groups) {
        for (SuggestionGroup group : groups) {
            rows.add(new String[]{group.title, null});
            // A group with null items still adds its header row, but no slot rows.
            if (group.items != null) {
                for (Object slot : group.items) {
                    rows.add(new String[]{group.title, ChatUtils.asString(slot)});
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Header rows get 12 dp of padding and slot rows get 16 dp.
        int padding = AppConfig.dpToPx(viewType == 0 ? 12 : 16);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String[] row = rows.get(position);
        TextView text = (TextView) holder.itemView;
        if (row[1] == null) {
            text.setText(row[0]);
            text.setTypeface(AppConfig.mediumFont);
            // Header rows take no taps and never change the selection.
            text.setOnClickListener(null);
            return;
        }
        // The key joins the day title with the slot, so the same slot text on two days stays
        // distinct. For example, "Mon" and "10:00" give "Mon 10:00".
        final String value = row[0] + " " + row[1];
        text.setText(row[1]);
        text.setTypeface(AppConfig.regularFont, value.equals(selection) ? Typeface.BOLD : Typeface.NORMAL);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection = value;
                // Rebinds every row, so the previously selected row goes back to normal weight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
