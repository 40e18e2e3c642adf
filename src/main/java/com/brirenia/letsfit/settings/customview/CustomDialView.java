/*
 * Dial preview tile that inflates one of several dial layouts chosen by deviceType and itemType,
 * then fits that preview to a ClockDialBean by showing or hiding the date, step and power icons
 * and picking theme and font backgrounds. buildDialLayout replaces the child views and every view
 * reference, so setItemDeviceType reapplies the stored selection and clock dial after a rebuild.
 */
package com.brirenia.letsfit.settings.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hb.devices.bo.set.ClockDialBean;
import com.brirenia.letsfit.settings.R;

public class CustomDialView extends FrameLayout {

    /**
     * From XML it defaults to 1; the one-argument constructor leaves it at 0, which together with
     * a null deviceType selects layout_custom_dial_third.
     */
    public int itemType;
    public String deviceType;
    public boolean selected = false;
    public ImageView dateView;
    public ImageView stepView;
    public ImageView powerView;
    public ImageView themeView;
    public ImageView fontView;
    public ClockDialBean clockDial;

    public CustomDialView(Context context) {
        super(context);
        this.readAttributes(null);
    }

    public CustomDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        // With no attributes, itemType and deviceType keep their field defaults, but the layout is
        // still built, so the view always has a child after construction.
        if (attrs != null) {
            TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.CustomDialView);

            itemType = attributes.getInt(R.styleable.CustomDialView_itemType, 1);
            deviceType = attributes.getString(R.styleable.CustomDialView_itemDeviceType);
            // fall back to the IW1 layout when no device type is given
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = "IW1";
            }
            attributes.recycle();
        }
        buildDialLayout();
    }

    @Override
    public void setSelected(boolean selected) {
        themeView.setSelected(selected);
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public void setClockDial(ClockDialBean clockDial) {
        this.clockDial = clockDial;
        // A null bean is stored but changes nothing on screen, and each icon is null-checked
        // because not every layout has it.
        if (clockDial != null) {
            if (dateView != null){
                dateView.setVisibility(clockDial.isDateOpen ? VISIBLE : GONE);
            }
            if (stepView != null){
                stepView.setVisibility(clockDial.isStepOpen ? VISIBLE : GONE);
            }
            if (powerView != null){
                powerView.setVisibility(clockDial.isBleStatusOpen ? VISIBLE : GONE);
            }
        }
        // Theme and font backgrounds are applied only when fontView exists, and buildDialLayout
        // sets it only for the IW2 itemType 2 layout, so elsewhere colorIndex and textIndex have
        // no effect; an index outside 0 to 7 or 0 to 2 leaves the current background.
        if (fontView != null && clockDial != null){
            if (clockDial.colorIndex == 0){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_first));
            }else if (clockDial.colorIndex == 1){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_second));
            }else if (clockDial.colorIndex == 2){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_third));
            }else if (clockDial.colorIndex == 3){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_fourth));
            }else if (clockDial.colorIndex == 4){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_fifth));
            }else if (clockDial.colorIndex == 5){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_sixth));
            }else if (clockDial.colorIndex == 6){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_seventh));
            }else if (clockDial.colorIndex == 7){
                themeView.setBackground(getContext().getDrawable(R.drawable.selector_color_eighth));
            }

            if (clockDial.textIndex == 0){
                fontView.setBackground(getContext().getDrawable(R.mipmap.number_one_a));
            }else if (clockDial.textIndex == 1){
                fontView.setBackground(getContext().getDrawable(R.mipmap.number_two_b));
            }else if (clockDial.textIndex == 2){
                fontView.setBackground(getContext().getDrawable(R.mipmap.number_three_c));
            }
        }
    }

    public void setItemDeviceType(String deviceType) {
        this.deviceType = deviceType;
        if (TextUtils.isEmpty(deviceType)) {
            this.deviceType = "IW1";
        }
        // The rebuild discards the old children, so the selection and the clock dial are replayed
        // onto the new views.
        buildDialLayout();
        setSelected(selected);
        setClockDial(clockDial);
    }

    public final void buildDialLayout() {
        removeAllViews();
        // fontView is reset because only one layout sets it; without this, a reference to a
        // removed view would keep the theme and font updates running.
        fontView = null;

        View v = null;
        // EW1 and any type other than IW2 share IW1's layouts. Any item type other than 1 or 2 gets the third layout.
        if (!"IW2".equals(deviceType)) {
            if (itemType == 1) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_first, null);
            } else if (itemType == 2) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_second, null);
            } else {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_third, null);
            }
        } else if ("IW2".equals(deviceType)) {
            if (itemType == 1) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_iw2_first, null);
            } else if (itemType == 2) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_iw2_third, null);
                fontView = v.findViewById(R.id.img_font);
            } else if (itemType == 3) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_iw2_second, null);
            } else if (itemType == 4){
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_iw2_fourth, null);
            } else {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dial_iw2_fifth, null);
            }
        }
        // These lookups return null when a layout lacks the id, which is why setClockDial checks
        // each icon.
        dateView = v.findViewById(R.id.img_date);
        stepView = v.findViewById(R.id.img_step);
        powerView = v.findViewById(R.id.img_power);
        themeView = v.findViewById(R.id.img_theme);

        // The layout was inflated without a parent, so the XML layout parameters of its root were
        // dropped; explicit MATCH_PARENT parameters make it fill this frame.
        this.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
