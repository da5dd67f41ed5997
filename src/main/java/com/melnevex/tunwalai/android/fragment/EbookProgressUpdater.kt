/*
 * Sets the stored progress on the matching shelf adapter item, and does nothing when the adapter
 * is null.
 */
package com.melnevex.tunwalai.android.fragment

class EbookProgressUpdater(
    private val fragment: MyShelfEbookFragment,
    private val ebookId: String,
    private val progress: Int
) {
    suspend fun updateProgress() {
        fragment.myShelfEbookAdapter?.updateProgress(ebookId.toInt(), progress)
    }
}
