package com.melnevex.tunwalai.android.recyclerview

/**
 * An adapter whose rows can be reordered by dragging.
 */
interface EditOrderChapterInterface {
    /** Moves the row at fromPosition to toPosition while it is dragged. */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /** Rebinds every row once a drag ends, so positions shown in the rows follow the new order. */
    fun callNotifyDataSetChanged()
}
