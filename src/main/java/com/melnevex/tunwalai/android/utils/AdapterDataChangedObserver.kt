package com.melnevex.tunwalai.android.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter observer that funnels every kind of change (whole set, range changed, inserted,
 * removed or moved) into one callback, for screens that only need to know that the rows changed.
 * A change with a payload reaches onDataChanged once, through the plain range-changed call.
 */
abstract class AdapterDataChangedObserver : RecyclerView.AdapterDataObserver() {

    abstract fun onDataChanged()

    override fun onChanged() {
        onDataChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onDataChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onDataChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onDataChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onDataChanged()
    }
}
