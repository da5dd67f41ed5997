/*
 * Deletes a chapter by sending a request with the writer id, chapter id and draft flag, then hands
 * the view model's result flow to DeleteChapterCollector.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel

internal class DeleteChapterAction(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo
) {
    /**
     * Returns only once that flow completes.
     */
    suspend operator fun invoke() {
        activity.editComicDetailViewModel
            .deleteChapter(
                DeleteComicChapterRequestModel(
                    activity.melnevexId,
                    info.chapterId,
                    info.hasDraft
                )
            )
            .collect(DeleteChapterCollector(activity, info))
    }
}
