package com.melnevex.tunwalai.android.view_holder

/**
 * A row that reacts to being dragged by an ItemTouchHelper: onItemSelected when the drag starts,
 * onItemCleared when the row is dropped or the drag is cancelled.
 */
interface ItemTouchHelperViewHolder {
    fun onItemSelected()

    fun onItemCleared()
}
