package com.melnevex.tunwalai.android.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash: when the
 * adapter's data changes under a running layout pass, the pass is logged and skipped instead of
 * throwing, and the next layout draws the new data.
 */
class PreventCrashLinearManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
