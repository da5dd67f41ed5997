package com.melnevex.tunwalai.android.flow.story_detail_compose.model

/**
 * A load that failed; the message is shown as given.
 */
data class StoryDetailErrorUiState(val message: String) : StoryDetailUiState
