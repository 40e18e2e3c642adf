/*
 * Accepts three image views, a constraint layout, a line chart, a linear layout and three text
 * views. It stores none of them and forwards only the component, root view and field count to
 * ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class SleepBloodBaseBinding extends ViewDataBinding {

    /**
     * SleepBloodBinding passes all nine views here, yet keeps only its root as a field.
     */
    public SleepBloodBaseBinding(Object dataBindingComponent, View view, int localFieldCount, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, LineChart lineChart, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, localFieldCount);
    }
}
