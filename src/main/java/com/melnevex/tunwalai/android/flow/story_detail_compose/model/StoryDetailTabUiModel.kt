/*
 * Pairs a detail tab value with the title text shown for it.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.model

data class StoryDetailTabUiModel(
    val tab: StoryDetailTab,
    val title: String,
)
