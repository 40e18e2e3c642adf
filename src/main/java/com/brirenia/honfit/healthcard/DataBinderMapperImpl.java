/*
 * Resolves data binding classes for two layouts of this module. A layout resource id is first
 * looked up in layoutIds to get a small local number. The root view's tag, which must match that
 * layout's tag string, then picks the binding class. getLayoutId(String) maps the same tag strings
 * the other way. collectDependencies returns the base adapters mapper as this mapper's one
 * dependency.
 */
package com.brirenia.honfit.healthcard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.healthcard.binding.HealthCardBinding;
import app.healthcard.binding.TrendItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the health card module's layouts (the home tab's health cards and their trend items) to their
 * binding classes; the app's mapper lists this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local number (1 or 2); an unknown id reads as 0 from
     * SparseIntArray.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.fragment_healthcard, 1);
        layoutIds.put(R.layout.item_trendview, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 here means the layout is not one of this module's, and null is returned.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A listed layout whose root has no tag fails hard instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag must match exactly, for example "layout/item_trendview_0" for
                    // item_trendview; any other tag throws.
                    if ("layout/fragment_healthcard_0".equals(tag)) {
                        return new HealthCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_healthcard is invalid. Received: " + tag);
                case 2:
                    if ("layout/item_trendview_0".equals(tag)) {
                        return new TrendItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_trendview is invalid. Received: " + tag);
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null when there are no views, the layout is not listed, or the first view
        // carries a tag; only an untagged first view of a listed layout reaches the throw.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_healthcard_0":
                return R.layout.fragment_healthcard;
            case "layout/item_trendview_0":
                return R.layout.item_trendview;
            default:
                return 0;
        }
    }
}
