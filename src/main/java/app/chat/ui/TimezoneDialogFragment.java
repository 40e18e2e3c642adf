/*
 * Shows every time zone id the runtime knows in a RecyclerView built in code. getTimezones builds
 * all rows once, when the view is created. TimezoneAdapter binds each row as its offset label
 * followed by its id, and gives each row a TimeslotItemClickListener made from the row's holder
 * and its zone map. Each ItemHolder keeps its adapter, and the adapter keeps this fragment, whose
 * callback field is the one the class comment refers to.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.listener2.TimezoneCallback;

/**
 * The time zone picker of the calendar and time slot cards: every zone of the device with its GMT
 * offset ("gmt", "name"); a tap hands the zone to the callback and goes back.
 */
public class TimezoneDialogFragment extends Fragment {
    /**
     * Not assigned here; the code that shows the picker sets it.
     */
    public TimezoneCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new TimezoneAdapter(this, getTimezones()));
        return list;
    }

    /** The device's time zones, each as "gmt" (e.g. "GMT+05:30") and "name" (its id). */
    public static ArrayList<Map<String, Object>> getTimezones() {
        ArrayList<Map<String, Object>> zones = new ArrayList<Map<String, Object>>();
        // One instant serves every zone, so all labels describe the same moment. Daylight saving
        // is included, so a zone's label can change over the year.
        long now = System.currentTimeMillis();
        for (String id : TimeZone.getAvailableIDs()) {
            // getOffset returns milliseconds. For example, 19800000 ms is 330 minutes, which
            // formats as "GMT+05:30", and -12600000 ms is -210 minutes, which formats as
            // "GMT-03:30".
            int minutes = TimeZone.getTimeZone(id).getOffset(now) / 60000;
            Map<String, Object> zone = new Hashtable<String, Object>();
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. The sign is
            // chosen separately and hours and minutes come from the absolute value, so a negative
            // offset never yields a doubled minus.
            zone.put("gmt", String.format(Locale.ENGLISH, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                    Math.abs(minutes) / 60, Math.abs(minutes) % 60));
            zone.put("name", id);
            zones.add(zone);
        }
        return zones;
    }

    public static class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.ItemHolder> {
        public final TimezoneDialogFragment fragment;
        public final ArrayList<Map<String, Object>> zones;

        public TimezoneAdapter(TimezoneDialogFragment fragment, ArrayList<Map<String, Object>> zones) {
            this.fragment = fragment;
            this.zones = zones;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 16 dp converted to pixels, for example 32 px at density 2.0. The cast truncates any
            // fraction.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(this, row);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Map<String, Object> zone = zones.get(position);
            ((TextView) holder.itemView).setText(zone.get("gmt") + " " + zone.get("name"));
            // Rows are recycled, so each bind attaches a new listener tied to the zone now at this
            // position.
            holder.itemView.setOnClickListener(new TimeslotItemClickListener(holder, zone));
        }

        @Override
        public int getItemCount() {
            // Rows keep the order of TimeZone.getAvailableIDs; nothing sorts them.
            return zones.size();
        }

        public static class ItemHolder extends RecyclerView.ViewHolder {
            public final TimezoneAdapter adapter;

            public ItemHolder(TimezoneAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
            }
        }
    }
}
