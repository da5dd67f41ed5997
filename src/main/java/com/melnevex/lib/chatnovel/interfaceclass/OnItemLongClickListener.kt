package com.melnevex.lib.chatnovel.interfaceclass

/** Long press on an item: the item and its adapter position. */
fun interface OnItemLongClickListener<T> {
    fun onLongClicked(item: T, position: Int)
}
