/*
 * Data binding mapper for the app module: it maps one layout, item_tab, to CardBinding and lists
 * nineteen module mappers that the framework consults for all other layouts. getDataBinder looks
 * the layout id up in layoutIdLookup, checks the root view's tag and builds the binding. Ids that
 * are not in the table return null, so another mapper can answer.
 */
package com.brirenia.letsfit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal index for item_tab, also used as the table's capacity of one entry. It must be above
   * zero, because the lookup returns 0 for unknown ids and only positive values count as known.
   */
  private static final int LAYOUT_ITEMTAB0 = 1;

  public static final SparseIntArray layoutIdLookup;

  static {
    layoutIdLookup = new SparseIntArray(LAYOUT_ITEMTAB0);
    layoutIdLookup.put(com.brirenia.letsfit.R.layout.item_tab, LAYOUT_ITEMTAB0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hb.devices.DataBinderMapperImpl());
    result.add(new com.hb.scale.DataBinderMapperImpl());
    result.add(new com.selrovik.idoo.DataBinderMapperImpl());
    result.add(new com.melteto.iw2.DataBinderMapperImpl());
    result.add(new com.melteto.scales.DataBinderMapperImpl());
    result.add(new com.melteto.sw.DataBinderMapperImpl());
    result.add(new com.melteto.zh.DataBinderMapperImpl());
    result.add(new com.brirenia.businessconfig.DataBinderMapperImpl());
    result.add(new com.brirenia.common.ui.DataBinderMapperImpl());
    result.add(new com.brirenia.melteto.velletec.DataBinderMapperImpl());
    result.add(new com.brirenia.honfit.healthcard.DataBinderMapperImpl());
    result.add(new com.brirenia.jump.wolai.DataBinderMapperImpl());
    result.add(new com.brirenia.letsfit.activitydata.DataBinderMapperImpl());
    result.add(new com.brirenia.letsfit.medal.DataBinderMapperImpl());
    result.add(new com.brirenia.letsfit.rentafen.DataBinderMapperImpl());
    result.add(new com.brirenia.letsfit.settings.DataBinderMapperImpl());
    result.add(new com.brirenia.trend.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId equal to R.layout.item_tab yields 1, and a view tagged
    // "layout/item_tab_0" gets a CardBinding; any other id yields 0 and returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a layout variant, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  LAYOUT_ITEMTAB0: {
            if ("layout/item_tab_0".equals(tag)) {
              return new CardBinding(component, view);
            }
            // Reached when the tag names another variant or is not that exact string.
            throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        // No layout is registered for the multi-view form, so this switch matches nothing, and
        // even item_tab returns null here.
        switch(localizedLayoutId) {
        }
      }
    }
    return null;
  }
}
