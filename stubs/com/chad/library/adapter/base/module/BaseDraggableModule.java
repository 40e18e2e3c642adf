/*
 * Stand-in for com.chad.library.adapter.base.module.BaseDraggableModule (quick-adapter library,
 * not served): row dragging of a quick adapter through an ItemTouchHelper, when enabled.
 */
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

public class BaseDraggableModule {
    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private boolean isDragEnabled;
    private boolean isSwipeEnabled;
    private OnItemDragListener mOnItemDragListener;
    private ItemTouchHelper itemTouchHelper;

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

    /** Called by the adapter when it is set on a RecyclerView. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                    int dragFlags = isDragEnabled
                            ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
                    return makeMovementFlags(dragFlags, 0);
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return isDragEnabled;
                }

                @Override
                public boolean isItemViewSwipeEnabled() {
                    return isSwipeEnabled;
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null
                            && mOnItemDragListener != null) {
                        mOnItemDragListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    int from = source.getAdapterPosition();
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

                @Override
                public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(rv, viewHolder);
                    if (mOnItemDragListener != null) {
                        mOnItemDragListener.onItemDragEnd(viewHolder, viewHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }
            });
        }
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
