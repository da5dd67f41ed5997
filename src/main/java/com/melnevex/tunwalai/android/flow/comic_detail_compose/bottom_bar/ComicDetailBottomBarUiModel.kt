package com.melnevex.tunwalai.android.flow.comic_detail_compose.bottom_bar

/** UI model for bottom action bar. */
data class ComicDetailBottomBarUiModel(
    val startReadText: String,
    val isStartReadEnabled: Boolean,
    val isLiked: Boolean,
)
