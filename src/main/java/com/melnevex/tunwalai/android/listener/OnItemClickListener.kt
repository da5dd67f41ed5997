package com.melnevex.tunwalai.android.listener

/**
 * Reports a tap on a list row: its adapter position and the row's value.
 */
interface OnItemClickListener<T> {
    fun onItemClick(position: Int, t: T)
}
