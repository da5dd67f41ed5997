/*
 * Sends a like for the story on the IO dispatcher and, once that call returns, bumps the local
 * like count; any thrown error is turned into an error-dialog event carrying its HTTP error
 * message.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ComicDetailComposeViewModel.applyLikeClick(
    detail: StoryDetailModel,
    melnevexId: String,
) {
    runCatching {
        withContext(Dispatchers.IO) {
            this@applyLikeClick.likeComicStory(
                melnevexId = melnevexId,
                item = detail,
            )
        }
        // Runs only after the like call returns without throwing; a null statistics object skips
        // the update, and a null total counts as 0, so it becomes 1.
        detail.statistics?.totalLike = (detail.statistics?.totalLike ?: 0L) + 1L
    }.onFailure { error ->
        _events.emit(ComicDetailShowErrorDialogEvent(error.getHttpErrorMessage()))
    }
}
