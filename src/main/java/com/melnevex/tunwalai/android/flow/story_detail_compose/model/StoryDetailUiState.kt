/*
 * Sealed root that the empty, loading and success detail screen states implement.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.model

sealed interface StoryDetailUiState
