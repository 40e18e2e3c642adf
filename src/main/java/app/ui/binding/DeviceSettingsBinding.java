/*
 * Abstract data-binding holder for the watch settings screen. Its constructor receives every
 * inflated view and stores most of them in final fields. These include the list of ListItemView
 * rows, one per device setting, plus header, status, button and container views. Bound values such
 * as the WatchSettings model, the device info and the connection state sit in mutable fields.
 * Eight abstract setters, implemented by a concrete subclass, are the entry points for binding
 * those values. Callers reach individual rows through the public fields, for example to attach
 * listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import device.watch.settings.WatchSettings;
import com.hb.devices.bo.DeviceBaseInfo;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class DeviceSettingsBinding extends ViewDataBinding {
  /**
   * Non-final and null until assigned, unlike the view references below; a subclass's setViewModel
   * is the declared way to supply it.
   */
  public WatchSettings viewModel;

  /**
   * Boolean objects rather than primitives, so visibleFlag, expanded and connected can each be
   * null before any value is bound.
   */
  public Boolean visibleFlag;

  public Boolean expanded;

  /**
   * Device details for the header; null until something assigns it.
   */
  public DeviceBaseInfo deviceInfo;

  public Boolean connected;

  /**
   * Each final view reference is fixed once in the constructor and stays the same for the life of
   * the binding.
   */
  public final ImageView avatarView;

  public final TextView nameView;

  public final TextView subtitleView;

  /**
   * Typed AppCompatTextView rather than TextView, and filled from the constructor parameter
   * tvConnectedStatus.
   */
  public final AppCompatTextView titleView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView statusView;

  public final LinearLayout listLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout bottomLayout;

  /**
   * The ListItemView fields map one-to-one onto the itemView1..itemView26 parameters in numeric
   * order, so itemView1 becomes brightnessItem and itemView26 becomes sleepItem.
   */
  public final ListItemView brightnessItem;

  public final ListItemView deviceNameItem;

  public final ListItemView weatherItem;

  public final RelativeLayout relativeLayout;

  public final ListItemView callItem;

  public final ListItemView timeItem;

  public final ListItemView languageItem;

  public final ListItemView notifyItem;

  public final ListItemView aboutItem;

  public final ListItemView appsItem;

  public final ListItemView alarmItem;

  public final ListItemView unitItem;

  public final ListItemView privacyItem;

  public final ListItemView heartRateWarnItem;

  public final ListItemView cameraItem;

  public final ListItemView calendarItem;

  public final ListItemView findDeviceItem;

  public final ListItemView heartRateItem;

  public final ListItemView bloodOxygenItem;

  public final ListItemView resetItem;

  public final ListItemView stepItem;

  public final ListItemView sportItem;

  public final ListItemView dndItem;

  public final ListItemView firmwareItem;

  public final ListItemView deviceAddressItem;

  public final ListItemView deviceVersionItem;

  public final ListItemView sleepItem;

  public final FrameLayout frameLayout;

  /**
   * Filled from imageView2, not from the parameter named imageView, so the two image parameters
   * must not be swapped.
   */
  public final ImageView arrowView;

  public final ImageView iconView;

  public final LinearLayout footerLayout;

  public final LinearLayout extraLayout;

  public final LinearLayout centerLayout;

  public final LinearLayout sideLayout;

  public final RecyclerView listView;

  public final ScrollView scrollView;

  public final TextView hintView;

  public final TextView valueView;

  public final TextView descView;

  public final View dividerView;

  /**
   * wristItem and musicItem come from listItem1 and listItem2. In the parameter list these sit
   * between the numbered item views, so adding a row means keeping that interleaving intact.
   */
  public final ListItemView wristItem;

  public final ListItemView musicItem;

  /**
   * Declared as a plain View, so code needing layout-specific methods has to cast it first.
   */
  public final View bannerLayout;

  // Some of the passed views are not kept in fields
  public DeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, LinearLayout linearLayout, TextView textView1, TextView textView2,
      AppCompatTextView tvConnectedStatus, Button button1, Button button2, TextView textView3,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, ListItemView itemView1, ListItemView itemView2,
      ListItemView itemView3, RelativeLayout relativeLayout, ListItemView itemView4,
      ListItemView itemView5, ListItemView itemView6, ListItemView listItem1,
      ListItemView itemView7, ListItemView itemView8, ListItemView itemView9,
      ListItemView itemView10, ListItemView itemView11, ListItemView listItem2,
      ListItemView itemView12, ListItemView itemView13, ListItemView itemView14,
      ListItemView itemView15, ListItemView itemView16, ListItemView itemView17,
      ListItemView itemView18, ListItemView itemView19, ListItemView itemView20,
      ListItemView itemView21, ListItemView itemView22, ListItemView itemView23,
      ListItemView itemView24, ListItemView itemView25, ListItemView itemView26,
      FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3,
      LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7,
      RelativeLayout relativeLayout2, LinearLayout linearLayout8, ConstraintLayout constraintLayout,
      RecyclerView recyclerView, ScrollView scrollView, TextView textView4, TextView textView5,
      TextView textView, TextView textView6, View lineView, View otherView) {
    // The super call hands ViewDataBinding the binding component, the root and the number of
    // observable local fields it should track for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment is purely positional and parameter names rarely match field names. For example,
    // lineView becomes dividerView and otherView becomes bannerLayout. Reordering parameters of
    // the same type would silently swap views without a compile error.
    this.avatarView = imageView1;
    this.nameView = textView1;
    this.subtitleView = textView2;
    this.titleView = tvConnectedStatus;
    this.primaryButton = button1;
    this.secondaryButton = button2;
    this.statusView = textView3;
    this.listLayout = linearLayout1;
    this.contentLayout = linearLayout2;
    this.headerLayout = linearLayout3;
    this.bottomLayout = linearLayout4;
    this.brightnessItem = itemView1;
    this.deviceNameItem = itemView2;
    this.weatherItem = itemView3;
    this.relativeLayout = relativeLayout;
    this.callItem = itemView4;
    this.timeItem = itemView5;
    this.languageItem = itemView6;
    this.notifyItem = itemView7;
    this.aboutItem = itemView8;
    this.appsItem = itemView9;
    this.alarmItem = itemView10;
    this.unitItem = itemView11;
    this.privacyItem = itemView12;
    this.heartRateWarnItem = itemView13;
    this.cameraItem = itemView14;
    this.calendarItem = itemView15;
    this.findDeviceItem = itemView16;
    this.heartRateItem = itemView17;
    this.bloodOxygenItem = itemView18;
    this.resetItem = itemView19;
    this.stepItem = itemView20;
    this.sportItem = itemView21;
    this.dndItem = itemView22;
    this.firmwareItem = itemView23;
    this.deviceAddressItem = itemView24;
    this.deviceVersionItem = itemView25;
    this.sleepItem = itemView26;
    this.frameLayout = frameLayout;
    this.arrowView = imageView2;
    this.iconView = imageView3;
    this.footerLayout = linearLayout5;
    this.extraLayout = linearLayout6;
    this.centerLayout = linearLayout7;
    this.sideLayout = linearLayout8;
    this.listView = recyclerView;
    this.scrollView = scrollView;
    this.hintView = textView4;
    this.valueView = textView5;
    this.descView = textView6;
    this.dividerView = lineView;
    this.wristItem = listItem1;
    this.musicItem = listItem2;
    this.bannerLayout = otherView;
  }

  /**
   * switchChecked, online and enabledFlag have setters here but no matching field in this class,
   * so where those values are kept is decided by the implementing subclass.
   */
  public abstract void setConnected(Boolean connected);

  public abstract void setExpanded(Boolean expanded);

  public abstract void setViewModel(WatchSettings viewModel);

  public abstract void setSwitchChecked(Boolean switchChecked);

  public abstract void setDeviceInfo(DeviceBaseInfo deviceInfo);

  public abstract void setOnline(Boolean online);

  public abstract void setEnabledFlag(Boolean enabled);

  /**
   * The parameter is named visible while the backing field declared above is visibleFlag.
   */
  public abstract void setVisibleFlag(Boolean visible);
}
