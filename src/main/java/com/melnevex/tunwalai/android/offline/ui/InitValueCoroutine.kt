/*
 * Loads the story detail into the activity. If the detail is missing or its status is not 1, it
 * shows an alert whose callback finishes the activity and cancels the loading job; otherwise it
 * fills the chapter list from the offline manager.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

class InitValueCoroutine(private val activity: OfflineComicDetailV2Activity) {
    fun run() {
        PrefsComicOfflineContent().apply {
            activity.storyDetail = loadStoryDetail(activity, activity.storyId)
            if(activity.storyDetail == null || activity.storyDetail!!.status != 1){
                // Returning here leaves listAllChapter unset; the alert is only posted to the UI
                // thread, while the job is cancelled right away.
                return activity.runOnUiThread {
                    val message = activity.getString(R.string.cant_found_story_data)
                    AlertDialogExtension.setAlertDialog(activity, null, message, false, { _, _ -> }, { activity.finish() })
                }.also {
                    activity.loadLocalJob?.cancel()
                }
            }

            activity.listAllChapter = ContentComicOfflineManager.getInstant().getAllChaptersFromStoryId(activity.storyId).map { cs ->
                cs.toChapterModel()
            }
        }
    }
}
