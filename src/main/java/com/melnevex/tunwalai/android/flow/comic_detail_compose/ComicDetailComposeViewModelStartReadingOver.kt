/*
 * Resets a story's reading progress in stages: the stored last-read value, read info and chapter
 * history are cleared first, then the view model's cached bookmark and read state, and finally the
 * server bookmark.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.UserPref

internal suspend fun ComicDetailComposeViewModel.clearReadingProgress(
    userProfileId: String,
    storyId: String,
    melnevexId: String?,
) {
    UserPref.saveLastRead(appContext, userProfileId, storyId, "")
    UserPref.saveReadInformation(appContext, userProfileId, storyId, ListReadedInfo())
    MyHistoryChapterUtil.getInstance().removeHistoryChapter(appContext, storyId)
    // Cached fields are reset alongside the stored values so that later view-model logic sees no
    // bookmark or read progress.
    currentStoryBookmark = null
    currentBookmarkedChapterId = null
    currentListReadInfo = ListReadedInfo()

    // Local progress is always cleared; the server bookmark is deleted only for a numeric story id
    // and a non-blank melnevexId.
    val storyIdInt = storyId.toIntOrNull() ?: return
    if (melnevexId.isNullOrBlank()) return

    // A failed server call is swallowed, so the local clearing stands even if the remote bookmark
    // remains.
    runCatching {
        memberApi.deleteStoryBookmarks(
            melnevexId,
            BaseListModel(listOf(storyIdInt)),
        )
    }
}
