/*
 * Helpers that attach a SnapHelper to a RecyclerView and read the adapter position of the item it
 * has snapped to.
 */
package com.melnevex.tunwalai.android.kotlin

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when no layout manager is set or the helper finds no snapped view.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior,
    listener: OnSnapPositionChangeListener?
) {
    // The helper is attached first. A scroll listener built from the same helper, behavior and
    // listener is then added to this view.
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener =
        SnapOnScrollListener(snapHelper, behavior, listener)
    addOnScrollListener(snapOnScrollListener)
}
