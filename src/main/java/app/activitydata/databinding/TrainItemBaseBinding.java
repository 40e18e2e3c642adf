/*
 * Abstract binding base for a training list row. It keeps the row's image, date, content, name,
 * speed, time and device type views as fields. It also holds two mutable values, a HealthTrainBean
 * and a SpannableString, that subclasses fill through the abstract setters. The content layout and
 * delete text passed to the constructor are not stored.
 */
package app.activitydata.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainBean;

public abstract class TrainItemBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView dateView;

  public final TextView contentView;

  public final TextView nameView;

  public final TextView speedView;

  public final TextView timeView;

  public final TextView deviceTypeView;

  /**
   * Set by setTrainBean and read by the subclass when bindings execute; null is allowed.
   */
  public HealthTrainBean bean;

  public SpannableString spannable;

  public TrainItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout contentLayout, TextView dateView,
      TextView contentView
      , TextView nameView, TextView speedView, TextView timeView, TextView deleteText,
      TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.dateView = dateView;
    this.contentView = contentView;
    this.nameView = nameView;
    this.speedView = speedView;
    this.timeView = timeView;
    this.deviceTypeView = deviceName;
  }

  public abstract void setSpannableText(SpannableString spannableText);

  public abstract void setTrainBean(HealthTrainBean trainBean);
}
