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

/**
 * Abstract data-binding base for the device settings screen; the concrete subclass supplies the
 * variable setters and the binding logic.
 */
public abstract class DeviceSettingsBinding extends ViewDataBinding {
  /**
   * Variable slots are nullable boxed types, so a binding expression must cope with null until the
   * matching setter runs.
   */
  public WatchSettings viewModel;

  public Boolean firstFlag;

  public Boolean secondFlag;

  public DeviceBaseInfo deviceInfo;

  public Boolean thirdFlag;

  public final ImageView imageView1;

  public final TextView textView1;

  public final TextView textView2;

  public final AppCompatTextView tvConnectedStatus;

  public final Button button1;

  public final Button button2;

  public final TextView textView3;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final ListItemView itemView1;

  public final ListItemView itemView2;

  public final ListItemView itemView3;

  public final RelativeLayout relativeLayout;

  public final ListItemView itemView4;

  public final ListItemView itemView5;

  public final ListItemView itemView6;

  public final ListItemView itemView7;

  public final ListItemView itemView8;

  public final ListItemView itemView9;

  public final ListItemView itemView10;

  public final ListItemView itemView11;

  public final ListItemView itemView12;

  public final ListItemView itemView13;

  public final ListItemView itemView14;

  public final ListItemView itemView15;

  public final ListItemView itemView16;

  public final ListItemView itemView17;

  public final ListItemView itemView18;

  public final ListItemView itemView19;

  public final ListItemView itemView20;

  public final ListItemView itemView21;

  public final ListItemView itemView22;

  public final ListItemView itemView23;

  public final ListItemView itemView24;

  public final ListItemView itemView25;

  public final ListItemView itemView26;

  public final FrameLayout frameLayout;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final LinearLayout linearLayout8;

  public final RecyclerView recyclerView;

  public final ScrollView scrollView;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final View lineView;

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
    // The base class must be initialised before any view field is assigned; the local field count
    // tells it how many observables it will track.
    super(_bindingComponent, _root, _localFieldCount);
    // Only some of the passed views are stored, so constructor parameter order and field order
    // differ and must not be matched by position.
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvConnectedStatus = tvConnectedStatus;
    this.button1 = button1;
    this.button2 = button2;
    this.textView3 = textView3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.relativeLayout = relativeLayout;
    this.itemView4 = itemView4;
    this.itemView5 = itemView5;
    this.itemView6 = itemView6;
    this.itemView7 = itemView7;
    this.itemView8 = itemView8;
    this.itemView9 = itemView9;
    this.itemView10 = itemView10;
    this.itemView11 = itemView11;
    this.itemView12 = itemView12;
    this.itemView13 = itemView13;
    this.itemView14 = itemView14;
    this.itemView15 = itemView15;
    this.itemView16 = itemView16;
    this.itemView17 = itemView17;
    this.itemView18 = itemView18;
    this.itemView19 = itemView19;
    this.itemView20 = itemView20;
    this.itemView21 = itemView21;
    this.itemView22 = itemView22;
    this.itemView23 = itemView23;
    this.itemView24 = itemView24;
    this.itemView25 = itemView25;
    this.itemView26 = itemView26;
    this.frameLayout = frameLayout;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.lineView = lineView;
  }

  /**
   * Each setter below stores one layout variable and schedules a rebind in the concrete subclass.
   */
  public abstract void setConnected(Boolean connected);

  public abstract void setExpanded(Boolean expanded);

  public abstract void setViewModel(WatchSettings viewModel);

  public abstract void setSwitchChecked(Boolean switchChecked);

  public abstract void setDeviceInfo(DeviceBaseInfo deviceInfo);

  public abstract void setOnline(Boolean online);

  public abstract void setEnabledFlag(Boolean enabled);

  public abstract void setVisibleFlag(Boolean visible);
}
