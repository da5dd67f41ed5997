/*
 * Loads the comic reader's saved read position on the IO dispatcher and then hands it to a
 * callback.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HorizontalProgressRestorer(
    private val fragment: ComicReaderFragment,
    private val updateHorizontalProgress: (ReadedInfo) -> Unit
) {
    suspend fun invokeSuspend() {
        val readInfo = withContext(Dispatchers.IO) {
            HorizontalReadInfoLoader(fragment).readInfo()
        }
        // Runs after withContext returns, so the callback executes back on the calling coroutine's
        // dispatcher.
        updateHorizontalProgress(readInfo)
    }
}
