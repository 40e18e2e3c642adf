/*
 * Resolves data-binding objects for this package's layouts. A global layout resource ID is first
 * mapped to a small local key, and that key selects which binding class to build for a view.
 * Before building, the view's tag must equal the exact string expected for that layout, or an
 * exception is thrown. IDs missing from the lookup yield null, and collectDependencies supplies
 * the other modules' and libraries' mappers that handle the rest. The lookup is filled once in a
 * static block and read by both getDataBinder overloads.
 */
package com.brirenia.letsfit.rentafen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;
import training.databinding.BannerBinding;
import training.databinding.HeartRateDescBinding;
import training.databinding.HeartRateListBinding;
import training.databinding.TrainStatTabBinding;
import training.databinding.TrainingEditDialogBinding;
import training.databinding.FragmentTrainingDetailBinding;
import training.databinding.MapBackBinding;
import training.databinding.FrameBinding;
import training.databinding.TrainingShareBinding;
import training.databinding.ExerciseDetailBinding;
import training.databinding.SingleListBinding;
import training.databinding.TrainStatMonthBinding;
import training.databinding.ShareViewBinding;
import training.databinding.TrainStatWeekBinding;
import training.databinding.ShareCardBinding;
import training.databinding.PaceStatBinding;
import training.databinding.ProgressItemBinding;
import training.databinding.IconTabBinding;
import training.databinding.TabItemBinding;
import training.databinding.TrainingItemBinding;
import training.databinding.FilterItemBinding;
import training.databinding.SummaryItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys run from 1 to 22, one per layout. 0 is never used because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads 0 as a layout this mapper does not
   * handle.
   */
  private static final int LAYOUT_ACTIVITYDEVICEOPERATINGINTRO = 1;

  private static final int LAYOUT_ACTIVITYHEARTRATEDESC = 2;

  private static final int LAYOUT_ACTIVITYJUMPHEARTINTRO = 3;

  private static final int LAYOUT_ACTIVITYTRAINSTAT = 4;

  private static final int LAYOUT_ACTIVITYTRAININGADD = 5;

  private static final int LAYOUT_ACTIVITYTRAININGDETAIL = 6;

  private static final int LAYOUT_ACTIVITYTRAININGMAP = 7;

  private static final int LAYOUT_ACTIVITYTRAININGPHYSICAL = 8;

  private static final int LAYOUT_ACTIVITYTRAININGSHARE = 9;

  private static final int LAYOUT_ACTIVITYTRAININGSHARENEW = 10;

  private static final int LAYOUT_ACTIVITYTRAININGTYPESELECT = 11;

  private static final int LAYOUT_FRAGMENTTRAINSTATMONTH = 12;

  private static final int LAYOUT_FRAGMENTTRAINSTATMONTHSHARE = 13;

  private static final int LAYOUT_FRAGMENTTRAINSTATWEEK = 14;

  private static final int LAYOUT_FRAGMENTTRAINSTATWEEKSHARE = 15;

  private static final int LAYOUT_ITEMHEADER = 16;

  private static final int LAYOUT_ITEMSPEED = 17;

  private static final int LAYOUT_ITEMTABDETAIL = 18;

  private static final int LAYOUT_ITEMTABTRAINING = 19;

  private static final int LAYOUT_ITEMTRAINING = 20;

  private static final int LAYOUT_ITEMTRAININGFILTER = 21;

  private static final int LAYOUT_ITEMTRAININGTOTAL = 22;

  /**
   * Keys are R.layout IDs and values are the local constants above; the initial capacity of 22
   * matches the number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Adding a layout takes three things: an entry here, a new constant and a matching case in
    // getDataBinder. Without the entry, the layout falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_operating_intro, LAYOUT_ACTIVITYDEVICEOPERATINGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate_desc, LAYOUT_ACTIVITYHEARTRATEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jump_heart_intro, LAYOUT_ACTIVITYJUMPHEARTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_train_stat, LAYOUT_ACTIVITYTRAINSTAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_add, LAYOUT_ACTIVITYTRAININGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_detail, LAYOUT_ACTIVITYTRAININGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_map, LAYOUT_ACTIVITYTRAININGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_physical, LAYOUT_ACTIVITYTRAININGPHYSICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_share, LAYOUT_ACTIVITYTRAININGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_share_new, LAYOUT_ACTIVITYTRAININGSHARENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_type_select, LAYOUT_ACTIVITYTRAININGTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_stat_month, LAYOUT_FRAGMENTTRAINSTATMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_stat_month_share, LAYOUT_FRAGMENTTRAINSTATMONTHSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_stat_week, LAYOUT_FRAGMENTTRAINSTATWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_stat_week_share, LAYOUT_FRAGMENTTRAINSTATWEEKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed, LAYOUT_ITEMSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_detail, LAYOUT_ITEMTABDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_training, LAYOUT_ITEMTABTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_training, LAYOUT_ITEMTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_training_filter, LAYOUT_ITEMTRAININGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_training_total, LAYOUT_ITEMTRAININGTOTAL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Thirteen mappers are listed, matching the initial capacity. A layout missing from this
    // mapper's table can be bound only if one of these handles it.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A lookup result of 0 means the ID is not one of this package's layouts, and the method then
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A missing tag raises a RuntimeException, which is
      // separate from the IllegalArgumentException raised for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow the layout names; activity_device_operating_intro, for
      // example, builds BannerBinding. This switch is the only record of which class goes with
      // which layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICEOPERATINGINTRO: {
          // equals is called on the string literal, so a tag that is not a String fails the match
          // and reaches the throw below.
          if ("layout/activity_device_operating_intro_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          // The message is built by AppUtils.concatStringObject from a fixed prefix and the
          // received tag, so the offending value appears in the exception.
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_device_operating_intro is invalid. Received: ", tag));
        }
        // Every case has the same shape: compare the tag, build on a match, throw on a mismatch.
        // No case falls through to the next, because each branch returns or throws.
        case  LAYOUT_ACTIVITYHEARTRATEDESC: {
          if ("layout/activity_heart_rate_desc_0".equals(tag)) {
            return new HeartRateDescBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_heart_rate_desc is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYJUMPHEARTINTRO: {
          if ("layout/activity_jump_heart_intro_0".equals(tag)) {
            return new HeartRateListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_jump_heart_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAINSTAT: {
          if ("layout/activity_train_stat_0".equals(tag)) {
            return new TrainStatTabBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_train_stat is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGADD: {
          if ("layout/activity_training_add_0".equals(tag)) {
            return new TrainingEditDialogBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_add is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGDETAIL: {
          if ("layout/activity_training_detail_0".equals(tag)) {
            return new FragmentTrainingDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGMAP: {
          if ("layout/activity_training_map_0".equals(tag)) {
            return new MapBackBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_map is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGPHYSICAL: {
          if ("layout/activity_training_physical_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_physical is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGSHARE: {
          if ("layout/activity_training_share_0".equals(tag)) {
            return new TrainingShareBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_share is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGSHARENEW: {
          if ("layout/activity_training_share_new_0".equals(tag)) {
            return new ExerciseDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_share_new is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRAININGTYPESELECT: {
          if ("layout/activity_training_type_select_0".equals(tag)) {
            return new SingleListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_training_type_select is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTRAINSTATMONTH: {
          if ("layout/fragment_train_stat_month_0".equals(tag)) {
            return new TrainStatMonthBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_train_stat_month is invalid. Received: ", tag));
        }
        // The month and week statistics screens each have a separate share layout with its own tag
        // and binding class. A view carrying the plain layout's tag is rejected here.
        case  LAYOUT_FRAGMENTTRAINSTATMONTHSHARE: {
          if ("layout/fragment_train_stat_month_share_0".equals(tag)) {
            return new ShareViewBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_train_stat_month_share is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTRAINSTATWEEK: {
          if ("layout/fragment_train_stat_week_0".equals(tag)) {
            return new TrainStatWeekBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_train_stat_week is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTRAINSTATWEEKSHARE: {
          if ("layout/fragment_train_stat_week_share_0".equals(tag)) {
            return new ShareCardBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_train_stat_week_share is invalid. Received: ", tag));
        }
        // List item layouts go through the same tag check, so an item view inflated without its
        // data-binding tag fails here too.
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new PaceStatBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_header is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSPEED: {
          if ("layout/item_speed_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_speed is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMTABDETAIL: {
          if ("layout/item_tab_detail_0".equals(tag)) {
            return new IconTabBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_tab_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMTABTRAINING: {
          if ("layout/item_tab_training_0".equals(tag)) {
            return new TabItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_tab_training is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMTRAINING: {
          if ("layout/item_training_0".equals(tag)) {
            return new TrainingItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_training is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMTRAININGFILTER: {
          if ("layout/item_training_filter_0".equals(tag)) {
            return new FilterItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_training_filter is invalid. Received: ", tag));
        }
        // Renaming a layout file means updating its lookup entry, tag literal and exception
        // message together; otherwise a valid view is rejected or the layout returns null.
        case  LAYOUT_ITEMTRAININGTOTAL: {
          if ("layout/item_training_total_0".equals(tag)) {
            return new SummaryItemBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_training_total is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the ID is not in the lookup, since each of the 22 known keys has a case
    // that returns or throws.
    return null;
  }

  /**
   * This multi-root variant returns null for a null or empty array and, for a known layout, checks
   * only that the first view has a tag. Every path returns null or throws, so it builds no binding
   * for this package's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
