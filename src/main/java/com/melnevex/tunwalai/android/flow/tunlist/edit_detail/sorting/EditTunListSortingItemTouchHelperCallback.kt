package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag-to-reorder of the stories of a tunlist. Drags start from the row's handle
 * (ItemTouchHelper.startDrag), not a long press; rows are never swiped away. Each move is made in
 * the adapter and reported to the listener.
 */
class EditTunListSortingItemTouchHelperCallback(
    private val adapter: EditTunListSortingAdapter,
) : ItemTouchHelper.Callback() {

    fun interface OnItemMovedListener {
        fun onMoved()
    }

    private var onItemMovedListener: OnItemMovedListener? = null

    fun setOnItemMovedListener(listener: OnItemMovedListener?) {
        onItemMovedListener = listener
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        adapter.onItemMove(from, to)
        onItemMovedListener?.onMoved()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
