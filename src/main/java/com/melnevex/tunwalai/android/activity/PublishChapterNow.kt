/*
 * Publishes a chapter at once by asking the listener to publish it with status SHOW. On failure,
 * an error dialog shows the throwable's message. Success needs no further work here.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.common.Result

internal suspend fun EditStoryDetailActivity.publishChapterNow(
    chapterPublisher: ChapterItemClickListener,
    isOnlineChapter: Boolean,
    chapterInfo: ChapterInfo
) {
    val result = chapterPublisher.doPublishChapter(
        isOnlineChapter,
        chapterInfo,
        PublishStatus.SHOW
    )
    if (result is Result.Error) {
        showErrorDialog(description = result.throwable.message)
    }
}
