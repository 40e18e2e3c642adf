/*
 * Fragment whose view is the inflated bar chart layout, with the root kept in the view field; no
 * chart data is loaded or drawn here, and getPageName returns null.
 */
package com.brirenia.letsfit.rentafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirenia.letsfit.rentafen.R;

import app.log.AppLogger;
import app.ui.base.BaseFragment;

public class TrainingChartFragment extends BaseFragment {

    public View view;

    public TrainingChartFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        AppLogger.logInfo("SpeedPerKmFragment onCreateView", false);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_bar_chart, container, false);
        TextView txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        return view;
    }
}
