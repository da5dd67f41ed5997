/*
 * Callback interface for reporting a new snap position.
 */
package com.melnevex.tunwalai.android.kotlin

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
