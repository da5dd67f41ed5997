/*
 * Sealed root type for the loading, empty and success detail states.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

sealed interface ComicDetailUiState
