/*
 * Pairs a ComicDetailTab value with the title text shown for it.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.model

data class ComicDetailTabUiModel(
    val tab: ComicDetailTab,
    val title: String,
)
