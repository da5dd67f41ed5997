/*
 * Callback that reports a click on the item at a list position.
 */
package com.melnevex.tunwalai.android.common

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
