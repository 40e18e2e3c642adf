/*
 * A bottom list whose rows are rebuilt from data and checkedPositions by bindRows, first from
 * onCreate and again after each tap. onItemClick updates checkedPositions, rebuilds the rows,
 * tells selectListener and, with dismissOnSelect, closes the popup. closedByButton marks closings
 * made by a tap or the cancel entry, so onDismiss reports closeListener.onClose(0) only for other
 * closings, such as the back key or a touch outside.
 */
package com.brirenia.control.customview.xpopupview.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.widget.BottomXpopupLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.XpopItem;
import app.ui.widget.popup.callback.OnSelectListener;

/**
 * A list at the bottom of the window, with an optional title, cancel and confirm entry. A row shows
 * the item's popup text (XpopItem) or its string form. A tap checks the row and tells the select
 * listener; in a multi-choice list it toggles the row and hands over every checked one.
 */
public class BottomListPopupView<T> extends BasePopupView implements View.OnClickListener {
    public String title;
    /**
     * Text of the cancel entry; empty keeps the layout's text.
     */
    public String leftTitle;
    public List<T> data;
    /**
     * Drawable resource per row by index; rows past the array's end get no icon.
     */
    public int[] iconIds;
    /** Gravity of a row's text; -1 keeps the layout's. */
    public int gravity = -1;
    public boolean showTitle = true;
    public boolean showCancel;
    public boolean showCheckMark = true;
    public boolean multiSelect;
    public boolean dismissOnSelect;
    /** A thin line between the rows. */
    public boolean showDivider;
    /** Highest height of the list in pixels; 0 means no limit. */
    public float maxHeight;
    public OnSelectListener selectListener;
    /**
     * Indices into data: single choice holds at most one; multi choice holds them in the order
     * they were checked.
     */
    public List<Integer> checkedPositions = new ArrayList<>();

    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;
    public BottomXpopupLayout.OnCloseListener closeListener;
    public LinearLayout listLayout;
    /**
     * Set just before a dismiss made by a tap or cancel, and cleared in onDismiss.
     */
    public boolean closedByButton;

    public BottomListPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_bottom_impl_list;
    }

    @Override
    public int getContentGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * A negative position clears the selection, so -1 leaves no row checked. Neither this nor
     * setDefaultSelection redraws rows; the change shows at the next bindRows.
     */
    public void setCheckedPosition(int position) {
        checkedPositions.clear();
        if (position >= 0) {
            checkedPositions.add(position);
        }
    }

    public void setDefaultSelection(int[] positions) {
        checkedPositions.clear();
        for (int position : positions) {
            // Negative entries are skipped.
            if (position >= 0) {
                checkedPositions.add(position);
            }
        }
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnCloseListener(BottomXpopupLayout.OnCloseListener listener) {
        closeListener = listener;
    }

    public static String textOf(Object item) {
        // XpopItem rows use their own text; anything else goes through String.valueOf, so a null
        // item shows "null".
        return item instanceof XpopItem ? ((XpopItem) item).getXpopupViewText() : String.valueOf(item);
    }

    @Override
    public void onCreate() {
        View root = getContentView();
        TextView titleView = root.findViewById(R.id.tv_title);
        titleView.setText(title);
        // The title shows only when showTitle is on and the text is non-empty.
        titleView.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        TextView cancelView = root.findViewById(R.id.tv_cancel);
        // A cancel listener alone is enough to show the cancel entry.
        cancelView.setVisibility(showCancel || cancelListener != null ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(leftTitle)) {
            cancelView.setText(leftTitle);
        }
        cancelView.setOnClickListener(this);
        TextView confirmView = root.findViewById(R.id.tv_confirm);
        // Confirm is shown only with a listener, since it has no default action.
        confirmView.setVisibility(confirmListener != null ? View.VISIBLE : View.GONE);
        confirmView.setOnClickListener(this);
        listLayout = root.findViewById(R.id.ll_xpopup_list);
        if (maxHeight > 0) {
            View scroll = root.findViewById(R.id.content_container);
            // Measures the container at most the screen width with unbounded height; only a
            // measured height above maxHeight fixes it, so with maxHeight 600 a height of 900
            // becomes 600 and 400 stays wrapped.
            scroll.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED);
            if (scroll.getMeasuredHeight() > maxHeight) {
                scroll.getLayoutParams().height = (int) maxHeight;
            }
        }
        bindRows();
    }

    public void bindRows() {
        // Each call starts from an empty list, so rows and dividers never pile up; null data
        // leaves it empty.
        listLayout.removeAllViews();
        if (data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            // A 1 px divider precedes every row but the first, so 4 rows get 3 dividers.
            if (showDivider && i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0x1F808080);
                listLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            View row = inflater.inflate(R.layout._xpopup_adapter_text, listLayout, false);
            TextView text = row.findViewById(R.id.tv_text);
            text.setText(textOf(data.get(i)));
            if (gravity != -1) {
                text.setGravity(gravity);
            }
            ImageView icon = row.findViewById(R.id.iv_image);
            if (iconIds != null && i < iconIds.length) {
                icon.setImageResource(iconIds[i]);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            View check = row.findViewById(R.id.check_view);
            // INVISIBLE rather than GONE keeps the mark's space, so text does not shift as rows
            // are checked and unchecked.
            check.setVisibility(showCheckMark && checkedPositions.contains(i) ? View.VISIBLE : View.INVISIBLE);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            listLayout.addView(row);
        }
    }

    public void onItemClick(int position) {
        if (multiSelect) {
            if (checkedPositions.contains(position)) {
                // Integer.valueOf makes this remove(Object), removing the value rather than the
                // element at that index. Example: [1, 3] with a tap on 3 gives [1], then a tap on
                // 0 gives [1, 0].
                checkedPositions.remove(Integer.valueOf(position));
            } else {
                checkedPositions.add(position);
            }
        } else {
            setCheckedPosition(position);
        }
        // Rebuilding refreshes every check mark, and the row views are new after each tap.
        bindRows();
        if (selectListener != null) {
            // In multi choice this also fires when the tap unchecked the row.
            selectListener.onSelect(position, data.get(position));
            if (multiSelect) {
                // the checked positions, and the list they index (ListSelectionListener reads the items through them)
                selectListener.onMultiSelect(new ArrayList<>(checkedPositions), data);
            }
        }
        if (dismissOnSelect) {
            // Marks the closing as made by a tap, so onDismiss does not report onClose.
            closedByButton = true;
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            // A cancel listener replaces the default close; closeListener.onCancel runs either
            // way.
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                closedByButton = true;
                dismiss();
            }
            if (closeListener != null) {
                closeListener.onCancel();
            }
        } else if (v.getId() == R.id.tv_confirm && confirmListener != null) {
            // Confirm only forwards the click; the popup stays open.
            confirmListener.onClick(v);
        }
    }

    @Override
    public void onDismiss() {
        if (!closedByButton && closeListener != null) {
            closeListener.onClose(0);
        }
        // Reset so the next show starts without the mark.
        closedByButton = false;
    }
}
