/*
 * Builds a single settings row by inflating R.layout.item_userinfo into this FrameLayout and
 * keeping its child views in public fields, so callers can reach them directly or through the
 * setters. Layout attributes set the first state of the icon, title, description, arrow, switch,
 * divider, point image and edit mode. The setters change the same views later and repeat the
 * attribute rules, such as showing only one of the two description views and giving the title a
 * gap only beside an icon. The switch is a plain ImageView whose selected flag is its on state,
 * and the click listener from bindSwitchClick toggles it. A spinner can take the arrow's place,
 * and an optional callback decides touch interception.
 */
package com.brirenia.control.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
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

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirenia.common.ui.R;

import app.device6.TimeFormatter;

/**
 * A settings-style row inflated from R.layout.item_userinfo; child views are looked up by both
 * constructors, and the styled attributes are applied only when some are supplied.
 */
public class ListItemView extends FrameLayout {

    public TextView titleView;
    public TextView descView;
    public TextView descLeftView;
    public ImageView nextImage;
    public ImageView switchButton;
    public ImageView iconImage;
    public ImageView pointImage;
    public View dividerLine;
    public EditText editor;

    public RelativeLayout descLayout;
    public RelativeLayout itemLayout;
    public LinearLayout titleLayout;
    public ConstraintLayout contentLayout;

    /**
     * Pixel gap between icon and title. It is set only from attributes, so a row built in code
     * keeps 0, and setItemIcon then gives the title no margin until setItemSpace is called.
     */
    public float itemSpace;

    /**
     * Hidden on inflate; setRoundView swaps it with the arrow, and onDetachedFromWindow stops its
     * rotation.
     */
    public LoadingAnimView loadingView;

    /**
     * Null means the frame's default interception; see onInterceptTouchEvent.
     */
    public InterceptCallback interceptCallback;

    public void setOnInterceptCallBack(InterceptCallback interceptCallback) {
        this.interceptCallback = interceptCallback;
    }

    public ListItemView(@NonNull Context context) {
        super(context);
        initAttributes(null);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Inflates and attaches the row and binds its child views, then, only when attrs is non-null,
     * applies the styled attributes; the TypedArray is recycled at the end of that block.
     */
    public final void initAttributes(@Nullable AttributeSet attrs) {

        // Inflating with a null root drops the layout root's own layout parameters, so explicit
        // MATCH_PARENT parameters are passed to addView to make the row fill this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_userinfo, null);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(view, layoutParams);

        // These defaults matter only inside the attrs block below; a row built in code keeps
        // whatever the layout itself shows.
        String name = "";
        String desc = "";
        // Used as the description colour when the attribute is absent.
        int descColor = getContext().getResources().getColor(com.brirenia.letsfit.theme.R.color.text_8A8A8A);
        boolean hasNext = true;
        boolean isShowLine = false;

        boolean hasSwitch = false;
        boolean isSwitchChecked = false;

        boolean showPoint = false;

        boolean isDescLeft = false;

        Drawable icon = null;
        Drawable background = null;

        boolean showEdit = false;
        String editHint = "";

        this.loadingView = (LoadingAnimView) view.findViewById(R.id.loading_progress_view);
        this.loadingView.setVisibility(GONE);
        // 获取子 View
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.item_view_ll);
        this.descLayout = (RelativeLayout) view.findViewById(R.id.layout_desc);
        this.contentLayout = (ConstraintLayout) view.findViewById(R.id.layout_content);
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.descView = (TextView) view.findViewById(R.id.txt_desc);
        this.nextImage = (ImageView) view.findViewById(R.id.img_next);
        this.switchButton = (ImageView) view.findViewById(R.id.btn_switch);
        this.iconImage = (ImageView) view.findViewById(R.id.img_icon);
        this.pointImage = (ImageView) view.findViewById(R.id.img_point);
        this.titleLayout = (LinearLayout) view.findViewById(R.id.layout_title);
        this.descLeftView = (TextView) view.findViewById(R.id.txt_desc_left);
        this.dividerLine = view.findViewById(R.id.line);
        this.editor = (EditText) view.findViewById(R.id.edt_content);

        if (attrs != null) {
            @SuppressLint("Recycle") TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemView);
            // getString returns null for an unset attribute, so name, desc and editHint may be
            // null; setText(null) shows empty text, and the description visibility check below
            // treats null like empty.
            name = typedArray.getString(R.styleable.ListItemView_itemName);
            desc = typedArray.getString(R.styleable.ListItemView_itemDesc);
            descColor = typedArray.getColor(R.styleable.ListItemView_itemDescColor, descColor);
            // The arrow is shown unless the attribute turns it off.
            hasNext = typedArray.getBoolean(R.styleable.ListItemView_itemHasNext, true);
            isShowLine = typedArray.getBoolean(R.styleable.ListItemView_itemShowLine, false);
            icon = typedArray.getDrawable(R.styleable.ListItemView_itemIcon);
            background = typedArray.getDrawable(R.styleable.ListItemView_itemBackground);
            itemSpace = typedArray.getDimension(R.styleable.ListItemView_itemSpace, TimeFormatter.dpToPx(10));
            float lineLeftMargin = typedArray.getDimension(R.styleable.ListItemView_itemLineLeftMargin, TimeFormatter.dpToPx(0));
            float defaultLeftPadding = TimeFormatter.dpToPx(15);
            float itemLeftPadding = typedArray.getDimension(R.styleable.ListItemView_itemLeftPadding, defaultLeftPadding);
            // Padding goes on the inflated child rather than on this frame, and its top, right and
            // bottom are set to 0, replacing any padding that child had.
            view.setPadding((int) itemLeftPadding, 0, 0, 0);


            // 设置子 view 属性
            this.titleView.setText(name);
            this.descView.setText(desc);
            // Both description views get the same text; the visibility rules below decide which
            // one shows.
            this.descLeftView.setText(desc);
            this.nextImage.setVisibility(hasNext ? View.VISIBLE : GONE);
            this.dividerLine.setVisibility(isShowLine ? View.VISIBLE : GONE);
            ConstraintLayout.LayoutParams layoutContent = (ConstraintLayout.LayoutParams) dividerLine.getLayoutParams();
            layoutContent.leftMargin = (int) lineLeftMargin;

            if (background != null) {
                this.contentLayout.setBackground(background);
            }
            // Replaces the arrow's image only when the attribute is given; otherwise the layout's
            // own image stays.
            Drawable nextImgBg = typedArray.getDrawable(R.styleable.ListItemView_itemNextImgBg);
            if (nextImgBg != null) {
                this.nextImage.setImageDrawable(nextImgBg);
            }

            this.descView.setTextColor(descColor);
            this.descLeftView.setTextColor(descColor);
            hasSwitch = typedArray.getBoolean(R.styleable.ListItemView_itemHasSwitch, false);
            isSwitchChecked = typedArray.getBoolean(R.styleable.ListItemView_itemSwitchChecked, false);
            this.switchButton.setVisibility(hasSwitch ? View.VISIBLE : GONE);
            // The switch's on state is its selected flag, which bindSwitchClick reads and flips.
            this.switchButton.setSelected(isSwitchChecked);

            showPoint = typedArray.getBoolean(R.styleable.ListItemView_itemShowPoint, false);
            this.pointImage.setVisibility(showPoint ? View.VISIBLE : GONE);

            isDescLeft = typedArray.getBoolean(R.styleable.ListItemView_itemDescLeft, false);
            this.descLeftView.setVisibility(isDescLeft ? View.VISIBLE : GONE);
            // At most one of the two description views is visible: the right one only while it has
            // words, so a row that nothing describes shows no blank description.
            this.descView.setVisibility(isDescLeft || desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);

            // 设置标题左侧间距
            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) this.titleLayout.getLayoutParams();
            // With an icon, the title sits itemSpace pixels from it. Without one the margin is 0,
            // so the title starts at the row's left padding.
            if (icon != null) {
                this.iconImage.setVisibility(View.VISIBLE);
                this.iconImage.setBackground(icon);
                titleLayoutParams.leftMargin = (int) itemSpace;
            } else {
                this.iconImage.setVisibility(View.GONE);
                titleLayoutParams.leftMargin = 0;
            }

            // 设置左侧图片宽、高
            float itemIconHeight = typedArray.getDimension(R.styleable.ListItemView_itemIconHeight,TimeFormatter.dpToPx(35));
            float itemIconWidth = typedArray.getDimension(R.styleable.ListItemView_itemIconWidth,TimeFormatter.dpToPx(18));
            ConstraintLayout.LayoutParams itemImgLayoutParams = (ConstraintLayout.LayoutParams) this.iconImage.getLayoutParams();
            itemImgLayoutParams.width = (int) itemIconWidth;
            itemImgLayoutParams.height = (int) itemIconHeight;

            // 设置样式属性
            showEdit = typedArray.getBoolean(R.styleable.ListItemView_itemShowEdit, false);
            this.editor.setVisibility(showEdit ? VISIBLE : GONE);
            this.titleLayout.setVisibility(showEdit ? GONE : VISIBLE);
            this.itemLayout.setVisibility(showEdit ? GONE : VISIBLE);
            this.descLayout.setVisibility(showEdit ? GONE : VISIBLE);
            editHint = typedArray.getString(R.styleable.ListItemView_itemEditHint);
            this.editor.setHint(editHint);


            typedArray.recycle();
        }
    }

    public void setItemName(String content) {
        this.titleView.setText(content);
    }

    /**
     * While the left view is showing, the right one stays hidden whatever the text. Otherwise it
     * shows only for non-empty text: "" or null hides it, and "On" shows it.
     */
    public void setItemDesc(String content) {
        this.descView.setText(content);
        this.descLeftView.setText(content);
        if (this.descLeftView.getVisibility() != View.VISIBLE) {
            this.descView.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the title margin at once, whether or not an icon is shown, and stores the value for
     * later setItemIcon calls; setLayoutParams makes the change apply in the next layout.
     */
    public void setItemSpace(float itemSpace) {
        this.itemSpace = itemSpace;
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) this.titleLayout.getLayoutParams();
        titleLayoutParams.leftMargin = (int) itemSpace;
        this.titleLayout.setLayoutParams(titleLayoutParams);
    }

    public void setItemDescColor(@ColorInt int color) {
        this.descView.setTextColor(color);
        this.descLeftView.setTextColor(color);
    }

    /**
     * Reads the right view's current text, which setItemDesc keeps equal to the left view's text,
     * so switching back hides the right view when the description is empty.
     */
    public void setItemDescLeft(boolean isDescLeft) {
        this.descLeftView.setVisibility(isDescLeft ? View.VISIBLE : View.GONE);
        this.descView.setVisibility(isDescLeft || this.descView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses auto-checking, so the listener receives the state after the toggle. Like
     * bindSwitchClick, it binds nothing unless the switch is already visible, so call it after
     * showing the switch.
     */
    public void setSwitchListener(final SwitchChangeListener listener) {
        bindSwitchClick(true, new SwitchClickListener() {
            @Override
            public void onSwitchClick(View v, boolean isOpen) {
                if (listener != null) {
                    listener.onSwitchChanged(isOpen);
                }
            }
        });
    }

    /**
     * Replaces any earlier click listener. With autoChecked, the click flips the selected flag and
     * reports the new value. Without it, the flag is left alone and the listener gets its
     * opposite, the state the user asked for: selected false reports true and stays false until
     * setSwitchStatus or setItemSwitchChecked sets it.
     */
    public void bindSwitchClick(final boolean autoChecked, final SwitchClickListener listener) {
        if (switchButton != null && switchButton.getVisibility() == VISIBLE) {
            this.switchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (autoChecked) {
                        view.setSelected(!view.isSelected());
                    }
                    if (listener != null) {
                        boolean isOpen = autoChecked ? view.isSelected() : !view.isSelected();
                        listener.onSwitchClick(view, isOpen);
                    }
                }
            });
        }
    }

    /**
     * Shows the icon and sets the title gap to the current itemSpace; the Drawable overload below
     * does the same.
     */
    public void setItemIcon(@DrawableRes int id) {
        this.iconImage.setVisibility(View.VISIBLE);
        this.iconImage.setBackgroundResource(id);
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) this.titleLayout.getLayoutParams();
        titleLayoutParams.leftMargin = (int) itemSpace;
    }

    public void setItemIcon(Drawable drawable) {
        this.iconImage.setVisibility(View.VISIBLE);
        this.iconImage.setBackground(drawable);
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) this.titleLayout.getLayoutParams();
        titleLayoutParams.leftMargin = (int) itemSpace;
    }

    /**
     * Sizes are in pixels and are truncated to int.
     */
    public void setItemIconHeight(float height) {
        ConstraintLayout.LayoutParams itemImgLayoutParams = (ConstraintLayout.LayoutParams) this.iconImage.getLayoutParams();
        itemImgLayoutParams.height = (int) height;
        this.iconImage.setLayoutParams(itemImgLayoutParams);
    }

    public void setItemIconWidth(float width) {
        ConstraintLayout.LayoutParams itemImgLayoutParams = (ConstraintLayout.LayoutParams) this.iconImage.getLayoutParams();
        itemImgLayoutParams.width = (int) width;
        this.iconImage.setLayoutParams(itemImgLayoutParams);
    }

    /**
     * Takes a View visibility constant and changes nothing else, so the title margin set for an
     * icon stays.
     */
    public void setItemIconVisible(int visible){
        this.iconImage.setVisibility(visible);
    }

    public void setItemHasNext(boolean hasNext) {
        this.nextImage.setVisibility(hasNext ? View.VISIBLE : GONE);
    }

    public void setItemShowLine(boolean isShowLine) {
        this.dividerLine.setVisibility(isShowLine ? View.VISIBLE : GONE);
    }

    public void setItemHasSwitch(boolean hasSwitch) {
        this.switchButton.setVisibility(hasSwitch ? View.VISIBLE : GONE);
    }

    public void setItemShowPoint(boolean showPoint) {
        this.pointImage.setVisibility(showPoint ? View.VISIBLE : GONE);
    }

    /**
     * The id is applied as the point image's background resource.
     */
    public void setItemShowPointColor(int resID) {
        this.pointImage.setBackgroundResource(resID);
    }

    /**
     * Ignored while the switch is hidden; setItemSwitchChecked sets the flag regardless of
     * visibility.
     */
    public void setSwitchStatus(boolean isOpen) {
        if (this.switchButton != null && this.switchButton.getVisibility() == VISIBLE) {
            this.switchButton.setSelected(isOpen);
        }
    }

    /**
     * A disabled switch still draws, but its click listener no longer fires.
     */
    public void setSwitchEnable(boolean isEnable){
        if (this.switchButton != null ){
            this.switchButton.setEnabled(isEnable);
        }
    }

    public void setItemSwitchChecked(boolean isChecked){
        this.switchButton.setSelected(isChecked);
    }

    /**
     * Also shows the arrow, even if itemHasNext or setItemHasNext had hidden it.
     */
    public void setNextImgBg(int resID) {
        this.nextImage.setVisibility(VISIBLE);
        this.nextImage.setImageResource(resID);
    }

    public void setEditText(String word) {
        if (this.editor != null) {
            this.editor.setText(word);
        }
    }

    /**
     * Returns "" when there is no editor view.
     */
    public String getEditText(){
        if (this.editor != null) {
            return this.editor.getText().toString();
        } else {
            return "";
        }
    }

    public EditText getEditor() {
        return editor;
    }

    public interface SwitchChangeListener {
        void onSwitchChanged(boolean isOpen);
    }

    public interface SwitchClickListener {
        void onSwitchClick(View switchView, boolean isOpen);
    }

    public void setFakeBoldText(boolean fakeBoldText){
        if (this.titleView != null){
            this.titleView.getPaint().setFakeBoldText(fakeBoldText);
        }
    }

    /**
     * Rejects the whole inserted text if any char is a surrogate half, which characters outside
     * the Basic Multilingual Plane such as most emoji use, or is an OTHER_SYMBOL. Returning ""
     * drops the text and null keeps it as typed, so pasting letters mixed with one emoji inserts
     * nothing, letters included.
     */
    public static class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }

    public void setInputType(int inputType) {
        if (this.editor != null) {
            this.editor.setInputType(inputType);
        }
    }

    /**
     * True hides the arrow and spins the loading view in its place. False always shows the arrow
     * again, even on a row whose arrow was turned off.
     */
    public void setRoundView(boolean isVerify) {
        if (isVerify) {
            nextImage.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
            this.loadingView.startRotation();
        } else {
            nextImage.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            this.loadingView.stopRotation();
        }
    }

    /**
     * setTextSize(int) uses scaled pixels while setTitleTextSize uses dip, so the same number
     * gives different sizes when the user's font scale is not 1.
     */
    public void setDescTextSize(int size) {
        this.descView.setTextSize(size);
        this.descLeftView.setTextSize(size);
    }

    public void setTitleTextSize(int size) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Stops the endless rotation so that it does not keep running once the row leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.loadingView != null)
            this.loadingView.stopRotation();
    }

    /**
     * With a callback set, its answer decides whether touches are kept from the child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The callback is asked for each event passed down through this view, not only the first.
        // Returning true mid-gesture sends the children a cancel and routes the rest of the
        // gesture to this view.
        if (interceptCallback != null) {
            return interceptCallback.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface InterceptCallback {
        boolean onIntercept();
    }
}
