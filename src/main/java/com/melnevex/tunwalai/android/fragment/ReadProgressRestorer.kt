/*
 * Reads the comic's saved progress on the IO dispatcher, then passes it to updateProgress.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadProgressRestorer(
    private val fragment: ComicReaderFragment,
    private val updateProgress: (ReadedInfo) -> Unit
) {
    suspend fun invokeSuspend() {
        val readInfo = withContext(Dispatchers.IO) {
            ReadInfoLoader(fragment).readInfo()
        }
        // Invoked after switching back from IO, on the caller's dispatcher.
        updateProgress(readInfo)
    }
}
