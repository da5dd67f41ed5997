/*
 * Groups the tip section's items, top users and top chapters.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

data class ComicDetailTipUiModel(
    val items: List<ComicDetailTipItemUiModel>,
    val topUsers: List<ComicDetailTipUserUiModel>,
    val topChapters: List<ComicDetailTipChapterUiModel>,
    val topUsersTotalItems: Int = topUsers.size,
    val topChaptersTotalItems: Int = topChapters.size,
) {
    /**
     * True when any item is received, or when either total is above zero; each total defaults to
     * the size of its list.
     */
    val hasTipContent: Boolean
        get() = items.any { it.isReceived } || topUsersTotalItems > 0 || topChaptersTotalItems > 0
}
