/*
 * Keeps a tab strip's look in step with the selected tab for the weight screen's WeightFragment.
 * On selection it paints the tab with an indicator drawable, shows or hides the fragment's three
 * dividers according to the tab position, sets the week pager's background and moves the pager to
 * the same position. On unselection it clears the tab background. Reselection does nothing.
 */
package app.activitydata.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.letsfit.activitydata.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tab selection listener for weight tab layout.
 * Used by WeightFragment.
 */
public class ActivityTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * Host fragment whose binding and resources are read on each selection, so its binding must
     * exist whenever a tab event fires.
     */
    public final WeightFragment fragment;

    public ActivityTabListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.view;
        // The drawable is loaded again on each selection, so each selected tab gets its own
        // instance.
        Drawable indicatorDrawable = this.fragment.getResources().getDrawable(R.drawable.tab_indicator_bg_shape_s);
        view.setBackground(indicatorDrawable);

        int position = tab.getPosition();
        // Position 0 hides divider1 only, 1 hides divider1 and divider2, 2 hides divider2 and
        // divider3, and any other position hides divider3.
        if (position == 0) {
            this.fragment.binding.divider1.setVisibility(View.GONE);
            this.fragment.binding.divider2.setVisibility(View.VISIBLE);
            this.fragment.binding.divider3.setVisibility(View.VISIBLE);
            // Only the first tab gets the transparent pager background; every other position uses
            // bg_content.
            this.fragment.binding.weekViewPager.setBackgroundColor(this.fragment.getContext().getColor(R.color.transparent_bg_color));
        } else if (position == 1) {
            this.fragment.binding.weekViewPager.setBackgroundColor(this.fragment.getContext().getColor(R.color.bg_content));
            this.fragment.binding.divider1.setVisibility(View.GONE);
            this.fragment.binding.divider2.setVisibility(View.GONE);
            this.fragment.binding.divider3.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            this.fragment.binding.weekViewPager.setBackgroundColor(this.fragment.getContext().getColor(R.color.bg_content));
            this.fragment.binding.divider1.setVisibility(View.VISIBLE);
            this.fragment.binding.divider2.setVisibility(View.GONE);
            this.fragment.binding.divider3.setVisibility(View.GONE);
        } else {
            this.fragment.binding.weekViewPager.setBackgroundColor(this.fragment.getContext().getColor(R.color.bg_content));
            this.fragment.binding.divider1.setVisibility(View.VISIBLE);
            this.fragment.binding.divider2.setVisibility(View.VISIBLE);
            this.fragment.binding.divider3.setVisibility(View.GONE);
        }
        // The pager page always follows the tab index, so the tabs and pager pages must be in the
        // same order.
        this.fragment.binding.weekViewPager.selectPage(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.view;
        // Removing the background here means only the newly selected tab keeps the indicator.
        view.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
