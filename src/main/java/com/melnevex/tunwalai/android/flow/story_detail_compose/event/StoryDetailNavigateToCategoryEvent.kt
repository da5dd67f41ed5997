/*
 * Holds an integer category id and a category name, both required, as a StoryDetailEvent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToCategoryEvent(
    val categoryId: Int,
    val categoryName: String,
) : StoryDetailEvent
