/*
 * Stand-in for com.chad.library.adapter.base.module.BaseDraggableModule (quick-adapter library,
 * not served): row dragging of a quick adapter through an ItemTouchHelper, when enabled.
 */
package com.chad.library.adapter.base.module;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

public class BaseDraggableModule {
    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private boolean isDragEnabled;
    private boolean isSwipeEnabled;
    private OnItemDragListener mOnItemDragListener;
    private ItemTouchHelper itemTouchHelper;
    private final DragAndSwipeCallback itemTouchHelperCallback = new DragAndSwipeCallback(this);
    private int toggleViewId;
    private boolean isDragOnLongPressEnabled = true;

    public BaseDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public boolean isDragEnabled() {
        return isDragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        isDragEnabled = dragEnabled;
    }

    public boolean isSwipeEnabled() {
        return isSwipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        isSwipeEnabled = swipeEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    /** The view of a row that starts its drag when touched (0: none, the whole row drags on a long press). */
    public void setToggleViewId(int toggleViewId) {
        this.toggleViewId = toggleViewId;
    }

    public boolean hasToggleView() {
        return toggleViewId != 0;
    }

    public boolean isDragOnLongPressEnabled() {
        return isDragOnLongPressEnabled;
    }

    /** With a toggle view: true drags on a long press of it, false as soon as it is touched. */
    public void setDragOnLongPressEnabled(boolean dragOnLongPressEnabled) {
        isDragOnLongPressEnabled = dragOnLongPressEnabled;
    }

    public DragAndSwipeCallback getItemTouchHelperCallback() {
        return itemTouchHelperCallback;
    }

    /** Called by the adapter for each new row: its toggle view starts the drag. */
    public void initView(final RecyclerView.ViewHolder holder) {
        if (!isDragEnabled || !hasToggleView()) {
            return;
        }
        View toggleView = holder.itemView.findViewById(toggleViewId);
        if (toggleView == null) {
            return;
        }
        if (isDragOnLongPressEnabled) {
            toggleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return startDrag(holder);
                }
            });
        } else {
            toggleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_DOWN && startDrag(holder);
                }
            });
        }
    }

    private boolean startDrag(RecyclerView.ViewHolder holder) {
        if (!isDragEnabled || itemTouchHelper == null) {
            return false;
        }
        itemTouchHelper.startDrag(holder);
        return true;
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) {
            // Passes the raw adapter position, here and in onItemDragEnd; the library's module
            // subtracts the header row count first.
            mOnItemDragListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    public boolean onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        // Both positions serve directly as data indices and only the two items are swapped, where
        // the library shifts every item between them one step: dragging from 0 to 3 turns A B C D
        // into D B C A here, but into B C D A there.
        int to = target.getAdapterPosition();
        List<?> data = baseQuickAdapter.getData();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        Collections.swap(data, from, to);
        baseQuickAdapter.notifyItemMoved(from, to);
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
        return true;
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragEnd(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    /** Called by the adapter when it is set on a RecyclerView. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        }
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
