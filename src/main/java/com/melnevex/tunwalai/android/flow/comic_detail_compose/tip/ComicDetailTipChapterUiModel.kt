package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

data class ComicDetailTipChapterUiModel(
    val chapterId: String,
    val rank: Int,
    val title: String,
    val coinAmountText: String,
    val items: List<ComicDetailTipItemUiModel>,
) {
    // "+N" label for the items beyond the first two, or null when there are none.
    val moreItemsText: String? get() {
        // For example, five items give "+3"; two or fewer give null.
        val extra = (items.size - 2).takeIf { it > 0 } ?: return null
        return "+$extra"
    }

    companion object
}
