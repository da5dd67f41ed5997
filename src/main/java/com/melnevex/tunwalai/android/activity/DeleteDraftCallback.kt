/*
 * Once the user confirms in the bottom sheet, deletes the draft chapter through the activity,
 * passing its displayContent and its chapterId as a string.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

class DeleteDraftCallback(
    private val activity: EditStoryDetailActivity,
    private val info: ChapterInfo
) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.deleteDraftChapter(info.displayContent, info.chapterId.toString())
    }
}
