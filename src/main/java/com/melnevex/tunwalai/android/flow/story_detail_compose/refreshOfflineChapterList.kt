/*
 * Passes the story detail's current chapter list to refreshOfflineChapterStates and returns its
 * result, which may be null.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

internal fun StoryDetailComposeViewModel.refreshOfflineChapterList(
    storyId: String,
    detail: StoryDetailModel,
): ListChaptersModel? = refreshOfflineChapterStates(storyId, detail.listChaptersModel)
