/*
 * When the bottom sheet fires its callback, this asks the activity to delete the draft of the
 * chapter it was built for.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

internal class DeleteDraftCallback(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo
) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.deleteDraftChapter(info.chapterId)
    }
}
