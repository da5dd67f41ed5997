/*
 * Describes one ranked tipper's row and the items that user tipped.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

data class ComicDetailTipUserUiModel(
    val rank: Int,
    val displayName: String,
    val avatarUrl: String?,
    val coinAmountText: String,
    val isCurrentUser: Boolean,
    val items: List<ComicDetailTipItemUiModel>,
) {
    /**
     * Counts the items beyond the first two: five items give "+3", and two or fewer give null.
     */
    val moreItemsText: String?
        get() = items.size
            .minus(2)
            .takeIf { it > 0 }
            ?.let { "+$it" }

    companion object
}
