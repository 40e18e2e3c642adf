/*
 * Holds the three views of a tabbed dial layout: a NoScrollViewPager, the TabLayout for it and the
 * InterceptRelativeLayout around them. The constructor stores each one in a final field.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.InterceptRelativeLayout;
import com.brirenia.control.customview.NoScrollViewPager;

public abstract class MyDialBinding extends ViewDataBinding {

    @NonNull
    public final NoScrollViewPager dialPager;

    @NonNull
    public final TabLayout dialTabs;

    @NonNull
    public final InterceptRelativeLayout myDialLayout;

    @SuppressLint("RestrictedApi")
    public MyDialBinding(Object obj, View view, int i, NoScrollViewPager noScrollViewPager, InterceptRelativeLayout interceptRelativeLayout, TabLayout tabLayout) {
        super(obj, view, i);
        this.dialPager = noScrollViewPager;
        this.myDialLayout = interceptRelativeLayout;
        this.dialTabs = tabLayout;
    }
}
