/*
 * Implements the list's item-drag callbacks with empty bodies, so starting, moving or ending a
 * drag changes nothing; InstalledFragment attaches it while keeping dragging and swiping turned
 * off.
 */
package app.dial.cloud.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
public class DragListener implements OnItemDragListener {
    public final InstalledFragment fragment ;

    public DragListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }

}
