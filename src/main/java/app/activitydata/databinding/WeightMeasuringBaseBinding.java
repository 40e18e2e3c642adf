/*
 * Abstract holder that keeps a weight measuring layout's unit and value TextViews as final fields,
 * set from a subclass's constructor.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WeightMeasuringBaseBinding extends ViewDataBinding {
	@NonNull

	public final TextView measuringUnit;

	@NonNull

	public final TextView measuringValue;

	/**
	 * The two tip TextViews come first in the parameter list, and a subclass passes all four views
	 * in this order.
	 */
	public WeightMeasuringBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView measureDownTips
		, TextView measureUpTips
		, TextView measuringUnit
		, TextView measuringValue
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.measuringUnit = measuringUnit;
		this.measuringValue = measuringValue;
	}
}
