/*
 * Clears one chapter's offline content on the IO dispatcher, then, back on the caller's context,
 * dismisses the loading dialog and redraws that chapter's adapter row.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionChapterInfoCoroutine(
    private val loading: TransparentProgressDialog,
    private val activity: OfflineComicDetailV2Activity,
    private val info: ChapterAction
) {
    suspend fun run() {
        withContext (Dispatchers.IO){
            ClearChapterContentCoroutine(activity, info).run()
        }
        // Reached only after the clearing has finished.
        loading.dismiss()
        activity.adapter.notifyItemChanged(info.position)
    }
}
