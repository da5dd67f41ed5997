package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

/**
 * For moreItemsText, five items give "+3", and two or fewer items give null.
 */
data class StoryDetailTipUserUiModel(
    val rank: Int,
    val displayName: String,
    val avatarUrl: String?,
    val coinAmountText: String,
    val isCurrentUser: Boolean,
    val items: List<StoryDetailTipItemUiModel>,
) {
    // Count of tip items beyond the two shown, as "+N".
    val moreItemsText: String?
        get() = (items.size - 2)
            .takeIf { remaining -> remaining > 0 }
            ?.let { remaining -> "+$remaining" }

    companion object
}
