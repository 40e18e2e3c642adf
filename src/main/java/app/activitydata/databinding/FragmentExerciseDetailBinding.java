/*
 * Binds the exercise detail layout, which nests a highlights layout inside its inner LinearLayout.
 * mapBindings fills a nine-slot array and creates the nested binding in slot 2. The constructor
 * hands the slots to the parent, links the nested binding as contained, keeps the two untagged
 * container views and then invalidates. Dirty state is coordinated with the nested binding:
 * invalidateAll and hasPendingBindings both pass through to it, executeBindings runs its pending
 * bindings after clearing this binding's flags, and a whole-object change reported by it sets bit
 * 0x1 here.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;

public class FragmentExerciseDetailBinding extends DynamicConsumeBaseBinding {

	/**
	 * Records that the view in slot 1 includes layout_highlights, and that its binding goes in
	 * slot 2.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	/**
	 * Bit 0x1 records a change in the nested highlights binding; 0x2 is set by invalidateAll.
	 */
	public long mDirtyFlags = -1L;

	/**
	 * Slot 0 (the root) and slot 1 (the include's parent) have no id in the table, so this binding
	 * holds them from their slots.
	 */
	public final NestedScrollView mboundView0;
	public final LinearLayout mboundView1;

	static {
		// Sized 9 to match the slot count given to mapBindings.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(1, new String[] { "layout_highlights" }, new int[] { 2 }, new int[] { R.layout.layout_highlights });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tl_exercise_detail, 3);
		sViewsWithIds.put(R.id.vertical_divider1, 4);
		sViewsWithIds.put(R.id.vertical_divider2, 5);
		sViewsWithIds.put(R.id.nsvp_exercise_detail, 6);
		sViewsWithIds.put(R.id.exercise_day_img, 7);
		sViewsWithIds.put(R.id.exercise_minus_important_content, 8);
	}


	public FragmentExerciseDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private FragmentExerciseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, index 0, which onFieldChange maps to the nested highlights binding.
		super(bindingComponent, root, 1
					, (ImageView) bindings[7]
					, (TextView) bindings[8]
					, (HighlightsWeekMonthBinding) bindings[2]
					, (WrapContentHeightViewPager) bindings[6]
					, (TabLayout) bindings[3]
					, (View) bindings[4]
					, (View) bindings[5]
					);
		// setContainedBinding links the nested binding to this one, so its rebind requests are
		// handled through this binding.
		if (highlights != null) {
			setContainedBinding(highlights);
		}
		this.mboundView0 = (NestedScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		// The nested binding is invalidated as well, so one pass refreshes both; this call relies
		// on highlights being non-null.
		highlights.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the nested binding counts as pending here too.
		if (highlights.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// Runs the nested binding's pending bindings within this pass, after this binding's flags
		// are cleared.
		executeBindingsOn(highlights);
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeHighlights((HighlightsWeekMonthBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeHighlights(HighlightsWeekMonthBinding Highlights, int fieldId) {
		switch (fieldId) {
			// Only the all-properties id is handled; any other field id returns false and leaves
			// the flags unchanged.
			case BR._all: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
}
