/*
 * Resolves the medal module's layout resources to their generated data binding classes. A static
 * table turns each layout resource id into a local index from 1 to 9. getDataBinder looks the id
 * up, requires the root view to carry a tag, and picks the one binding class whose expected tag
 * string matches, throwing otherwise. collectDependencies returns the mappers of the other modules
 * for the data binding framework to consult. Layout ids missing from the table give a null result.
 */
package com.brirenia.letsfit.medal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.medal.binding.MedalExerciseLayoutBindingImpl;
import app.medal.binding.MedalExerciseShareBindingImpl;
import app.medal.binding.MedalExerciseShareContentBindingImpl;
import app.medal.binding.MedalListBindingImpl;
import app.medal.binding.MedalListContainerBindingImpl;
import app.medal.binding.MedalPopupBindingImpl;
import app.medal.binding.LevelItemBindingImpl;
import app.medal.binding.MedalItemBindingImpl;
import app.medal.binding.MedalShareBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout resource ids to switch indexes 1 to 9, and the capacity of 9 equals the number
     * of entries. SparseIntArray.get returns 0 for a missing key, so 0 is never used as an index
     * and the lookups test for a value above 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(R.layout.activity_medal_detail, 1);
        layoutIds.put(R.layout.activity_medal_detail_share, 2);
        layoutIds.put(R.layout.activity_medal_exercise_level, 3);
        layoutIds.put(R.layout.activity_medal_exercise_share, 4);
        layoutIds.put(R.layout.activity_medal_grade, 5);
        layoutIds.put(R.layout.activity_medal_list, 6);
        layoutIds.put(R.layout.activity_medal_xpop, 7);
        layoutIds.put(R.layout.item_card_achievement, 8);
        layoutIds.put(R.layout.item_medal, 9);
    }

    /**
     * Builds a new list on each call, with one mapper per dependent module plus the base adapters
     * mapper. The initial capacity of 13 equals the number of entries added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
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
        result.add(new com.brirenia.jump.wolai.DataBinderMapperImpl());
        return result;
    }
    /**
     * Single-root variant. It returns null when layoutId is not in the table, and throws only for
     * a known layout whose root tag is null or differs from the one string that layout accepts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag means the root does not carry the layout marker that the checks below
            // compare against.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. For example, R.layout.item_medal gives
            // index 9, and with tag layout/item_medal_0 the result is a MedalItemBindingImpl. This
            // switch fixes which binding class each layout gets, whatever the class names suggest.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_medal_detail_0".equals(tag)) {
                        return new MedalShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_detail is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_medal_detail_share_0".equals(tag)) {
                        return new MedalExerciseLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_detail_share is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_medal_exercise_level_0".equals(tag)) {
                        return new MedalExerciseShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_exercise_level is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_medal_exercise_share_0".equals(tag)) {
                        return new MedalExerciseShareContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_exercise_share is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_medal_grade_0".equals(tag)) {
                        return new MedalListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_grade is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_medal_list_0".equals(tag)) {
                        return new MedalListContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_list is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_medal_xpop_0".equals(tag)) {
                        return new MedalPopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_medal_xpop is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/item_card_achievement_0".equals(tag)) {
                        return new LevelItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_card_achievement is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/item_medal_0".equals(tag)) {
                        return new MedalItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_medal is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from the table, because each known index either
        // returns or throws inside the switch.
        return null;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array, and otherwise returns null
     * after the tag check, so none of the nine layouts gets a binding through this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // Applies the same null-tag rule as the single-root method, but to the first view
            // only.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
