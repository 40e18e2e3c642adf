/*
 * Abstract binding base for a segmented bar layout with awake, light and deep sections, each with
 * its own bar view, container, icon and text views. The constructor takes 26 views but keeps none
 * of them, so this type exposes no view fields. Only the binding component, root and local field
 * count reach the library base.
 */
package app.activitydata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SegmentedBarBaseBinding extends ViewDataBinding {

    /**
     * The parameters are four image views, three constraint layouts, three segmented bar views and
     * sixteen text views, in the order a subclass must pass them.
     */
    public SegmentedBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSegmentedBarDown
        , android.widget.ImageView ivSegmentedBarExpand
        , android.widget.ImageView ivSegmentedBarDeep
        , android.widget.ImageView ivSegmentedBarLight
        , androidx.constraintlayout.widget.ConstraintLayout clSegmentedBarAwake
        , androidx.constraintlayout.widget.ConstraintLayout clSegmentedBarLight
        , androidx.constraintlayout.widget.ConstraintLayout clSegmentedBarDeep
        , com.brirenia.letsfit.activitydata.view.SegmentedBarView segmentedAwakeBarChart
        , com.brirenia.letsfit.activitydata.view.SegmentedBarView segmentedLightBarChart
        , com.brirenia.letsfit.activitydata.view.SegmentedBarView segmentedDeepBarChart
        , android.widget.TextView tvSegmentedBarLightUnit
        , android.widget.TextView tvSegmentedBarAwakeTextEn
        , android.widget.TextView tvSegmentedBarDeepText
        , android.widget.TextView tvSegmentedBarAwakeText
        , android.widget.TextView tvSegmentedBarDeepUnit
        , android.widget.TextView tvSegmentedBarAwakeValue
        , android.widget.TextView tvSegmentedBarLightText
        , android.widget.TextView tvSegmentedBarAwakeUnit
        , android.widget.TextView tvSegmentedBarTotal
        , android.widget.TextView tvSegmentedBarLightValue
        , android.widget.TextView tvSegmentedBarTime
        , android.widget.TextView tvSegmentedBarDeepTextEn
        , android.widget.TextView tvSegmentedBarTimeAm
        , android.widget.TextView tvSegmentedBarLightTextEn
        , android.widget.TextView tvSegmentedBarDeepValue
        , android.widget.TextView tvSegmentedBarTitle
        ) {
        // The library base receives only these three values, and none of the 26 views is
        // referenced after this call.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
