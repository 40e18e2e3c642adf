/*
 * Abstract holder that stores a sleep item layout's root ConstraintLayout, its RecyclerView and
 * its title TextView as final public fields, filled in by a subclass's constructor.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SleepItemBaseBinding extends ViewDataBinding {
	@NonNull

	public final ConstraintLayout rootLayout;

	@NonNull

	public final RecyclerView itemList;

	@NonNull

	public final TextView itemTitle;

	/**
	 * Subclasses pass the views in root, list, title order, and the field count goes to
	 * ViewDataBinding.
	 */
	public SleepItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ConstraintLayout rootLayout
		, RecyclerView itemList
		, TextView itemTitle
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.itemList = itemList;
		this.itemTitle = itemTitle;
	}
}
