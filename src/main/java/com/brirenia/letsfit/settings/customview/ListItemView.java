/*
 * Builds one settings row by inflating a fixed layout into this FrameLayout and configuring its
 * title, icon, description, arrow, switch, divider, edit box and loading spinner from XML
 * attributes. The constructors run initAttributes, which finds the child views and stores them in
 * public fields that every later setter reads and changes. Those children are looked up only when
 * an AttributeSet is given, so rows made with the Context-only constructor keep null child fields
 * and only the null-checking methods then return quietly. Callers can also intercept touches,
 * listen for switch toggles and replace filters on the edit box.
 */
package com.brirenia.letsfit.settings.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device6.StringUtils;
import app.device6.ThrottledClickListener;

import com.brirenia.control.customview.LoadingAnimView;
import com.brirenia.letsfit.settings.R;

import app.device6.TimeFormatter;

public class ListItemView extends FrameLayout {

    public LoadingAnimView loadingView;
    public ConstraintLayout rootLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout descLayout;
    public EditText editText;

    public TextView titleText, descText;
    /**
     * switchButton is a plain ImageView: its selected state stands in for on or off, and
     * isSwitchChecked and setItemSwitchChecked read and write that flag.
     */
    public ImageView iconImage, nextImage, switchButton;
    /**
     * Set through setOnInterceptCallBack. While it is non-null, its answer fully replaces the
     * default touch interception.
     */
    public InterceptCallback interceptCallback;
    public View rootView;
    /**
     * Gap in pixels between the icon and the title block. It is kept so that setItemIcon can apply
     * the same gap after construction.
     */
    public float itemSpace;

    public LinearLayout titleLayout;
    public TextView descLeftText;
    public ImageView pointImage;
    public View lineView;

    public ListItemView(Context context) {
        super(context);
        initAttributes(null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (null != editText)
            editText.addTextChangedListener(textWatcher);
    }

    /**
     * The inflated layout is added with -1 by -1 params, which fill this frame in both directions.
     * Everything after that depends on the attribute set, and each attribute falls back to its
     * default when absent: arrow shown, background kept, line hidden, switch hidden, no edit box.
     */
    public final void initAttributes(AttributeSet attrs) {
        // Inflating with a null parent leaves the root without params from the XML, which is why
        // addView supplies them.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_userinfo, null);
        addView(rootView, new FrameLayout.LayoutParams(-1, -1));
        if (null != attrs) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.ListItemView);
            String itemName = a.getString(R.styleable.ListItemView_itemName);
            String itemDesc = a.getString(R.styleable.ListItemView_itemDesc);
            int descColor = a.getColor(R.styleable.ListItemView_itemDescColor,
                    getContext().getResources().getColor(R.color.text_8A8A8A));
            boolean hasNext = a.getBoolean(R.styleable.ListItemView_itemHasNext, true);
            boolean showLine = a.getBoolean(R.styleable.ListItemView_itemShowLine, false);
            boolean hasBg = a.getBoolean(R.styleable.ListItemView_itemHasBg, true);
            Drawable itemIcon = a.getDrawable(R.styleable.ListItemView_itemIcon);
            Drawable itemBackground = a.getDrawable(R.styleable.ListItemView_itemBackground);
            // Default dimensions are given in dp and converted through TimeFormatter.dpToPx, so a
            // missing itemSpace gives the pixel equivalent of 10dp.
            itemSpace = a.getDimension(R.styleable.ListItemView_itemSpace,
                    TimeFormatter.dpToPx(10f));
            float lineMarginLeft = a.getDimension(R.styleable.ListItemView_itemLineLeftMargin,
                    TimeFormatter.dpToPx(0));
            float paddingLeft = a.getDimension(R.styleable.ListItemView_itemLeftPadding,
                    TimeFormatter.dpToPx(15f));
            // Only left padding is applied. Top, right and bottom are set to zero, which replaces
            // any padding the layout declared on its root.
            rootView.setPadding((int) paddingLeft, 0, 0, 0);
            loadingView = rootView.findViewById(R.id.loading_progress_view);
            loadingView.setVisibility(GONE);
            contentLayout = rootView.findViewById(R.id.item_view_ll);
            descLayout = rootView.findViewById(R.id.layout_desc);
            rootLayout = rootView.findViewById(R.id.layout_content);
            titleText = rootView.findViewById(R.id.txt_title);
            descText = rootView.findViewById(R.id.txt_desc);
            nextImage = rootView.findViewById(R.id.img_next);
            switchButton = rootView.findViewById(R.id.btn_switch);
            iconImage = rootView.findViewById(R.id.img_icon);
            pointImage = rootView.findViewById(R.id.img_point);
            titleLayout = rootView.findViewById(R.id.layout_title);
            descLeftText = rootView.findViewById(R.id.txt_desc_left);
            lineView = rootView.findViewById(R.id.line);
            editText = rootView.findViewById(R.id.edt_content);
            titleText.setText(itemName);
            descText.setText(itemDesc);
            descLeftText.setText(itemDesc);
            nextImage.setVisibility(hasNext ? VISIBLE : GONE);
            lineView.setVisibility(showLine ? VISIBLE : GONE);
            // The margin is written into the existing params object before the first layout pass,
            // so it takes effect without a separate requestLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
            layoutParams.leftMargin = (int) lineMarginLeft;
            // With hasBg true and no itemBackground, the layout's own background stays. hasBg
            // false removes it even when a drawable was given.
            if (hasBg) {
                if (itemBackground != null)
                    rootLayout.setBackground(itemBackground);
            } else {
                rootLayout.setBackground(null);
            }

            Drawable imgBg = a.getDrawable(R.styleable.ListItemView_itemNextImgBg);
            if (imgBg != null)
                nextImage.setImageDrawable(imgBg);
            descText.setTextColor(descColor);
            boolean hasSwitch = a.getBoolean(R.styleable.ListItemView_itemHasSwitch, false);
            boolean switchStatus = a.getBoolean(R.styleable.ListItemView_itemSwitchChecked, false);
            switchButton.setVisibility(hasSwitch ? VISIBLE : GONE);
            switchButton.setSelected(switchStatus);

            boolean showPoint = a.getBoolean(R.styleable.ListItemView_itemShowPoint, false);
            pointImage.setVisibility(showPoint ? VISIBLE : GONE);

            boolean descLeft = a.getBoolean(R.styleable.ListItemView_itemDescLeft, false);
            descLeftText.setVisibility(descLeft ? VISIBLE : GONE);
            // At most one of the two description views is visible: the right one only while it has words,
            // so a row that nothing describes shows no blank description.
            descText.setVisibility(descLeft || itemDesc == null || itemDesc.isEmpty() ? GONE : VISIBLE);

            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
            // Without an icon the title moves flush left (margin 0). With one, it sits itemSpace
            // away, for example 10dp converted to pixels by default.
            if (itemIcon != null) {
                iconImage.setVisibility(VISIBLE);
                iconImage.setBackground(itemIcon);
                titleParams.leftMargin = (int) itemSpace;
            } else {
                iconImage.setVisibility(GONE);
                titleParams.leftMargin = 0;
            }
            // Default icon size is 18dp wide by 35dp tall, and the two sizes are read separately,
            // so each can be overridden alone.
            float iconHeight = a.getDimension(R.styleable.ListItemView_itemIconHeight,
                    TimeFormatter.dpToPx(35f));
            float iconWidth = a.getDimension(R.styleable.ListItemView_itemIconWidth,
                    TimeFormatter.dpToPx(18f));
            ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconImage.getLayoutParams();
            iconParams.width = (int) iconWidth;
            iconParams.height = (int) iconHeight;
            // Edit mode turns the row into a bare input: the edit box shows and the title, content
            // and description groups are hidden together.
            boolean hasEdit = a.getBoolean(R.styleable.ListItemView_itemShowEdit, false);
            editText.setVisibility(hasEdit ? VISIBLE : GONE);
            titleLayout.setVisibility(hasEdit ? GONE : VISIBLE);
            contentLayout.setVisibility(hasEdit ? GONE : VISIBLE);
            descLayout.setVisibility(hasEdit ? GONE : VISIBLE);
            String edtHint = a.getString(R.styleable.ListItemView_itemEditHint);
            editText.setHint(edtHint);
            // Recycling is the last step because every attribute read above needs the TypedArray.
            a.recycle();
        }
    }

    public void setLineVisible(boolean isVisible) {
        lineView.setVisibility(isVisible ?VISIBLE:GONE);
    }

    public void setNextVisible(boolean isVisible){
        nextImage.setVisibility(isVisible ?VISIBLE : GONE);
    }

    /**
     * Reports false when the switch view was never found, as with the Context-only constructor.
     */
    public boolean isSwitchChecked(){
        if (null != switchButton) {
            return switchButton.isSelected();
        }
        return false;
    }

    /**
     * Returns an empty string rather than null when there is no edit box, so callers can compare
     * or trim without a null check.
     */
    public String getEditText() {
        if (null != editText)
            return editText.getText().toString();
        return "";
    }

    public EditText getEditor() {
        return editText;
    }

    // Rejects input containing surrogate or other-symbol characters (e.g. emoji).
    public static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Checks each char of the inserted range separately. Emoji outside the Basic
            // Multilingual Plane arrive as surrogate pairs, so each half matches SURROGATE.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // An empty result drops the whole inserted chunk, not just the matching char.
                    // Pasting "ab" plus an emoji therefore inserts nothing.
                    return "";
                }
            }
            // Returning null tells the framework to keep the source text unchanged.
            return null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the spinner when the row leaves the window, so a spinner started by
        // setRoundView(true) is not left running.
        super.onDetachedFromWindow();
        if (loadingView != null) {
            loadingView.stopRotation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from all children (switch, arrow, edit box), and the
        // row itself handles it instead.
        if (interceptCallback != null) {
            return interceptCallback.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Backgrounds set on this view go to the inner rootLayout. This frame's own background is
     * never set this way.
     */
    @Override
    public void setBackground(Drawable background) {
        // rootLayout is still null before initAttributes finds it, for example while the
        // superclass constructor runs, and any background set then is dropped.
        if (rootLayout != null)
            rootLayout.setBackground(background);
    }

    public void setDescTextSize(int textSize) {
        // The one-argument TextView.setTextSize takes scaled pixels (sp), unlike setTitleTextSize,
        // which uses dip.
        descText.setTextSize(textSize);
        descLeftText.setTextSize(textSize);
    }

    public void setEditText(String text) {
        if (null != editText)
            editText.setText(text);
    }

    public void setEditTextMaxLength(int maxLength) {
        // Zero or negative lengths are ignored and leave the current filters in place.
        if (null != editText && maxLength > 0) {
            // The new array replaces every filter already on the edit box, including an
            // EmojiFilter set earlier. To keep both, the caller must set them together.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }
    }

    public void setInputType(int inputType) {
        if (null != editText)
            editText.setInputType(inputType);
    }

    public void setItemDesc(String itemDesc) {
        descText.setText(itemDesc);
        descLeftText.setText(itemDesc);
        // The right-hand description's visibility is only recomputed while the left variant is
        // hidden, so the row keeps whichever side was chosen. For example, setItemDesc("") with
        // the left text hidden sets descText to GONE.
        if (descLeftText.getVisibility() != VISIBLE) {
            descText.setVisibility(itemDesc == null || itemDesc.isEmpty() ? GONE : VISIBLE);
        }
    }

    public void setItemDescColor(int descColor) {
        descText.setTextColor(descColor);
        descLeftText.setTextColor(descColor);
    }

    public void setItemDescLeft(boolean isLeft) {
        descLeftText.setVisibility(isLeft ? VISIBLE : GONE);
        // Uses the text already in descText, so switching back to the right side on a row with no
        // description still shows nothing.
        descText.setVisibility(isLeft || descText.length() == 0 ? GONE : VISIBLE);
    }

    public void setItemHasNext(boolean hasNext) {
        nextImage.setVisibility(hasNext ? VISIBLE : GONE);
    }

    /**
     * Always shows the icon and restores the itemSpace gap, which reverses the zero margin set in
     * initAttributes when no icon was declared.
     */
    public void setItemIcon(int resId) {
        iconImage.setVisibility(VISIBLE);
        iconImage.setBackgroundResource(resId);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.leftMargin = (int) itemSpace;
    }

    /**
     * Changes the params object in place without requesting layout, so the new size appears on the
     * next layout pass.
     */
    public void setItemIconHeight(float iconHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconImage.getLayoutParams();
        layoutParams.height = (int) iconHeight;
    }

    public void setItemIconWidth(float iconWidth) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconImage.getLayoutParams();
        layoutParams.width = (int) iconWidth;
    }

    public void setItemName(String itemName) {
        titleText.setText(itemName);
    }

    public void setItemShowLine(boolean showLine) {
        lineView.setVisibility(showLine ? VISIBLE : GONE);
    }

    public void setItemShowPoint(boolean isShow) {
        pointImage.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setItemShowPointColor(int pointRes) {
        pointImage.setBackgroundResource(pointRes);
    }

    /**
     * Stores the gap as well as applying it, so a later setItemIcon uses this value.
     */
    public void setItemSpace(float itemSpace) {
        this.itemSpace = itemSpace;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.leftMargin = (int) itemSpace;
    }

    public void setItemSwitchChecked(boolean isChecked) {
        switchButton.setSelected(isChecked);
    }

    public void setLeftClickListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
        // A tap on the icon is passed on to the title block's performClick, so one listener covers
        // both views.
        iconImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                titleLayout.performClick();
            }
        });
    }

    public void setMaxLines(int maxlines) {
        titleText.setMaxLines(maxlines);
    }

    public void setNextImgBg(int resId) {
        nextImage.setVisibility(VISIBLE);
        nextImage.setImageResource(resId);
    }

    public void setOnInterceptCallBack(InterceptCallback callBack) {
        interceptCallback = callBack;
    }

    public void setRightButtonPadding(int padding) {
        nextImage.setPadding(padding, padding, padding, padding);
    }

    public void setRightClickListener(OnClickListener listener) {
        nextImage.setOnClickListener(listener);
    }

    /**
     * True swaps the arrow for a rotating loading view, and false brings back the arrow and stops
     * the rotation. The arrow is shown again even if it was hidden before.
     */
    public void setRoundView(boolean isRound) {
        if (isRound) {
            nextImage.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
            loadingView.startRotation();
        } else {
            nextImage.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            loadingView.stopRotation();
        }
    }

    public void setSecondTitleText(String message) {
        if (rootView != null) {
            // This view and the status views below are looked up by id on each call instead of
            // being cached. rootView is set in both constructor paths, so these work without
            // attributes too.
            TextView version = rootView.findViewById(R.id.activity_devices_info_version_tv);
            // An empty message hides the second title and clears it, while a non-empty one shows
            // it.
            if (StringUtils.isEmpty(message)) {
                version.setVisibility(View.GONE);
                version.setText("");
            } else {
                version.setVisibility(View.VISIBLE);
                version.setText(message);
            }
        }
    }

    public void setStatusViewSelect(boolean isSelect) {
        if (rootView != null) {
            ImageView statusViewSelectPoint = rootView.findViewById(R.id.item_userinfo_select_point_view);
            statusViewSelectPoint.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusViewShow(boolean isShow) {
        if (rootView != null) {
            View statusView = rootView.findViewById(R.id.item_userinfo_select_status_view);
            statusView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusViewText(String message) {
        if (rootView != null) {
            TextView statusText = rootView.findViewById(R.id.item_userinfo_select_status_textView);
            // Empty messages only clear the text. Visibility is left to setStatusViewShow.
            if (StringUtils.isEmpty(message)) {
                statusText.setText("");
            } else {
                statusText.setText(message);
            }
        }
    }

    public void setSwitchEnable(boolean enable) {
        if (switchButton != null) {
            switchButton.setEnabled(enable);
        }
    }

    public void setSwitchListener(SwitchListener listener) {
        if (null != switchButton) {
            // The handler is attached only if the switch is visible at the time of the call, so
            // setSwitchVisible(true) or the itemHasSwitch attribute must come first.
            if (switchButton.getVisibility() == VISIBLE) {
                switchButton.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick() {
                        // The selected flag is flipped before the listener runs, so the listener
                        // receives the new state: a switch that was off reports true.
                        switchButton.setSelected(!switchButton.isSelected());
                        if (null != listener) {
                            listener.onSwitchChanged(switchButton.isSelected());
                        }
                    }
                });
            }
        }
    }

    public void setSwitchStatus(boolean isSelect) {
        if (null != switchButton) {
            // Ignored while the switch is hidden, so the state must be set after the switch is
            // made visible.
            if (switchButton.getVisibility() == VISIBLE) {
                switchButton.setSelected(isSelect);
            }
        }
    }

    public void setSwitchVisible(boolean isVisible) {
        if (null != switchButton) {
            switchButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * False dims the title to 40% opacity without changing its enabled state.
     */
    public void setTitleAlpha(boolean isAble) {
        if (isAble) {
            titleText.setAlpha(1f);
        } else {
            titleText.setAlpha(0.4f);
        }
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleTextSize(int textSize) {
        // Size is read as dip, so it does not follow the user's font scale, unlike the sp sizes
        // set by setDescTextSize.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * True means clickable here: the row shows at full opacity and rootLayout is enabled. False
     * dims it to 40% and disables only rootLayout's own enabled flag, because setEnabled does not
     * pass to child views.
     */
    public void setUnAbleClick(boolean isAble) {
        if (isAble) {
            rootLayout.setAlpha(1f);
        } else {
            rootLayout.setAlpha(0.4f);
        }
        rootLayout.setEnabled(isAble);
    }

    public static interface InterceptCallback {
        boolean onIntercept();
    }

    public static interface SwitchListener {
        void onSwitchChanged(boolean isChecked);
    }
}
