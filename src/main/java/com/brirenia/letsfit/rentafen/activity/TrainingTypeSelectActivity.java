/*
 * Lists a fixed set of ten sport types for picking a training type, and marks the one passed as
 * "training_type" in the intent extras, or type 1 if none is given. Each entry's value is its list
 * position, and the pick is handled by TrainingTypeSelectListener. Screen scaling follows
 * AutoSize's CustomAdapt, based on a design height of 667 dp.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

import app.device.dial.AppHelper;
import app.rentafen.actions.TrainingTypeSelectListener;
import training.databinding.ListViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class TrainingTypeSelectActivity extends BaseActivity implements CustomAdapt {
    public ListViewBinding listBinding;
    public TrainingFilterAdapter filterAdapter;
    public TrainingFilterAdapter.TrainingFilter selectedFilter;
    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_type_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding!=null){
            listBinding = (ListViewBinding) dataBinding;
        }
        setTitle(R.string.training_type);
        // Defaults to type 1 when the extras are missing or lack "training_type"; a type not in
        // the list leaves the first row selected.
        int type = 1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("training_type")){
            type = bundle.getInt("training_type");
        }
        filterAdapter = new TrainingFilterAdapter(this, null, new TrainingTypeSelectListener(this), selectedFilter != null ? selectedFilter.value : 0);
        listBinding.listView.setAdapter(filterAdapter);
        // The order here is the display order, and -1 is the final entry.
        List<Integer> arrayList = Arrays.asList(1, 2, 501, 502, 6, 9, 204, 205, 401, -1);
        int _type = 0;
        int _value = 0;
        ArrayList<TrainingFilterAdapter.TrainingFilter> filters = new ArrayList<>();
        for (Integer sportType : arrayList){
            TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
            filter.name = AppHelper.getSportName(sportType);
            filter.type = sportType;
            // The post-increment numbers entries 0 to 9 in list order, e.g. an incoming type 501
            // matches the third entry, so _value becomes 2.
            filter.value = _type ++;
            filters.add(filter);
            if (filter.type == type){
                _value = filter.value;
            }
        }

        filterAdapter.setFilters(filters);
        // With no selectedFilter, the adapter's selectedPosition is set directly to the matched
        // index, without scrolling.
        if (selectedFilter != null) {
            listBinding.listView.setSelection(selectedFilter.value);
        }else {
            filterAdapter.selectedPosition = _value;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Together with isBaseOnWidth returning false, this makes AutoSize scale this screen by a
     * design height of 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
