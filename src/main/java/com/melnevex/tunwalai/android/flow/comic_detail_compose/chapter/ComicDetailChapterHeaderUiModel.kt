package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

/** UI model for chapter header row and optional buy-all action. */
data class ComicDetailChapterHeaderUiModel(
    val title: String,
    val filterText: String,
    val buyAllUiModel: ComicDetailBuyAllUiModel?,
)
