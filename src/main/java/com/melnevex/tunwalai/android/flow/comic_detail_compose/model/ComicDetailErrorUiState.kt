package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

/**
 * A load that failed; the message is shown as given.
 */
data class ComicDetailErrorUiState(val message: String) : ComicDetailUiState
