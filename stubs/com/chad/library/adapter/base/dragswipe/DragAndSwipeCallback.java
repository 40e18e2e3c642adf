/*
 * Stand-in for com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback (quick-adapter library,
 * not served): the ItemTouchHelper callback of a draggable adapter; rows move in the directions of
 * the drag flags and swap their items.
 */
package com.chad.library.adapter.base.dragswipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseDraggableModule mDraggableModule;
    private int mDragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

    public DragAndSwipeCallback(BaseDraggableModule draggableModule) {
        mDraggableModule = draggableModule;
    }

    public void setDragMoveFlags(int dragMoveFlags) {
        mDragMoveFlags = dragMoveFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are always 0 here, so no row can be swiped even with swipe enabled; the
        // library passes its own swipe flags (END by default).
        return makeMovementFlags(mDraggableModule.isDragEnabled() ? mDragMoveFlags : 0, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mDraggableModule.isDragEnabled() && mDraggableModule.isDragOnLongPressEnabled()
                && !mDraggableModule.hasToggleView();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mDraggableModule.isSwipeEnabled();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mDraggableModule.onItemDragStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return mDraggableModule.onItemDragMoving(source, target);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mDraggableModule.onItemDragEnd(viewHolder);
    }

    /**
     * Empty in this stub; the library removes the swiped row's item from the adapter's data.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
