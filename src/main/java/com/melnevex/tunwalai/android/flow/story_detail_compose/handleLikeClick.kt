/*
 * Sends a like on the IO dispatcher, then adds one to the local like count; any failure emits an
 * error-dialog event instead.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StoryDetailComposeViewModel.handleLikeClick(detail: StoryDetailModel, melnevexId: String) {
    runCatching {
        withContext(Dispatchers.IO) {
            requestLikeStory(melnevexId, detail)
        }
        // Runs only if statistics exists; a null totalLike counts as 0, so it becomes 1.
        detail.statistics?.let { stats ->
            stats.totalLike = (detail.statistics?.totalLike ?: 0L) + 1L
        }
    }.onFailure { throwable ->
        _events.emit(StoryDetailShowErrorDialogEvent(throwable.httpErrorMessage))
    }
}
