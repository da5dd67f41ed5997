package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.utils.extension.AlertDialogExtension.Companion.setAlertDialog
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

fun OfflineStoryDetailV2Activity.loadLocalStory() {
    // load Local Story
    storyDetail = PrefsOfflineContent().loadStoryDetail(this, storyId)
    // Only status 1 loads chapters. Any other status, or a missing detail, shows a dialog that
    // finishes the activity when it closes.
    if (storyDetail?.status == 1){
        listAllChapter = ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId).map {
            it.toChapterModel()
        }
    } else {
        runOnUiThread {
            setAlertDialog(this, null, "\u0e19\u0e34\u0e22\u0e32\u0e22\u0e40\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e25\u0e1a\u0e2b\u0e23\u0e37\u0e2d\u0e0b\u0e48\u0e2d\u0e19\u0e44\u0e1b\u0e41\u0e25\u0e49\u0e27", false,
                { _, _ ->
                },
                {
                    finish()
                })
        }
        // Stops the loading job for a story that cannot be shown.
        loadLocalJob?.cancel()
    }

}
