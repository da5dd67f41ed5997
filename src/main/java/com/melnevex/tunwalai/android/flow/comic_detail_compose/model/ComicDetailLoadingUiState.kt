/*
 * Singleton UI state shown while comic detail is loading.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

object ComicDetailLoadingUiState : ComicDetailUiState
