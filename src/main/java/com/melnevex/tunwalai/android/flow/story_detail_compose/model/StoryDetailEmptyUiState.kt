/*
 * Singleton state marking the detail screen as having nothing to show.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.model

object StoryDetailEmptyUiState : StoryDetailUiState
