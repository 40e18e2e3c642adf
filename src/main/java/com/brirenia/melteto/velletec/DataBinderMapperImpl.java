/*
 * A data binding mapper that supplies no bindings of its own and hands layout lookup to the four
 * dependency mappers listed in collectDependencies. Both getDataBinder overloads return null after
 * an optional tag check. The check fires only for layout ids present in tagRequiredViewIds, which
 * starts empty.
 */
package com.brirenia.melteto.velletec;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a positive value when that layout's root view must carry a tag.
     * SparseIntArray.get returns 0 for absent keys, so unlisted layouts are never checked.
     */
    public static final SparseIntArray tagRequiredViewIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the number of dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.hb.devices.DataBinderMapperImpl());
        result.add(new com.brirenia.common.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Throws only for a listed layout whose view has no tag. Otherwise it returns null,
        // meaning this mapper has no binding for the layout.
        if (tagRequiredViewIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked. A null or empty array skips the check and returns
        // null.
        if (views != null && views.length != 0 && tagRequiredViewIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
