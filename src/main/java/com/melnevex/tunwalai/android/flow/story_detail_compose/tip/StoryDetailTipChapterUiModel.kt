package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

data class StoryDetailTipChapterUiModel(
    val chapterId: String,
    val rank: Int,
    val title: String,
    val coinAmountText: String,
    val items: List<StoryDetailTipItemUiModel>,
) {
    // "+N" for the items beyond the first two, or null when there are none
    fun getMoreItemsText(): String? {
        // With 5 items this gives "+3"; with two or fewer the difference is not positive, so null.
        val more = items.size - 2
        return more.takeIf { it > 0 }?.let { "+$it" }
    }

    companion object
}
