/*
 * Drag-to-reorder for a chapter list, driven by ItemTouchHelper. At the start of a touch
 * ItemTouchHelper reads getMovementFlags. Each time the dragged row crosses another, onMove passes
 * the two adapter positions to the adapter's onItemMove. The row's look changes in
 * onSelectedChanged, and it is restored in clearView, which then rebinds the whole list. The
 * draggable flag gates both the movement flags and each move.
 */
package com.melnevex.tunwalai.android.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder;

/**
 * Vertical drag-to-reorder for a chapter order list. Rows move only while draggable is set; drags
 * are started by the row's handle (ItemTouchHelper.startDrag), not by a long press, and rows are
 * never swiped away.
 */
public class EditOrderItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final EditOrderChapterInterface adapter;
    /**
     * Starts true. Changing it affects getMovementFlags for the next drag and onMove for each step
     * of a drag already under way.
     */
    private boolean draggable = true;

    public EditOrderItemTouchHelperCallback(@NonNull EditOrderChapterInterface adapter) {
        this.adapter = adapter;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The only flags are UP and DOWN, and the swipe flags are 0, so a row can be moved only
        // along the list. With draggable false both are 0 and no drag can start.
        int dragFlags = draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
            @NonNull RecyclerView.ViewHolder target) {
        // A drag that began while draggable was true keeps running after setDraggable(false), but
        // every step is refused here, so the rows stop moving.
        if (!draggable) {
            return false;
        }
        adapter.onItemMove(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so it measures the next step
        // from the target's position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled.
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // This runs once when a drag ends, whether the row was dropped or the drag was cancelled,
        // so the full rebind at the end runs even if no row moved.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemCleared();
        }
        adapter.callNotifyDataSetChanged();
    }
}
