/*
 * Shows a top-anchored, full-width filter list and returns the chosen training filter to the
 * caller. The list has an "All" entry, one entry per sport type that AppHelper reports, and
 * possibly one final catch-all entry; it is filled asynchronously after the adapter is attached.
 * The selectedFilter field is shared by three steps. It is first seeded from the incoming "data"
 * bundle, then overwritten by the adapter's selection callback, and finally sent back under the
 * same "data"/"filter" keys with result code 100 when Submit is tapped.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brirenia.control.ui.BaseLanguageActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

import app.sport.SportTypeUtils;

import app.device.dial.AppHelper;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TrainingFilterActivity extends BaseLanguageActivity {
    public ListView filterListView;
    public TrainingFilterAdapter filterAdapter;
    /**
     * Holds a list position in its value field, because each filter's value equals its index in
     * the list built below. The adapter's initial selection and the setSelection scroll both rely
     * on this.
     */
    public TrainingFilterAdapter.TrainingFilter selectedFilter;
    public TextView titleView, submitView;


    /**
     * Runs super.finish() first and then overrides the exit transition, so both the back path and
     * the Submit path close with the same slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.brirenia.letsfit.theme.R.anim.move_up_bottom_activity,
                com.brirenia.letsfit.theme.R.anim.move_bottom_up_activity);
    }

    /**
     * Closes the screen and gets the same slide animation as finish().
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_filter);
        // Removing the decor padding and setting full width, wrap-content height and TOP gravity
        // makes the window sit as a panel along the top edge instead of a centred dialog.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);


        filterListView = findViewById(R.id.rcy_filter);
        findViewById(R.id.htl_base_tittle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The previous selection arrives inside a nested "data" bundle, mirroring the structure
        // the Submit handler sends back.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getBundleExtra("data");
            selectedFilter = bundle.getParcelable("filter");
        }
        setTitle(getString(R.string.filter));
        titleView = findViewById(R.id.txt_title);
        submitView = findViewById(R.id.txt_right);
        titleView.setText(getString(R.string.filter));
        submitView.setText(getString(R.string.submit));
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends back whatever selectedFilter currently holds, which may still be the
                // incoming filter or null if nothing was passed in and nothing was tapped.
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                extras.putParcelable("filter", selectedFilter);
                intent.putExtra("data", extras);
                setResult(100, intent);
                finish();

            }
        });
        // The adapter starts with no filters, and its initial selected index comes from the
        // incoming filter's value, or 0 ("All") when there is none.
        filterAdapter = new TrainingFilterAdapter(this, null, new TrainingFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onItemSelected(TrainingFilterAdapter.TrainingFilter filter) {
                selectedFilter = filter;
            }
        }, selectedFilter != null ? selectedFilter.value : 0);
        filterListView.setAdapter(filterAdapter);
        // The callback result is cast to a list of sport type ids; a null or empty list leaves the
        // adapter with no filters.
        AppHelper.loadBindSeriesListType(new ResultCallback() {
            @Override
            public void onResult(Object o) {
                List<Integer> result = (List<Integer>) o;
                if (null != result && result.size() > 0) {
                    ArrayList<TrainingFilterAdapter.TrainingFilter> filters = new ArrayList<>();
                    // "All" always takes type 0 and value 0, so the real sport entries start at
                    // value 1.
                    TrainingFilterAdapter.TrainingFilter all_training = new TrainingFilterAdapter.TrainingFilter();
                    all_training.name = getString(R.string.all);
                    all_training.type = 0;
                    all_training.value = 0;
                    filters.add(all_training);
                    // Incremented only for visible entries, so values stay contiguous list
                    // positions, e.g. [5, -2, 7] gives All=0, 5=1, 7=2, and the catch-all gets 3,
                    // provided neither 5 nor 7 counts as an other sport type.
                    int val = 1;
                    boolean remoteControl = false;
                    // Negative or hidden sport types are collected into one trailing -1 entry
                    for (Integer sportType : result) {
                        if (sportType < 0 || SportTypeUtils.isOtherSportType(sportType)) {
                            remoteControl = true;
                        } else {
                            TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
                            filter.name = AppHelper.getSportName(sportType);
                            filter.type = sportType;
                            filter.value = val;
                            filters.add(filter);
                            val += 1;
                        }
                    }
                    // At most one catch-all entry of type -1 is added, however many negative or
                    // other types were reported, and it is always last.
                    if (remoteControl) {
                        TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
                        filter.name = AppHelper.getSportName(-1);
                        filter.type = -1;
                        filter.value = val;
                        filters.add(filter);
                    }

                    filterAdapter.setFilters(filters);
                    // Scrolls to the previously chosen row; this works because value is the row
                    // index under the numbering above.
                    if (selectedFilter != null) {
                        filterListView.setSelection(selectedFilter.value);
                    }
                }

            }
        });

    }


}
