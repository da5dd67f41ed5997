package com.melnevex.tunwalai.android.listener

/**
 * Callback that reports a click on an item of a list: its position and the item itself.
 */
fun interface OnItemClickListener<T> {
    fun onItemClick(position: Int, t: T)
}
