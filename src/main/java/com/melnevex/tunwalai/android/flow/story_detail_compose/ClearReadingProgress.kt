package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.UserPref

internal suspend fun StoryDetailComposeViewModel.clearReadingProgress(
    userProfileId: String,
    storyId: String,
    melnevexId: String?
) {
    UserPref.saveLastRead(appContext, userProfileId, storyId, "")
    UserPref.saveReadInformation(appContext, userProfileId, storyId, ListReadedInfo())
    MyHistoryChapterUtil.getInstance().removeHistoryChapter(appContext, storyId)
    currentStoryBookmark = null
    currentBookmarkedChapterId = null
    currentListReadInfo = ListReadedInfo()
    // Local storage and in-memory progress are already cleared here. A non-numeric story id or a
    // blank melnevexId skips only the server-side bookmark removal.
    val storyIdInt = storyId.toIntOrNull() ?: return
    if (melnevexId.isNullOrBlank()) return
    // Failures while removing the server-side bookmark are ignored
    runCatching {
        memberApi.deleteStoryBookmarks(melnevexId, BaseListModel(listOf(storyIdInt)))
    }
}
