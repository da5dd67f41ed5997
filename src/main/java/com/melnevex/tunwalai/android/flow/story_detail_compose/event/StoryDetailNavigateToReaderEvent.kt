/*
 * Holds a whole StoryDetailModel, a chapter id that may be null, and two flags,
 * shouldNavigateToComment and showAllContent, together as one StoryDetailEvent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

import com.melnevex.shared.models.StoryDetailModel

data class StoryDetailNavigateToReaderEvent(
    val storyDetail: StoryDetailModel,
    val chapterId: String?,
    val shouldNavigateToComment: Boolean,
    val showAllContent: Boolean,
) : StoryDetailEvent
