/*
 * Holds a story id and two flags, isPurchased and isStoryOwner, all of them required.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToReviewListEvent(
    val storyId: String,
    val isPurchased: Boolean,
    val isStoryOwner: Boolean,
) : StoryDetailEvent
