/*
 * Abstract holder for the daily consume layout's views. A subclass maps the inflated tree and
 * passes each view to the constructor, which stores eight of them in final public fields that
 * fragment code can read directly.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class FragmentDynamicConsumeDayBinding extends ViewDataBinding {
	@NonNull

	public final BarChart barChart;

	@NonNull

	public final LinearLayout hourValueLayout;

	@NonNull

	public final LeftRightPlusMinusView lrpmDynamicConsume;

	@NonNull

	public final RelativeLayout rlHourlyActvToSet;

	@NonNull

	public final TextView tvDetailNums;

	@NonNull

	public final TextView tvDetailTarget;

	@NonNull

	public final TextView tvHourValueUnit;

	@NonNull

	public final TextView tvHourValue;

	/**
	 * Subclasses pass mapped slots in exactly this parameter order; DynamicConsumeDayBinding
	 * passes the layout's root view as hourValueLayout.
	 */
	public FragmentDynamicConsumeDayBinding(Object _bindingComponent, View _root, int _localFieldCount
		, BarChart barChart
		, ImageView ivHourlyActvToSet
		, LinearLayout hourValueContainer
		, LinearLayout hourValueLayout
		, LeftRightPlusMinusView lrpmDynamicConsume
		, RelativeLayout rlHourlyActvToSet
		, TextView tvDetailNums
		, TextView tvDetailTarget
		, TextView tvHourValueUnit
		, TextView tvHourValue
		) {
		// The local field count goes to ViewDataBinding, which sizes its observer slots from it.
		super(_bindingComponent, _root, _localFieldCount);
		this.barChart = barChart;
		this.hourValueLayout = hourValueLayout;
		this.lrpmDynamicConsume = lrpmDynamicConsume;
		this.rlHourlyActvToSet = rlHourlyActvToSet;
		this.tvDetailNums = tvDetailNums;
		this.tvDetailTarget = tvDetailTarget;
		this.tvHourValueUnit = tvHourValueUnit;
		this.tvHourValue = tvHourValue;
	}
}
