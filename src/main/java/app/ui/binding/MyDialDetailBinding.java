/*
 * Abstract binding that exposes a single dial pager view, received from a subclass constructor and
 * stored once. The remaining arguments go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.NoScrollViewPager;

public abstract class MyDialDetailBinding extends ViewDataBinding {

    public final NoScrollViewPager dialPager;

    public MyDialDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, NoScrollViewPager dialPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialPager = dialPager;
    }
}
