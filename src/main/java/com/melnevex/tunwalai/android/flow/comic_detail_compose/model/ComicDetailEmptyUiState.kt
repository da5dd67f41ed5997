/*
 * Singleton UI state for a comic detail screen with no content.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

object ComicDetailEmptyUiState : ComicDetailUiState
