/*
 * Abstract holder that receives the hourly week layout's views and the nested total binding from a
 * subclass and exposes them as final fields. The constructor stores six of its arguments, and the
 * subclass's dirty-flag methods rely on summary being set here.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class HourlyActivityWeekBaseBinding extends ViewDataBinding {
	@NonNull

	public final BarChart barChart;

	@NonNull

	public final LinearLayout rootLayout;

	@NonNull

	public final LeftRightPlusMinusView lrpmHourlyActivity;

	@NonNull

	public final TextView tvHourValueUnit;

	@NonNull

	public final TextView tvHourValue;

	@NonNull

	public final WeekMonthTotalBaseBinding summary;

	/**
	 * The included total binding arrives as includedTotal and is stored as summary; the argument
	 * order matches the slot casts in FragmentHourlyActivityWeekBinding.
	 */
	public HourlyActivityWeekBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, BarChart barChart
		, LinearLayout hourValueLayout
		, LinearLayout rootLayout
		, LeftRightPlusMinusView lrpmHourlyActivity
		, TextView tvHourValueUnit
		, TextView tvHourValue
		, WeekMonthTotalBaseBinding includedTotal
		) {
		// The local field count sizes ViewDataBinding's observer slots; the subclass passes 1 for
		// summary.
		super(_bindingComponent, _root, _localFieldCount);
		this.barChart = barChart;
		this.rootLayout = rootLayout;
		this.lrpmHourlyActivity = lrpmHourlyActivity;
		this.tvHourValueUnit = tvHourValueUnit;
		this.tvHourValue = tvHourValue;
		this.summary = includedTotal;
	}
}
