/*
 * Exposes a view's clicks as a Flow, caches a coroutine scope on the view under a tag, and saves
 * or restores all child hierarchies of a group through one shared SparseArray.
 */
package com.melnevex.tunwalai.android.kotlin

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.melnevex.shared.models.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Replaces any existing click listener and clears it when collection stops; trySend drops clicks
 * the channel cannot accept.
 */
fun View.clicks(): Flow<View> = callbackFlow<View> {
    setOnClickListener {
        trySend(it)
    }
    awaitClose { setOnClickListener(null) }
}

val View.viewScope: CoroutineScope
    get() {
        val existing = getTag(R.string.view_coroutine_scope) as? CoroutineScope
        if (existing != null) return existing
        val created = ViewCoroutineScope()
        // A detached view gets a fresh, already cancelled scope that is never cached, so each call
        // builds another.
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(created)
            setTag(R.string.view_coroutine_scope, created)
        } else {
            created.cancel()
        }
        return created
    }

fun ViewGroup.saveChildViewStates(): SparseArray<Parcelable> {
    val childViewStates = SparseArray<Parcelable>()
    children.forEach {
        it.saveHierarchyState(childViewStates)
    }
    return childViewStates
}

fun ViewGroup.restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
    children.forEach {
        it.restoreHierarchyState(childViewStates)
    }
}
