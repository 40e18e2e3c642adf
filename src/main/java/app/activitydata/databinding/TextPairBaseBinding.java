/*
 * Abstract holder that keeps two text views and a container LinearLayout, passed in by a subclass,
 * as final fields.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
	@NonNull

	public final TextView firstText;

	@NonNull

	public final TextView secondText;

	@NonNull

	public final LinearLayout detailLayout;

	/**
	 * Subclasses must pass views in this order; the container argument is stored as detailLayout.
	 */
	public TextPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout container
		, TextView firstText
		, TextView secondText
		, TextView thirdText
		, TextView fourthText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstText = firstText;
		this.secondText = secondText;
		this.detailLayout = container;
	}
}
