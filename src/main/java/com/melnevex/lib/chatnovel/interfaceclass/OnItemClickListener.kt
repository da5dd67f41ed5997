package com.melnevex.lib.chatnovel.interfaceclass

/** Click on an item of a list or a bubble: the item and its adapter position. */
fun interface OnItemClickListener<T> {
    fun onClicked(item: T, position: Int)
}
