/*
 * Abstract data binding base for a screen with four row layouts, a toggle switch, a title and
 * three type labels. It holds public final references to those views, so a concrete binding
 * subclass can pass in the views it finds under the root and callers can reach them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class ActivityMenstrualPeriodBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout firstLayout;
  @NonNull
  public final RelativeLayout secondLayout;
  @NonNull
  public final RelativeLayout thirdLayout;
  @NonNull
  public final RelativeLayout fourthLayout;
  @NonNull
  public final SwitchButton switchButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView firstTypeText;
  @NonNull
  public final TextView secondTypeText;
  @NonNull
  public final TextView thirdTypeText;

  /**
   * First hands the binding component, root view and observed-field count to ViewDataBinding, then
   * stores the views. The title argument goes into titleText, and firstText through thirdText go
   * into the three type text fields.
   */
  public ActivityMenstrualPeriodBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                                  ImageView fourthIcon, RelativeLayout firstLayout,RelativeLayout secondLayout
                                  ,RelativeLayout thirdLayout,RelativeLayout fourthLayout, SwitchButton switchButton
          , TextView title, TextView value, TextView firstText, TextView secondText, TextView thirdText) {
    super(bindingComponent, root, localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.switchButton = switchButton;
    this.titleText = title;
    this.firstTypeText = firstText;
    this.secondTypeText = secondText;
    this.thirdTypeText = thirdText;
  }

}
