/*
 * Holds references to a four-row settings layout: a RelativeLayout, a title TextView and a summary
 * TextView for each row, switches for the first, second and fourth rows only, and the LinearLayout
 * container. The constructor receives the views by position and stores them in final fields, so a
 * subclass must keep that exact order.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.CustomFrameLayout;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final SwitchButton fourthSwitch;

    @NonNull
    public final TextView fourthSummary;

    @NonNull
    public final TextView fourthTitle;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final SwitchButton secondSwitch;

    @NonNull
    public final TextView secondSummary;

    @NonNull
    public final TextView secondTitle;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final SwitchButton firstSwitch;

    @NonNull
    public final TextView firstSummary;

    @NonNull
    public final TextView firstTitle;

    /**
     * thirdRow has no SwitchButton field, so code that walks the rows by their switches must
     * handle the third row separately.
     */
    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final TextView thirdSummary;

    @NonNull
    public final TextView thirdTitle;

    @SuppressLint("RestrictedApi")
    public SwitchSettingsBinding(Object obj, View view, int i, CustomFrameLayout customFrameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, SwitchButton switchButton, SwitchButton switchButton2, SwitchButton switchButton3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(obj, view, i);
        this.container = linearLayout;
        this.firstRow = relativeLayout;
        this.secondRow = relativeLayout2;
        this.thirdRow = relativeLayout3;
        this.fourthRow = relativeLayout4;
        this.firstSwitch = switchButton;
        this.secondSwitch = switchButton2;
        this.fourthSwitch = switchButton3;
        this.firstTitle = textView;
        this.firstSummary = textView2;
        this.secondTitle = textView3;
        this.secondSummary = textView4;
        this.thirdTitle = textView5;
        this.thirdSummary = textView6;
        this.fourthTitle = textView7;
        this.fourthSummary = textView8;
    }
}
