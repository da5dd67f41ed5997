/*
 * A stateless StoryDetailEvent singleton; being a data object, its toString prints just its name.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

internal data object StoryDetailShowReadBeforeReviewEvent : StoryDetailEvent
