/*
 * Singleton state marking the detail screen as still loading, with no data.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.model

object StoryDetailLoadingUiState : StoryDetailUiState
