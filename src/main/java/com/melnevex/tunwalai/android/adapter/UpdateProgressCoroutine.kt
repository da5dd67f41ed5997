/*
 * Calling the object notifies adapter that the row at position changed, passing progress as the
 * payload.
 */
package com.melnevex.tunwalai.android.adapter

internal class UpdateProgressCoroutine(private val adapter: MyShelfEbookAdapter, private val position: Int, private val progress: Int) {
    operator fun invoke() {
        adapter.notifyItemChanged(position, progress)
    }
}
