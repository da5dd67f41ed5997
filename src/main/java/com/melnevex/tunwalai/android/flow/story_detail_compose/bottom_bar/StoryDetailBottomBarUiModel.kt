/*
 * Holds the bottom bar's start-read text, enabled flag and liked state.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.bottom_bar

data class StoryDetailBottomBarUiModel(
    val startReadText: String,
    val isStartReadEnabled: Boolean,
    val isLiked: Boolean
)
