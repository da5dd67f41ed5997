package com.melnevex.tunwalai.android.view_holder

/**
 * A row that shows when it is picked up and put down by a drag.
 */
interface ItemTouchHelperViewHolder {
    fun onItemSelected()

    fun onItemCleared()
}
