/*
 * Abstract binding type for a calendar layout built from a progress view, calendar views,
 * RecyclerViews and ten TextViews.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.activitydata.view.RoundRateView;

public abstract class BaseCalendarDataBinding extends ViewDataBinding {
    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     */
    public BaseCalendarDataBinding(Object bindingComponent, View root, int localFieldCount, RoundRateView calendarCenterProgress, ConstraintLayout calendarInclude, ImageView img, LinearLayout iv, LinearLayout ivBack, RecyclerView mRecyclerView, RecyclerView rcyCalendar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, CalendarView calendarView) {
        // Forwards the binding component, the root view and the local field count, which sizes the
        // slots ViewDataBinding keeps for observed objects.
        super(bindingComponent, root, localFieldCount);
    }
}
