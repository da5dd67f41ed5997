/*
 * Emits a share event with the text, or a snackbar event with a fixed message when the text is
 * blank or whitespace-only.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShareEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent

internal suspend fun StoryDetailComposeViewModel.shareStory(shareText: String) {
    if (shareText.isBlank()) {
        _events.emit(StoryDetailShowSnackbarEvent("ไม่พบลิงก์สำหรับแชร์"))
        return
    }
    _events.emit(StoryDetailShareEvent(shareText))
}
