/*
 * Abstract base for the sleep week card binding. LayoutSleepWeekCardBindingImpl passes it three
 * bar charts and nine text views in chart, text, title, unit order. It forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

public abstract class SleepWeekBaseBinding extends ViewDataBinding {
    public SleepWeekBaseBinding(Object bindingComponent, View root, int localFieldCount, BarChart chartWeek, BarChart chartWeek1, BarChart chartWeek22, TextView txtSleepWeekText, TextView txtSleepWeekText1, TextView txtSleepWeekText2, TextView txtSleepWeekTitle, TextView txtSleepWeekTitle11, TextView txtSleepWeekTitle2, TextView txtSleepWeekUnit, TextView txtSleepWeekUnit1, TextView txtSleepWeekUnit2) {
        super(bindingComponent, root, localFieldCount);
    }
}
