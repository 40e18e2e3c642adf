/*
 * Full-screen dialog that lets the user pick a time slot, or a date and slot, from a card message,
 * and returns the choice through a SelectionCallback. onCreateView inflates the layout, installs
 * its toolbar as the activity's action bar and finds the views. onActivityCreated then parses the
 * card JSON from the data argument, fills the slot list and sets up the optional timezone row, so
 * those views must already exist. The done menu item builds a display label and a form map from
 * the selection, hands both to the callback and closes the dialog with a back press.
 */
package app.chat.ui;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.ActionBar;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import app.chat.transcript.AppConfig;
import app.chat.model.CardMessage;
import app.chat.model.SuggestionGroup;
import app.chat.transcript.ChatUtils;
import app.chat.ui.adapter.TimeslotAdapter;
import app.listener2.SelectionCallback;
import app.listener2.TimezoneCallback;
import app.util.AppUtils;

public class TimeslotDialogFragment extends DialogFragment {

    /**
     * Input card parsed from the data argument; its type chooses between one day of timeslots and
     * slots grouped by date.
     */
    public CardMessage.InputCard config;
    /**
     * Timezone entry read by its gmt, name and tz_name keys; replaced when the user picks another
     * zone.
     */
    public Map<String, Object> timezone;
    public SelectionCallback callback;
    public RelativeLayout timezoneLayout;
    public TextView timezoneTitle, timezoneValue;
    public RecyclerView slotList;
    /**
     * Chosen date and slot; overwritten on submit from the adapter's selection when that selection
     * is non-empty.
     */
    public String date, slot;
    public TimeslotAdapter adapter;

    public Toolbar toolbar;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Without arguments, no title, slots or timezone row are set up.
        Bundle arg = getArguments();
        if (arg != null) {
            Hashtable data = (Hashtable) AppUtils.parseJson(arg.getString("data"));
            CardMessage message = new CardMessage(data);
            config = message.inputCard;
            if (config.label == null) {
                toolbar.setTitle(R.string.livechat_widgets_timeslot_button);
            }
            else {
                toolbar.setTitle(config.label);
            }
            ((TextView)toolbar.getChildAt(0)).setTypeface(AppConfig.regularFont);

            ArrayList<SuggestionGroup> groups = new ArrayList<>();
            // For the timeslots type a single group is titled with today's date, formatted as
            // two-digit day, two-digit month and four-digit year.
            if (config.type.equalsIgnoreCase("timeslots")) {
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                groups.add(new SuggestionGroup(date, config.slotList));
            }
            else {
                // Otherwise each slotMap key becomes a group title, with its value cast to a list
                // as that group's slots; group order follows the map's key iteration.
                for (Object key : config.slotMap.keySet()) {
                    groups.add(new SuggestionGroup(String.valueOf(key), (ArrayList) config.slotMap.get(key)));
                }
            }

            adapter = new TimeslotAdapter(groups);
            slotList.setLayoutManager(new LinearLayoutManager(getContext()));
            slotList.setAdapter(adapter);

            // The timezone row starts at the device's zone, shown as the gmt value followed by the
            // name.
            if (config.timezone) {
                timezoneLayout.setVisibility(View.VISIBLE);
                timezoneTitle.setText(R.string.livechat_widgets_calendar_timezone);
                timezone = AppUtils.getTimeZoneInfo();
                timezoneValue.setText(ChatUtils.asString(timezone.get("gmt")) + " " + ChatUtils.asString(timezone.get("name")));
                // Tapping the row adds a TimezoneDialogFragment over the activity's content view
                // on the back stack; its callback replaces the stored timezone and the shown text.
                timezoneLayout.setOnClickListener((view)->{
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    TimezoneDialogFragment fragment = new TimezoneDialogFragment();
                    fragment.callback = new TimezoneCallback() {
                        @Override
                        public void onParamsReceived(Map<String, Object> tz) {
                            timezone = tz;
                            timezoneValue.setText(ChatUtils.asString(timezone.get("gmt")) + " " + ChatUtils.asString(timezone.get("name")));
                        }
                    };
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.add(android.R.id.content, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                });
            }
            else {
                timezoneLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's own title bar; the layout's toolbar shows the title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any existing items first, so only the calendar menu is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_calendar, menu);

        Typeface typefaceTitle = AppConfig.regularFont;
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typefaceTitle);

        if(getContext() != null) {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.livechat_widgets_done));
            spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The first item of the inflated menu gets the done label drawn in the regular font.
            MenuItem i = menu.getItem(0);
            i.setTitle(spannableString);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_dialog_fragment_timeslot, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.siq_dialog_toolbar);
        toolbar.setElevation(AppConfig.dpToPx(7.0f));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The toolbar now backs the activity's action bar; its up button shows a cancel icon
        // chosen by theme, and a tap on it arrives below as android.R.id.home.
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);

            if ("LIGHT".equalsIgnoreCase(AppUtils.getThemeName(toolbar.getContext()))) {
                actionbar.setHomeAsUpIndicator(R.drawable.salesiq_vector_cancel_light);
            }
            else {
                actionbar.setHomeAsUpIndicator(R.drawable.salesiq_vector_cancel_dark);
            }
        }

        timezoneLayout = view.findViewById(R.id.siq_timeslot_tz_parent);
        timezoneTitle = view.findViewById(R.id.siq_tz_title);
        timezoneValue = view.findViewById(R.id.siq_tz);
        timezoneTitle.setTypeface(AppConfig.mediumFont);
        timezoneValue.setTypeface(AppConfig.regularFont);
        slotList = (RecyclerView) view.findViewById(R.id.siq_timeslot_list);

        // Without this call onCreateOptionsMenu and onOptionsItemSelected would not be invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.siq_submit) {
            // Submits when a date and slot are already set or the adapter holds a non-empty
            // selection; otherwise the tap falls through to the superclass.
            if ((date != null && slot != null) || (adapter != null && adapter.selection.length() > 0)) {
                Hashtable formDataMap = new Hashtable();
                formDataMap.put("type", config.type);
                Hashtable name_Map = new Hashtable();
                String label = null;

                if (config.timezone) {
                    name_Map.put("tz", ChatUtils.asString(timezone.get("gmt")));
                }

                if (adapter != null && adapter.selection.length() > 0) {
                    // The selection is split on spaces: for a selection "x y" the slot becomes y,
                    // and for dated types the date becomes x.
                    String values[] = adapter.selection.split(" ");
                    if (config.type.equalsIgnoreCase("timeslots")) {
                        slot = values[1];
                    }
                    else {
                        date = values[0];
                        slot = values[1];
                    }
                }

                if (config.type.equalsIgnoreCase("timeslots")) {
                    // The label upper-cases the slot, for example 10:30am shows as 10:30AM, while
                    // the form value keeps the original case.
                    label = slot.toUpperCase();
                    name_Map.put("slot", slot);
                }
                else {
                    // Dated types put the date in front of the slot in both the label and the
                    // stored value.
                    label = date + " " + slot.toUpperCase();
                    name_Map.put("slot", date + " " + slot);
                }

                // The form value is a JSON string holding slot and, with timezone enabled, tz set
                // to the zone's gmt value.
                formDataMap.put("value", AppUtils.toJsonString(name_Map));

                if (config.timezone) {
                    // The label ends with the zone's tz_name, while the form carries its gmt
                    // value.
                    label = label + ", " + ChatUtils.asString(timezone.get("tz_name"));
                }

                // callback must be set by the caller before submit; the back press then closes
                // this dialog.
                this.callback.onResult(label, formDataMap);
                getActivity().onBackPressed();
                return true;
            }
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
